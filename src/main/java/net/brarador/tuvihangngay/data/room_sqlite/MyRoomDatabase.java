package net.brarador.tuvihangngay.data.room_sqlite;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import net.brarador.tuvihangngay.models.FavoritesModel;

/**
 * The app's on-disk database, file tuvihangngay.db in the app's database folder. One instance
 * serves the whole process, so every LiveData query sees the writes of every repository.
 */
@Database(entities = {FavoritesModel.class}, version = 1, exportSchema = false)
public abstract class MyRoomDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "tuvihangngay.db";

    private static MyRoomDatabase sInstance;
    private static Context sApplicationContext;

    public abstract FavoritesDao favoritesDao();

    /**
     * Built once per application; a process holds one, but a test runner may start several in
     * turn, and each gets the database of its own storage.
     */
    static synchronized MyRoomDatabase getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (sInstance == null || sApplicationContext != applicationContext) {
            sApplicationContext = applicationContext;
            sInstance = Room.databaseBuilder(applicationContext, MyRoomDatabase.class, DATABASE_NAME)
                    .build();
        }
        return sInstance;
    }
}
