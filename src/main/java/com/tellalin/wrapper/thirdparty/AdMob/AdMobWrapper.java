package com.tellalin.wrapper.thirdparty.AdMob;

import a.a.e.a_2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.tellalin.TellalinAds;

import org.json.JSONObject;

/**
 * Shared static state for every adapter instance. appId and secKey keep their last parsed values
 * between calls, while screenId is local to checkParameters.
 */
public class AdMobWrapper {
    public static final String TAG = "AdMobWrapper";
    public static String appId = "";
    public static String secKey = "";
    /**
     * Read by setGDPR. While false, no consent information is passed to TellalinAds.
     */
    public static boolean isGDPRApplicable = false;
    public static boolean isSDKInitializing = true;

    /**
     * Method to check whether all required parameters available or not
     */
    public static boolean checkParameters(Context context, String parameters) {
        // screenId starts empty on every call, so a null, empty or unparsable parameters string
        // always fails validation, whatever appId and secKey still hold.
        String screenId = "";
        String tpid = "12345";
        String errorMsg = "";
        // The consent SDK check comes first, so its message wins over the context message.
        if (!isConsentSDKAvailable()) {
            errorMsg = "AdMob consent sdk not available.";
        } else if (!(context instanceof Activity)) {
            errorMsg = " Invalid Activity context, Abort request";
        } else {
            try {
                if (!TextUtils.isEmpty(parameters)) {
                    JSONObject serverParametersJson = new JSONObject(parameters);
                    screenId = serverParametersJson.optString("SCREEN", "").trim();
                    appId = serverParametersJson.optString("APPID", "").trim();
                    secKey = serverParametersJson.optString("SECKEY", "").trim();
                    tpid = serverParametersJson.optString("TPID", "12345").trim();
                    // Config and the third-party id reach TellalinAds before the emptiness check
                    // below, so they are applied even when this method returns false.
                    TellalinAds.setTellalinConfig(appId, secKey, (Activity) context);
                    TellalinAds.setThirdPartyUserId(tpid);
                }
            } catch (Throwable e) {
                Log.e(TAG, " Failed to parse server parameters: " + parameters);
            }
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secKey) || TextUtils.isEmpty(screenId)) {
                errorMsg = " Invalid Tellalin app details. Abort request";
            } else {
                return true;
            }
        }
        Log.e(TAG, errorMsg);
        return false;
    }

    /**
     * Method to check whether AdMob Consent SDK is available or not
     *
     * @return boolean based on whether available or not
     */
    public static synchronized boolean isConsentSDKAvailable() {
        boolean consentSDKAvailable = true;
        try {
            // Probes for the consent class by reflection on every call. Any load failure counts as
            // unavailable.
            Class.forName("com.google.ads.consent.ConsentInformation");
        } catch (Throwable e) {
            consentSDKAvailable = false;
            Log.e(TAG, "AdMob Consent SDK not found");
        }
        return consentSDKAvailable;
    }


    /**
     * Method to check Tellalin SDK initialized or not
     *
     * @return true if initialized otherwise false
     */
    public static boolean isSDKInitialized() {
        return a_2.o().a() != null && a_2.o().a().size() > 0;
    }

    /**
     * Method to provide consent details to Tellalin
     */
    public static void setGDPR(Context context) {
        Log.d(TAG, "GDPR Check " + isGDPRApplicable);
        if (isGDPRApplicable) {
            TellalinAds.ConsentInfo consentInfo = null;
            if (isConsentSDKAvailable()) {
                ConsentInformation consentInformation = ConsentInformation.getInstance(context);
                ConsentStatus status = consentInformation.getConsentStatus();
                if (ConsentStatus.NON_PERSONALIZED == status) {
                    consentInfo = new TellalinAds.ConsentInfo();
                    consentInfo.setGDPRApplicable(true);
                    consentInfo.setGDPRConsentAvailable(false);
                } else if (ConsentStatus.PERSONALIZED == status) {
                    consentInfo = new TellalinAds.ConsentInfo();
                    consentInfo.setGDPRApplicable(true);
                    consentInfo.setGDPRConsentAvailable(true);
                } else {
                    // Any other status returns without calling TellalinAds, so consent set earlier
                    // stays in place.
                    return;
                }
            } else {
                consentInfo = new TellalinAds.ConsentInfo();
                consentInfo.setGDPRApplicable(true);
                consentInfo.setGDPRConsentAvailable(false);
            }
            TellalinAds.setDataAccessConsent(consentInfo);
        }
    }
}
