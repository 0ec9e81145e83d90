/*
 * Drives a settings tab that shows app info, links and a swipeable list of other apps. initUi
 * underlines the link labels, loads the icons with Glide and links the ViewPager and TabLayout
 * both ways. loadData then fetches the app list through DataServices and fills the pager and its
 * page dots. mTotalPage is set when the list arrives and read by the tab listener to decide
 * whether the right arrow shows. Several click handlers cast the host activity to SettingActivity,
 * so the fragment only works inside that activity; choosing another app tries to launch it and
 * falls back to its store page.
 */
package net.brarador.tuvihangngay.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.brarador.tuvihangngay.BuildConfig;
import net.brarador.tuvihangngay.MyApplication;
import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.activities.SettingActivity;
import net.brarador.tuvihangngay.adapter.AppDifferencePageAdapter;
import net.brarador.tuvihangngay.data.DataServices;
import net.brarador.tuvihangngay.interfaces.IResultListener;
import net.brarador.tuvihangngay.models.AppDifferenceModel;
import net.brarador.tuvihangngay.ui.ChildTabHelpView;
import net.brarador.tuvihangngay.ui.SwipeBackLayout;
import net.brarador.tuvihangngay.utils.CommonUtils;
import net.brarador.tuvihangngay.utils.LunarSolar;

public class TabUngDungFragment extends BaseFragment {

    @BindView(R.id.tvVersionFragment)
    TextView tvVersionFragment;

    @BindView(R.id.ivLogoFragment)
    ImageView ivLogoFragment;

    @BindView(R.id.tvPhanHoiFragment)
    TextView tvPhanHoiFragment;

    @BindView(R.id.ivPhanHoiFragment)
    ImageView ivPhanHoiFragment;

    @BindView(R.id.tvChiaSeUngDungFragment)
    TextView tvChiaSeUngDungFragment;
    @BindView(R.id.tvDanhGiaUngDungFragment)
    TextView tvDanhGiaUngDungFragment;
    @BindView(R.id.ivChiaSeUngDungFragment)
    ImageView ivChiaSeUngDungFragment;
    @BindView(R.id.ivDanhGiaUngDungFragment)
    ImageView ivDanhGiaUngDungFragment;

    @BindView(R.id.tvUngDungKhacFragment)
    TextView tvUngDungKhacFragment;
    @BindView(R.id.ivUngDungKhacFragment)
    ImageView ivUngDungKhacFragment;

    @BindView(R.id.tvTuoiCuaBanFragment)
    TextView tvTuoiCuaBanFragment;
    @BindView(R.id.ivTuoiCuaBanFragment)
    ImageView ivTuoiCuaBanFragment;
    @BindView(R.id.tvTuoiCurrentFragment)
    TextView tvTuoiCurrentFragment;

    @BindView(R.id.ivBgFragment)
    ImageView ivBgFragment;

    @BindView(R.id.ivArrowLeftUDKFragment)
    ImageView ivArrowLeftUDKFragment;
    @BindView(R.id.ivArrowRightUDKFragment)
    ImageView ivArrowRightUDKFragment;

    @BindView(R.id.tlUngDungFragment)
    TabLayout tlUngDungFragment;
    @BindView(R.id.vpUngDungFragment)
    ViewPager vpUngDungFragment;

    @BindView(R.id.btGioiThieuLinkFragment)
    Button btGioiThieuLinkFragment;
    @BindView(R.id.pbLoadingAppMoreMenu)
    ProgressBar pbLoadingAppMoreMenu;

    @BindView(R.id.ivHomeSettings)
    ImageView ivHomeSettings;

    @BindView(R.id.swipeLayout)
    protected SwipeBackLayout swipeLayout;

    /**
     * Returns a new fragment with no arguments; nothing is passed in, and all state comes from
     * loadData.
     */
    public static TabUngDungFragment instance() {
        return new TabUngDungFragment();
    }

