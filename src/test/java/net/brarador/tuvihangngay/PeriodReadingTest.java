/*
 * Checks the weekly, monthly and yearly tabs: each tab's dated heading, a sign's reading, how the
 * yearly text is split, which week a Sunday belongs to, and the error shown for a missing file.
 * Expected dates come from java.time or Calendar using the device clock and default time zone. One
 * test changes the default zone, so restoreZone puts the saved zone back after every test.
 * Readings are opened through DailyReadingTest.open, and data files are swapped with
 * AppDriver.replaceData and restored in finally.
 */
package net.brarador.tuvihangngay;

import android.view.View;

import net.brarador.tuvihangngay.activities.HomeNewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The weekly, monthly and yearly tabs and their readings; the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PeriodReadingTest {
    private static final String[] SIGNS = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};
    private static final List<String> APPS_ROW = Arrays.asList("Ứng dụng hay", "Xem thêm");
    /**
     * Saved at construction, before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final LocalDate today = LocalDate.now();
    /**
     * Title of the yearly tab: "Năm " plus the current year.
     */
    private final String year = "Năm " + today.getYear();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void weeklyTabShowsMondayAndTheSignsWeekText() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        // The current week's Monday; on a Monday this is today itself.
        String monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        AppDriver.tapText(home.findViewById(R.id.bottomNaView), "Tuần");
        assertEquals("Tử Vi Tuần " + monday, AppDriver.visibleTexts(home.findViewById(R.id.flContentFragment)).get(0));

        List<String> texts = AppDriver.visibleTexts(DailyReadingTest.open(home, "Mão"));
        assertEquals(Arrays.asList("Tuần " + monday, "Tử vi tuổi Mão", "Xem tuổi khác"), texts.subList(0, 3));
        // The weekly reading is one text that opens with the week's Monday and the sign, then
        // "Công việc:".
        assertTrue(texts.get(3), texts.get(3).startsWith("Tử vi tuần từ " + monday + " của tuổi Mão:\nCông việc:"));
        assertEquals(APPS_ROW, texts.subList(4, 6));
        // Three header texts, one reading, two labels and three apps make nine.
        assertEquals(9, texts.size());
    }

    @Test
    public void monthlyTabShowsMonthAndTheSignsMonthText() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        // The month has no leading zero, so month 3 is written "3/" before the year.
        String month = today.getMonthValue() + "/" + today.getYear();
        AppDriver.tapText(home.findViewById(R.id.bottomNaView), "Tháng");
        assertEquals("Tử Vi Tháng " + month, AppDriver.visibleTexts(home.findViewById(R.id.flContentFragment)).get(0));

        List<String> texts = AppDriver.visibleTexts(DailyReadingTest.open(home, "Mão"));
        assertEquals(Arrays.asList("Tháng " + month, "Tử vi tuổi Mão", "Xem tuổi khác"), texts.subList(0, 3));
        assertTrue(texts.get(3), texts.get(3).startsWith("Tử vi tháng " + month + " của tuổi Mão:\nTổng quan:"));
        assertEquals(APPS_ROW, texts.subList(4, 6));
        assertEquals(9, texts.size());
    }

    @Test
    public void yearlyTabShowsCanChiTitleAndTheSignsYearTextInThreeParts() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        int y = today.getYear();
        String[] can = {"Canh", "Tân", "Nhâm", "Quý", "Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ"};
        String[] chi = {"Tý", "Sửu", "Dần", "Mẹo", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};
        AppDriver.tapText(home.findViewById(R.id.bottomNaView), year);
        assertEquals("Tử Vi Năm " + y, AppDriver.visibleTexts(home.findViewById(R.id.flContentFragment)).get(0));

        List<String> texts = AppDriver.visibleTexts(DailyReadingTest.open(home, "Mão"));
        // The stem index is year % 10 and the branch index is (year + 8) % 12. For example, a year
        // with year % 10 = 3 picks "Quý", and (year + 8) % 12 = 3 picks "Mẹo", the spelling this
        // table uses.
        assertEquals(Arrays.asList("Năm " + can[y % 10] + " " + chi[(y + 8) % 12] + " " + y, "Tử vi tuổi Mão", "Xem tuổi khác"),
                texts.subList(0, 3));
        assertTrue(texts.get(3), texts.get(3).startsWith("Tử vi năm ") && texts.get(3).contains(y + " tuổi Mão:"));
        // The yearly reading comes in three texts: the sign's own part with three lines, the "hợp"
        // part with six and the "kỵ" part with three.
        assertEquals(3, texts.get(3).split("\n").length);
        assertTrue(texts.get(4), texts.get(4).startsWith("Tuổi hợp với tuổi Mão"));
        assertEquals(6, texts.get(4).split("\n").length);
        assertTrue(texts.get(5), texts.get(5).startsWith("Tuổi kỵ với tuổi Mão"));
        assertEquals(3, texts.get(5).split("\n").length);
        assertEquals(APPS_ROW, texts.subList(6, 8));
    }

    @Test
    public void everySignReadsItsOwnWeekMonthAndYearFile() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        // grid is where signs are tapped; detail is the separate container that shows the reading.
        View grid = home.findViewById(R.id.flContentFragment), detail = home.findViewById(R.id.flContentFragments);
        for (String tab : new String[]{"Tuần", "Tháng", year}) {
            AppDriver.tapText(home.findViewById(R.id.bottomNaView), tab);
            for (String sign : SIGNS) {
                ((View) AppDriver.findText(grid, sign).getParent()).performClick();
                // Each reading must name the sign that was tapped, so a file read for the wrong
                // sign fails.
                assertTrue(tab + " " + sign, AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).size() > 3
                        && AppDriver.visibleTexts(detail).get(3).contains("tuổi " + sign + ":")));
                home.onBackPressed();
                // Waits for the detail to empty before the next sign, so the next check can't
                // match the previous reading.
                assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).isEmpty()));
            }
        }
    }

    @Test
    public void sundayBelongsToTheWeekBeforeAndMondayToItsOwnWeek() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        View nav = home.findViewById(R.id.bottomNaView);
        for (int day : new int[]{Calendar.SUNDAY, Calendar.MONDAY}) {
            // A zone shifted by whole days makes today that weekday; the date still comes from the clock.
            int shift = (day - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.DAY_OF_WEEK) + 7) % 7;
            // The raw offset is in milliseconds, so whole days are multiplied by 86,400,000.
            TimeZone.setDefault(new SimpleTimeZone(shift * 86_400_000, "Shifted"));
            Calendar monday = Calendar.getInstance();
            assertEquals(day, monday.get(Calendar.DAY_OF_WEEK));
            // On a Sunday the week began six days earlier; on a Monday it begins today.
            monday.add(Calendar.DATE, day == Calendar.SUNDAY ? -6 : 0);
            // SimpleDateFormat formats in the new default zone, the same zone the app sees.
            String expected = new SimpleDateFormat("dd/MM/yyyy").format(monday.getTime());

            // Leaving the weekly tab and coming back makes the heading show again under the new
            // zone.
            AppDriver.tapText(nav, "Ngày");
            AppDriver.tapText(nav, "Tuần");
            assertEquals("Tử Vi Tuần " + expected, AppDriver.visibleTexts(home.findViewById(R.id.flContentFragment)).get(0));
            View detail = DailyReadingTest.open(home, "Mão");
            assertTrue(AppDriver.visibleTexts(detail).get(3).startsWith("Tử vi tuần từ " + expected + " của tuổi Mão:"));
            home.onBackPressed();
        }
    }

    @Test
    public void yearTextSplitsOnlyAboveNineLinesAndMissingWeekOrMonthFileShowsError() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        View nav = home.findViewById(R.id.bottomNaView), detail = home.findViewById(R.id.flContentFragments);
        // Nine lines, the longest yearly text expected to stay as one text.
        String nine = "L1\nL2\nL3\nL4\nL5\nL6\nL7\nL8\nL9";
        String oldYear = AppDriver.replaceData("year/mao.txt", nine);
        String oldWeek = AppDriver.replaceData("week/mao.txt", null);
        String oldMonth = AppDriver.replaceData("month/mao.txt", null);
        try {
            AppDriver.tapText(nav, year);
            // Nine lines are kept whole as a single text.
            assertEquals(Arrays.asList(nine, "Ứng dụng hay"), AppDriver.visibleTexts(DailyReadingTest.open(home, "Mão")).subList(3, 5));
            home.onBackPressed();
            AppDriver.replaceData("year/mao.txt", "L0\n" + nine);
            // Ten lines are split into parts of one, six and three lines, each ending in a
            // newline. This fits the earlier three, six, three split: the last three lines form
            // the third part, the six before them the second, and the rest the first.
            assertEquals(Arrays.asList("L0\n", "L1\nL2\nL3\nL4\nL5\nL6\n", "L7\nL8\nL9\n", "Ứng dụng hay"),
                    AppDriver.visibleTexts(DailyReadingTest.open(home, "Mão")).subList(3, 7));
            home.onBackPressed();

            String error = home.getString(R.string.str_message_error);
            for (String tab : new String[]{"Tuần", "Tháng"}) {
                AppDriver.tapText(nav, tab);
                // Taps directly instead of calling open, since the error screen has no "Xem thêm"
                // to wait for.
                AppDriver.tapText(home.findViewById(R.id.flContentFragment), "Mão");
                assertTrue(tab, AppDriver.waitFor(() -> AppDriver.findText(detail, error) != null));
                List<String> texts = AppDriver.visibleTexts(detail);
                assertTrue(texts.get(0).startsWith(tab + " "));
                // Besides the period heading, only the title, the back link and the error string
                // show.
                assertEquals(Arrays.asList("Tử vi tuổi Mão", "Xem tuổi khác", error), texts.subList(1, texts.size()));
                home.onBackPressed();
            }
        } finally {
            AppDriver.replaceData("year/mao.txt", oldYear);
            AppDriver.replaceData("week/mao.txt", oldWeek);
            AppDriver.replaceData("month/mao.txt", oldMonth);
        }
    }
}
