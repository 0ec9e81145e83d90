/*
 * Binds DetailChonTuoiFragment's view fields to views found by id in the inflated layout. It wires
 * the back, save and calendar-toggle clicks to the fragment's handlers through debouncing
 * listeners. unbind clears every bound field and listener once, and a second call throws
 * IllegalStateException.
 */
package net.brarador.tuvihangngay.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;

import net.brarador.tuvihangngay.R;

public class DetailChonTuoiFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private DetailChonTuoiFragment target;

  /**
   * Views that received click listeners are kept here so unbind can detach those listeners later.
   */
  private View ivBackTbFragmentView;
  private View tvLuuTbFragmentView;
  private View ivCheckAmLichFragmentView;
  private View tvCheckAmLichFragmentView;

  @UiThread
  public DetailChonTuoiFragment_ViewBinding(final DetailChonTuoiFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from the layout or the view has the wrong
    // type, and the quoted description names the field in the message.
    target.clFragment = Utils.findRequiredViewAsType(source, R.id.clFragment, "field 'clFragment'", ConstraintLayout.class);
    target.ivBgFragment = Utils.findRequiredViewAsType(source, R.id.ivBgFragment, "field 'ivBgFragment'", ImageView.class);
    target.toolbarFragment = Utils.findRequiredViewAsType(source, R.id.toolbarFragment, "field 'toolbarFragment'", Toolbar.class);
    // Each clickable view is looked up once, cast into the field and given its listener, so the
    // field and the handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.ivBackTbFragment, "field 'ivBackTbFragment' and method 'onBackClicked'");
    target.ivBackTbFragment = Utils.castView(view, R.id.ivBackTbFragment, "field 'ivBackTbFragment'", ImageView.class);
    ivBackTbFragmentView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a rapid double tap
    // runs onBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.tvTitleTbFragment = Utils.findRequiredViewAsType(source, R.id.tvTitleTbFragment, "field 'tvTitleTbFragment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLuuTbFragment, "field 'tvLuuTbFragment' and method 'onLuuClicked'");
    target.tvLuuTbFragment = Utils.castView(view, R.id.tvLuuTbFragment, "field 'tvLuuTbFragment'", TextView.class);
    tvLuuTbFragmentView = view;
    // The save handler runs here. It stores the model and then closes the screen through the host
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLuuClicked();
      }
    });
    // Both the check image and its label call onCheckAmClicked, so tapping either one toggles the
    // calendar.
    view = Utils.findRequiredView(source, R.id.ivCheckAmLichFragment, "field 'ivCheckAmLichFragment' and method 'onCheckAmClicked'");
    target.ivCheckAmLichFragment = Utils.castView(view, R.id.ivCheckAmLichFragment, "field 'ivCheckAmLichFragment'", ImageView.class);
    ivCheckAmLichFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckAmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckAmLichFragment, "field 'tvCheckAmLichFragment' and method 'onCheckAmClicked'");
    target.tvCheckAmLichFragment = Utils.castView(view, R.id.tvCheckAmLichFragment, "field 'tvCheckAmLichFragment'", TextView.class);
    tvCheckAmLichFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckAmClicked();
      }
    });
    target.wheelDayLeft = Utils.findRequiredViewAsType(source, R.id.wPickerLeft, "field 'wheelDayLeft'", WheelPicker.class);
    target.wheelMonthCenter = Utils.findRequiredViewAsType(source, R.id.wPickerCenter, "field 'wheelMonthCenter'", WheelPicker.class);
    target.wheelYearRight = Utils.findRequiredViewAsType(source, R.id.wPickerRight, "field 'wheelYearRight'", WheelPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailChonTuoiFragment target = this.target;
    // Enforces one-time use. target is nulled before the fields are cleared, so a second call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields. The fragment's null checks rely on this after its view is
    // destroyed.
    target.clFragment = null;
    target.ivBgFragment = null;
    target.toolbarFragment = null;
    target.ivBackTbFragment = null;
    target.tvTitleTbFragment = null;
    target.tvLuuTbFragment = null;
    target.ivCheckAmLichFragment = null;
    target.tvCheckAmLichFragment = null;
    target.wheelDayLeft = null;
    target.wheelMonthCenter = null;
    target.wheelYearRight = null;

    // Removing the listeners releases the anonymous listener objects, which hold a reference to
    // the fragment.
    ivBackTbFragmentView.setOnClickListener(null);
    ivBackTbFragmentView = null;
    tvLuuTbFragmentView.setOnClickListener(null);
    tvLuuTbFragmentView = null;
    ivCheckAmLichFragmentView.setOnClickListener(null);
    ivCheckAmLichFragmentView = null;
    tvCheckAmLichFragmentView.setOnClickListener(null);
    tvCheckAmLichFragmentView = null;
  }
}
