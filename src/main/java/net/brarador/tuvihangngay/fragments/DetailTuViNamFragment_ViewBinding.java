/*
 * Wires DetailTuViNamFragment's annotated fields to views under a given root and routes their
 * clicks. The constructor looks up each view by id, stores it in the target's field, and attaches
 * debounced listeners: the back icon and tvXemTuoiKhac call onBackClicked, and the share icon
 * calls onShareClicked. The clickable views are also kept here so unbind can detach their
 * listeners after nulling the target's fields. unbind may run once per binding.
 */
package net.brarador.tuvihangngay.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import net.brarador.tuvihangngay.R;

public class DetailTuViNamFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks this binding as released.
   */
  private DetailTuViNamFragment target;

  private View ivBackTbView;

  private View ivShareTbView;

  private View tvXemTuoiKhacView;

  public DetailTuViNamFragment_ViewBinding(final DetailTuViNamFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id, so the layout must contain every bound
    // view.
    target.ivBgFragment = Utils.findRequiredViewAsType(source, R.id.ivBgFragment, "field 'ivBgFragment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBackTb, "field 'ivBackTb' and method 'onBackClicked'");
    target.ivBackTb = Utils.castView(view, R.id.ivBackTb, "field 'ivBackTb'", ImageView.class);
    ivBackTbView = view;
    // Repeated taps in quick succession are collapsed into one call to the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShareTb, "field 'ivShareTb' and method 'onShareClicked'");
    target.ivShareTb = Utils.castView(view, R.id.ivShareTb, "field 'ivShareTb'", ImageView.class);
    ivShareTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.clDetailParent = Utils.findRequiredViewAsType(source, R.id.clDetailParent, "field 'clDetailParent'", ConstraintLayout.class);
    target.tbResultDetail = Utils.findRequiredViewAsType(source, R.id.tbResultDetail, "field 'tbResultDetail'", Toolbar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.ivThumbItemTuvi = Utils.findRequiredViewAsType(source, R.id.ivThumbItemTuvi, "field 'ivThumbItemTuvi'", ImageView.class);
    target.tvNameItemTuvi = Utils.findRequiredViewAsType(source, R.id.tvNameItemTuvi, "field 'tvNameItemTuvi'", TextView.class);
    // This text view reuses the back handler, so tapping it leaves the screen like the back icon.
    view = Utils.findRequiredView(source, R.id.tvXemTuoiKhac, "field 'tvXemTuoiKhac' and method 'onBackClicked'");
    target.tvXemTuoiKhac = Utils.castView(view, R.id.tvXemTuoiKhac, "field 'tvXemTuoiKhac'", TextView.class);
    tvXemTuoiKhacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.tvTitleTbFragment = Utils.findRequiredViewAsType(source, R.id.tvTitleTbFragment, "field 'tvTitleTbFragment'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailTuViNamFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgFragment = null;
    target.ivBackTb = null;
    target.ivShareTb = null;
    target.adView = null;
    target.clDetailParent = null;
    target.tbResultDetail = null;
    target.rvContent = null;
    target.ivThumbItemTuvi = null;
    target.tvNameItemTuvi = null;
    target.tvXemTuoiKhac = null;
    target.tvTitleTbFragment = null;

    // Listeners are removed through the views kept in this binding, because the target's fields
    // have already been nulled above.
    ivBackTbView.setOnClickListener(null);
    ivBackTbView = null;
    ivShareTbView.setOnClickListener(null);
    ivShareTbView = null;
    tvXemTuoiKhacView.setOnClickListener(null);
    tvXemTuoiKhacView = null;
  }
}
