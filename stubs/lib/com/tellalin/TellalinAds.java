// Stand-in for the Tellalin SDK class of this name: no network; caching a non-empty screen id caches
// a blank ad, and showing a cached screen reports displayed, gratified (1.0) and closed.
package com.tellalin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tellalin.sdk.models.TellalinAdViewConfig;

import java.util.HashSet;
import java.util.Set;

public class TellalinAds {
    private static final long CACHE_LIFETIME_MS = 3600000;
    private static final Set<String> cachedScreens = new HashSet<>();
    private static String appId;
    private static String secKey;
    private static String thirdPartyUserId;
    private static TellalinAdViewConfig adPlayerViewConfig;
    /**
     * The last consent handed on; private, as in the SDK.
     */
    private static ConsentInfo dataAccessConsent;

    private TellalinAds() {
    }

    public static void setTellalinConfig(String appId, String secKey, Activity activity) {
        TellalinAds.appId = appId;
        TellalinAds.secKey = secKey;
    }

    public static void setThirdPartyUserId(String thirdPartyUserId) {
        TellalinAds.thirdPartyUserId = thirdPartyUserId;
    }

    public static void setAdPlayerViewConfig(TellalinAdViewConfig adPlayerViewConfig) {
        TellalinAds.adPlayerViewConfig = adPlayerViewConfig;
    }

    public static void setDataAccessConsent(ConsentInfo consentInfo) {
        dataAccessConsent = consentInfo;
    }

    public static void cacheAd(String screenId, TellalinAdDelegate delegate) {
        if (TextUtils.isEmpty(screenId)) {
            delegate.adCachingResult(screenId, false, 0, "Invalid screen id");
            return;
        }
        synchronized (cachedScreens) {
            cachedScreens.add(screenId);
        }
        delegate.adCachingResult(screenId, true, System.currentTimeMillis() + CACHE_LIFETIME_MS, null);
    }

    public static void showAd(String screenId, TellalinAdDelegate delegate, Object customParams) {
        boolean cached;
        synchronized (cachedScreens) {
            cached = cachedScreens.remove(screenId);
        }
        if (!cached) {
            delegate.adDisplayedResult(screenId, false, "No ad cached for this screen");
            return;
        }
        delegate.adDisplayedResult(screenId, true, null);
        delegate.adGratified(screenId, 1.0);
        delegate.adClosed(screenId, true);
    }

    public interface TellalinAdDelegate {
        void adCachingResult(String adUnitId, boolean isCached, double expirationTime, String errorMsg);

        void adDisplayedResult(String adUnitId, boolean isDisplayed, String errorMsg);

        void adClicked(String adUnitId);

        void adGratified(String adUnitId, double amount);

        void adClosed(String adUnitId, boolean isCompleted);
    }

    public static class ConsentInfo {
        private boolean gdprApplicable;
        private boolean gdprConsentAvailable;

        public void setGDPRApplicable(boolean gdprApplicable) {
            this.gdprApplicable = gdprApplicable;
        }

        public void setGDPRConsentAvailable(boolean gdprConsentAvailable) {
            this.gdprConsentAvailable = gdprConsentAvailable;
        }
    }

    public static class Debugging {
        private static boolean debug;

        public static void shouldDebug(Context context, boolean debug) {
            Debugging.debug = debug;
        }
    }
}
