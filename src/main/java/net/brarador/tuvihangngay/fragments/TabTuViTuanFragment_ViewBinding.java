/*
 * Binds the views of TabTuViTuanFragment for Butter Knife. The constructor finds four views by id
 * in the source view, stores them in the fragment's fields and wires the settings icon to
 * onSettingClicked, failing at once if a view is missing or has the wrong type. unbind clears the
 * fields and the listener and may be called only once.
 */
package net.brarador.tuvihangngay.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

public class TabTuViTuanFragment_ViewBinding implements Unbinder {
  private TabTuViTuanFragment target;

  /**
   * Kept so that unbind can detach the click listener even after the fragment field has been set
   * to null.
   */
  private View ivHomeSettingsView;

  public TabTuViTuanFragment_ViewBinding(final TabTuViTuanFragment target, View source) {
    this.target = target;

    View view;
    target.clFragment = Utils.findRequiredViewAsType(source, R.id.clFragment, "field 'clFragment'", ConstraintLayout.class);
    target.tvTitleFragment = Utils.findRequiredViewAsType(source, R.id.tvTitleFragment, "field 'tvTitleFragment'", TextView.class);
    target.rvFragment = Utils.findRequiredViewAsType(source, R.id.rvFragment, "field 'rvFragment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivHomeSettings, "field 'ivHomeSettings' and method 'onSettingClicked'");
    target.ivHomeSettings = Utils.castView(view, R.id.ivHomeSettings, "field 'ivHomeSettings'", ImageView.class);
    ivHomeSettingsView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap does not
    // open the settings screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSettingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TabTuViTuanFragment target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clFragment = null;
    target.tvTitleFragment = null;
    target.rvFragment = null;
    target.ivHomeSettings = null;

    // Clearing the listener releases its reference to the fragment through target.
    ivHomeSettingsView.setOnClickListener(null);
    ivHomeSettingsView = null;
  }
}
