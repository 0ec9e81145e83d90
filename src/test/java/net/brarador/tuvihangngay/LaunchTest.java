/*
 * Launches through AppDriver and checks the home screen's bottom navigation and daily grid. The
 * fourth tab's title carries the current calendar year. The grid container must list the dated
 * heading followed by the twelve signs in a fixed order, with no other visible text.
 */
package net.brarador.tuvihangngay;

import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.brarador.tuvihangngay.activities.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** The launcher intent leads through the splash to the home screen's daily tab. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsDailyTabWithTwelveSigns() throws Exception {
        HomeNewActivity home = AppDriver.launch();

        Menu menu = ((BottomNavigationView) home.findViewById(R.id.bottomNaView)).getMenu();
        // Four tabs, the last titled with the year from the device calendar.
        assertEquals(4, menu.size());
        assertEquals("Năm " + Calendar.getInstance().get(Calendar.YEAR), menu.getItem(3).getTitle().toString());
        // Same pattern the heading is expected to use for today's date.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        // The whole list is compared, so an extra, missing or reordered text fails.
        List<String> expected = Arrays.asList("Tử Vi Ngày " + today,
                "Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi");
        assertEquals(expected, AppDriver.visibleTexts(home.findViewById(R.id.flContentFragment)));
    }
}
