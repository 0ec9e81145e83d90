/*
 * Fills TuViTuanHolder's clItemTuVi and tvContentItemTuVi from the row view by id, failing if
 * either view is absent or has the wrong type. unbind nulls both fields.
 */
package net.brarador.tuvihangngay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

public class WeekDetailAdapter$TuViTuanHolder_ViewBinding implements Unbinder {
  private WeekDetailAdapter.TuViTuanHolder target;

  @UiThread
  public WeekDetailAdapter$TuViTuanHolder_ViewBinding(WeekDetailAdapter.TuViTuanHolder target,
      View source) {
    this.target = target;

    target.clItemTuVi = Utils.findRequiredViewAsType(source, R.id.clItemTuVi, "field 'clItemTuVi'", ConstraintLayout.class);
    target.tvContentItemTuVi = Utils.findRequiredViewAsType(source, R.id.tvContentItemTuVi, "field 'tvContentItemTuVi'", TextView.class);
  }

  @Override
  public void unbind() {
    WeekDetailAdapter.TuViTuanHolder target = this.target;
    // A repeated unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItemTuVi = null;
    target.tvContentItemTuVi = null;
  }
}
