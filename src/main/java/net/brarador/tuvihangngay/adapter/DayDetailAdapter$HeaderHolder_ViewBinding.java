/*
 * Wires a header row's views to the fields of DayDetailAdapter.HeaderHolder and sends taps on
 * tvXemTuoiKhac to onXemTuoiKhacClicked. The constructor looks up each view by id in source, casts
 * it and stores it on the holder. It also keeps the clickable view, so unbind can later detach
 * that view's listener and null every bound field.
 */
package net.brarador.tuvihangngay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

public class DayDetailAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private DayDetailAdapter.HeaderHolder target;

  /**
   * Kept only so unbind can remove the click listener that the constructor set.
   */
  private View viewXemTuoiKhac;

  public DayDetailAdapter$HeaderHolder_ViewBinding(final DayDetailAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    View view;
    target.clItemTuVi = Utils.findRequiredViewAsType(source, R.id.clItemTuVi, "field 'clItemTuVi'", ConstraintLayout.class);
    target.ivThumbItemTuvi = Utils.findRequiredViewAsType(source, R.id.ivThumbItemTuvi, "field 'ivThumbItemTuvi'", ImageView.class);
    target.tvNameItemTuvi = Utils.findRequiredViewAsType(source, R.id.tvNameItemTuvi, "field 'tvNameItemTuvi'", TextView.class);
    // Looked up once and used for both the field and the listener, so the error text for a missing
    // id names both uses.
    view = Utils.findRequiredView(source, R.id.tvXemTuoiKhac, "field 'tvXemTuoiKhac' and method 'onXemTuoiKhacClicked'");
    target.tvXemTuoiKhac = Utils.castView(view, R.id.tvXemTuoiKhac, "field 'tvXemTuoiKhac'", TextView.class);
    viewXemTuoiKhac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXemTuoiKhacClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DayDetailAdapter.HeaderHolder target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItemTuVi = null;
    target.ivThumbItemTuvi = null;
    target.tvNameItemTuvi = null;
    target.tvXemTuoiKhac = null;

    viewXemTuoiKhac.setOnClickListener(null);
    viewXemTuoiKhac = null;
  }
}
