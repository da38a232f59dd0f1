/*
 * Wraps one table of a SQLiteOpenHelper database with insert, query and update calls. Every call
 * first makes sure the writable database is open, reopening it through the helper if it was
 * closed. Inserts and updates are serialized on a static lock shared by every instance, while
 * queries run unlocked and hand back a cursor that the caller must close.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * sqlite 基本操作
 */
public class SqlTable {

    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private String table;
    /**
     * Static, so writes to all tables through any SqlTable wait on the same monitor.
     */
    private static Object lock = new Object();

    public SqlTable(Context context, SQLiteOpenHelper helper, String table) {
        this.helper = helper;
        this.table = table;
        if (helper != null) {
            ensureOpen();
        }
    }

    /**
     * Errors while opening are discarded, leaving database as it was.
     */
    private void ensureOpen() {
        try {
            if (database == null || !database.isOpen()) {
                if (helper != null) {
                    database = helper.getWritableDatabase();
                }
            }
        } catch (Exception e) {

        }
    }

    public long insertRow(String nullColumnHack, ContentValues initialValues) {
        ensureOpen();
        long id;
        synchronized (lock) {
            id = database.insert(table, nullColumnHack, initialValues);
        }
        return id;
    }


    public Cursor queryRows(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        ensureOpen();
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public int updateRows(ContentValues values, String whereClause, String[] whereArgs) {
        ensureOpen();
        int i;
        synchronized (lock) {
            i = database.update(table, values, whereClause, whereArgs);
        }
        return i;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        database.close();
        database = null;
        helper = null;
    }

}
