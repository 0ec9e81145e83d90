package net.brarador.tuvihangngay;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import net.brarador.tuvihangngay.activities.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version file read at home start decides the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private static final String VERSION = "app_version.json";

    @Test
    public void newerVersionShowsDialogWhoseButtonsDismissOrOpenTheStore() throws Exception {
        String old = AppDriver.replaceData(VERSION, "{\"Android\": 59, \"iOS\": 30}");
        try {
            AppDriver.launch();
            assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(Arrays.asList("Ứng dụng đã có phiên bản mới", "Tải về", "Bỏ qua"),
                    AppDriver.visibleTexts(dialog.getWindow().getDecorView()));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppDriver.settle();
            assertFalse(dialog.isShowing());

            HomeNewActivity home = AppDriver.launchApp();
            assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != dialog));
            assertNull(shadowOf(home).getNextStartedActivity());
            AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
            again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            AppDriver.settle();
            assertFalse(again.isShowing());
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(Uri.parse("market://details?id=net.brarador.tuvihangngay"), store.getData());
        } finally {
            AppDriver.replaceData(VERSION, old);
        }
    }

    @Test
    public void versionUpTo58OrNoAnswerShowsNoDialog() throws Exception {
        String old = AppDriver.replaceData(VERSION, "{\"Android\": 58, \"iOS\": 99}");
        try {
            AppDriver.launch();
            assertNull(ShadowDialog.getLatestDialog());
            AppDriver.replaceData(VERSION, null);
            AppDriver.launchApp();
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            AppDriver.replaceData(VERSION, old);
        }
    }
}
