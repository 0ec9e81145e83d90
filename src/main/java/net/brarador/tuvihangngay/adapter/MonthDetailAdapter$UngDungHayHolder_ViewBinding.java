/*
 * Binds an UngDungHayHolder's container, title, nested RecyclerView and tvXemThem link by id. A
 * debouncing listener on the link calls the holder's onXemThemClicked. unbind clears the four
 * fields and removes that listener, and calling it twice throws IllegalStateException because
 * target is nulled on the first call.
 */
package net.brarador.tuvihangngay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

public class MonthDetailAdapter$UngDungHayHolder_ViewBinding implements Unbinder {
  private MonthDetailAdapter.UngDungHayHolder target;

  /**
   * Kept so unbind can remove the click listener even after the target's tvXemThem field has been
   * set to null.
   */
  private View tvXemThemView;

  @UiThread
  public MonthDetailAdapter$UngDungHayHolder_ViewBinding(
      final MonthDetailAdapter.UngDungHayHolder target, View source) {
    this.target = target;

    View view;
    target.clItemContent = Utils.findRequiredViewAsType(source, R.id.clItemContent, "field 'clItemContent'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvUngDungHay = Utils.findRequiredViewAsType(source, R.id.rvUngDungHay, "field 'rvUngDungHay'", RecyclerView.class);
    // One lookup serves both the field and the click method, so the same view is cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.tvXemThem, "field 'tvXemThem' and method 'onXemThemClicked'");
    target.tvXemThem = Utils.castView(view, R.id.tvXemThem, "field 'tvXemThem'", TextView.class);
    tvXemThemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXemThemClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MonthDetailAdapter.UngDungHayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItemContent = null;
    // Fields are nulled before the listener is removed; the saved view reference makes that order
    // work.
    target.tvTitle = null;
    target.rvUngDungHay = null;
    target.tvXemThem = null;

    tvXemThemView.setOnClickListener(null);
    tvXemThemView = null;
  }
}
