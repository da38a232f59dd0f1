/*
 * Robolectric tests that drive the home tab's quiz end to end against the app's local question
 * database. MainActivity's start button opens QuizLocalActivity, and each answer tap is checked
 * for its option colours and its saved state. Twenty answers, twelve of them right, must produce a
 * QuizPassDialog scoring 60. Restarting, backing out and a fully answered bank are covered too.
 * The @Before step clears AnswerManager's static dao so that each test opens its own database.
 * After every UI step, settle() lets delayed work run.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.AnswerBean;
import app.database.AnswerDao;
import app.database.AnswerManager;
import app.dialog.QuizPassDialog;
import app.dialog.WriteOffDialog;

import com.ixsadex.tema.activity.QuizLocalActivity;
import com.ixsadex.tema.main.MainActivity;
import com.jhd.fmss.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class HomeFragmentTest {

    /** AnswerManager keeps its dao for the process: this test gets one on its own database. */
    @Before
    public void resetManager() throws Exception {
        Field field = AnswerManager.class.getDeclaredField("dao");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Advances the main looper's clock by 100 ms, running posted tasks and any delayed ones that
     * fall due within that time.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_desc)).getText().toString();
    }

    /** Marks every question of the bank answered (findByState returns at most 20 at a time). */
    private static void answerAll(AnswerDao dao) {
        // Repeats until the state-0 query comes back empty, because one call returns only a batch.
        // Setting each batch to state 1 makes the next query return the following batch.
        for (List<AnswerBean> left; !(left = dao.findByState(0)).isEmpty(); ) {
            for (AnswerBean bean : left) {
                bean.setState(1);
                dao.updateAnswer(bean);
            }
        }
    }

    @Test
    public void quizTabOpensQuizThatColoursSavesScoresAndRestarts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_start_quiz).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QuizLocalActivity.class.getName(), intent.getComponent().getClassName());

        QuizLocalActivity quiz = Robolectric.buildActivity(QuizLocalActivity.class, intent).setup().get();
        settle();
        AnswerDao dao = new AnswerDao(quiz);
        TextView title = quiz.findViewById(R.id.tv_title);
        RecyclerView options = quiz.findViewById(R.id.rv_view);
        String topic = title.getText().toString();
        // Tapping next before any option is chosen must leave the same topic on screen.
        quiz.findViewById(R.id.tv_next).performClick();
        assertEquals("next refused before answering", topic, title.getText().toString());

        for (int q = 0; q < 20; q++) {
            topic = title.getText().toString();
            // The right answer is looked up in the database by topic, so the test does not depend
            // on the order of the options.
            String answer = dao.findByTopic(topic).getAnswer();
            // The loop below stops at the first row whose "matches the answer" flag equals q < 12.
            // That is the right row for questions 0 to 11 and the first wrong row after that.
            int pick = 0; // the first 12 right (60 points), the rest wrong
            while (text(options.getChildAt(pick)).equals(answer) != q < 12) pick++;
            options.getChildAt(pick).performClick();
            settle();
            // With only two options, an unpicked correct row keeps the plain background, as the
            // expected value below encodes.
            int count = options.getChildCount();
            for (int i = 0; i < count; i++) {
                View row = options.getChildAt(i);
                boolean right = text(row).equals(answer);
                // The picked row gets s_9dc9ff_25 if it is right and ffa2a1_25 if it is wrong. An
                // unpicked correct row gets e1eeff_25 only when there are more than two options,
                // and every other row gets f4f4f4_25. Example: four options, answer in row 2, a
                // wrong pick of row 0 gives row 0 ffa2a1_25, row 2 e1eeff_25, and rows 1 and 3
                // f4f4f4_25.
                int expected = i == pick ? (right ? R.drawable.s_9dc9ff_25 : R.drawable.ffa2a1_25)
                        : right && count > 2 ? R.drawable.e1eeff_25 : R.drawable.f4f4f4_25;
                // Compares the drawable resource the background was created from, not its pixels.
                assertEquals(expected, shadowOf(row.getBackground()).getCreatedFromResId());
            }
            // The tap alone must save the answer as state 1, before next is pressed.
            assertEquals(1, dao.findByTopic(topic).getState());
            // There is no next tap after the twentieth answer, because the result dialog is
            // expected to appear on its own.
            if (q < 19) {
                quiz.findViewById(R.id.tv_next).performClick();
                settle();
            }
        }

        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof QuizPassDialog);
        assertEquals("60", ((TextView) result.findViewById(R.id.tv_num)).getText().toString());
        result.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals("restart reloads an unanswered question", 0, dao.findByTopic(title.getText().toString()).getState());
        assertEquals(10, AnswerManager.getAnswersByState(quiz, 0).size());

        // Backing out asks for confirmation with a WriteOffDialog, and its left button must finish
        // the quiz.
        quiz.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof WriteOffDialog && exit.isShowing());
        exit.findViewById(R.id.tv_left).performClick();
        assertTrue(quiz.isFinishing());

        // Restarting once every question is answered closes with a note instead.
        answerAll(dao);
        // result is still the QuizPassDialog from the first run, tapped again now that no question
        // is left unanswered.
        result.findViewById(R.id.tv_right).performClick();
        settle();
        assertTrue("restart with all answered closes", ShadowToast.showedCustomToast("题目已全部答完", R.id.toastlib_text));
    }

    @Test
    public void entryRefusedOnceAllQuestionsAnswered() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AnswerDao dao = new AnswerDao(main);
        answerAll(dao);
        main.findViewById(R.id.tv_start_quiz).performClick();
        // No activity may be started when every question is already answered.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
