package net.brarador.tuvihangngay;

import net.brarador.tuvihangngay.activities.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Screens hand their names to Firebase Analytics. Under Robolectric the real SDK finds no
 * measurement implementation and says so once in its FA log for each name it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void openedDetailReachesAnalyticsAndBlankNamesAreSkipped() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        Thread.sleep(1000);
        AppDriver.settle();
        int before = faLogs();

        AppDriver.tapText(home.findViewById(R.id.flContentFragment), "Tý");
        assertTrue(AppDriver.waitFor(() -> faLogs() == before + 1));

        home.putFireBaseAnalyticsActivity("");
        home.putFireBaseAnalyticsActivity("  ");
        home.putFireBaseAnalyticsActivity(null);
        Thread.sleep(500);
        AppDriver.settle();
        assertEquals(before + 1, faLogs());
    }

    private static int faLogs() {
        return ShadowLog.getLogsForTag("FA").size();
    }
}
