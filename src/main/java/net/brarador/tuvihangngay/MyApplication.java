/*
 * Sets up process-wide services at startup. It keeps a static reference to itself and wires an
 * AppOpenManager to the activity and process lifecycles. On API levels up to KitKat Watch it also
 * installs a security provider and builds a TLS engine. It then starts OneSignal push with a
 * handler that opens HomeNewActivity for the pushed content id.
 */
package net.brarador.tuvihangngay;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import net.brarador.tuvihangngay.activities.HomeNewActivity;
import net.brarador.tuvihangngay.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends MultiDexApplication {

    private static MyApplication mApplication;

    private AppOpenManager mAppOpenManager;

    /**
     * Returns the instance stored in onCreate, so it is null until the application has been
     * created.
     */
    public static MyApplication getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        // The app-open ad manager tracks the activities and observes the process lifecycle.
        mAppOpenManager = new AppOpenManager(this);
        // Activity callbacks let the manager keep the started or resumed activity, which it passes
        // to the ad SDK when loading and showing.
        registerActivityLifecycleCallbacks(mAppOpenManager);
        // The manager also observes the process lifecycle, so its onStart runs through the
        // generated adapter when the app comes to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mAppOpenManager);
        // KITKAT_WATCH is API 20, so this block runs only on API 20 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            try {
                // This updates the security provider through Google Play services and can throw
                // the repairable or not-available exceptions caught below.
                ProviderInstaller.installIfNeeded(this);
                SSLContext sslContext;
                sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                SSLEngine engine = sslContext.createSSLEngine();
                engine.setEnabledProtocols(new String[] { "TLSv1", "TLSv1.1", "TLSv1.2" , "SSLv3"});
            } catch (GooglePlayServicesRepairableException
                    | GooglePlayServicesNotAvailableException | NoSuchAlgorithmException | KeyManagementException e) {
                // Any of the four caught failures is only logged, and startup goes on to
                // OneSignal.
                CommonUtils.showLogDebug("fail: " + e.getMessage());
            }
        }


        // Runs on every API level: foreground pushes show as system notifications, and the device
        // unsubscribes while notifications are disabled.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationOpenedHandler(new ExampleNotificationOpenedHandler())
                .filterOtherGCMReceivers(false).init();

    }


    /**
     * As an inner class it can reach the enclosing application's openActivity.
     */
    private class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        /**
         * Callback to implement in your app to handle when a notification is opened from the Android status bar or
         * a new one comes in while the app is running.
         *
         * @param result The message and any available action button information.
         */
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            // Each level is null-checked, so a notification without additional data opens nothing.
            if (result != null) {
                if (result.notification != null) {
                    if (result.notification.payload != null) {
                        if (result.notification.payload.additionalData != null) {
                            JSONObject dataOuput = result.notification.payload.additionalData;

                            try {
                                // getString throws JSONException when "Id" is absent; the trace is
                                // printed and no activity starts.
                                String idString = dataOuput.getString("Id");
                                CommonUtils.showLogDebug("idContent push" + idString);
                                openActivity(idString);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    private void openActivity(String idContent) {
        Intent intent = new Intent(this, HomeNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(HomeNewActivity.KEY_STR_ID_CONTENT, idContent);
        bundle.putBoolean(HomeNewActivity.KEY_IS_FROM_PUSH, true);
        intent.putExtras(bundle);
        // The application is not an activity, so FLAG_ACTIVITY_NEW_TASK is required. Together with
        // CLEAR_TASK, HomeNewActivity replaces any existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void sendTagPageOneSignal(int tags) {
        // The int is sent as a decimal string under the "Age" tag, so 25 becomes "25".
        OneSignal.sendTag("Age", tags + "");
    }
}
