package com.dordelix.Smart.TVRemote.smartv_db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dordelix.Smart.TVRemote.smart_tv_models.app_AllMessagesModels;
import com.dordelix.Smart.TVRemote.smartv_db.dao.app_daoM;

/**
 * The recents database (table all_messages_model). Its _Impl is hand-kept like app_daoM_Impl. The
 * screens call the DAO on the main thread, so main-thread queries are allowed.
 */
@Database(entities = {app_AllMessagesModels.class}, version = 1, exportSchema = false)
public abstract class app_databaseM extends RoomDatabase {
    private static app_databaseM instance;
    private static Context owner;

    public abstract app_daoM appDao();

    public static synchronized app_databaseM getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || owner != app) {
            instance = Room.databaseBuilder(app, app_databaseM.class, "all_messages_db")
                    .allowMainThreadQueries()
                    .build();
            owner = app;
        }
        return instance;
    }
}
