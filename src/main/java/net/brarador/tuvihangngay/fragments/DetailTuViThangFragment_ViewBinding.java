/*
 * Connects the monthly fragment's fields and click handlers to its layout. The constructor looks
 * up each view by id, casts it to the field's type and stores it in the fragment. It also attaches
 * click listeners to the back arrow, the share icon and the "other age" text. Those three views
 * are kept here so that unbind can remove their listeners. unbind can run once per binding, and
 * after it every view field in the fragment is null.
 */
package net.brarador.tuvihangngay.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import net.brarador.tuvihangngay.R;

public class DetailTuViThangFragment_ViewBinding implements Unbinder {
  private DetailTuViThangFragment target;

  /**
   * These keep the clicked views so their listeners can be removed in unbind, after the fragment's
   * own fields have been cleared.
   */
  private View ivBackView;

  private View ivShareView;

  private View tvXemTuoiKhacView;

  /**
   * Each lookup needs the id to exist in source. The description string names the field and method
   * for the error raised when a required view is missing or has the wrong type.
   */
  public DetailTuViThangFragment_ViewBinding(final DetailTuViThangFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBackTbFragment, "field 'ivBackTbFragment' and method 'onBackClicked'");
    target.ivBackTbFragment = Utils.castView(view, R.id.ivBackTbFragment, "field 'ivBackTbFragment'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that follow too quickly, so one tap runs onBackClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.tvTitleTbFragment = Utils.findRequiredViewAsType(source, R.id.tvTitleTbFragment, "field 'tvTitleTbFragment'", TextView.class);
    target.pbLoadingFragment = Utils.findRequiredViewAsType(source, R.id.pbLoadingFragment, "field 'pbLoadingFragment'", ProgressBar.class);
    target.clFragment = Utils.findRequiredViewAsType(source, R.id.clFragment, "field 'clFragment'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ivShareTbFragment, "field 'ivShareTbFragment' and method 'onShareClicked'");
    target.ivShareTbFragment = Utils.castView(view, R.id.ivShareTbFragment, "field 'ivShareTbFragment'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    target.ivBgFragment = Utils.findRequiredViewAsType(source, R.id.ivBgFragment, "field 'ivBgFragment'", ImageView.class);
    target.tvMessageError = Utils.findRequiredViewAsType(source, R.id.tvMessageError, "field 'tvMessageError'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.ivThumbItemTuvi = Utils.findRequiredViewAsType(source, R.id.ivThumbItemTuvi, "field 'ivThumbItemTuvi'", ImageView.class);
    target.tvNameItemTuvi = Utils.findRequiredViewAsType(source, R.id.tvNameItemTuvi, "field 'tvNameItemTuvi'", TextView.class);
    // The "other age" text is bound to the same onBackClicked handler as the back arrow.
    view = Utils.findRequiredView(source, R.id.tvXemTuoiKhac, "field 'tvXemTuoiKhac' and method 'onBackClicked'");
    target.tvXemTuoiKhac = Utils.castView(view, R.id.tvXemTuoiKhac, "field 'tvXemTuoiKhac'", TextView.class);
    tvXemTuoiKhacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.rvFragment = Utils.findRequiredViewAsType(source, R.id.rvFragment, "field 'rvFragment'", RecyclerView.class);
  }

  /**
   * Clears all view fields so the fragment holds no views after its view is gone. Its null checks
   * depend on this.
   */
  @Override
  public void unbind() {
    DetailTuViThangFragment target = this.target;
    // Nulling target right away makes a second unbind fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackTbFragment = null;
    target.tvTitleTbFragment = null;
    target.pbLoadingFragment = null;
    target.clFragment = null;
    target.ivShareTbFragment = null;
    target.ivBgFragment = null;
    target.tvMessageError = null;
    target.adView = null;
    target.ivThumbItemTuvi = null;
    target.tvNameItemTuvi = null;
    target.tvXemTuoiKhac = null;
    target.rvFragment = null;

    // Removes the listeners so the views no longer keep this binding and, through it, the
    // fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvXemTuoiKhacView.setOnClickListener(null);
    tvXemTuoiKhacView = null;
  }
}
