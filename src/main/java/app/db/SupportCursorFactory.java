/*
 * Supplies SQLite cursors by routing each newCursor call to one of two static helpers on
 * FrameworkSQLiteDatabase, chosen by an integer fixed at construction. The stored target is cast
 * only when newCursor runs, so a target whose runtime type does not match kind fails there with a
 * ClassCastException.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.jvm.functions.Function4;

public final class SupportCursorFactory implements SQLiteDatabase.CursorFactory {

    // Selects which cursor factory body is used: 0 for a SupportSQLiteQuery target, otherwise a Function4 target.
    public final int kind;
    /**
     * Held as Object so one class can carry either target type; nothing checks it until newCursor
     * casts it.
     */
    public final Object target;

    public SupportCursorFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        switch (this.kind) {
            case 0:
                return FrameworkSQLiteDatabase.a((SupportSQLiteQuery) this.target, database, driver, editTable, query);
            default:
                // Any kind other than 0, including negative values, lands here and forwards every
                // argument unchanged.
                return FrameworkSQLiteDatabase.b((Function4) this.target, database, driver, editTable, query);
        }
    }
}
