/*
 * Defines the schema of the app's SQLite database: the table and column names used by the DAOs,
 * and the SQL that creates three tables, one for quiz answers, one for file records and one for
 * release records. SQLiteOpenHelper calls onCreate when the database does not exist yet, and
 * onUpgrade when the stored version is below DB_VERSION. An upgrade drops all three tables and
 * recreates them, so every stored row is lost whenever DB_VERSION is raised.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * 数据库
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "ff.db";
    /**
     * Raising this number triggers onUpgrade on existing installs, which clears all tables.
     */
    private static final int DB_VERSION = 2;

    //存贮app终端的题库
    public static final String ANSWER_TABLE = "answer_table";
    /**
     * Column names of the answer table; AnswerDao reads and writes rows through these.
     */
    public static final String TOPIC = "a_topic";
    public static final String ANSWER = "a_answer";
    public static final String OPTION = "a_option";
    public static final String FROM = "a_from";
    public static final String STATE = "a_state";

    /**
     * Columns of the file table; PATH and TASK_ID also name columns of the release table.
     */
    public static final String FILE_TABLE = "file_table";
    public static final String NAME = "name";
    public static final String PATH = "path";
    public static final String RECORD_ID = "record_id";
    public static final String TASK_ID = "task_id";
    public static final String UPLOAD_TYPE = "upload_type";
    public static final String TASK_NAME = "task_name";
    public static final String PLATFORM = "platform";
    public static final String VIDEO_TEMP_FUNC = "video_temp_func";
    public static final String VIDEO_SIZE = "video_size";
    public static final String VIDEO_UPLOAD_TYPE = "video_upload_type";
    public static final String VIDEO_TIME = "video_time";

    public static final String RELEASE_TABLE = "release_table";
    public static final String RELEASE_TIME = "release_time";
    public static final String RELEASE_IMG_PIC = "release_img_pic";
    /**
     * create table
     */
    private static final String CREATE_ANSWER_TABLE = new StringBuffer("create table if not exists ")
            .append(ANSWER_TABLE).append("(").append(BaseColumns._ID)
            .append(" integer primary key autoincrement ").append(",")
            .append(TOPIC).append(" text ").append(",")
            .append(ANSWER).append(" text ").append(",")
            .append(OPTION).append(" text ").append(",")
            .append(FROM).append(" text ").append(",")
            .append(STATE).append(" integer ").append(");").toString();


    /**
     * Built the same way as the answer table SQL, giving text like create table if not exists
     * file_table(_id integer primary key autoincrement ,name text ,path text ,...); the if not
     * exists clause makes it a no-op on an existing table.
     */
    private static final String CREATE_FILE_TABLE = new StringBuffer("create table if not exists ")
            .append(FILE_TABLE).append("(").append(BaseColumns._ID)
            .append(" integer primary key autoincrement ").append(",")
            .append(NAME).append(" text ").append(",")
            .append(PATH).append(" text ").append(",")
            .append(RECORD_ID).append(" text ").append(",")
            .append(TASK_ID).append(" integer ").append(",")
            .append(UPLOAD_TYPE).append(" text ").append(",")
            .append(TASK_NAME).append(" text ").append(",")
            .append(PLATFORM).append(" text ").append(",")
            .append(VIDEO_TEMP_FUNC).append(" text ").append(",")
            .append(VIDEO_SIZE).append(" text ").append(",")
            .append(VIDEO_UPLOAD_TYPE).append(" integer ").append(",")
            .append(VIDEO_TIME).append(" text ").append(");").toString();

    private static final String CREATE_RELEASE_TABLE = new StringBuffer("create table if not exists ")
            .append(RELEASE_TABLE).append("(").append(BaseColumns._ID)
            .append(" integer primary key autoincrement ").append(",")
            .append(PATH).append(" text ").append(",")
            .append(TASK_ID).append(" integer ").append(",")
            .append(RELEASE_TIME).append(" integer ").append(",")
            .append(RELEASE_IMG_PIC).append(" text ").append(");").toString();

    public AppDatabaseHelper(Context context) {
        // The database is opened lazily by getWritableDatabase, and that is where onCreate or
        // onUpgrade run.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db == null) {
            return;
        }
        // The three tables do not reference each other, so the order in which they are created has
        // no effect.
        db.execSQL(CREATE_FILE_TABLE);
        db.execSQL(CREATE_RELEASE_TABLE);
        db.execSQL(CREATE_ANSWER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db == null) {
            return;
        }
        // Data is not migrated: all three tables are dropped with their rows and then recreated
        // empty by onCreate.
        if (newVersion > oldVersion) {
            //数据迁移
            db.execSQL("drop table if exists " + FILE_TABLE + ";");
            db.execSQL("drop table if exists " + RELEASE_TABLE + ";");
            db.execSQL("drop table if exists " + ANSWER_TABLE + ";");
            onCreate(db);
        }

    }


}
