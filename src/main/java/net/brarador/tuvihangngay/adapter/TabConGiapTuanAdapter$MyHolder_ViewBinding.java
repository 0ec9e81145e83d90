/*
 * Connects a TabConGiapTuanAdapter.MyHolder to the views of its row. The constructor resolves
 * ivThumb, tvTitle and the root clConGiapItem by id and makes a tap on the root invoke
 * onViewClicked on the holder. unbind nulls those fields and removes the listener. It is allowed
 * only once, and the holder calls it from cleanupResources.
 */
package net.brarador.tuvihangngay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

public class TabConGiapTuanAdapter$MyHolder_ViewBinding implements Unbinder {
  private TabConGiapTuanAdapter.MyHolder target;

  /**
   * Retained so that the listener can be removed even after the holder's clConGiapItem has been
   * set to null.
   */
  private View clickedView;

  @UiThread
  public TabConGiapTuanAdapter$MyHolder_ViewBinding(final TabConGiapTuanAdapter.MyHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup provides both the field value and the view that gets the listener. A missing id
    // throws, with this text in the message.
    view = Utils.findRequiredView(source, R.id.clConGiapItem, "field 'clConGiapItem' and method 'onViewClicked'");
    target.clConGiapItem = Utils.castView(view, R.id.clConGiapItem, "field 'clConGiapItem'", ConstraintLayout.class);
    clickedView = view;
    // Repeated taps reaching the listener before the main thread finishes the previous one are
    // dropped. Otherwise the tap goes to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabConGiapTuanAdapter.MyHolder target = this.target;
    // Guards against double unbinding; the holder nulls its Unbinder so that this state is never
    // reached through cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.tvTitle = null;
    target.clConGiapItem = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
