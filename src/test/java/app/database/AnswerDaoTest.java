/*
 * Checks the answer store two ways: directly through AnswerDao, and through the static
 * AnswerManager, which holds one dao for the whole process. Each test first clears that held dao
 * by reflection, so the manager opens a fresh one. The tests cover one row per topic on insert,
 * filtering by state with at most 20 rows returned, updates matched by topic, empty topics at both
 * levels, and an upgrade from a hand-made version 1 database.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.bean.AnswerBean;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnswerDaoTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private AnswerDao dao;

    /** AnswerManager keeps its dao for the process: each test gets one on its own database. */
    static void resetManager() throws Exception {
        // The field is looked up by its name, so renaming AnswerManager's dao field makes every
        // test fail here with NoSuchFieldException. Setting a static field needs no instance,
        // which is why the target is null.
        Field field = AnswerManager.class.getDeclaredField("dao");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Only topic and state vary between beans, so the tests tell rows apart by those two alone.
     */
    static AnswerBean bean(String topic, int state) {
        AnswerBean bean = new AnswerBean();
        bean.setTopic(topic);
        bean.setOption("A&B");
        bean.setAnswer("A");
        bean.setFrom("test");
        bean.setState(state);
        return bean;
    }

    @Before
    public void setUp() throws Exception {
        resetManager();
        dao = new AnswerDao(context);
    }

    @Test
    public void insertKeepsOneRowPerTopic() {
        assertTrue(dao.insertAnswer(bean("q", 0)) > 0);
        // A second insert with an existing topic returns -1 and does not replace the first row, so
        // that row keeps state 0 and no state-1 row appears.
        assertEquals(-1, dao.insertAnswer(bean("q", 1)));
        assertEquals(1, dao.findByState(0).size());
        assertEquals(0, dao.findByState(1).size());
    }

    @Test
    public void findByStateReturnsOnlyThatStateAndAtMost20() {
        // This inserts 25 rows with state 0 and one with state 1. findByState(0) then returns 20
        // rows, which shows the cap, and the state-1 query still finds its single row.
        for (int i = 0; i < 25; i++) {
            dao.insertAnswer(bean("q" + i, 0));
        }
        dao.insertAnswer(bean("done", 1));
        assertEquals(20, dao.findByState(0).size());
        List<AnswerBean> answered = dao.findByState(1);
        assertEquals(1, answered.size());
        assertEquals("done", answered.get(0).getTopic());
    }

    @Test
    public void updateChangesOnlyTheRowWithThatTopic() {
        dao.insertAnswer(bean("a", 0));
        dao.insertAnswer(bean("b", 0));
        // updateAnswer returns the number of rows changed: 1 here, and row "b" keeps state 0.
        assertEquals(1, dao.updateAnswer(bean("a", 1)));
        assertEquals(1, dao.findByTopic("a").getState());
        assertEquals(0, dao.findByTopic("b").getState());
    }

    /**
     * At the dao level an empty topic ends in a NullPointerException rather than a count of zero.
     */
    @Test(expected = NullPointerException.class)
    public void updateRefusesEmptyTopic() {
        dao.updateAnswer(bean("", 1));
    }

    @Test
    public void managerSwallowsEmptyTopicAndSavesOncePerTopic() {
        // Two saves of "m" leave one state-0 row. The empty-topic update through the manager must
        // not throw, or the count below would never run.
        AnswerManager.saveAnswer(context, bean("m", 0));
        AnswerManager.saveAnswer(context, bean("m", 0));
        AnswerManager.updateAnswerRecord(context, bean("", 1));
        assertEquals(1, AnswerManager.getAnswersByState(context, 0).size());
    }

    @Test
    public void upgradeFromVersionOneRebuildsTheAnswerTable() {
        // The database is deleted first so that the helper opens this hand-built version 1 file,
        // whose table has only _id and a_topic.
        context.deleteDatabase(AppDatabaseHelper.DB_NAME);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(AppDatabaseHelper.DB_NAME), null);
        old.execSQL("create table answer_table(_id integer primary key autoincrement, a_topic text)");
        old.execSQL("insert into answer_table(a_topic) values('old')");
        old.setVersion(1);
        old.close();
        // The new dao opens the version 1 file, which runs the helper's upgrade. Afterwards only
        // the newly inserted row counts as state 0, and the insert has to succeed on the upgraded
        // table.
        dao = new AnswerDao(context);
        assertTrue(dao.insertAnswer(bean("new", 0)) > 0);
        assertEquals(1, dao.findByState(0).size());
    }
}
