/*
 * Binds a TuViTuanHolder's container and content text view by id in the item layout, and unbind
 * nulls both fields again. Calling unbind twice throws IllegalStateException because the target is
 * cleared on the first call.
 */
package net.brarador.tuvihangngay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

public class MonthDetailAdapter$TuViTuanHolder_ViewBinding implements Unbinder {
  private MonthDetailAdapter.TuViTuanHolder target;

  @UiThread
  public MonthDetailAdapter$TuViTuanHolder_ViewBinding(MonthDetailAdapter.TuViTuanHolder target,
      View source) {
    // The findRequired lookups throw if an id is missing from the layout, so a layout without
    // these views fails at bind time.
    this.target = target;

    target.clItemTuVi = Utils.findRequiredViewAsType(source, R.id.clItemTuVi, "field 'clItemTuVi'", ConstraintLayout.class);
    target.tvContentItemTuVi = Utils.findRequiredViewAsType(source, R.id.tvContentItemTuVi, "field 'tvContentItemTuVi'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MonthDetailAdapter.TuViTuanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItemTuVi = null;
    target.tvContentItemTuVi = null;
  }
}
