/*
 * Main screen: a four-item bottom navigation swaps tab fragments in one container, and detail
 * fragments are stacked in a second container through the base add helper. An interstitial ad is
 * shown on every second showAdsFull call, with a counter kept in LocalStorage. A server version
 * check may show an update dialog. The chosen zodiac index is pushed to the shared view model and
 * persisted. Fragments reach the activity through public methods to open details, log analytics,
 * save bookmarks and park models.
 */
package net.brarador.tuvihangngay.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Calendar;
import java.util.Map;

import net.brarador.tuvihangngay.BuildConfig;
import net.brarador.tuvihangngay.MyApplication;
import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.data.DataServices;
import net.brarador.tuvihangngay.data.LocalStorage;
import net.brarador.tuvihangngay.fragments.DetailTuViNamFragment;
import net.brarador.tuvihangngay.fragments.DetailTuViNgayFragment;
import net.brarador.tuvihangngay.fragments.DetailTuViThangFragment;
import net.brarador.tuvihangngay.fragments.DetailTuViTuanFragment;
import net.brarador.tuvihangngay.fragments.ListUngDungHayFragment;
import net.brarador.tuvihangngay.fragments.TabTuViNamFragment;
import net.brarador.tuvihangngay.fragments.TabTuViNgayFragment;
import net.brarador.tuvihangngay.fragments.TabTuViThangFragment;
import net.brarador.tuvihangngay.fragments.TabTuViTuanFragment;
import net.brarador.tuvihangngay.interfaces.IResultListener;
import net.brarador.tuvihangngay.models.AppVersionModel;
import net.brarador.tuvihangngay.models.ConGiapModel;
import net.brarador.tuvihangngay.models.ConGiapNamModel;
import net.brarador.tuvihangngay.models.FavoritesModel;
import net.brarador.tuvihangngay.models.StoryListModel;
import net.brarador.tuvihangngay.utils.CommonUtils;

public class HomeNewActivity extends BaseActivity {

    @BindView(R.id.bottomNaView)
    BottomNavigationView bottomNaView;

    /**
     * Intent extra keys read by loadAppLinkOrPush for both the launch intent and later intents.
     */
    public static String KEY_IS_FROM_PUSH = "push_is";
    public static String KEY_STR_ID_CONTENT = "key_id";

    private InterstitialAd mInterstitialAd;

    /**
     * True once an interstitial has been created and a load requested; a load failure clears it so
     * showAdsFull can build a new one.
     */
    private boolean mIsEnableAdsFullInit;

    /**
     * Models parked here so fragments can pass data through the activity; the story model is
     * cleared in destroyActivity.
     */
    private StoryListModel mStoryListModel;
    private ConGiapModel mconGiapModel;


    @Override
    protected int getStyleTheme() {
        return R.style.AppTheme;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_new;
    }

    @Override
    protected void startActivity() {
    }

    @Override
    protected void resumeActivity() {

    }

    @Override
    protected void pauseActivity() {
    }

    @Override
    protected void destroyActivity() {
        mStoryListModel = null;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // The completion callback only logs each adapter's status; ad creation below does not wait
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    CommonUtils.showLogDebug(String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });

        CommonUtils.showLogDebug("initFullAdsgetShareInstance");
        mIsEnableAdsFullInit = false;

        // The ad is preloaded at launch only if the persisted counter is already at least 1; with
        // a counter of 0 it is created on the first showAdsFull call.
        if(LocalStorage.getShareInstance().getCountShowAdsFull() >= 1){
            CommonUtils.showLogDebug("initFullAds");
            mIsEnableAdsFullInit = true;
            initFullAds();
        }

        Menu menu = bottomNaView.getMenu();

        Calendar calendar = Calendar.getInstance();

        // Only a menu with exactly four items gets its fourth title rewritten to the literal
        // prefix followed by the current calendar year.
        if(menu.size() == 4) {
            MenuItem menuItem = menu.getItem(3);
            menuItem.setTitle("Năm " + calendar.get(Calendar.YEAR));
        }


