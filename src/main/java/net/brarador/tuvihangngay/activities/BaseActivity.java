/*
 * Base activity that runs a fixed startup sequence: it gets the shared view model, applies the
 * subclass theme, sets the orientation, inflates and binds the layout, then calls the subclass
 * hooks initUi and loadData. It also makes the status bar transparent, with content drawn beneath
 * it. The lifecycle callbacks call abstract hooks before the framework method. Helpers log
 * analytics events and place fragments, and they record the last fragment's tag in a field that
 * subclasses read.
 */
package net.brarador.tuvihangngay.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.brarador.tuvihangngay.MyAndroidViewModel;
import net.brarador.tuvihangngay.utils.CommonUtils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind only when the subclass supplies a layout; it stays null for
     * layout-less activities, and onDestroy checks for that.
     */
    private Unbinder mUnBinder;

    protected MyAndroidViewModel mMyAndroidViewModel;

    private FirebaseAnalytics mFireBaseAnalytics;

    /**
     * Holds the simple class name of the last fragment passed to addFragmentsForActivity or
     * replaceFragmentToActivity; it doubles as the fragment tag and the back-stack entry name.
     */
    protected String mStrNameFragment = "";


    public BaseActivity() {
        mUnBinder = null;
    }

    /**
     * Resource id passed to setTheme before super.onCreate, so the window and inflated views pick
     * up this theme.
     */
    protected abstract int getStyleTheme();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mMyAndroidViewModel = ViewModelProviders.of(this).get(MyAndroidViewModel.class);
        setTheme(getStyleTheme());

        // Only API 26 exactly leaves the orientation unspecified; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        int layout = getLayoutId();
        boolean isHaveLayout = false;

        // A layout id of 0 means no content: no binding, initUi or loadData runs, and only the
        // window setup below applies.
        if (layout != 0) {
            CommonUtils.showLogDebug("Activity " + getClass().getSimpleName());
            isHaveLayout = true;
            setContentView(getLayoutId());
            mUnBinder = ButterKnife.bind(this);

            initUi(savedInstanceState);
        }

        // Obtained after initUi but before loadData, so putFireBaseAnalytics calls made from
        // initUi find it null and log nothing.
        mFireBaseAnalytics = FirebaseAnalytics.getInstance(this);

        if (isHaveLayout) {
            loadData(savedInstanceState);
        }

        // The translucent status flag is set only on KitKat (API 19–20); later levels clear it
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(BaseActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // On Lollipop and later, the translucent flag is removed and the bar is painted
        // transparent; the layout flags set above keep content drawn beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(BaseActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // ORing with the current visibility keeps the stable and fullscreen flags from the KitKat
        // branch while adding dark status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Hook called from onStart; it only shares a name with the framework's startActivity(Intent)
     * methods.
     */
    protected abstract void startActivity();

    protected abstract int getLayoutId();

    /**
     * Sets or clears bits in the window's flags, for example flags 0b0110 with bits 0b0100 and
     * on=false gives 0b0010; other bits are untouched.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected abstract void initUi(final Bundle savedInstanceState);

    protected abstract void loadData(final Bundle savedInstanceState);

    /**
     * As with onStart and onPause, the subclass hook runs before the framework callback.
     */
    @Override
    protected void onResume() {
        resumeActivity();
        super.onResume();
    }

    protected abstract void resumeActivity();

    @Override
    protected void onStart() {

        startActivity();
        super.onStart();
    }

    @Override
    protected void onPause() {
        pauseActivity();
        super.onPause();
    }

    protected abstract void pauseActivity();

    /**
     * The subclass cleanup runs first, while the view model and bound views are still set.
     */
    @Override
    protected void onDestroy() {
        destroyActivity();

        mMyAndroidViewModel = null;

        // ButterKnife's unbind throws if called twice, so the reference is cleared after the
        // single unbind.
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        super.onDestroy();
    }

    protected abstract void destroyActivity();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing for strings that fail CommonUtils.isStringDataValid or before the analytics
     * instance exists. The same id fills five parameters, is logged as both SELECT_CONTENT and
     * VIEW_ITEM, and is set as the current screen name and class.
     */
    protected void putFireBaseAnalytics(final String idOption){

        if(!CommonUtils.isStringDataValid(idOption)){
            return;
        }

        if(mFireBaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, idOption);
            params.putString(FirebaseAnalytics.Param.CONTENT, idOption);
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, idOption);
            params.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, idOption);
            params.putString(FirebaseAnalytics.Param.ITEM_ID, idOption);


            mFireBaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            mFireBaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

            mFireBaseAnalytics.setCurrentScreen(this, idOption, idOption);
        }
    }

    /**
     * Tags by simple class name. If no fragment has that tag, the new one is added and pushed on
     * the back stack under that name. Otherwise the passed instance is dropped, and the existing
     * fragment is shown while every other fragment in the manager is hidden.
     */
    protected void addFragmentsForActivity(final Fragment fragment, int idContainer) {
        if (fragment == null) return;

        mStrNameFragment = fragment.getClass().getSimpleName();

        FragmentManager fragManager = getSupportFragmentManager();
        FragmentTransaction ft = fragManager.beginTransaction();

        if(fragManager.findFragmentByTag(mStrNameFragment) == null) {
            ft.add(idContainer, fragment, mStrNameFragment);
            ft.addToBackStack(mStrNameFragment);
            ft.commitAllowingStateLoss();
        } else {
            // The tag lookup is repeated for each fragment; identity comparison picks the single
            // tagged instance to show.
            for(Fragment fragment1 : fragManager.getFragments()) {
                if(fragment1 == fragManager.findFragmentByTag(mStrNameFragment)) {
                    ft.show(fragment1);
                } else {
                    ft.hide(fragment1);
                }
            }

            ft.commitAllowingStateLoss();
        }


    }

    /**
     * Swaps the container contents synchronously without a back-stack entry, so back does not
     * return to the previous tab fragment.
     */
    protected void replaceFragmentToActivity(final Fragment fragment, int idContainer) {
        if (fragment == null) return;

        if (getSupportFragmentManager() != null) {
            mStrNameFragment = fragment.getClass().getSimpleName();
            getSupportFragmentManager().beginTransaction().replace(idContainer, fragment, mStrNameFragment).commitNowAllowingStateLoss();
        }
    }
}
