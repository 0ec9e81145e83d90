/*
 * Binds the two views of the adapter's text row from the item view by resource id, and clears them
 * again on unbind. Each lookup is required, so a layout lacking either id fails at bind time
 * rather than leaving a null field.
 */
package net.brarador.tuvihangngay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

public class YearDetailAdapter$ContentHolder_ViewBinding implements Unbinder {
  private YearDetailAdapter.ContentHolder target;

  public YearDetailAdapter$ContentHolder_ViewBinding(YearDetailAdapter.ContentHolder target,
      View source) {
    this.target = target;

    target.clItemContent = Utils.findRequiredViewAsType(source, R.id.clItemContent, "field 'clItemContent'", ConstraintLayout.class);
    target.tvContentOneResult = Utils.findRequiredViewAsType(source, R.id.tvContentOneResult, "field 'tvContentOneResult'", TextView.class);
  }

  @Override
  public void unbind() {
    YearDetailAdapter.ContentHolder target = this.target;
    // Unbinding is one-shot: the first call nulls target, so any later call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItemContent = null;
    target.tvContentOneResult = null;
  }
}
