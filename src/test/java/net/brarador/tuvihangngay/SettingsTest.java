/*
 * Checks the settings screen opened from the home screen's gear: the version text, the paged app
 * list with its dots and arrows, the feedback, share, rate and about links, and the age row. It
 * also checks recreation and closing by a drag from the bottom edge. freshStorage clears
 * LocalStorage's static instance before each test, so saved preferences don't carry over.
 * openSettings builds the activity from the intent the gear recorded, because Robolectric doesn't
 * start it. drag sends a synthetic touch sequence to the window.
 */
package net.brarador.tuvihangngay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.brarador.tuvihangngay.activities.SettingActivity;
import net.brarador.tuvihangngay.data.LocalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings opened by the gear on a home tab, its pager, links, age row and closing. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * This app's store page over http, expected as the shared text.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=net.brarador.tuvihangngay";

    @Before
    public void setUp() throws Exception {
        freshStorage();
    }

    /** LocalStorage keeps the first test's preferences in a static; each test starts with its own. */
    static void freshStorage() throws Exception {
        Field instance = LocalStorage.class.getDeclaredField("sLocalStorage");
        instance.setAccessible(true);
        // Setting the static field to null drops the instance kept from an earlier test.
        instance.set(null, null);
    }

    /** Taps the gear on the home screen's daily tab and starts the settings screen it asks for. */
    static SettingActivity openSettings(Activity home) throws Exception {
        AppDriver.tap(home.findViewById(R.id.ivHomeSettings));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // setup takes the activity through create, start and resume before settle lets queued work
        // run.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        AppDriver.settle();
        return settings;
    }

    @Test
    public void settingsShowVersionAppsLinksAndChosenAge() throws Exception {
        Activity home = AppDriver.launch();
        SettingActivity settings = openSettings(home);
        View root = settings.getWindow().getDecorView();

        // Version name with the build number in brackets.
        assertTrue(AppDriver.visibleTexts(root).contains("Phiên bản 1.0.57 (58)"));
        ViewPager pager = settings.findViewById(R.id.vpUngDungFragment);
        TabLayout dots = settings.findViewById(R.id.tlUngDungFragment);
        View left = settings.findViewById(R.id.ivArrowLeftUDKFragment);
        View right = settings.findViewById(R.id.ivArrowRightUDKFragment);
        // Six apps at five per page make two pages, hence two dots.
        assertEquals(2, dots.getTabCount());
        // On the first page the left arrow is hidden and the right one shown; on the last page
        // this is reversed.
        assertEquals(Arrays.asList(View.INVISIBLE, View.VISIBLE), Arrays.asList(left.getVisibility(), right.getVisibility()));
        List<String> firstPage = AppDriver.visibleTexts(pager.getChildAt(0));
        assertEquals(Arrays.asList("Lịch Vạn Niên", "Xem Ngày Tốt", "Đổi Ngày Âm Dương", "Thước Lỗ Ban", "La Bàn Phong Thủy"), firstPage);
        AppDriver.tap(right);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE), Arrays.asList(left.getVisibility(), right.getVisibility()));
        AppDriver.tapText(pager, "Văn Khấn Cổ Truyền");
        // This app is not installed, so tapping it starts its market: link.
        assertEquals("market://details?id=net.example.vankhan", shadowOf(settings).getNextStartedActivity().getDataString());
        AppDriver.tap(left);
        assertEquals(0, pager.getCurrentItem());

        AppDriver.tapText(root, settings.getString(R.string.str_phan_hoi));
        // Feedback goes through a chooser wrapping an email intent with a fixed recipient and
        // subject, and device details in the body.
        Intent email = chosen(settings);
        assertArrayEquals(new String[]{"support@brarador.net"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Góp ý cho ứng dụng Tử Vi Hàng Ngày", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Android Device: "));
        AppDriver.tapText(root, settings.getString(R.string.str_chia_se_ung_dung));
        assertEquals(STORE, chosen(settings).getStringExtra(Intent.EXTRA_TEXT));
        AppDriver.tapText(root, settings.getString(R.string.str_danh_gia_ung_dung));
        // Rating opens this app's own market: page directly, without a chooser.
        assertEquals("market://details?id=net.brarador.tuvihangngay", shadowOf(settings).getNextStartedActivity().getDataString());
        AppDriver.tapText(root, settings.getString(R.string.str_gioi_thieu_link));
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.lunar-horoscope.example", web.getDataString());

        TextView sign = settings.findViewById(R.id.tvTuoiCurrentFragment);
        // Hidden until an age is chosen; storage is fresh from setUp.
        assertEquals(View.INVISIBLE, sign.getVisibility());
        AppDriver.tapText(root, "Tuổi của bạn");
        AppDriver.tapText(root, "Lưu");
        // Saving the preselected age shows "Mùi" and makes the label visible.
        assertEquals("Mùi", sign.getText().toString());
        assertEquals(View.VISIBLE, sign.getVisibility());
        // The gear on the settings screen closes it.
        AppDriver.tap(settings.findViewById(R.id.ivHomeSettings));
        assertTrue(settings.isFinishing());

        SettingActivity again = openSettings(home);
        // A new settings screen still shows "Mùi", so the age was stored and not just displayed.
        assertEquals("Mùi", ((TextView) again.findViewById(R.id.tvTuoiCurrentFragment)).getText().toString());
    }

    @Test
    public void recreatedSettingsKeepsOneScreenThatBackCloses() throws Exception {
        Activity home = AppDriver.launch();
        AppDriver.tap(home.findViewById(R.id.ivHomeSettings));
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().recreate();
        AppDriver.settle();
        SettingActivity settings = controller.get();
        // After recreation there must be exactly one back-stack entry, so a single back press
        // finishes the activity.
        assertEquals(1, settings.getSupportFragmentManager().getBackStackEntryCount());
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void pagerPagesFollowServerList() throws Exception {
        String apps = AppDriver.replaceData("apps.json", "[" + app("Một") + "," + app("Hai") + "," + app("Ba") + "," + app("Bốn") + "]");
        try {
            Activity home = AppDriver.launch();
            SettingActivity settings = openSettings(home);
            ViewPager pager = settings.findViewById(R.id.vpUngDungFragment);
            // Four apps fit on one page: one dot, and both arrows hidden.
            assertEquals(1, pager.getAdapter().getCount());
            assertEquals(1, ((TabLayout) settings.findViewById(R.id.tlUngDungFragment)).getTabCount());
            assertEquals(Arrays.asList("Một", "Hai", "Ba", "Bốn"), AppDriver.visibleTexts(pager));
            assertEquals(View.INVISIBLE, settings.findViewById(R.id.ivArrowLeftUDKFragment).getVisibility());
            assertEquals(View.INVISIBLE, settings.findViewById(R.id.ivArrowRightUDKFragment).getVisibility());

            // With the file gone, loading fails: no adapter, no dots, and the loading bar is
            // hidden again.
            AppDriver.replaceData("apps.json", null);
            settings = openSettings(home);
            assertNull(((ViewPager) settings.findViewById(R.id.vpUngDungFragment)).getAdapter());
            assertEquals(0, ((TabLayout) settings.findViewById(R.id.tlUngDungFragment)).getTabCount());
            assertEquals(View.INVISIBLE, settings.findViewById(R.id.pbLoadingAppMoreMenu).getVisibility());
        } finally {
            AppDriver.replaceData("apps.json", apps);
        }
    }

    private static String app(String name) {
        return "{\"name\": \"" + name + "\", \"icon\": \"\", \"android\": \"x\", \"bundle\": \"net.example." + name + "\"}";
    }

    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent travels in the chooser's EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void dragFromBottomEdgeClosesSettingsOnlyPastHalf() throws Exception {
        SettingActivity settings = openSettings(AppDriver.launch());
        View swipe = settings.findViewById(R.id.swipeLayout);
        View content = ((ViewGroup) swipe).getChildAt(0);
        int height = swipe.getHeight();

        // A drag starting mid-screen is not from the bottom edge, so the content doesn't move.
        drag(swipe, height / 2f, height * 0.1f);
        assertFalse(settings.isFinishing());
        assertEquals(0, content.getTop());
        // Starting 5 px above the bottom and ending at 70% of the height moves the content up by
        // about 0.3 of the height, less than half, so the screen stays open.
        drag(swipe, height - 5, height * 0.7f);
        assertFalse(settings.isFinishing());
        assertTrue(content.getTop() < 0);
        // Running the main looper for one second lets the content spring back to its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, content.getTop());
        // Ending at 40% gives a travel of about 0.6 of the height, past half, so the screen
        // closes.
        drag(swipe, height - 5, height * 0.4f);
        assertTrue(settings.isFinishing());
    }

    /** A finger drag on the screen from fromY to toY (coordinates of view) in small steps. */
    private static void drag(View view, float fromY, float toY) {
        // The view's position in the window, because touches are dispatched in window coordinates.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View decor = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, at[1] + fromY, 0));
        // Twenty moves 50 ms apart; step 10 lands halfway, at fromY + (toY - fromY) / 2.
        for (int i = 1; i <= 20; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50L, MotionEvent.ACTION_MOVE, x, at[1] + fromY + (toY - fromY) * i / 20, 0));
        }
        // The finger lifts at the end point 1050 ms after going down, 50 ms after the last move.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 1050, MotionEvent.ACTION_UP, x, at[1] + toY, 0));
    }
}
