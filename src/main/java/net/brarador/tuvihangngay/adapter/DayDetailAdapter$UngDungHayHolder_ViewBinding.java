/*
 * Binds the views of the row that holds a nested RecyclerView of apps onto
 * DayDetailAdapter.UngDungHayHolder. Taps on tvXemThem go to onXemThemClicked through a debouncing
 * listener. unbind reverses the constructor: it clears target, nulls the four bound fields and
 * removes the listener from the saved view.
 */
package net.brarador.tuvihangngay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

public class DayDetailAdapter$UngDungHayHolder_ViewBinding implements Unbinder {
  private DayDetailAdapter.UngDungHayHolder target;

  /**
   * Holds the clickable view so unbind can set its listener back to null.
   */
  private View viewXemThem;

  public DayDetailAdapter$UngDungHayHolder_ViewBinding(
      final DayDetailAdapter.UngDungHayHolder target, View source) {
    this.target = target;

    View view;
    target.clItemContent = Utils.findRequiredViewAsType(source, R.id.clItemContent, "field 'clItemContent'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvUngDungHay = Utils.findRequiredViewAsType(source, R.id.rvUngDungHay, "field 'rvUngDungHay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvXemThem, "field 'tvXemThem' and method 'onXemThemClicked'");
    target.tvXemThem = Utils.castView(view, R.id.tvXemThem, "field 'tvXemThem'", TextView.class);
    viewXemThem = view;
    // The debouncing listener ignores a second tap that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXemThemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DayDetailAdapter.UngDungHayHolder target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItemContent = null;
    target.tvTitle = null;
    target.rvUngDungHay = null;
    target.tvXemThem = null;

    viewXemThem.setOnClickListener(null);
    viewXemThem = null;
  }
}
