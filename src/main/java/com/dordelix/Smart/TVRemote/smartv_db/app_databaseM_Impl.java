/*
 * Supplies Room with what app_databaseM needs: an open helper that creates the all_messages_model
 * table, an invalidation tracker over that table, and the DAO. createOpenHelper wraps a
 * RoomOpenHelper delegate in the configured SQLite helper factory. When the database opens, the
 * delegate stores it in mDatabase and starts the tracker. The identity hash written at creation
 * and the one checked on open are the same constant, and the schema check always passes.
 */
package com.dordelix.Smart.TVRemote.smartv_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dordelix.Smart.TVRemote.smartv_db.dao.app_daoM;
import com.dordelix.Smart.TVRemote.smartv_db.dao.app_daoM_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Hand-kept implementation of app_databaseM (what room-compiler would generate; it is not run). */
public final class app_databaseM_Impl extends app_databaseM {
    /**
     * Written into room_master_table on creation and compared on each open; RoomOpenHelper rejects
     * an existing file whose stored hash differs from this value.
     */
    private static final String IDENTITY_HASH = "all_messages_model-v1";
    private volatile app_daoM _appDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 matches the version in the @Database annotation.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `all_messages_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_name` TEXT, `remote_class` TEXT)");
                // room_master_table keeps the identity hash in Room's fixed row 42, which
                // RoomOpenHelper reads back on open.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the entity table is dropped; room_master_table stays and is overwritten by
                // INSERT OR REPLACE when the tables are created again.
                db.execSQL("DROP TABLE IF EXISTS `all_messages_model`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Storing the database and starting the invalidation tracker here lets change
                // notifications for all_messages_model be delivered.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Always reports valid, so an existing table with a different layout is accepted
                // as it is.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; only all_messages_model is watched.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "all_messages_model");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread even though the builder allows main-thread queries, so callers
        // must run it on another thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction: if execSQL throws, endTransaction without
            // setTransactionSuccessful rolls it back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `all_messages_model`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> result = new HashMap<>();
        result.put(app_daoM.class, app_daoM_Impl.getRequiredConverters());
        return result;
    }

    @Override
    public app_daoM appDao() {
        // Double-checked locking on the volatile field gives one DAO per database instance,
        // created on first use.
        if (_appDao == null) {
            synchronized (this) {
                if (_appDao == null) _appDao = new app_daoM_Impl(this);
            }
        }
        return _appDao;
    }
}
