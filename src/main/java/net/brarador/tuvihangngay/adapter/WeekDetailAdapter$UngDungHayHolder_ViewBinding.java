/*
 * Looks up the app-list row's container, title, nested RecyclerView and tvXemThem by id and stores
 * them on UngDungHayHolder. Debounced clicks on tvXemThem are routed to target.onXemThemClicked.
 * That view is kept in tvXemThemView so unbind can detach its listener after nulling the four
 * fields. A second unbind throws because target is already null.
 */
package net.brarador.tuvihangngay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

public class WeekDetailAdapter$UngDungHayHolder_ViewBinding implements Unbinder {
  private WeekDetailAdapter.UngDungHayHolder target;

  private View tvXemThemView;

  @UiThread
  public WeekDetailAdapter$UngDungHayHolder_ViewBinding(
      final WeekDetailAdapter.UngDungHayHolder target, View source) {
    this.target = target;

    View view;
    target.clItemContent = Utils.findRequiredViewAsType(source, R.id.clItemContent, "field 'clItemContent'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvUngDungHay = Utils.findRequiredViewAsType(source, R.id.rvUngDungHay, "field 'rvUngDungHay'", RecyclerView.class);
    // The lookup error message names both the field and the click method, since this single view
    // serves both.
    view = Utils.findRequiredView(source, R.id.tvXemThem, "field 'tvXemThem' and method 'onXemThemClicked'");
    target.tvXemThem = Utils.castView(view, R.id.tvXemThem, "field 'tvXemThem'", TextView.class);
    tvXemThemView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onXemThemClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXemThemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WeekDetailAdapter.UngDungHayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItemContent = null;
    target.tvTitle = null;
    target.rvUngDungHay = null;
    target.tvXemThem = null;

    tvXemThemView.setOnClickListener(null);
    tvXemThemView = null;
  }
}
