/*
 * Tests the rewarded-video mediation adapter by taking the ad SDK's host role. Each test builds an
 * adapter and hands it server parameters and a proxy listener through initialize. It then calls
 * loadAd and showVideo, and also the adapter's own gratify and caching callbacks. Every listener
 * call is recorded as a string in calls, and the assertions compare that list in order. What the
 * adapter posts to the main looper only reaches calls after idle. The consent the adapter hands on
 * is read back by reflection from a static field of TellalinAds.
 */
package com.tellalin.wrapper.thirdparty.AdMob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.tellalin.TellalinAds;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rewarded-video mediation adapter as the ad SDK drives it. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoAdapterTest {
    /**
     * Listener calls in arrival order, each as the method name plus its second argument when there
     * is one, such as "onRewarded 1 coins" or "onInitializationFailed 1".
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The consent field is static, so it is cleared before each test; otherwise handedConsent
        // could see a value an earlier test left.
        TellalinAds.setDataAccessConsent(null);
    }

    @Test
    public void hostInitializesLoadsAndShowsWithReward() throws Exception {
        consent(ConsentStatus.PERSONALIZED);
        TellalinCustomRewardedVideoLegacy adapter = init(activity, params("screen-a", "app", "key", true));
        assertTrue(adapter.isInitialized());
        assertEquals(Arrays.asList(true, true), handedConsent());

        adapter.loadAd(null, null, null);
        // Consent changes between load and show, and the last assertion expects the show to hand
        // on the new non-personalized status.
        consent(ConsentStatus.NON_PERSONALIZED);
        adapter.showVideo();
        idle();
        assertEquals(Arrays.asList("onInitializationSuccess", "onAdLoaded", "onAdOpened", "onVideoStarted",
                "onRewarded 1 coins", "onAdClosed"), calls);
        assertEquals(Arrays.asList(true, false), handedConsent());
    }

    @Test
    public void missingParametersFailInitialization() throws Exception {
        // A null bundle, then one bundle each with SCREEN, APPID or SECKEY left empty; each must
        // fail with error code 1 and no other callback.
        List<Bundle> bad = Arrays.asList(null, params("", "app", "key", false),
                params("screen-b", "", "key", false), params("screen-b", "app", "", false));
        for (Bundle bundle : bad) {
            calls.clear();
            assertFalse(init(activity, bundle).isInitialized());
            assertEquals(Collections.singletonList("onInitializationFailed 1"), calls);
        }
        calls.clear();
        assertTrue(init(activity, params("screen-b", "app", "key", false)).isInitialized());
        assertEquals(Collections.singletonList("onInitializationSuccess"), calls);
    }

    @Test
    public void rewardOnlyForPositiveAmountAndFailuresReported() throws Exception {
        TellalinCustomRewardedVideoLegacy adapter = init(activity, params("screen-c", "app", "key", false));
        adapter.loadAd(null, null, null);
        idle();
        calls.clear();
        // Amounts arrive as doubles: 2.9 is expected to reach the listener as a reward of 2, and 0
        // to give no reward at all.
        adapter.adGratified("screen-c", 2.9);
        adapter.adGratified("screen-c", 0);
        // A failed caching result is expected to surface as onAdFailedToLoad with code 3.
        adapter.adCachingResult("screen-c", false, 0, "no ad");
        adapter.showVideo();
        // A second show in a row is expected to yield only onAdClosed, with no open, start or
        // reward.
        adapter.showVideo();
        idle();
        assertEquals(Arrays.asList("onRewarded 2 coins", "onAdFailedToLoad 3", "onAdOpened",
                "onVideoStarted", "onRewarded 1 coins", "onAdClosed", "onAdClosed"), calls);
    }

    @Test
    public void consentHandedOnOnlyWithGdprAndAKnownStatus() throws Exception {
        consent(ConsentStatus.PERSONALIZED);
        TellalinCustomRewardedVideoLegacy adapter = init(activity, params("screen-d", "app", "key", false));
        // With GDPR false in the parameters nothing is handed on, so the field keeps the null that
        // setUp left.
        assertNull(handedConsent());

        init(activity, params("screen-d", "app", "key", true));
        consent(ConsentStatus.UNKNOWN);
        // Neither the GDPR-false adapter's load nor the unknown status replaces the consent the
        // second init handed on.
        adapter.loadAd(null, null, null);
        assertEquals(Arrays.asList(true, true), handedConsent());
    }

    private TellalinCustomRewardedVideoLegacy init(Context context, Bundle bundle) {
        TellalinCustomRewardedVideoLegacy adapter = new TellalinCustomRewardedVideoLegacy();
        MediationRewardedVideoAdListener listener = (MediationRewardedVideoAdListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MediationRewardedVideoAdListener.class},
                (proxy, method, args) -> {
                    // The first argument of every listener method here is the adapter; the second,
                    // when present, carries the error code or reward.
                    Object extra = args.length > 1 ? args[1] : null;
                    if (extra instanceof RewardItem) {
                        // A RewardItem is turned into its amount and type so the recorded string
                        // can be compared as text.
                        extra = ((RewardItem) extra).getAmount() + " " + ((RewardItem) extra).getType();
                    }
                    calls.add(method.getName() + (extra == null ? "" : " " + extra));
                    return null;
                });
        // Idling right after initialize delivers the init callback before the caller checks
        // isInitialized or calls.
        adapter.initialize(context, null, null, listener, bundle, null);
        idle();
        return adapter;
    }

    private static Bundle params(String screen, String appId, String secKey, boolean gdpr) throws Exception {
        Bundle bundle = new Bundle();
        // RWD becomes the reward type the listener reports, which is why expected rewards end in
        // "coins".
        bundle.putString("parameter", new JSONObject().put("SCREEN", screen).put("APPID", appId)
                .put("SECKEY", secKey).put("RWD", "coins").put("DBG", false).put("SKIP", 5)
                .put("GDPR", gdpr).toString());
        return bundle;
    }

    private void consent(ConsentStatus status) {
        ConsentInformation.getInstance(activity).setConsentStatus(status);
    }

    /** The GDPR flags of the consent last handed to the Tellalin SDK, or null if none was. */
    private static List<Boolean> handedConsent() throws Exception {
        // The field is static, so the owner passed is null.
        Object consent = field(TellalinAds.class, null, "dataAccessConsent");
        if (consent == null) return null;
        return Arrays.asList((Boolean) field(consent.getClass(), consent, "gdprApplicable"),
                (Boolean) field(consent.getClass(), consent, "gdprConsentAvailable"));
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
