/*
 * Checks how HomeNewActivity drives its full-screen ad from a counter kept in LocalStorage and the
 * private mInterstitialAd field, read by reflection in ad. Each test first writes the stored
 * counter, because it persists across launches. It then opens details or calls showAdsFull and
 * reads the counter back. assertSame against the first instance checks that one ad object is
 * created and then reused.
 */
package net.brarador.tuvihangngay;

import com.google.android.gms.ads.InterstitialAd;

import net.brarador.tuvihangngay.activities.HomeNewActivity;
import net.brarador.tuvihangngay.data.LocalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The persisted counter of opened details creates, shows and resets the interstitial. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    @Test
    public void dailyThenYearlyDetailCreatesThenShowsTheAd() throws Exception {
        // Starting at 0, no ad object exists right after launch.
        LocalStorage.getShareInstance().saveCountShowAdsFull(0);
        HomeNewActivity home = AppDriver.launch();
        assertNull(ad(home));

        AppDriver.tapText(home.findViewById(R.id.flContentFragment), "Tý");
        // Opening one detail raises the count to 1 and creates an ad that is already loaded.
        assertEquals(1, count());
        InterstitialAd ad = ad(home);
        assertTrue(ad.isLoaded());

        home.onBackPressed();
        AppDriver.tap(home.findViewById(R.id.navigation_four));
        AppDriver.tapText(home.findViewById(R.id.flContentFragment), "Tý");
        // The second detail, opened on the yearly tab, shows the ad and resets the count to 0; the
        // same object is loaded again afterwards.
        assertEquals(0, count());
        assertSame(ad, ad(home));
        assertTrue(ad.isLoaded());
    }

    @Test
    public void adCreatedAtStartShownOnlyFromTwoAndResetOnClose() throws Exception {
        // A stored count of 1 makes the ad exist right at launch.
        LocalStorage.getShareInstance().saveCountShowAdsFull(1);
        HomeNewActivity home = AppDriver.launch();
        InterstitialAd ad = ad(home);
        assertTrue(ad.isLoaded());

        home.showAdsFull();
        // Showing consumes the loaded ad; after settling, it is loaded again and the count is back
        // to 0.
        assertFalse(ad.isLoaded());
        AppDriver.settle();
        assertEquals(0, count());
        assertTrue(ad.isLoaded());

        // From 0, the call only counts up to 1 and leaves the loaded ad unshown.
        home.showAdsFull();
        AppDriver.settle();
        assertEquals(1, count());
        assertTrue(ad.isLoaded());

        // From 1, the call reaches two, shows the ad and resets to 0; the instance is still the
        // one created at launch.
        home.showAdsFull();
        assertFalse(ad.isLoaded());
        AppDriver.settle();
        assertEquals(0, count());
        assertSame(ad, ad(home));
    }

    private static int count() {
        return LocalStorage.getShareInstance().getCountShowAdsFull();
    }

    private static InterstitialAd ad(HomeNewActivity home) throws Exception {
        // Reflection is needed because the field is private; the name must match its declaration
        // in HomeNewActivity.
        Field field = HomeNewActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(home);
    }
}
