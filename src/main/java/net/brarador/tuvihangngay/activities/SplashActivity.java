/*
 * Splash screen that loads the logo image, then opens HomeNewActivity after a 1000 ms delay and
 * finishes itself. Its handler and runnable are the only shared state, and destruction cancels the
 * pending launch.
 */
package net.brarador.tuvihangngay.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import net.brarador.tuvihangngay.R;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.drawLogoLuongNghi)
    ImageView drawLogoLuongNghi;

    @BindView(R.id.drawIconLogo)
    ImageView drawIconLogo;

    private Handler mHandler;


    @Override
    protected int getStyleTheme() {
        return R.style.FullScreen;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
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
        if(mHandler != null){
            // Removing the pending runnable stops HomeNewActivity from launching after the splash
            // has been destroyed.
            mHandler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        Glide.with(this).load(R.drawable.ico_luong_nghi_con_giap).into(drawLogoLuongNghi);
        // Created in initUi, which runs before loadData, so openHomeActivity finds it set.
        mHandler = new Handler();

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        openHomeActivity();
    }

    /**
     * A field initializer, so it exists before onCreate; it uses a custom exit animation and
     * finishes so back does not return to the splash.
     */
    private  final Runnable runnable = () -> {
        startActivity(new Intent(SplashActivity.this, HomeNewActivity.class));

        overridePendingTransition(0, R.anim.slide_out_bottom);
        finish();
    };

    private void openHomeActivity(){

        if (mHandler != null) {
            mHandler.postDelayed(runnable, 1000);
        }
    }
}
