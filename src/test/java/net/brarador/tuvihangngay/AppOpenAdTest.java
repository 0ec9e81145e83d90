/*
 * Tests the app-open ad manager the application keeps in mAppOpenManager, reaching its private
 * fields by reflection. One test checks that the manager tracks the current activity and observes
 * the process lifecycle. The other follows isAdAvailable through a first load, a show that
 * triggers a fresh load, and the ageing of an ad by its load time. Log messages under the
 * AppOpenManager tag show what the manager did.
 */
package net.brarador.tuvihangngay;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import net.brarador.tuvihangngay.activities.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app-open ad manager the app creates and registers at start. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @Test
    public void appStartRegistersManagerThatTracksActivityAndLoads() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        AppOpenManager manager = (AppOpenManager) get(MyApplication.getInstance(), "mAppOpenManager");

        assertSame(home, get(manager, "currentActivity"));
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Removing the manager must lower the count by exactly one, which shows it was registered
        // and logs onStart itself.
        long withManager = foregroundStarts(process);
        process.removeObserver(manager);
        assertEquals(withManager - 1, foregroundStarts(process));
        manager.fetchAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void availabilityFollowsLoadShowDismissAndFourHourAge() throws Exception {
        AppDriver.launch();
        AppOpenManager manager = (AppOpenManager) get(MyApplication.getInstance(), "mAppOpenManager");
        assertFalse(manager.isAdAvailable());

        ShadowLog.clear();
        // No ad is loaded yet, so the show is refused and a load starts; idling lets the load
        // callback log.
        manager.showAdIfAvailable();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Can not show ad.", "onAppOpenAdLoaded"), logs());
        Object first = get(manager, "appOpenAd");
        assertNotNull(first);

        ShadowLog.clear();
        // Now an ad is shown, and afterwards a new one is loaded, a different object from the
        // first.
        manager.showAdIfAvailable();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Will show ad.", "onAppOpenAdLoaded"), logs());
        assertNotSame(first, get(manager, "appOpenAd"));
        assertTrue(manager.isAdAvailable());

        Field loadTime = AppOpenManager.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // 4 * 3600000 ms is four hours: an ad loaded four hours and one second ago counts as too
        // old, one loaded a minute short of four hours still counts.
        loadTime.setLong(manager, System.currentTimeMillis() - 4 * 3600000L - 1000);
        assertFalse(manager.isAdAvailable());
        loadTime.setLong(manager, System.currentTimeMillis() - 4 * 3600000L + 60000);
        assertTrue(manager.isAdAvailable());
    }

    /** Sends the process to the background and back; returns how many observers logged ON_START. */
    private static long foregroundStarts(LifecycleRegistry process) {
        // ON_STOP first drops the registry below STARTED, so the following ON_START is a real
        // transition that reaches each observer.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // Clearing here leaves only the logs of the ON_START dispatch to be counted.
        ShadowLog.clear();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        return logs().stream().filter("onStart"::equals).count();
    }

    private static List<String> logs() {
        return ShadowLog.getLogsForTag("AppOpenManager").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
