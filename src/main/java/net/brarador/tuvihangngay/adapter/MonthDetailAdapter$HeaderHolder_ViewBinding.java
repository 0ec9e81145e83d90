/*
 * Binds a HeaderHolder's four view fields to views found by id in the item layout, and sends
 * clicks on tvXemTuoiKhac, through a debouncing listener, to the holder's onXemTuoiKhacClicked.
 * The constructor fills the fields and attaches the listener, and unbind undoes both. A second
 * unbind throws IllegalStateException because the target has already been cleared.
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

public class MonthDetailAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private MonthDetailAdapter.HeaderHolder target;

  private View tvXemTuoiKhacView;

  @UiThread
  public MonthDetailAdapter$HeaderHolder_ViewBinding(final MonthDetailAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    View view;
    target.clItemTuVi = Utils.findRequiredViewAsType(source, R.id.clItemTuVi, "field 'clItemTuVi'", ConstraintLayout.class);
    target.ivThumbItemTuvi = Utils.findRequiredViewAsType(source, R.id.ivThumbItemTuvi, "field 'ivThumbItemTuvi'", ImageView.class);
    target.tvNameItemTuvi = Utils.findRequiredViewAsType(source, R.id.tvNameItemTuvi, "field 'tvNameItemTuvi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvXemTuoiKhac, "field 'tvXemTuoiKhac' and method 'onXemTuoiKhacClicked'");
    target.tvXemTuoiKhac = Utils.castView(view, R.id.tvXemTuoiKhac, "field 'tvXemTuoiKhac'", TextView.class);
    // Kept apart from the target's field so unbind can still detach the listener after it has
    // nulled that field.
    tvXemTuoiKhacView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXemTuoiKhacClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MonthDetailAdapter.HeaderHolder target = this.target;
    // Reading and clearing target first makes unbind run only once; later calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItemTuVi = null;
    target.ivThumbItemTuvi = null;
    target.tvNameItemTuvi = null;
    target.tvXemTuoiKhac = null;

    tvXemTuoiKhacView.setOnClickListener(null);
    tvXemTuoiKhacView = null;
  }
}
