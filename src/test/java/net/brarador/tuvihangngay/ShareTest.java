package net.brarador.tuvihangngay;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.brarador.tuvihangngay.activities.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The share icon of each detail opens a chooser with title, date and reading and copies it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String[] FILES = {"daily/mao.txt", "week/mao.txt", "month/mao.txt", "year/mao.txt"};
    private static final String READING = "Sự nghiệp: A.\nTình cảm: B.\nSức khỏe: C.\nTâm trạng: D.";

    @Test
    public void shareIconOpensChooserWithTitleDateAndReadingAndCopiesIt() throws Exception {
        String[] old = new String[FILES.length];
        for (int i = 0; i < FILES.length; i++) old[i] = AppDriver.replaceData(FILES[i], READING);
        try {
            HomeNewActivity home = AppDriver.launch();
            LocalDate today = LocalDate.now();
            DateTimeFormatter dmy = DateTimeFormatter.ofPattern("dd/MM/yyyy");
            String[] tabs = {"Ngày", "Tuần", "Tháng", "Năm " + today.getYear()};
            String[] titles = {"Mão(" + today.format(dmy) + ")",
                    "Mão(" + today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).format(dmy) + ")",
                    "Mão(Tháng " + today.getMonthValue() + "/" + today.getYear() + ")", "Tuổi Mão năm " + today.getYear()};
            for (int i = 0; i < tabs.length; i++) {
                AppDriver.tapText(home.findViewById(R.id.bottomNaView), tabs[i]);
                View detail = DailyReadingTest.open(home, "Mão");
                int toasts = ShadowToast.shownToastCount();
                boolean year = i == 3;
                AppDriver.tap(detail.findViewById(year ? R.id.ivShareTb : R.id.ivShareTbFragment));

                Intent chooser = shadowOf(home).getNextStartedActivity();
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, send.getAction());
                assertEquals("text/plain", send.getType());
                assertEquals(titles[i], send.getStringExtra(Intent.EXTRA_SUBJECT));
                String text = titles[i] + "\n" + READING + (year ? "" : "\n");
                assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
                ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
                assertEquals(year ? READING : text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                assertEquals(toasts + (year ? 0 : 1), ShadowToast.shownToastCount());
                if (!year) assertEquals("Đã sao chép !", ShadowToast.getTextOfLatestToast());
                home.onBackPressed();
            }
        } finally {
            for (int i = 0; i < FILES.length; i++) AppDriver.replaceData(FILES[i], old[i]);
        }
    }
}
