/*
 * Settings screen that starts with the app-list tab fragment and stacks further fragments over it
 * in one container. It finishes when back empties the stack, and it plays a slide animation when
 * closing. It also syncs the zodiac index between LocalStorage and the shared view model.
 */
package net.brarador.tuvihangngay.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.data.LocalStorage;
import net.brarador.tuvihangngay.fragments.DetailChonTuoiFragment;
import net.brarador.tuvihangngay.fragments.TabUngDungFragment;

public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getStyleTheme() {
        return 0;
    }

    @Override
    protected void startActivity() {

    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // Skipped after recreation because the fragment manager restores the fragment.
        if (savedInstanceState == null) openDetailFragment(TabUngDungFragment.instance());
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // A stored index below 0 is not pushed to the view model.
        if (LocalStorage.getShareInstance().getChiIndex() >= 0) {
            saveChiIndex(LocalStorage.getShareInstance().getChiIndex());
        }
    }

    @Override
    protected void resumeActivity() {

    }

    @Override
    protected void pauseActivity() {

    }

    @Override
    protected void destroyActivity() {

    }

    public void openDetailChonTuoiFragment() {
        openDetailFragment(DetailChonTuoiFragment.instance());
    }

    /**
     * Each fragment, including the initial tab, goes on the back stack unnamed.
     */
    private void openDetailFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.flContentFragment, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void saveChiIndex(final int idChi){
        if(mMyAndroidViewModel != null){
            mMyAndroidViewModel.setChiIndexLiveData(idChi);
        }

        LocalStorage.getShareInstance().saveChiIndex(idChi);
    }

    /**
     * Since the initial tab is itself on the back stack, pressing back on it pops it and leaves 0
     * entries, so one press closes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }

        // Runs on every back press, including pops that keep the activity open.
        overridePendingTransition(R.anim.hold, R.anim.slide_normal_to_top);
    }

    public void closeSetting(){
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_normal_to_top);
    }
}
