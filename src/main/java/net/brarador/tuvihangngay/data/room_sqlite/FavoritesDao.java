package net.brarador.tuvihangngay.data.room_sqlite;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import net.brarador.tuvihangngay.models.FavoritesModel;

/**
 * Queries of the favorites table. The LiveData queries run on Room's own background executor;
 * the writes must be called off the main thread.
 */
@Dao
public interface FavoritesDao {

    @Query("SELECT * FROM favorites")
    LiveData<List<FavoritesModel>> getAllFavorites();

    @Query("SELECT * FROM favorites WHERE id = :id")
    LiveData<FavoritesModel> getFavoriteWithId(int id);

    /**
     * A row with the same id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavorite(FavoritesModel favoritesModel);

    @Query("DELETE FROM favorites WHERE id = :id")
    void deleteFavoriteWithId(int id);

    @Query("DELETE FROM favorites")
    void deleteAllFavorites();
}
