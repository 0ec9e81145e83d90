/*
 * Binds the two splash image views into SplashActivity and nulls them on unbind. Lookup throws if
 * either id is missing or is not an ImageView, so the layout must contain both.
 */
package net.brarador.tuvihangngay.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches the window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.drawLogoLuongNghi = Utils.findRequiredViewAsType(source, R.id.drawLogoLuongNghi, "field 'drawLogoLuongNghi'", ImageView.class);
    target.drawIconLogo = Utils.findRequiredViewAsType(source, R.id.drawIconLogo, "field 'drawIconLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Calling unbind a second time throws; the target reference is cleared before the fields so
    // later calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawLogoLuongNghi = null;
    target.drawIconLogo = null;
  }
}
