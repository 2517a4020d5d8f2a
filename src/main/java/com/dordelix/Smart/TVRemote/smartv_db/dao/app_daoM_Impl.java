/*
 * Implements app_daoM on a RoomDatabase. The constructor builds reusable statements, and each
 * method binds its argument, runs the SQL and releases whatever it acquired. Writes run inside a
 * begin, setTransactionSuccessful, endTransaction block, so a thrown exception rolls them back.
 * Single reads go through DBUtil.query with a pooled RoomSQLiteQuery. loadAllUsers returns
 * LiveData whose query re-runs whenever the invalidation tracker sees all_messages_model change.
 */
package com.dordelix.Smart.TVRemote.smartv_db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordelix.Smart.TVRemote.smart_tv_models.app_AllMessagesModels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class app_daoM_Impl implements app_daoM {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<app_AllMessagesModels> __insertionAdapterOfapp_AllMessagesModels;

  private final EntityDeletionOrUpdateAdapter<app_AllMessagesModels> __deletionAdapterOfapp_AllMessagesModels;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFullText;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public app_daoM_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfapp_AllMessagesModels = new EntityInsertionAdapter<app_AllMessagesModels>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an entity still holding id 0 with a NULL id instead of the literal
        // 0. A nonzero id that already exists makes OR REPLACE overwrite that row.
        return "INSERT OR REPLACE INTO `all_messages_model` (`id`,`remote_name`,`remote_class`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, app_AllMessagesModels value) {
        stmt.bindLong(1, value.id);
        // Null fields are bound as SQL NULL because bindString does not accept null.
        if (value.remote_name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.remote_name);
        }
        if (value.remote_class == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.remote_class);
        }
      }
    };
    this.__deletionAdapterOfapp_AllMessagesModels = new EntityDeletionOrUpdateAdapter<app_AllMessagesModels>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `all_messages_model` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, app_AllMessagesModels value) {
        // Only the id is bound, so rows are matched by id alone.
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteFullText = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from all_messages_model where remote_name like ?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM all_messages_model";
        return _query;
      }
    };
  }

  @Override
  public void insertAppsNot(final app_AllMessagesModels users) {
    // Throws if a suspending transaction is active, because this blocking path cannot join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfapp_AllMessagesModels.insert(users);
      // Marks success so endTransaction commits. If insert throws, this line is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFullText(final String remote_name) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled statement, or a fresh one if it is busy. The release
    // in the outer finally must run even on failure so the statement can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFullText.acquire();
    int _argIndex = 1;
    // A null name binds NULL. Since LIKE NULL matches no row, the call then deletes nothing and
    // returns 0.
    if (remote_name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remote_name);
    }
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is returned only after the transaction is marked successful.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFullText.release(_stmt);
    }
  }

  @Override
  public LiveData<List<app_AllMessagesModels>> loadAllUsers() {
    final String _sql = "select * from all_messages_model";
    // Takes zero argument slots. The query lives as long as the Callable and is returned to the
    // pool in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells the invalidation tracker what to watch, and false means the read is not
    // wrapped in a transaction. Each change to the table re-runs call() and delivers a fresh list
    // to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"all_messages_model"}, false, new Callable<List<app_AllMessagesModels>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<app_AllMessagesModels> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on every run, and a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_name");
          final int _cursorIndexOfRemoteClass = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_class");
          final List<app_AllMessagesModels> _result = new ArrayList<app_AllMessagesModels>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpRemote_name;
            if (_cursor.isNull(_cursorIndexOfRemoteName)) {
              _tmpRemote_name = null;
            } else {
              _tmpRemote_name = _cursor.getString(_cursorIndexOfRemoteName);
            }
            final String _tmpRemote_class;
            if (_cursor.isNull(_cursorIndexOfRemoteClass)) {
              _tmpRemote_class = null;
            } else {
              _tmpRemote_class = _cursor.getString(_cursorIndexOfRemoteClass);
            }
            // The constructor takes only name and class, so id is filled in afterwards from the
            // cursor.
            final app_AllMessagesModels _item = new app_AllMessagesModels(_tmpRemote_name,_tmpRemote_class);
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public String findByName(final String remote_name) {
    final String _sql = "select remote_class from all_messages_model where remote_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remote_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remote_name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read, so with duplicate names the result depends on row order. Both
      // a missing row and a NULL column yield null.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to Room's pool once the cursor is closed, on success or failure.
      _statement.release();
    }
  }

  // Returns an empty list because this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
