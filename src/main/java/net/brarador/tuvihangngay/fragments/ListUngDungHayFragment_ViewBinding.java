/*
 * Connects each view field of ListUngDungHayFragment to the view with the matching id in the
 * source view and routes clicks on the back icon to onBackClicked. The back view is also kept in
 * its own field so unbind can remove its listener. unbind empties the fragment's fields and then
 * the listener, and a second call throws.
 */
package net.brarador.tuvihangngay.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

@UiThread
public class ListUngDungHayFragment_ViewBinding implements Unbinder {
  private ListUngDungHayFragment target;

  /**
   * Held only so unbind can take the click listener off the back view.
   */
  private View ivBackTb;

  @UiThread
  public ListUngDungHayFragment_ViewBinding(final ListUngDungHayFragment target, View source) {
    this.target = target;

    View view;
    target.clParent = Utils.findRequiredViewAsType(source, R.id.clParent, "field 'clParent'", ConstraintLayout.class);
    target.ivBgResult = Utils.findRequiredViewAsType(source, R.id.ivBgResult, "field 'ivBgResult'", ImageView.class);
    // Required view: a missing id or a wrong type makes binding fail at once.
    view = Utils.findRequiredView(source, R.id.ivBackTb, "field 'ivBackTb' and method 'onBackClicked'");
    target.ivBackTb = Utils.castView(view, R.id.ivBackTb, "field 'ivBackTb'", ImageView.class);
    ivBackTb = view;
    // Clicks arriving too close together are merged into one, so onBackClicked is not called twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.pbLoadingResult = Utils.findRequiredViewAsType(source, R.id.pbLoadingResult, "field 'pbLoadingResult'", ProgressBar.class);
  }

  /**
   * this.target is cleared first, so any repeated call throws IllegalStateException. The fields
   * are then nulled and the back listener removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    ListUngDungHayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clParent = null;
    target.ivBgResult = null;
    target.ivBackTb = null;
    target.rvContent = null;
    target.pbLoadingResult = null;

    ivBackTb.setOnClickListener(null);
    ivBackTb = null;
  }
}
