/*
 * Reads and writes quiz answers in the answer table through a SqlTable, turning each row into an
 * AnswerBean and back. The topic column acts as the key: insertAnswer calls findByTopic first and
 * inserts only when no row matches, and updateAnswer rewrites the rows whose topic equals the
 * bean's. findByState returns a random sample of up to twenty rows with a given state. Both reads
 * close their cursor in a finally block, so a query that throws still releases it.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import app.bean.AnswerBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AnswerDao extends DatabaseHolder {

    /**
     * Each instance creates its own helper and a SqlTable bound to the answer table, and SqlTable
     * opens the writable database at once.
     */
    public AnswerDao(Context context) {
        db = new SqlTable(context, new AppDatabaseHelper(context), AppDatabaseHelper.ANSWER_TABLE);
    }

    /**
     * Inserts the answer unless one with the same topic already exists.
     *
     * @return the new row id, or -1 if the topic already exists
     */
    public long insertAnswer(AnswerBean answerBean) {
        ContentValues values = new ContentValues();
        // The lookup runs before the insert, so an answer whose topic is already stored is skipped
        // and -1 is returned; SQLiteDatabase.insert also returns -1 when the insert itself fails.
        if (findByTopic(answerBean.getTopic()) == null) {
            values.put(AppDatabaseHelper.TOPIC, answerBean.getTopic());
            values.put(AppDatabaseHelper.ANSWER, answerBean.getAnswer());
            values.put(AppDatabaseHelper.OPTION, answerBean.getOption());
            values.put(AppDatabaseHelper.FROM, answerBean.getFrom());
            values.put(AppDatabaseHelper.STATE, answerBean.getState());
            return db.insertRow(null, values);
        }
        return -1;

    }

    /**
     * Lint warns because getColumnIndex may return -1; every column read below is one that
     * AppDatabaseHelper creates in the answer table.
     */
    @SuppressLint("Range")
    public AnswerBean findByTopic(String topic) {
        String selection = AppDatabaseHelper.TOPIC + "= ? ";
        // String.valueOf turns a null topic into the text "null", so the query then matches only a
        // row that stores that text.
        String[] selectionArgs = new String[]{String.valueOf(topic)};
        Cursor cursor = null;
        AnswerBean answerBean = null;
        try {
            cursor = db.queryRows(null, selection, selectionArgs, null, null, null, null);
            // Only the first matching row is read; with no match the method returns null.
            if (cursor != null && cursor.moveToFirst()) {
                answerBean = new AnswerBean();
                answerBean.setAnswer(cursor.getString(cursor.getColumnIndex(AppDatabaseHelper.ANSWER)));
                answerBean.setTopic(cursor.getString(cursor.getColumnIndex(AppDatabaseHelper.TOPIC)));
                answerBean.setOption(cursor.getString(cursor.getColumnIndex(AppDatabaseHelper.OPTION)));
                answerBean.setFrom(cursor.getString(cursor.getColumnIndex(AppDatabaseHelper.FROM)));
                answerBean.setState(cursor.getInt(cursor.getColumnIndex(AppDatabaseHelper.STATE)));
                return answerBean;
            } else {
                return answerBean;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @SuppressLint("Range")
    public List<AnswerBean> findByState(int state) {
        String selection = AppDatabaseHelper.STATE + "= ? ";
        String[] selectionArgs = new String[]{String.valueOf(state)};
        Cursor cursor = null;
        List<AnswerBean> list = new ArrayList<>();
        try {
            // Ordering by RANDOM() with a limit of 20 gives a random sample: with 50 rows in a
            // state, each call returns some 20 of them in shuffled order, and with 5 rows it
            // returns all 5.
            cursor = db.queryRows(null, selection, selectionArgs, null, null, "RANDOM()", "20");
            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<AnswerBean>();
                do {
                    AnswerBean answerBean = new AnswerBean();
                    answerBean.setAnswer(cursor.getString(cursor.getColumnIndex(AppDatabaseHelper.ANSWER)));
                    answerBean.setFrom(cursor.getString(cursor.getColumnIndex(AppDatabaseHelper.FROM)));
                    answerBean.setOption(cursor.getString(cursor.getColumnIndex(AppDatabaseHelper.OPTION)));
                    answerBean.setTopic(cursor.getString(cursor.getColumnIndex(AppDatabaseHelper.TOPIC)));
                    answerBean.setState(cursor.getInt(cursor.getColumnIndex(AppDatabaseHelper.STATE)));
                    list.add(answerBean);
                } while (cursor.moveToNext());
                return list;
            } else {
                // No matching row gives an empty list, never null.
                return list;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Updates the row with the answer's topic.
     *
     * @return the number of updated rows
     */

    public int updateAnswer(AnswerBean answerBean) {
        Objects.requireNonNull(answerBean, " campaignId  event is null");
        // The topic picks the rows to update, so a null or empty topic is rejected with a
        // NullPointerException before any write.
        if (TextUtils.isEmpty(answerBean.getTopic())) {
            throw new NullPointerException(" campaignId Parameter is null");
        }
        ContentValues values = new ContentValues();
        values.put(AppDatabaseHelper.TOPIC, answerBean.getTopic());
        values.put(AppDatabaseHelper.ANSWER, answerBean.getAnswer());
        values.put(AppDatabaseHelper.OPTION, answerBean.getOption());
        values.put(AppDatabaseHelper.FROM, answerBean.getFrom());
        values.put(AppDatabaseHelper.STATE, answerBean.getState());
        // Rows are matched by topic; if none matches, nothing is inserted and 0 is returned.
        String whereClause = "" + AppDatabaseHelper.TOPIC + " = ?";
        String[] whereArgs = new String[]{"" + answerBean.getTopic()};
        return db.updateRows(values, whereClause, whereArgs);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        db = null;
    }
}
