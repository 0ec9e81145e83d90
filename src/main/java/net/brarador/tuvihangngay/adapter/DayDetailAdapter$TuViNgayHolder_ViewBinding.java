/*
 * Binds a content row's container and text view onto DayDetailAdapter.TuViNgayHolder by id, and
 * unbind sets both fields back to null.
 */
package net.brarador.tuvihangngay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

public class DayDetailAdapter$TuViNgayHolder_ViewBinding implements Unbinder {
  private DayDetailAdapter.TuViNgayHolder target;

  public DayDetailAdapter$TuViNgayHolder_ViewBinding(DayDetailAdapter.TuViNgayHolder target,
      View source) {
    this.target = target;

    // A view that is missing from source, or is of the wrong type, makes these lookups fail when
    // the binding is constructed.
    target.clItemTuVi = Utils.findRequiredViewAsType(source, R.id.clItemTuVi, "field 'clItemTuVi'", ConstraintLayout.class);
    target.tvContentItemTuVi = Utils.findRequiredViewAsType(source, R.id.tvContentItemTuVi, "field 'tvContentItemTuVi'", TextView.class);
  }

  @Override
  public void unbind() {
    DayDetailAdapter.TuViNgayHolder target = this.target;
    // Clearing target before the fields makes any later unbind call throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItemTuVi = null;
    target.tvContentItemTuVi = null;
  }
}
