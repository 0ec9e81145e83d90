/*
 * Checks the handler for opened notifications that the app gives OneSignal, and the Age tag sent
 * when an age is saved. The handler and the queued tag task are private inside OneSignal, so
 * field, handler and lastPendingTags read them by reflection. result builds a minimal open result
 * whose payload carries only the given additional data. Started activities are read from
 * Robolectric's shadow of the application.
 */
package net.brarador.tuvihangngay;

import android.app.Application;
import android.content.Intent;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import net.brarador.tuvihangngay.activities.HomeNewActivity;
import net.brarador.tuvihangngay.activities.SettingActivity;
import net.brarador.tuvihangngay.data.LocalStorage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** OneSignal set up at start, its opened-notification handler, and the Age tag. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void openedNotificationWithIdOpensHomeAsFreshTask() throws Exception {
        AppDriver.launch();
        Application app = RuntimeEnvironment.getApplication();
        // Clears intents started during launch, so the next one read comes from the handler.
        shadowOf(app).clearNextStartedActivities();

        // The "Id" key of the additional data is the value the handler passes on.
        handler().notificationOpened(result(new JSONObject().put("Id", "42")));

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeNewActivity.class.getName(), intent.getComponent().getClassName());
        // Only these three flags are checked; others may also be set, hence the mask.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, intent.getFlags() & flags);
        // The id arrives as a string extra, together with a flag marking the start as coming from
        // a push.
        assertEquals("42", intent.getStringExtra(HomeNewActivity.KEY_STR_ID_CONTENT));
        assertTrue(intent.getBooleanExtra(HomeNewActivity.KEY_IS_FROM_PUSH, false));
    }

    @Test
    public void notificationWithoutIdOrDataOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        // Data without "Id", and a missing data object, must both start nothing.
        handler().notificationOpened(result(new JSONObject().put("other", "1")));
        handler().notificationOpened(result(null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void savingTheAgeSendsTheAgeTag() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        AppDriver.tap(home.findViewById(R.id.ivHomeSettings));
        // Robolectric only records the started intent, so the settings screen is built from it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppDriver.settle();
        // Opens the age row and saves the choice that is already selected.
        AppDriver.tapText(settings.getWindow().getDecorView(), "Tuổi của bạn");
        AppDriver.tapText(settings.getWindow().getDecorView(), "Lưu");

        int yearLunar = LocalStorage.getShareInstance().getDateTuoi().getYearLunar();
        // The tag value is (yearLunar + 8) % 12 + 1, a number from 1 to 12; for example, 16 gives
        // 24 % 12 + 1 = 1.
        assertEquals(String.valueOf((yearLunar + 8) % 12 + 1), lastPendingTags().getString("Age"));
    }

    private static OneSignal.NotificationOpenedHandler handler() throws Exception {
        // A static field, so the owner is null; the handler set at init is held on this builder.
        Object builder = field(OneSignal.class, null, "mInitBuilder");
        return (OneSignal.NotificationOpenedHandler) field(builder.getClass(), builder, "mNotificationOpenedHandler");
    }

    private static OSNotificationOpenResult result(JSONObject additionalData) {
        // Only payload.additionalData is filled; the rest of the notification keeps its defaults.
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = additionalData;
        return result;
    }

    /** The tags of the last sendTag OneSignal queued while it waits for its init. */
    private static JSONObject lastPendingTags() throws Exception {
        // Stays null when nothing is queued.
        JSONObject tags = null;
        // sendTag calls wait in this queue until OneSignal is initialised, and each entry wraps
        // the actual task in innerTask.
        for (Object pending : (Collection<?>) field(OneSignal.class, null, "taskQueueWaitingForInit")) {
            Object task = field(pending.getClass(), pending, "innerTask");
            for (Field f : task.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                // Every JSONObject field overwrites the previous one, so the last queued task's
                // tags are returned.
                if (f.get(task) instanceof JSONObject) tags = (JSONObject) f.get(task);
            }
        }
        return tags;
    }

    /**
     * getDeclaredField finds only fields declared on exactly this type, not inherited ones; owner
     * is null for static fields.
     */
    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
