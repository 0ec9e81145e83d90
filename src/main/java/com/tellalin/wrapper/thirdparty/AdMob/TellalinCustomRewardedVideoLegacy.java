package com.tellalin.wrapper.thirdparty.AdMob;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.tellalin.TellalinAds;
import com.tellalin.sdk.models.TellalinAdViewConfig;

import org.json.JSONObject;

// custom event for video rewarded type
public class TellalinCustomRewardedVideoLegacy implements MediationRewardedVideoAdAdapter, TellalinAds.TellalinAdDelegate {

    public final String TAG = TellalinCustomRewardedVideoLegacy.class.getSimpleName();
    public String screenId = "Default";//Parameter sent from AdMob panel
    public String rewardCurrency = "";//Parameter sent from AdMob panel
    /**
     * Starts true so the logs written before DBG is parsed still print.
     */
    public boolean isDebug = true;
    public boolean isInitialized;
    public Context context;
    public MediationRewardedVideoAdListener videoAdListener;

    /**
     * Reports ERROR_CODE_INVALID_REQUEST for a null bundle, failed validation or any throwable. On
     * success it reports onInitializationSuccess; caching starts with loadAd, and its result
     * arrives through adCachingResult.
     */
    @Override
    public void initialize(Context context,
                           MediationAdRequest mediationAdRequest,
                           String s,
                           MediationRewardedVideoAdListener mediationRewardedVideoAdListener,
                           Bundle bundle,
                           Bundle bundle1) {
        try {
            if (isDebug) Log.d(TAG, "Initialize wrapper");
            if (bundle == null) {
                if (isDebug)
                    Log.i(TAG, "bundle is null");
                if (mediationRewardedVideoAdListener != null)
                    mediationRewardedVideoAdListener.onInitializationFailed(TellalinCustomRewardedVideoLegacy.this, AdRequest.ERROR_CODE_INVALID_REQUEST);
                isInitialized = false;
                return;
            }
            String parameters = bundle.getString("parameter");
            // Validation and TellalinAds config run only while the SDK is not initialized. After
            // that, an instance goes straight to parsing its own parameters.
            if (!AdMobWrapper.isSDKInitialized()) {
                if (!AdMobWrapper.checkParameters(context, parameters)) {
                    if (mediationRewardedVideoAdListener != null)
                        mediationRewardedVideoAdListener.onInitializationFailed(TellalinCustomRewardedVideoLegacy.this, AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
            }
            /**
             *  <ul>
             *               <li>{@code isDebug} To enable Tellalin debugging</li>
             *               <li>{@code delaySkip} To enable skip button after specified seconds</li>
             *               <li>{@code isGDPRApplicable} To set GDPR compliance</li>
             *           </ul>
             */
            JSONObject serverParametersJson = new JSONObject(parameters);
            screenId = serverParametersJson.optString("SCREEN", "").trim();
            rewardCurrency = serverParametersJson.optString("RWD", "").trim();
            isDebug = serverParametersJson.optBoolean("DBG", true);
            // SKIP defaults to 10 and becomes the player's default skip time.
            int delaySkip = serverParametersJson.optInt("SKIP", 10);
            // Static flag, so the most recently initialized adapter decides GDPR handling for all
            // of them.
            AdMobWrapper.isGDPRApplicable = serverParametersJson.optBoolean("GDPR", false);
            // The listener is stored only on this path. The earlier failures report through the
            // parameter directly.
            videoAdListener = mediationRewardedVideoAdListener;
            TellalinAds.Debugging.shouldDebug(context, isDebug);
            TellalinAdViewConfig adViewConfig = new TellalinAdViewConfig();
            adViewConfig.setDefaultSkipTime(delaySkip);
            TellalinAds.setAdPlayerViewConfig(adViewConfig);
            this.context = context;
            isInitialized = true;
            AdMobWrapper.setGDPR(context);
            if (mediationRewardedVideoAdListener != null)
                mediationRewardedVideoAdListener.onInitializationSuccess(this);
        } catch (Throwable e) {
            Log.e(TAG, "Failed to load ad", e);
            if (mediationRewardedVideoAdListener != null)
                mediationRewardedVideoAdListener.onInitializationFailed(TellalinCustomRewardedVideoLegacy.this, AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
    }

    @Override
    public void loadAd(MediationAdRequest mediationAdRequest, Bundle bundle, Bundle bundle1) {
        try {
            if (isDebug) Log.i(TAG, "Load ad from wrapper");
            // Consent is re-sent before every cache and show, so status changes made after
            // initialize reach TellalinAds.
            AdMobWrapper.setGDPR(context);
            TellalinAds.cacheAd(screenId, this);
        } catch (Throwable e) {
            Log.e(TAG, "Failed to load ad", e);
            // videoAdListener is null if initialize never got as far as storing it, and then the
            // failure is only logged.
            if (videoAdListener != null)
                videoAdListener.onAdFailedToLoad(TellalinCustomRewardedVideoLegacy.this, AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    @Override
    public void showVideo() {
        if (isDebug) Log.i(TAG, "Show video from wrapper");
        AdMobWrapper.setGDPR(context);
        TellalinAds.showAd(screenId, this, null); //Screen ID of video placement
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    // Function will be called if ads caching finished or did not fetch ad
    @Override
    public void adCachingResult(String adUnitId, boolean isCached, double expirationTime, String errorMsg) {
        if (isDebug)
            Log.i(TAG, isCached ? "Ad caching completed" : ("Ad caching failed " + errorMsg));
        if (videoAdListener != null) {
            // TellalinAds callbacks are posted to the main thread before the mediation listener is
            // called.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (isCached)
                        videoAdListener.onAdLoaded(TellalinCustomRewardedVideoLegacy.this);
                    else
                        videoAdListener.onAdFailedToLoad(TellalinCustomRewardedVideoLegacy.this, AdRequest.ERROR_CODE_NO_FILL);
                }
            });
        }
    }

    // Function will be called if ad displayed successfully or ad could not display
    @Override
    public void adDisplayedResult(String adUnitId, boolean isDisplayed, String errorMsg) {
        if (isDebug)
            Log.i(TAG, isDisplayed ? "Ad displayed" : ("Ad failed to show " + errorMsg));
        if (videoAdListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A display failure is reported as onAdClosed rather than as a separate error.
                    if (isDisplayed) {
                        videoAdListener.onAdOpened(TellalinCustomRewardedVideoLegacy.this);
                        videoAdListener.onVideoStarted(TellalinCustomRewardedVideoLegacy.this);
                    } else
                        videoAdListener.onAdClosed(TellalinCustomRewardedVideoLegacy.this);
                }
            });
        }
    }

    // Function will be called whenever any active ad has been clicked
    @Override
    public void adClicked(String adUnitId) {
        if (isDebug)
            Log.i(TAG, "Ad clicked");
        if (videoAdListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    videoAdListener.onAdClicked(TellalinCustomRewardedVideoLegacy.this);
                }
            });
        }
    }

    /**
     * Function will be called if ad has completed means we should reward the user here
     *
     * @param amount - amount in double
     */
    @Override
    public void adGratified(String adUnitId, double amount) {
        if (isDebug)
            Log.i(TAG, "Ad gratified");
        if (videoAdListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Rewards only a positive amount, truncated to int. For example, 2.9 gives 2,
                    // and 0.5 still triggers onRewarded with amount 0.
                    if (amount > 0.0) {
                        videoAdListener.onRewarded(TellalinCustomRewardedVideoLegacy.this, new RewardItem() {
                            @Override
                            public String getType() {
                                // The RWD string from the parameters, or empty if it was not
                                // supplied.
                                return rewardCurrency;
                            }

                            @Override
                            public int getAmount() {
                                return (int) amount;
                            }
                        });
                    }
                }
            });
        }
    }

    // Function will be called if video player closed
    @Override
    public void adClosed(String adUnitId, boolean isCompleted) {
        // isCompleted is only logged. The listener gets onAdClosed either way.
        if (isDebug)
            Log.i(TAG, isCompleted ? "Ad completed" : "Ad skipped");
        if (isDebug)
            Log.i(TAG, "Ad closed");
        if (videoAdListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    videoAdListener.onAdClosed(TellalinCustomRewardedVideoLegacy.this);
                }
            });
        }
    }
}
