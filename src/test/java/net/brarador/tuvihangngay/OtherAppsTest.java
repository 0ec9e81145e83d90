/*
 * Covers the list of other apps opened by "Xem thêm" and the apps row under each reading. The
 * first test registers fake activities with Robolectric's ShadowPackageManager to check the three
 * ways a tapped app opens: directly when installed, through a market: link, or as an http store
 * page. The second test swaps apps.json with AppDriver.replaceData. It checks that entries with
 * this app's own package are left out of the list, the settings pager and the rows on all four
 * tabs, then restores the file in finally.
 */
package net.brarador.tuvihangngay;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import net.brarador.tuvihangngay.activities.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Xem thêm" lists the other apps and opens one; the apps row rule of every detail. */
@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {
    /**
     * The six served apps in display order; the detail row draws only from the first five.
     */
    private static final List<String> OTHERS = Arrays.asList("Lịch Vạn Niên", "Xem Ngày Tốt", "Đổi Ngày Âm Dương",
            "Thước Lỗ Ban", "La Bàn Phong Thủy", "Văn Khấn Cổ Truyền");

    @Test
    public void xemThemListsOtherAppsAndOpensInstalledAppElseStoreElseWebPage() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        View list = openAppList(home);
        // Index 0 is the list heading, followed by six apps, for seven texts in all.
        assertEquals(OTHERS, AppDriver.visibleTexts(list).subList(1, 7));
        assertEquals(7, AppDriver.visibleTexts(list).size());

        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName installed = new ComponentName("net.example.lichvannien", "net.example.lichvannien.Main");
        // A launcher activity under that package makes "Lịch Vạn Niên" count as installed, so the
        // tap starts it directly.
        pm.addActivityIfNotPresent(installed);
        pm.addIntentFilterForActivity(installed, filter(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null));
        AppDriver.tapText(list, "Lịch Vạn Niên");
        assertEquals(installed, shadowOf(app).getNextStartedActivity().getComponent());

        // This app is not installed, so the tap starts a market: link, which Robolectric records
        // without resolving.
        AppDriver.tapText(list, "Xem Ngày Tốt");
        assertEquals(Uri.parse("market://details?id=net.example.xemngaytot"), shadowOf(app).getNextStartedActivity().getData());

        // From here, a started intent must match a registered activity; only an http browser is
        // added, so the market: link has no handler and the tap opens the store page over http.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, filter(Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "http"));
        AppDriver.tapText(list, "Thước Lỗ Ban");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=net.example.thuoclobanlite"), web.getData());
    }

    @Test
    public void appListsLeaveOwnPackageOutKeepAppsWithoutOneAndRowShowsAtMostThreeOfTheFirstFive() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        // Three distinct names, all from the first five of the list.
        List<String> row = appsRow(DailyReadingTest.open(home, "Mão"));
        assertEquals(3, new HashSet<>(row).size());
        assertTrue(row.toString(), OTHERS.subList(0, 5).containsAll(row));
        home.onBackPressed();

        // An entry carrying this app's own package, repeated three times; none of the copies may
        // be listed.
        String own = "{\"name\": \"Own\", \"icon\": \"\", \"android\": \"x\", \"bundle\": \"net.brarador.tuvihangngay\"}, ";
        // C has no bundle field and must still be listed.
        String old = AppDriver.replaceData("apps.json", "[" + own + own + own + app("A") + ", " + app("B") + ", {\"name\": \"C\", \"icon\": \"\", \"android\": \"x\"}]");
        try {
            List<String> abc = Arrays.asList("A", "B", "C");
            List<String> listed = AppDriver.visibleTexts(openAppList(home));
            assertEquals(abc, listed.subList(1, listed.size()));
            home.onBackPressed();
            // Two back presses close the list and then the reading, returning to the grid where
            // the gear is.
            home.onBackPressed();
            assertEquals(abc, AppDriver.visibleTexts(SettingsTest.openSettings(home).findViewById(R.id.vpUngDungFragment)));
            View nav = home.findViewById(R.id.bottomNaView);
            // With only A, B and C left, every tab's row must show all three; they are compared as
            // sets, so order doesn't matter.
            for (String tab : new String[]{"Ngày", "Tuần", "Tháng", "Năm " + LocalDate.now().getYear()}) {
                AppDriver.tapText(nav, tab);
                assertEquals(tab, new HashSet<>(abc), new HashSet<>(appsRow(DailyReadingTest.open(home, "Mão"))));
                home.onBackPressed();
            }
        } finally {
            AppDriver.replaceData("apps.json", old);
        }
    }

    /** Taps "Xem thêm" on Mão's daily reading and returns the list once the server's apps are in. */
    private static View openAppList(HomeNewActivity home) throws Exception {
        AppDriver.tapText(DailyReadingTest.open(home, "Mão"), "Xem thêm");
        // The list is a fragment looked up by its tag, and its view is read after the tap.
        View list = home.getSupportFragmentManager().findFragmentByTag("ListUngDungHayFragment").getView();
        // More than the heading alone means the apps have loaded.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(list).size() > 1));
        return list;
    }

    private static List<String> appsRow(View detail) {
        List<String> texts = AppDriver.visibleTexts(detail);
        return texts.subList(texts.indexOf("Xem thêm") + 1, texts.size());
    }

    private static String app(String name) {
        return "{\"name\": \"" + name + "\", \"icon\": \"\", \"android\": \"x\", \"bundle\": \"net.example." + name + "\"}";
    }

    /**
     * A null scheme leaves the filter without data, as a launcher filter needs.
     */
    private static IntentFilter filter(String action, String category, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        if (scheme != null) filter.addDataScheme(scheme);
        return filter;
    }
}
