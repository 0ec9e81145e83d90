/*
 * Connects each view field of DetailTuViTuanFragment to the view with the matching id inside the
 * source view, checking the type of each one. It also wires three click handlers: the back icon
 * and tvXemTuoiKhac both call onBackClicked, and the share icon calls onShareClicked. The three
 * clickable views are also kept in this object's own fields so unbind can later take their
 * listeners off. unbind empties the fragment's fields and then removes the listeners, and a second
 * call throws.
 */
package net.brarador.tuvihangngay.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import net.brarador.tuvihangngay.R;

@UiThread
public class DetailTuViTuanFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private DetailTuViTuanFragment target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View ivBackTbFragment;

  private View ivShareTbFragment;

  private View tvXemTuoiKhac;

  @UiThread
  public DetailTuViTuanFragment_ViewBinding(final DetailTuViTuanFragment target, View source) {
    this.target = target;

    View view;
    // The view is required: if the layout lacks this id, or the view has the wrong type, binding
    // fails right away instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ivBackTbFragment, "field 'ivBackTbFragment' and method 'onBackClicked'");
    target.ivBackTbFragment = Utils.castView(view, R.id.ivBackTbFragment, "field 'ivBackTbFragment'", ImageView.class);
    ivBackTbFragment = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, so a double
    // tap triggers onBackClicked once.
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
    ivShareTbFragment = view;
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
    // tvXemTuoiKhac is routed to the same onBackClicked as the back icon.
    view = Utils.findRequiredView(source, R.id.tvXemTuoiKhac, "field 'tvXemTuoiKhac' and method 'onBackClicked'");
    target.tvXemTuoiKhac = Utils.castView(view, R.id.tvXemTuoiKhac, "field 'tvXemTuoiKhac'", TextView.class);
    tvXemTuoiKhac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.rvFragment = Utils.findRequiredViewAsType(source, R.id.rvFragment, "field 'rvFragment'", RecyclerView.class);
  }

  /**
   * this.target is cleared first so any later call throws. The fragment's fields are nulled so it
   * holds no views, and then the stored views lose their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailTuViTuanFragment target = this.target;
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

    ivBackTbFragment.setOnClickListener(null);
    ivBackTbFragment = null;
    ivShareTbFragment.setOnClickListener(null);
    ivShareTbFragment = null;
    tvXemTuoiKhac.setOnClickListener(null);
    tvXemTuoiKhac = null;
  }
}
