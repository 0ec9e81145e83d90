/*
 * Binds the four views of the adapter's app-list row by resource id and routes clicks on the "xem
 * them" text to the holder's onXemThemClicked through a debouncing listener that suppresses rapid
 * repeated clicks. The clicked view is also kept in its own field, so unbind can still detach the
 * listener after it has nulled the holder's fields. Unbind must run at most once; a second call
 * throws.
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

public class YearDetailAdapter$UngDungHayHolder_ViewBinding implements Unbinder {
  private YearDetailAdapter.UngDungHayHolder target;

  /**
   * Kept apart from target.tvXemThem because unbind nulls that field before it removes the click
   * listener.
   */
  private View tvXemThemView;

  public YearDetailAdapter$UngDungHayHolder_ViewBinding(
      final YearDetailAdapter.UngDungHayHolder target, View source) {
    this.target = target;

    View view;
    target.clItemContent = Utils.findRequiredViewAsType(source, R.id.clItemContent, "field 'clItemContent'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvUngDungHay = Utils.findRequiredViewAsType(source, R.id.rvUngDungHay, "field 'rvUngDungHay'", RecyclerView.class);
    // findRequiredView is used instead of the typed lookup because the same view serves both the
    // field and the click binding; its message names both.
    view = Utils.findRequiredView(source, R.id.tvXemThem, "field 'tvXemThem' and method 'onXemThemClicked'");
    target.tvXemThem = Utils.castView(view, R.id.tvXemThem, "field 'tvXemThem'", TextView.class);
    tvXemThemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onXemThemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YearDetailAdapter.UngDungHayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItemContent = null;
    target.tvTitle = null;
    target.rvUngDungHay = null;
    target.tvXemThem = null;

    // Detaching the listener drops the reference to the holder held by the anonymous listener.
    tvXemThemView.setOnClickListener(null);
    tvXemThemView = null;
  }
}
