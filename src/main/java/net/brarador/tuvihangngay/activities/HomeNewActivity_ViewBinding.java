/*
 * Binds the bottom navigation view into HomeNewActivity and clears it on unbind. Lookup fails with
 * an exception if the id is missing or has another view type.
 */
package net.brarador.tuvihangngay.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.brarador.tuvihangngay.R;

public class HomeNewActivity_ViewBinding implements Unbinder {
  private HomeNewActivity target;

  @UiThread
  public HomeNewActivity_ViewBinding(HomeNewActivity target) {
    // Searches the whole window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNewActivity_ViewBinding(HomeNewActivity target, View source) {
    this.target = target;

    target.bottomNaView = Utils.findRequiredViewAsType(source, R.id.bottomNaView, "field 'bottomNaView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewActivity target = this.target;
    // Unbinding is one-shot; a second call throws, and BaseActivity avoids that by nulling its
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNaView = null;
  }
}