    /**
     * Number of page dots in the TabLayout. It stays 0 until the app list arrives, so before that
     * position + 1 >= 0 holds on every tab and the right arrow stays hidden.
     */
    private int mTotalPage = 0;

    @Override
    protected void initUi(View view) {
        // The cast needs ivHomeSettings's drawable in the layout to be an AnimationDrawable; any
        // other drawable throws ClassCastException before the rest of the setup runs.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivHomeSettings.getDrawable();
        animationDrawable.start();

        // OR-ing UNDERLINE_TEXT_FLAG into the current flags keeps whatever paint flags the view
        // already has and only adds the underline.
        tvPhanHoiFragment.setPaintFlags(tvPhanHoiFragment.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvChiaSeUngDungFragment.setPaintFlags(tvChiaSeUngDungFragment.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvDanhGiaUngDungFragment.setPaintFlags(tvDanhGiaUngDungFragment.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btGioiThieuLinkFragment.setPaintFlags(btGioiThieuLinkFragment.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvTuoiCuaBanFragment.setPaintFlags(tvTuoiCuaBanFragment.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The version name and number are fixed literals passed to the format string, so this
        // label does not follow BuildConfig when the build changes.
        String version = String.format(getString(R.string.str_phien_ban_format), "1.0.57", 58);
        tvVersionFragment.setText(version);

        Glide.with(this).load(R.drawable.img_banner_home).into(ivLogoFragment);
        Glide.with(this).load(R.drawable.ico_arrow).into(ivPhanHoiFragment);
        Glide.with(this).load(R.drawable.ico_arrow).into(ivChiaSeUngDungFragment);
        Glide.with(this).load(R.drawable.ico_arrow).into(ivDanhGiaUngDungFragment);
        Glide.with(this).load(R.drawable.ico_arrow).into(ivUngDungKhacFragment);
        Glide.with(this).load(R.drawable.ico_arrow).into(ivTuoiCuaBanFragment);

        Glide.with(this).load(R.drawable.ic_arrow_slider).into(ivArrowLeftUDKFragment);
        Glide.with(this).load(R.drawable.ic_arrow_slider).into(ivArrowRightUDKFragment);

        // Forwards pager swipes to the TabLayout. The tab listener below sends tab taps back to
        // the pager, and together they keep both in step.
        vpUngDungFragment.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlUngDungFragment));

        tlUngDungFragment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (vpUngDungFragment != null) {
                        vpUngDungFragment.setCurrentItem(tab.getPosition());
                    }

                    CommonUtils.showLogDebug("onTabSelected" + tab.getPosition());

                    if (tab.getCustomView() instanceof ChildTabHelpView) {
                        ((ChildTabHelpView) tab.getCustomView()).setActiveTab(true);
                    }

                    if (ivArrowLeftUDKFragment != null) {
                        // The arrows are recomputed on every selection. For example, with
                        // mTotalPage 3, tab 0 hides the left arrow and tab 2 gives 2 + 1 >= 3,
                        // which hides the right arrow.
                        ivArrowLeftUDKFragment.setVisibility(tab.getPosition() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }

                    if (ivArrowRightUDKFragment != null) {
                        ivArrowRightUDKFragment.setVisibility(tab.getPosition() + 1 >= mTotalPage ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the dot's active look when the selection leaves it, so only the selected
                // tab's custom view stays active.
                if (tab != null && tab.getCustomView() instanceof ChildTabHelpView) {
                    ((ChildTabHelpView) tab.getCustomView()).setActiveTab(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Lets the layout be dragged from the bottom edge. The listener is empty, so swipe
        // progress triggers nothing in this fragment.
        swipeLayout.setDragEdge(SwipeBackLayout.DragEdge.BOTTOM);
        swipeLayout.setOnSwipeBackListener((fractionAnchor, fractionScreen) -> {

        });
    }

    @Override
    protected void loadData(View view) {
        // The spinner stays visible until one of the two callbacks hides it. A successful result
        // with a null list skips filling the pager but still hides the spinner.
        if (pbLoadingAppMoreMenu != null) {
            pbLoadingAppMoreMenu.setVisibility(View.VISIBLE);
        }

        DataServices.getLinkAllApps(new IResultListener<List<AppDifferenceModel>>() {
            @Override
            public void onSuccess(List<AppDifferenceModel> models) {
                if (models != null) {
                    fillAndHandlerDataToDiffViewPager(models);
                }

                if (pbLoadingAppMoreMenu != null) {
                    pbLoadingAppMoreMenu.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(String messageErrorInternetOrServer) {
                if (pbLoadingAppMoreMenu != null) {
                    pbLoadingAppMoreMenu.setVisibility(View.INVISIBLE);
                }
            }
        });

        if (mMyAndroidViewModel != null && getActivity() != null) {
            // The activity is the lifecycle owner, so this observer stays registered for the
            // activity's lifetime rather than the fragment view's. That is why the text view is
            // null-checked before use.
            mMyAndroidViewModel.getChiIndexLiveData().observe(getActivity(), index -> {
                String result = "";
                // A null or negative index leaves result empty. There is no upper-bound check, so
                // the index must fall inside LunarSolar.CHI or the lookup throws.
                if (index != null && index >= 0) {
                    result = LunarSolar.CHI[index];
                }

                if (tvTuoiCurrentFragment != null) {
                    tvTuoiCurrentFragment.setText(result);
                    tvTuoiCurrentFragment.setVisibility(CommonUtils.isStringDataValid(result) ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    }

    @Override
    protected void pauseFragment() {

    }

    @Override
    protected void resumeFragment() {

    }

    @Override
    protected void destroyViewFragment() {

    }

    @OnClick(R.id.ivArrowRightUDKFragment)
    protected void onIconNextRightClicked() {
        // Gating on the arrow's visibility makes a click on the last page do nothing.
        // setCurrentItem moves the pager, which selects the tab and so refreshes both arrows.
        if (vpUngDungFragment != null && ivArrowRightUDKFragment.getVisibility() == View.VISIBLE) {
            vpUngDungFragment.setCurrentItem(vpUngDungFragment.getCurrentItem() + 1);
        }
    }

    @OnClick(R.id.ivArrowLeftUDKFragment)
    protected void onIconNextLeftClicked() {
        if (vpUngDungFragment != null && ivArrowLeftUDKFragment.getVisibility() == View.VISIBLE) {
            // Mirrors the right arrow: the hidden left arrow on page 0 stops the index from going
            // to -1.
            vpUngDungFragment.setCurrentItem(vpUngDungFragment.getCurrentItem() - 1);
        }
    }

    @OnClick(R.id.btGioiThieuLinkFragment)
    void onLinkWebClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens a fixed website with ACTION_VIEW in whatever browser handles it.
        intent.setData(Uri.parse("http://www.lunar-horoscope.example"));
        startActivity(intent);
    }

    @OnClick(R.id.ivHomeSettings)
    void onHideMenuSetting() {
        // Asks the host SettingActivity to close the settings screen this tab belongs to.
        if (getActivity() != null) {
            ((SettingActivity) getActivity()).closeSetting();
        }
    }

    @OnClick({R.id.ivChiaSeUngDungFragment, R.id.tvChiaSeUngDungFragment})
    void onChiaSeAppClicked() {
        if (getActivity() != null) {
            // The share link is built from the running package name, so it points at whichever
            // application id is installed.
            String linkApp = "http://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
            CommonUtils.openShareIntent(getActivity(), getString(R.string.app_name), linkApp);
        }
    }

    @OnClick({R.id.ivPhanHoiFragment, R.id.tvPhanHoiFragment})
    void onGuiPhanHoiClicked() {
        if (getActivity() != null) {
            // The email subject is the support subject format filled with the app name, and the
            // body signature comes from CommonUtils.generateSignature.
            CommonUtils.openEmailClient(
                    getActivity(),
                    "",
                    113,
                    MyApplication.getInstance().getString(R.string.email_support),
                    String.format(MyApplication.getInstance().getString(R.string.email_subject_format), getString(R.string.app_name)),
                    CommonUtils.generateSignature(""));
        }
    }

    @OnClick({R.id.ivDanhGiaUngDungFragment, R.id.tvDanhGiaUngDungFragment})
    void onDanhGiaAppClicekd() {
        if (getActivity() != null) {
            // CommonUtils opens this app's own store listing for rating.
            CommonUtils.openStoreGoogleViewPackage(getActivity());
        }
    }

    @OnClick({R.id.ivTuoiCuaBanFragment, R.id.tvTuoiCuaBanFragment})
    void onTuoiCuaBanClicked() {
        if (getActivity() != null) {
            ((SettingActivity) getActivity()).openDetailChonTuoiFragment();
        }
    }

    private void fillAndHandlerDataToDiffViewPager(List<AppDifferenceModel> models) {
        // A null or empty list returns without changes, leaving the pager empty and mTotalPage at
        // 0.
        if (vpUngDungFragment != null && models != null && models.size() > 0) {
            // Skip this app itself from the list of other apps
            List<AppDifferenceModel> newModels = new ArrayList<>();
            for (AppDifferenceModel model : models) {
                // Calling equals on the constant side keeps this null-safe. Models with a null
                // bundle are kept and are only filtered out later by openAppDifference's checks.
                if (!BuildConfig.APPLICATION_ID.equals(model.getBundle())) {
                    newModels.add(model);
                }
            }

            if (getContext() != null) {
                final AppDifferencePageAdapter pageAdapter = new AppDifferencePageAdapter(getContext(), newModels);
                vpUngDungFragment.setAdapter(pageAdapter);

                // Integer division, then plus one: 12 apps give 12/5 + 1 = 3 tabs, 4 apps give 1,
                // and an empty list still gives 1.
                mTotalPage = newModels.size() / 5 + 1;
                // mTotalPage is set before any tab is added. When the TabLayout selects the first
                // tab as it is added, the listener already sees the final page count when it sets
                // the arrows.
                for (int i = 0; i < mTotalPage; i++) {
                    ChildTabHelpView view = new ChildTabHelpView(getContext());
                    view.setActiveTab(false);
                    tlUngDungFragment.addTab(tlUngDungFragment.newTab().setCustomView(view));
                }

                // A null model passed by the adapter is ignored, so only real entries reach
                // openAppDifference.
                pageAdapter.setOnClickItemViewListener(model -> {
                    if (model != null) {
                        openAppDifference(model);
                    }
                });
            }
        }
    }

    private void openAppDifference(AppDifferenceModel model) {

        // Both the android field and the bundle must be valid; otherwise the tap does nothing. The
        // bundle is the package that is launched or looked up on the store.
        if (model != null && CommonUtils.isStringDataValid(model.getAndroid()) && CommonUtils.isStringDataValid(model.getBundle())) {

            CommonUtils.openApp(model.getBundle(), new IResultListener<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onFail(String messageErrorInternetOrServer) {
                    // Only a failure to launch leads to the store; a successful launch needs no
                    // further action, so onSuccess stays empty.
                    openAppDiffOnStore(model.getBundle());
                }
            });
        }
    }

    private void openAppDiffOnStore(String pakageName) {
        // The market: scheme targets the Play Store app. If no activity handles it, the
        // ActivityNotFoundException is caught and the same package's store web page opens instead;
        // that second call has no catch.
        Uri uri = Uri.parse("market://details?id=" + pakageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pakageName)));
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout whose view ids the @BindView fields and @OnClick handlers above refer to.
        return R.layout.fragment_tab_ung_dung;
    }
}
