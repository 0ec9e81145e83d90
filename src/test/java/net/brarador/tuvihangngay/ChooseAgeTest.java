/*
 * Tests the age picker in settings, made of day, month and year WheelPickers, a toggle between
 * solar and lunar calendars, and a save button. The wheels are moved only by dragging them with
 * synthetic touch events. Each check reads back the item each wheel has centred. Every test begins
 * on the settings screen with the picker open at 1 October 1991 in the solar calendar.
 */
package net.brarador.tuvihangngay;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import net.brarador.tuvihangngay.activities.SettingActivity;
import net.brarador.tuvihangngay.data.LocalStorage;
import net.brarador.tuvihangngay.models.DateSolarLunarModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Choosing one's age on the day, month and year wheels, solar or lunar, and saving it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAgeTest {
    private SettingActivity settings;
    private View root;
    private WheelPicker day;
    private WheelPicker month;
    private WheelPicker year;

    @Before
    public void openAgeScreen() throws Exception {
        SettingsTest.freshStorage();
        settings = SettingsTest.openSettings(AppDriver.launch());
        root = settings.getWindow().getDecorView();
        AppDriver.tapText(root, "Tuổi của bạn");
        // Day, month and year wheels sit left, centre and right.
        day = settings.findViewById(R.id.wPickerLeft);
        month = settings.findViewById(R.id.wPickerCenter);
        year = settings.findViewById(R.id.wPickerRight);
    }

    @Test
    public void wheelsConvertBetweenCalendarsAndLuuSavesDateAndSign() throws Exception {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The year wheel lists 101 years, from a hundred years back up to the current year.
        assertEquals(101, year.getData().size());
        assertEquals(Arrays.asList(thisYear - 100, thisYear), Arrays.asList(year.getData().get(0), year.getData().get(100)));
        assertEquals(Arrays.asList("1", "Tháng 10", "1991"), shown());
        // Tapping "Âm lịch" converts the shown date to lunar; tapping it again converts back.
        AppDriver.tapText(root, "Âm lịch");
        assertEquals(Arrays.asList("24", "Tháng 8", "1991"), shown());
        AppDriver.tapText(root, "Âm lịch");

        // From 1 October 1991: one year on, nine months back and fourteen days on gives 15 January
        // 1992.
        turn(year, 1);
        turn(month, -9);
        turn(day, 14);
        assertEquals(Arrays.asList("15", "Tháng 1", "1992"), shown());
        AppDriver.tapText(root, "Âm lịch");
        assertEquals(Arrays.asList("11", "Tháng 12", "1991"), shown());
        // Lunar 11 becomes 13 of month 12, 1991, which is 17 January 1992; the test switches back
        // to lunar before saving.
        turn(day, 2);
        AppDriver.tapText(root, "Âm lịch");
        assertEquals(Arrays.asList("17", "Tháng 1", "1992"), shown());
        AppDriver.tapText(root, "Âm lịch");

        AppDriver.tapText(root, "Lưu");
        // The sign Mùi, index 7, follows lunar year 1991, not solar 1992.
        assertEquals("Mùi", ((TextView) settings.findViewById(R.id.tvTuoiCurrentFragment)).getText().toString());
        assertEquals(7, LocalStorage.getShareInstance().getChiIndex());
        DateSolarLunarModel saved = LocalStorage.getShareInstance().getDateTuoi();
        assertEquals(Arrays.asList(17, 1, 1992, 13, 12, 1991), Arrays.asList(saved.getDaySolar(), saved.getMonthSolar(),
                saved.getYearSolar(), saved.getDayLunar(), saved.getMonthLunar(), saved.getYearLunar()));

        AppDriver.tapText(root, "Tuổi của bạn");
        // Reopening puts the wheels back on the saved lunar date.
        assertEquals(Arrays.asList("13", "Tháng 12", "1991"), shown());
        AppDriver.tap(settings.findViewById(R.id.ivBackTbFragment));
        // The back button closes only the picker; the settings activity stays open.
        assertNull(AppDriver.findText(root, "Lưu"));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void lunarLeapYearListsLeapMonthAfterItsMonth() throws Exception {
        // 34 rows on reaches 2025; three months back and 24 days on gives 25 July 2025.
        turn(year, 2025 - 1991);
        turn(month, -3);
        turn(day, 24);
        assertEquals(Arrays.asList("25", "Tháng 7", "2025"), shown());
        AppDriver.tapText(root, "Âm lịch");
        // Lunar 2025 has thirteen months, with the leap month right after the plain month of its
        // number; 25 July 2025 is the first of that leap sixth month.
        assertEquals(Arrays.asList("Tháng 1", "Tháng 2", "Tháng 3", "Tháng 4", "Tháng 5", "Tháng 6", "Tháng 6 nhuận",
                "Tháng 7", "Tháng 8", "Tháng 9", "Tháng 10", "Tháng 11", "Tháng 12"), month.getData());
        assertEquals(Arrays.asList("1", "Tháng 6 nhuận", "2025"), shown());
        // The leap sixth month has 29 days, the plain sixth month 30.
        assertEquals(29, day.getData().size());

        turn(month, -1);
        assertEquals(Arrays.asList("1", "Tháng 6", "2025"), shown());
        assertEquals(30, day.getData().size());
        turn(month, 1);
        assertEquals(Arrays.asList("1", "Tháng 6 nhuận", "2025"), shown());
        AppDriver.tapText(root, "Âm lịch");
        assertEquals(Arrays.asList("25", "Tháng 7", "2025"), shown());
        AppDriver.tapText(root, "Âm lịch");

        turn(year, -1);
        // 2024 has no leap month; 2023 has a leap second month, listed third.
        assertEquals(12, month.getData().size());
        turn(year, -1);
        assertEquals("Tháng 2 nhuận", month.getData().get(2));
    }

    @Test
    public void dayPastTheEndOfTheNewMonthBecomesItsLastDayInBothCalendars() throws Exception {
        // Moving 31 October back to September, which has 30 days, turns the day into 30.
        turn(day, 30);
        turn(month, -1);
        assertEquals(Arrays.asList("30", "Tháng 9", "1991"), shown());
        AppDriver.tapText(root, "Âm lịch");
        assertEquals(Arrays.asList("23", "Tháng 8", "1991"), shown());

        // Lunar 30 of month 8 moved on to lunar month 9 becomes 29, its last day, which is 5
        // November 1991.
        turn(day, 7);
        turn(month, 1);
        assertEquals(Arrays.asList("29", "Tháng 9", "1991"), shown());
        AppDriver.tapText(root, "Âm lịch");
        assertEquals(Arrays.asList("5", "Tháng 11", "1991"), shown());
    }

    private List<String> shown() {
        List<String> texts = new ArrayList<>();
        for (WheelPicker wheel : Arrays.asList(day, month, year)) {
            texts.add(String.valueOf(wheel.getData().get(wheel.getCurrentItemPosition())));
        }
        return texts;
    }

    /** Drags the wheel with a finger by whole rows: positive rows bring later items to the centre. */
    private static void turn(WheelPicker wheel, int rows) throws InterruptedException {
        // Touch points are in window coordinates and go to the root view, so they travel the view
        // tree as a real finger's would.
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        View decor = wheel.getRootView();
        float x = at[0] + wheel.getWidth() / 2f;
        float y = at[1] + wheel.getHeight() / 2f;
        // Each row is taken as 36 dp, and dragging up (negative dy) brings later items in; for
        // rows 2 at density 1, dy is −72 px, moved in ten 7.2 px steps 30 ms apart.
        float dy = -rows * 36 * wheel.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30L, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 330, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Settling lets the wheel stop and the screen react before the next read.
        AppDriver.settle();
    }
}
