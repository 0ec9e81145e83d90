/*
 * Checks bookmarks written through HomeNewActivity.saveBookmarkData and deleteBookmarkData, as
 * seen through MyAndroidViewModel's LiveData and, in the first test, straight from the
 * tuvihangngay.db SQLite file. Each LiveData gets a do-nothing observer through observed, so it is
 * active and receives values. Results are polled with AppDriver.waitFor because they may arrive
 * after the call returns. The story helper builds models from JSON with Gson, using a fixed author
 * and a link and thumb derived from the id.
 */
package net.brarador.tuvihangngay;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;

import net.brarador.tuvihangngay.activities.HomeNewActivity;
import net.brarador.tuvihangngay.models.FavoritesModel;
import net.brarador.tuvihangngay.models.StoryListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favourites saved from the home screen, kept by Room on disk, read through the view model. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void savedStoryIsStoredListedAndFoundById() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        MyAndroidViewModel model = ViewModelProviders.of(home).get(MyAndroidViewModel.class);
        // Both LiveData objects are observed before anything is saved, so they report the first
        // insert.
        LiveData<List<FavoritesModel>> all = observed(model.getFavoriteListMutableLiveData());
        // Watches id 7 only; the second test later expects it to turn null when that id is
        // deleted.
        LiveData<FavoritesModel> one = observed(model.getOneHistoryModelLiveData(7));

        home.saveBookmarkData(story(7, "Chuyện bảy"));
        // titles returns a placeholder list until the first value arrives, and that placeholder
        // can't equal the expected titles.
        assertTrue(AppDriver.waitFor(() -> titles(all).equals(Collections.singletonList("Chuyện bảy"))));
        assertTrue(AppDriver.waitFor(() -> one.getValue() != null));
        FavoritesModel found = one.getValue();
        // The fields are compared as one list, so a failure prints id, author, link and thumb
        // together.
        assertEquals(Arrays.asList(7, "Tác giả", "https://example.com/7", "https://example.com/7.png"),
                Arrays.asList(found.getId(), found.getAuthor(), found.getLink(), found.getThumb()));

        // Opens the database file read-only by name to show the row was written to disk, not just
        // held in LiveData.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(model.getApplication().getDatabasePath("tuvihangngay.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT title FROM favorites", null)) {
            assertTrue(cursor.moveToFirst());
            // Only the first row is read, since this test saved a single story.
            assertEquals("Chuyện bảy", cursor.getString(0));
        }
    }

    @Test
    public void sameIdReplacesThenDeleteByIdAndDeleteAll() throws Exception {
        HomeNewActivity home = AppDriver.launch();
        MyAndroidViewModel model = ViewModelProviders.of(home).get(MyAndroidViewModel.class);
        LiveData<List<FavoritesModel>> all = observed(model.getFavoriteListMutableLiveData());
        LiveData<FavoritesModel> one = observed(model.getOneHistoryModelLiveData(7));

        home.saveBookmarkData(story(7, "Cũ"));
        home.saveBookmarkData(story(8, "Tám"));
        home.saveBookmarkData(story(9, "Chín"));
        // Saving id 7 again with a new title replaces its row instead of adding a fourth; the
        // expected order still lists 7 first, ahead of 8 and 9.
        home.saveBookmarkData(story(7, "Mới"));
        assertTrue(AppDriver.waitFor(() -> titles(all).equals(Arrays.asList("Mới", "Tám", "Chín"))));

        home.deleteBookmarkData(7);
        assertTrue(AppDriver.waitFor(() -> titles(all).equals(Arrays.asList("Tám", "Chín"))));
        // The by-id LiveData for 7 must become null after the delete.
        assertTrue(AppDriver.waitFor(() -> one.getValue() == null));

        // Clears every row through the view model rather than the activity.
        model.deleteAllFavoriteModel();
        assertTrue(AppDriver.waitFor(() -> titles(all).isEmpty()));
    }

    private static <T> LiveData<T> observed(LiveData<T> liveData) {
        // The empty forever-observer keeps the LiveData active for the rest of the test and is
        // never removed.
        liveData.observeForever(value -> { });
        return liveData;
    }

    private static List<String> titles(LiveData<List<FavoritesModel>> all) {
        List<String> titles = new ArrayList<>();
        // No expected list can equal this placeholder, so waitFor keeps polling until the first
        // value is posted.
        if (all.getValue() == null) return Collections.singletonList("(none yet)");
        for (FavoritesModel favorite : all.getValue()) titles.add(favorite.getTitle());
        return titles;
    }

    private static StoryListModel story(int id, String title) {
        // Link and thumb are built from the id; for example, id 7 gives paths ending in /7 and
        // /7.png.
        String json = "{\"id\": " + id + ", \"title\": \"" + title + "\", \"author\": \"Tác giả\", "
                + "\"link\": \"https://example.com/" + id + "\", \"thumb\": \"https://example.com/" + id + ".png\"}";
        return new Gson().fromJson(json, StoryListModel.class);
    }
}
