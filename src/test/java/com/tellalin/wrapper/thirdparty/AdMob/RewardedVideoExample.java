/*
 * Runnable example that acts as the ad SDK host for the rewarded-video adapter. It initializes the
 * adapter, loads once and shows once. It prints each host step and, through a proxy listener, each
 * callback the adapter makes. Nothing is asserted; the printed sequence is the result.
 */
package com.tellalin.wrapper.thirdparty.AdMob;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runnable example, not part of the test run: {@code mvn -q test -Dtest=RewardedVideoExample}.
 * It does the ad SDK's part as host of the rewarded-video mediation adapter and prints what
 * reaches the adapter's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoExample {

    @Test
    public void hostLoadsAndShowsRewardedVideo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every listener method is handled alike: print its name and, when there is one, the
        // second argument, with a RewardItem shown as amount and type.
        MediationRewardedVideoAdListener listener = (MediationRewardedVideoAdListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MediationRewardedVideoAdListener.class},
                (proxy, method, args) -> {
                    Object extra = args.length > 1 ? args[1] : null;
                    if (extra instanceof RewardItem) {
                        extra = ((RewardItem) extra).getAmount() + " " + ((RewardItem) extra).getType();
                    }
                    System.out.println("listener: " + method.getName() + (extra == null ? "" : " " + extra));
                    return null;
                });
        Bundle serverParameters = new Bundle();
        // The adapter reads its settings from the JSON string under "parameter"; with GDPR false
        // no consent is handed to the SDK.
        serverParameters.putString("parameter", new JSONObject().put("SCREEN", "rewarded_video")
                .put("APPID", "example-app").put("SECKEY", "example-key").put("RWD", "coins")
                .put("DBG", false).put("SKIP", 5).put("GDPR", false).toString());

        TellalinCustomRewardedVideoLegacy adapter = new TellalinCustomRewardedVideoLegacy();
        System.out.println("host: initialize");
        adapter.initialize(activity, null, null, listener, serverParameters, null);
        // Idling after each step runs what that step posted to the main looper, so its listener
        // lines print before the next host line.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("host: loadAd");
        adapter.loadAd(null, serverParameters, null);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("host: showVideo");
        adapter.showVideo();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
