/*
 * Connects TabTuViNamFragment's annotated view fields to views found under a given root and sends
 * taps on the settings icon to onSettingClicked. The constructor does the lookups and attaches the
 * listener. unbind undoes both, clearing the fragment's fields and the listener, and it works only
 * once.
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

public class TabTuViNamFragment_ViewBinding implements Unbinder {
  private TabTuViNamFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still remove the click listener after
   * that field is nulled.
   */
  private View ivHomeSettingsView;

  public TabTuViNamFragment_ViewBinding(final TabTuViNamFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type, and the quoted
    // text names the field in that error.
    target.clFragment = Utils.findRequiredViewAsType(source, R.id.clFragment, "field 'clFragment'", ConstraintLayout.class);
    target.tvTitleFragment = Utils.findRequiredViewAsType(source, R.id.tvTitleFragment, "field 'tvTitleFragment'", TextView.class);
    target.rvFragment = Utils.findRequiredViewAsType(source, R.id.rvFragment, "field 'rvFragment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivHomeSettings, "field 'ivHomeSettings' and method 'onSettingClicked'");
    target.ivHomeSettings = Utils.castView(view, R.id.ivHomeSettings, "field 'ivHomeSettings'", ImageView.class);
    ivHomeSettingsView = view;
    // DebouncingOnClickListener ignores further taps until a re-enable posted to the view runs,
    // which limits repeated SettingActivity launches from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TabTuViNamFragment target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind fails here instead
    // of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clFragment = null;
    target.tvTitleFragment = null;
    target.rvFragment = null;
    target.ivHomeSettings = null;

    ivHomeSettingsView.setOnClickListener(null);
    ivHomeSettingsView = null;
  }
}
