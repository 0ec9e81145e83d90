/*
 * Looks up the header row's container, thumbnail, name text and tvXemTuoiKhac by id and stores
 * them on HeaderHolder. It also routes debounced clicks on tvXemTuoiKhac to
 * target.onXemTuoiKhacClicked. The clickable view is kept in tvXemTuoiKhacView so that unbind can
 * detach its listener after nulling the four fields.
 */
package net.brarador.tuvihangngay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

public class WeekDetailAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private WeekDetailAdapter.HeaderHolder target;

  private View tvXemTuoiKhacView;

  @UiThread
  public WeekDetailAdapter$HeaderHolder_ViewBinding(final WeekDetailAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    View view;
    target.clItemTuVi = Utils.findRequiredViewAsType(source, R.id.clItemTuVi, "field 'clItemTuVi'", ConstraintLayout.class);
    target.ivThumbItemTuvi = Utils.findRequiredViewAsType(source, R.id.ivThumbItemTuvi, "field 'ivThumbItemTuvi'", ImageView.class);
    target.tvNameItemTuvi = Utils.findRequiredViewAsType(source, R.id.tvNameItemTuvi, "field 'tvNameItemTuvi'", TextView.class);
    // The view is fetched as a plain View so the same reference can be cast into the field and
    // also kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.tvXemTuoiKhac, "field 'tvXemTuoiKhac' and method 'onXemTuoiKhacClicked'");
    target.tvXemTuoiKhac = Utils.castView(view, R.id.tvXemTuoiKhac, "field 'tvXemTuoiKhac'", TextView.class);
    tvXemTuoiKhacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXemTuoiKhacClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WeekDetailAdapter.HeaderHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here instead of
    // touching fields that are already null.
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
