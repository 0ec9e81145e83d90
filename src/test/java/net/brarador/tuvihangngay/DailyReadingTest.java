/*
 * Drives the home screen through AppDriver to check the reading shown after a sign is tapped on
 * the daily tab: its header texts, four headed sections, apps row, colours and the two ways back
 * to the grid. The second test swaps the served daily/mao.txt template with AppDriver.replaceData,
 * checks how the text is split and coloured, then removes the file to reach the error screen. It
 * puts the old content back in a finally block. Both tests reach the reading through open, which
 * waits for the "Xem thêm" label before returning.
 */
package net.brarador.tuvihangngay;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.brarador.tuvihangngay.activities.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A sign tapped on the daily tab shows the server's reading in sections; its rules and error path. */
@RunWith(RobolectricTestRunner.class)
public class DailyReadingTest {
    /**
     * Data path of the Mão template; replaceData returns the previous content, which the finally
     * block restores.
     */
    private static final String TEMPLATE = "daily/mao.txt";
    /**
     * Uses the same dd/MM/yyyy pattern and default locale the screen is expected to show in its
     * date heading.
     */
    private final String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());

    @Test
    public void tapSignShowsSectionsAndAppsThenBackAndXemTuoiKhacReturnToGrid() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        View detail = open(home, "Mão");

        List<String> texts = AppDriver.visibleTexts(detail);
        // The first three texts are the date, the sign title and the link back to the grid, in
        // this order.
        assertEquals(Arrays.asList("Ngày " + today, "Tử vi tuổi Mão", "Xem tuổi khác"), texts.subList(0, 3));
        String[] headings = {"Sự nghiệp", "Tình cảm", "Sức khỏe", "Tâm trạng"};
        // Texts 3 to 6 must each begin with one heading and a colon, in this fixed order.
        for (int i = 0; i < 4; i++) assertTrue(texts.get(3 + i), texts.get(3 + i).startsWith(headings[i] + ":"));
        assertEquals(Arrays.asList("Ứng dụng hay", "Xem thêm"), texts.subList(7, 9));
        // After the nine fixed texts, exactly three entries remain: the apps in the row.
        assertEquals(3, texts.size() - 9);
        TextView name = AppDriver.findText(detail, "Tử vi tuổi Mão");
        assertEquals(ContextCompat.getColor(home, R.color.color_8fe04b), name.getCurrentTextColor());
        assertNotNull(((ImageView) detail.findViewById(R.id.ivThumbItemTuvi)).getDrawable());

        AppDriver.tap(detail.findViewById(R.id.ivBackTbFragment));
        // The detail container stays in place but shows no text once closed, so an empty list
        // means the screen went back.
        assertTrue(AppDriver.visibleTexts(detail).isEmpty());
        assertTrue(AppDriver.visibleTexts(home.findViewById(R.id.flContentFragment)).contains("Tử Vi Ngày " + today));

        // Reopens the reading and leaves through the "Xem tuổi khác" link instead of the arrow;
        // the same container must empty again.
        AppDriver.tapText(open(home, "Mão"), "Xem tuổi khác");
        assertTrue(AppDriver.visibleTexts(detail).isEmpty());
    }

    @Test
    public void textSplitsInFourSectionsOnlyWithAllHeadingsAndFailureShowsError() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        // The template has {date} and {sign} placeholders. The &amp; entity checks unescaping, and
        // the colour phrase checks the line break added inside "Tâm trạng".
        String old = AppDriver.replaceData(TEMPLATE, "Ngày {date}, tuổi {sign}.\nSự nghiệp: Việc thuận.\n"
                + "Tình cảm: Êm ấm &amp; vui.\nSức khỏe: Tốt.\nTâm trạng: Vui. Màu sắc vượng vận: đỏ.");
        try {
            View detail = open(home, "Mão");
            List<String> texts = AppDriver.visibleTexts(detail);
            // The intro sentence is dropped and each heading starts its own text. &amp; becomes &,
            // and a newline goes before "Màu sắc vượng vận" while the space before it is kept.
            assertEquals(Arrays.asList("Sự nghiệp: Việc thuận.", "Tình cảm: Êm ấm & vui.", "Sức khỏe: Tốt.",
                    "Tâm trạng: Vui. \nMàu sắc vượng vận: đỏ.", "Ứng dụng hay"), texts.subList(3, 8));
            Spanned first = (Spanned) AppDriver.findText(detail, texts.get(3)).getText();
            ForegroundColorSpan[] spans = first.getSpans(0, first.length(), ForegroundColorSpan.class);
            // Exactly one colour span is expected, and it covers only the heading word, not the
            // colon or the body.
            assertEquals(1, spans.length);
            assertEquals(ContextCompat.getColor(home, R.color.color_FF1919), spans[0].getForegroundColor());
            assertEquals("Sự nghiệp".length(), first.getSpanEnd(spans[0]) - first.getSpanStart(spans[0]));
            AppDriver.tap(detail.findViewById(R.id.ivBackTbFragment));

            // "Sức khỏe" is missing, so nothing is split: the whole template, with {date} and
            // {sign} filled in, stays one text.
            AppDriver.replaceData(TEMPLATE, "Ngày {date}, tuổi {sign}.\nSự nghiệp: A.\nTình cảm: B.\nTâm trạng: C.");
            texts = AppDriver.visibleTexts(open(home, "Mão"));
            assertEquals(Arrays.asList("Ngày " + today + ", tuổi Mão.\nSự nghiệp: A.\nTình cảm: B.\nTâm trạng: C.",
                    "Ứng dụng hay"), texts.subList(3, 5));
            AppDriver.tap(detail.findViewById(R.id.ivBackTbFragment));

            // null removes the template, so loading the reading fails.
            AppDriver.replaceData(TEMPLATE, null);
            // Taps directly instead of calling open, because open waits for "Xem thêm" and the
            // error screen lacks it.
            AppDriver.tapText(home.findViewById(R.id.flContentFragment), "Mão");
            assertTrue(AppDriver.waitFor(() -> AppDriver.findText(detail, home.getString(R.string.str_message_error)) != null));
            // On failure, only the three header texts and the error string remain: no sections and
            // no apps row.
            assertEquals(Arrays.asList("Ngày " + today, "Tử vi tuổi Mão", "Xem tuổi khác",
                    "Không tải được dữ liệu, vui lòng thử lại."), AppDriver.visibleTexts(detail));
        } finally {
            // Runs even when an assertion fails, so later tests read the original template.
            AppDriver.replaceData(TEMPLATE, old);
        }
    }

    /** Taps sign on the current tab and waits until the detail shows its apps row. */
    static View open(HomeNewActivity home, String sign) throws Exception {
        // Taps go to the grid container flContentFragment, while the reading appears in the
        // separate flContentFragments container.
        AppDriver.tapText(home.findViewById(R.id.flContentFragment), sign);
        View detail = home.findViewById(R.id.flContentFragments);
        // "Xem thêm" sits in the apps row after the reading, so its presence means the detail has
        // been filled.
        assertTrue(AppDriver.waitFor(() -> AppDriver.findText(detail, "Xem thêm") != null));
        return detail;
    }
}