        // Each tab builds a new fragment and replaces flContentFragment, so switching tabs does
        // not add back-stack entries.
        bottomNaView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.navigation_first:{
                    replaceFragmentToActivity(TabTuViNgayFragment.instance(), R.id.flContentFragment);
                    return true;
                }

                case R.id.navigation_two:{
                    replaceFragmentToActivity(TabTuViTuanFragment.newInstance(), R.id.flContentFragment);
                    return true;
                }

                case R.id.navigation_three:{
                    replaceFragmentToActivity(TabTuViThangFragment.newInstance(), R.id.flContentFragment);
                    return true;
                }

                case R.id.navigation_four:{
                    replaceFragmentToActivity(TabTuViNamFragment.instance(), R.id.flContentFragment);
                    return true;
                }
            }

            // Returning false for an unknown id leaves that item unselected.
            return false;
        });

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the tab fragment itself, so the default
        // day tab is placed only on a fresh start.
        if (savedInstanceState == null) {
            replaceFragmentToActivity(TabTuViNgayFragment.instance(), R.id.flContentFragment);
        }

        DataServices.getResultCheckAppVersionFromServer(new IResultListener<AppVersionModel>() {
            @Override
            public void onSuccess(AppVersionModel model) {
                if(model != null) {
                    int currentAppVersion = model.getVersionCodeAndroid();
                    // The update popup appears only when the server reports a version code above
                    // this build's. Failures are ignored.
                    if(currentAppVersion > BuildConfig.VERSION_CODE){
                        showPopupCheckVersionApp();
                    }
                }
            }

            @Override
            public void onFail(String erroMessage) {

            }
        });

        // A stored index of 0 or more is pushed back into the view model's live data; negative
        // values are skipped.
        if(LocalStorage.getShareInstance().getChiIndex() >= 0) {
            saveChiIndex(LocalStorage.getShareInstance().getChiIndex());
        }

        loadAppLinkOrPush(getIntent());
    }

    @Override
    public void onBackPressed() {
        // super pops first, then the new top entry's name, which is a fragment simple class name,
        // resyncs mStrNameFragment.
        FragmentManager fm = getSupportFragmentManager();
        super.onBackPressed();
        if (fm.getBackStackEntryCount() > 0) {
            mStrNameFragment = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Intents delivered to the running instance go straight to the same extras handler as the
        // launch intent.
        loadAppLinkOrPush(intent);
    }

    private void loadAppLinkOrPush(Intent intent){
        if(intent != null && intent.getExtras() != null){

            boolean isFromPush = intent.getExtras().getBoolean(KEY_IS_FROM_PUSH);
            String idContent = intent.getExtras().getString(KEY_STR_ID_CONTENT);
        }
    }

    /**
     * Copies author, id, link, thumb and title into a new favorite; a null model or a cleared view
     * model (after onDestroy) saves nothing.
     */
    public void saveBookmarkData(final StoryListModel model){
        if(model != null){
            FavoritesModel myBookmark = new FavoritesModel();
            myBookmark.setAuthor(model.getAuthor());
            myBookmark.setId(model.getId());
            myBookmark.setLink(model.getLink());
            myBookmark.setThumb(model.getThumb());
            myBookmark.setTitle(model.getTitle());
            if(mMyAndroidViewModel != null){
                mMyAndroidViewModel.saveFavoriteModel(myBookmark);
            }
        }
    }

    public void deleteBookmarkData(final int idFavorite){
        if(mMyAndroidViewModel != null){
            mMyAndroidViewModel.deleteFavoriteWithId(idFavorite);
        }
    }

    /**
     * Builds the interstitial and starts loading it immediately; the listener reloads after each
     * close so an ad is ready for the next show.
     */
    private void initFullAds(){
        mInterstitialAd = new InterstitialAd(HomeNewActivity.this);
        mInterstitialAd.setAdUnitId(MyApplication.getInstance().getString(R.string.str_ads_interstitial_google_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.

            }

            // Clearing the flag lets the next showAdsFull call recreate the ad when the counter is
            // at least 1.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mIsEnableAdsFullInit = false;
                CommonUtils.showLogDebug("initFullAdsonAdFailedToLoad"+ errorCode);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            // Closing resets the persisted counter to 0, so the next ad needs two more showAdsFull
            // calls.
            @Override
            public void onAdClosed() {
                LocalStorage.getShareInstance().saveCountShowAdsFull(0);
                if(mInterstitialAd != null) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Example: counter 0 → call makes it 1, no ad object yet, so one is created. Next call makes
     * it 2 and shows the ad if loaded. Closing resets it to 0. If the ad is not loaded, the
     * counter keeps rising and the ad shows on the first call after loading.
     */
    public void showAdsFull(){
        LocalStorage.getShareInstance().saveCountShowAdsFull(LocalStorage.getShareInstance().getCountShowAdsFull() + 1);

        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && LocalStorage.getShareInstance().getCountShowAdsFull() >= 2) {
            mInterstitialAd.show();
            System.out.println("initFullAdsshowAdsFull");
        } else {
            CommonUtils.showLogDebug("initFullAdsshowAdsFullshowAdsFull");
            if(!mIsEnableAdsFullInit && LocalStorage.getShareInstance().getCountShowAdsFull() >= 1){
                CommonUtils.showLogDebug("initFullAds");
                initFullAds();
                mIsEnableAdsFullInit = true;
            }
        }
    }

    public void setStoryListModel(StoryListModel storyListModel){
        this.mStoryListModel = storyListModel;
    }

    public StoryListModel getStoryListModel(){
        return mStoryListModel;
    }

    public ConGiapModel getConGiapModel() {
        return mconGiapModel;
    }

    public void setConGiapModel(ConGiapModel mconGiapModel) {
        this.mconGiapModel = mconGiapModel;
    }

    /**
     * The live data is updated only while the view model exists, but the index is persisted
     * regardless.
     */
    public void saveChiIndex(final int idChi){
        if(mMyAndroidViewModel != null){
            mMyAndroidViewModel.setChiIndexLiveData(idChi);
        }

        LocalStorage.getShareInstance().saveChiIndex(idChi);
    }

    /**
     * Details go into flContentFragments, separate from the tab container flContentFragment, and
     * are pushed on the back stack.
     */
    private void openDetailFragment(Fragment fragment) {
        addFragmentsForActivity(fragment, R.id.flContentFragments);
    }

    public void openTuViNgayFragment(final int iId, final String strDate){
        openDetailFragment(DetailTuViNgayFragment.instance(iId, strDate));
    }


    public void openTuViTuanFragment(final String startDate, final int iId, final String strId, final String strTitle){
        openDetailFragment(DetailTuViTuanFragment.newInstance(startDate, iId, strId, strTitle));
    }

    public void openTuViThangFragment(final int idChi, final String date, final String title){
        openDetailFragment(DetailTuViThangFragment.newInstance(idChi, date, title));
    }

    public void openTuViNamFragment(ConGiapNamModel model){
        openDetailFragment(DetailTuViNamFragment.instance(model));
    }

    public void openListUngDungHayFragment(){
        openDetailFragment(ListUngDungHayFragment.instantiate(HomeNewActivity.this, ListUngDungHayFragment.class.getName()));
    }



    public void putFireBaseAnalyticsActivity(final String strOption){
        putFireBaseAnalytics(strOption);
    }

    /**
     * The positive button only dismisses; the negative button opens the store listing, then
     * dismisses.
     */
    protected void showPopupCheckVersionApp() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(MyApplication.getInstance().getString(R.string.str_ung_dung_da_co_phien_ban_moi));

        builder.setPositiveButton(MyApplication.getInstance().getString(R.string.str_bo_qua), (dialog, which) -> dialog.dismiss());

        builder.setNegativeButton(MyApplication.getInstance().getString(R.string.str_download), (dialog, which) -> {
            CommonUtils.openStoreGoogleViewPackage(HomeNewActivity.this);
            dialog.dismiss();
        });

        builder.show();
    }
}
