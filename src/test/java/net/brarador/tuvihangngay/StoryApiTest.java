package net.brarador.tuvihangngay;

import net.brarador.tuvihangngay.data.DataServices;
import net.brarador.tuvihangngay.interfaces.IResultListener;
import net.brarador.tuvihangngay.models.StoryListModel;
import net.brarador.tuvihangngay.models.response.ResponseStoryDetailModel;
import net.brarador.tuvihangngay.models.response.ResponseStoryListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The story list of a category, page by page, and one story by id, from the server. */
@RunWith(RobolectricTestRunner.class)
public class StoryApiTest {

    @Test
    public void storyListIsPagedByCategoryAndDetailCarriesTheResultFlag() throws Exception {
        AppDriver.startServer();
        ResponseStoryListModel page = list("1", 1, 4);
        assertTrue(page.getResult());
        assertEquals(Arrays.asList(101, 102, 103, 104), ids(page.getDataModels()));
        StoryListModel first = page.getDataModels().get(0);
        assertEquals("Sự tích con giáp đứng đầu", first.getTitle());
        assertEquals("Dân gian", first.getAuthor());
        assertTrue(first.getLink().endsWith("/truyen/101"));
        assertTrue(first.getThumb().endsWith("/icons/9.png"));
        assertEquals(Arrays.asList(105, 106), ids(list("1", 2, 4).getDataModels()));
        assertEquals(Arrays.asList(201, 202, 203, 204, 205), ids(list("2", 1, 10).getDataModels()));

        ResponseStoryDetailModel story = detail(102);
        assertTrue(story.getResult());
        assertEquals(102, story.getDataModels().getId());
        assertEquals("Vì sao mèo không có trong mười hai con giáp", story.getDataModels().getTitle());
        assertEquals("Dân gian", story.getDataModels().getAuthor());
        assertEquals(2, story.getDataModels().getContent().split("\n").length);

        ResponseStoryDetailModel unknown = detail(999);
        assertFalse(unknown.getResult());
        assertNull(unknown.getDataModels());
    }

    private static ResponseStoryListModel list(String category, int pageNo, int pageSize) throws Exception {
        AtomicReference<ResponseStoryListModel> result = new AtomicReference<>();
        DataServices.postStoryListToServer(category, pageNo, pageSize, listener(result));
        assertTrue(AppDriver.waitFor(() -> result.get() != null));
        return result.get();
    }

    private static ResponseStoryDetailModel detail(int id) throws Exception {
        AtomicReference<ResponseStoryDetailModel> result = new AtomicReference<>();
        DataServices.postStoryDetailToServer(id, listener(result));
        assertTrue(AppDriver.waitFor(() -> result.get() != null));
        return result.get();
    }

    private static <T> IResultListener<T> listener(AtomicReference<T> result) {
        return new IResultListener<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onFail(String message) {
                throw new AssertionError(message);
            }
        };
    }

    private static List<Integer> ids(List<StoryListModel> stories) {
        List<Integer> ids = new ArrayList<>();
        for (StoryListModel story : stories) ids.add(story.getId());
        return ids;
    }
}
