/*
 * Wires a TabUngDungFragment to the views of its layout and later releases them. The constructor
 * looks up each view by id inside the source view, casts it to the field's type and stores it on
 * the fragment. For twelve views it also keeps its own reference and attaches a click listener
 * that forwards to a fragment method. Several handlers are shared by an icon and its label, so the
 * pair acts as one button. unbind must run after the constructor and only once: it clears the
 * fragment's view fields and detaches every listener attached here.
 */
package net.brarador.tuvihangngay.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.ui.SwipeBackLayout;

public class TabUngDungFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private TabUngDungFragment target;

  /**
   * Each view field below holds a view that got a click listener in the constructor. It is kept
   * only so unbind can remove that listener, so views bound without a handler have no such field.
   */
  private View view7f0a0064;

  private View view7f0a0122;

  private View view7f0a0129;

  private View view7f0a021b;

  private View view7f0a0120;

  private View view7f0a0211;

  private View view7f0a011c;

  private View view7f0a0112;

  private View view7f0a0111;

  private View view7f0a011e;

  private View view7f0a0214;

  private View view7f0a0222;

  /**
   * source is the root that is searched. Every lookup is required, so binding stops with an
   * exception at the first id that is absent or of the wrong type, and fields assigned before that
   * point stay assigned.
   */
  public TabUngDungFragment_ViewBinding(final TabUngDungFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the fragment field,
    // then stored in its own field and given a listener.
    View view;
    // Views with no click handler are found and cast in a single call and need no field in this
    // class.
    target.ivLogoFragment = Utils.findRequiredViewAsType(source, R.id.ivLogoFragment, "field 'ivLogoFragment'", ImageView.class);
    // The message names both the field and the handler, so a failed lookup shows which binding the
    // layout cannot satisfy.
    view = Utils.findRequiredView(source, R.id.ivPhanHoiFragment, "field 'ivPhanHoiFragment' and method 'onGuiPhanHoiClicked'");
    target.ivPhanHoiFragment = Utils.castView(view, R.id.ivPhanHoiFragment, "field 'ivPhanHoiFragment'", ImageView.class);
    view7f0a0122 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap runs the
    // handler once. The anonymous class captures target, which is why unbind has to detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuiPhanHoiClicked();
      }
    });
    // The label is bound to the same handler as the icon above, so tapping either calls
    // onGuiPhanHoiClicked. The same icon-and-label pairing follows for onChiaSeAppClicked and
    // onDanhGiaAppClicekd.
    view = Utils.findRequiredView(source, R.id.tvPhanHoiFragment, "field 'tvPhanHoiFragment' and method 'onGuiPhanHoiClicked'");
    target.tvPhanHoiFragment = Utils.castView(view, R.id.tvPhanHoiFragment, "field 'tvPhanHoiFragment'", TextView.class);
    view7f0a021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuiPhanHoiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChiaSeUngDungFragment, "field 'ivChiaSeUngDungFragment' and method 'onChiaSeAppClicked'");
    target.ivChiaSeUngDungFragment = Utils.castView(view, R.id.ivChiaSeUngDungFragment, "field 'ivChiaSeUngDungFragment'", ImageView.class);
    view7f0a011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChiaSeAppClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChiaSeUngDungFragment, "field 'tvChiaSeUngDungFragment' and method 'onChiaSeAppClicked'");
    target.tvChiaSeUngDungFragment = Utils.castView(view, R.id.tvChiaSeUngDungFragment, "field 'tvChiaSeUngDungFragment'", TextView.class);
    view7f0a0211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChiaSeAppClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDanhGiaUngDungFragment, "field 'ivDanhGiaUngDungFragment' and method 'onDanhGiaAppClicekd'");
    target.ivDanhGiaUngDungFragment = Utils.castView(view, R.id.ivDanhGiaUngDungFragment, "field 'ivDanhGiaUngDungFragment'", ImageView.class);
    view7f0a011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDanhGiaAppClicekd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDanhGiaUngDungFragment, "field 'tvDanhGiaUngDungFragment' and method 'onDanhGiaAppClicekd'");
    target.tvDanhGiaUngDungFragment = Utils.castView(view, R.id.tvDanhGiaUngDungFragment, "field 'tvDanhGiaUngDungFragment'", TextView.class);
    view7f0a0214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDanhGiaAppClicekd();
      }
    });
    // These six views are bound without listeners, so nothing in this class reacts to clicks on
    // them.
    target.ivUngDungKhacFragment = Utils.findRequiredViewAsType(source, R.id.ivUngDungKhacFragment, "field 'ivUngDungKhacFragment'", ImageView.class);
    target.tvUngDungKhacFragment = Utils.findRequiredViewAsType(source, R.id.tvUngDungKhacFragment, "field 'tvUngDungKhacFragment'", TextView.class);
    target.vpUngDungFragment = Utils.findRequiredViewAsType(source, R.id.vpUngDungFragment, "field 'vpUngDungFragment'", ViewPager.class);
    target.pbLoadingAppMoreMenu = Utils.findRequiredViewAsType(source, R.id.pbLoadingAppMoreMenu, "field 'pbLoadingAppMoreMenu'", ProgressBar.class);
    target.tlUngDungFragment = Utils.findRequiredViewAsType(source, R.id.tlUngDungFragment, "field 'tlUngDungFragment'", TabLayout.class);
    target.tvVersionFragment = Utils.findRequiredViewAsType(source, R.id.tvVersionFragment, "field 'tvVersionFragment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btGioiThieuLinkFragment, "field 'btGioiThieuLinkFragment' and method 'onLinkWebClicked'");
    target.btGioiThieuLinkFragment = Utils.castView(view, R.id.btGioiThieuLinkFragment, "field 'btGioiThieuLinkFragment'", Button.class);
    view7f0a0064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinkWebClicked();
      }
    });
    // The two arrows call separate handlers. Nothing here links them to the ViewPager, so any
    // paging is left to onIconNextRightClicked and onIconNextLeftClicked.
    view = Utils.findRequiredView(source, R.id.ivArrowRightUDKFragment, "field 'ivArrowRightUDKFragment' and method 'onIconNextRightClicked'");
    target.ivArrowRightUDKFragment = Utils.castView(view, R.id.ivArrowRightUDKFragment, "field 'ivArrowRightUDKFragment'", ImageView.class);
    view7f0a0112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconNextRightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivArrowLeftUDKFragment, "field 'ivArrowLeftUDKFragment' and method 'onIconNextLeftClicked'");
    target.ivArrowLeftUDKFragment = Utils.castView(view, R.id.ivArrowLeftUDKFragment, "field 'ivArrowLeftUDKFragment'", ImageView.class);
    view7f0a0111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconNextLeftClicked();
      }
    });
    target.ivBgFragment = Utils.findRequiredViewAsType(source, R.id.ivBgFragment, "field 'ivBgFragment'", ImageView.class);
    target.tvTuoiCurrentFragment = Utils.findRequiredViewAsType(source, R.id.tvTuoiCurrentFragment, "field 'tvTuoiCurrentFragment'", TextView.class);
    // Here the text view is bound before its icon, but both still call onTuoiCuaBanClicked.
    view = Utils.findRequiredView(source, R.id.tvTuoiCuaBanFragment, "field 'tvTuoiCuaBanFragment' and method 'onTuoiCuaBanClicked'");
    target.tvTuoiCuaBanFragment = Utils.castView(view, R.id.tvTuoiCuaBanFragment, "field 'tvTuoiCuaBanFragment'", TextView.class);
    view7f0a0222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTuoiCuaBanClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTuoiCuaBanFragment, "field 'ivTuoiCuaBanFragment' and method 'onTuoiCuaBanClicked'");
    target.ivTuoiCuaBanFragment = Utils.castView(view, R.id.ivTuoiCuaBanFragment, "field 'ivTuoiCuaBanFragment'", ImageView.class);
    view7f0a0129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTuoiCuaBanClicked();
      }
    });
    // The settings icon has a handler of its own, onHideMenuSetting, and no second view shares it.
    view = Utils.findRequiredView(source, R.id.ivHomeSettings, "field 'ivHomeSettings' and method 'onHideMenuSetting'");
    target.ivHomeSettings = Utils.castView(view, R.id.ivHomeSettings, "field 'ivHomeSettings'", ImageView.class);
    view7f0a0120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHideMenuSetting();
      }
    });
    // The field is typed as SwipeBackLayout, so the layout must use that class at this id or the
    // cast fails.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeBackLayout.class);
  }

  @Override
  public void unbind() {
    TabUngDungFragment target = this.target;
    // A second call fails fast instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so the guard above trips on any later call even if a
    // step below throws.
    this.target = null;

    // Dropping the fragment's references to its views lets those views be garbage collected even
    // while the fragment object is still held.
    target.ivLogoFragment = null;
    target.ivPhanHoiFragment = null;
    target.tvPhanHoiFragment = null;
    target.ivChiaSeUngDungFragment = null;
    target.tvChiaSeUngDungFragment = null;
    target.ivDanhGiaUngDungFragment = null;
    target.tvDanhGiaUngDungFragment = null;
    target.ivUngDungKhacFragment = null;
    target.tvUngDungKhacFragment = null;
    target.vpUngDungFragment = null;
    target.pbLoadingAppMoreMenu = null;
    target.tlUngDungFragment = null;
    target.tvVersionFragment = null;
    target.btGioiThieuLinkFragment = null;
    target.ivArrowRightUDKFragment = null;
    target.ivArrowLeftUDKFragment = null;
    target.ivBgFragment = null;
    target.tvTuoiCurrentFragment = null;
    target.tvTuoiCuaBanFragment = null;
    target.ivTuoiCuaBanFragment = null;
    target.ivHomeSettings = null;
    target.swipeLayout = null;

    // Each listener is removed before its field is nulled. The listener holds target, so leaving
    // it in place would keep the fragment reachable from the view. These fields are set only in
    // the constructor, so this relies on the constructor having finished.
    view7f0a0122.setOnClickListener(null);
    view7f0a0122 = null;
    view7f0a021b.setOnClickListener(null);
    view7f0a021b = null;
    view7f0a011c.setOnClickListener(null);
    view7f0a011c = null;
    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;
    view7f0a011e.setOnClickListener(null);
    view7f0a011e = null;
    view7f0a0214.setOnClickListener(null);
    view7f0a0214 = null;
    view7f0a0064.setOnClickListener(null);
    view7f0a0064 = null;
    view7f0a0112.setOnClickListener(null);
    view7f0a0112 = null;
    view7f0a0111.setOnClickListener(null);
    view7f0a0111 = null;
    view7f0a0222.setOnClickListener(null);
    view7f0a0222 = null;
    view7f0a0129.setOnClickListener(null);
    view7f0a0129 = null;
    view7f0a0120.setOnClickListener(null);
    view7f0a0120 = null;
  }
}
