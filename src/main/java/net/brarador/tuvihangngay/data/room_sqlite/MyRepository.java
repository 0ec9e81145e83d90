package net.brarador.tuvihangngay.data.room_sqlite;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.brarador.tuvihangngay.models.FavoritesModel;

/**
 * Favourites stored with Room. Reads come back as LiveData; writes are queued on one background
 * thread, so they run in the order they were asked for and never on the main thread.
 */
public class MyRepository {

    // Daemon, so an idle writer thread does not keep a plain JVM alive.
    private static final Executor sWriteExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "favorites-writer");
        thread.setDaemon(true);
        return thread;
    });

    private final FavoritesDao mFavoritesDao;

    public MyRepository(Application application) {
        mFavoritesDao = MyRoomDatabase.getInstance(application).favoritesDao();
    }

    public LiveData<List<FavoritesModel>> getAllHistoryLiveData() {
        return mFavoritesDao.getAllFavorites();
    }

    /**
     * The value is null while no favourite has this id.
     */
    public LiveData<FavoritesModel> getOneHistoryModelLiveData(int id) {
        return mFavoritesDao.getFavoriteWithId(id);
    }

    public void deleteHistoryModel(int id) {
        sWriteExecutor.execute(() -> mFavoritesDao.deleteFavoriteWithId(id));
    }

    public void insertHistoryModel(FavoritesModel favoritesModel) {
        sWriteExecutor.execute(() -> mFavoritesDao.insertFavorite(favoritesModel));
    }

    public void deleteAllHistoryModel() {
        sWriteExecutor.execute(mFavoritesDao::deleteAllFavorites);
    }
}
