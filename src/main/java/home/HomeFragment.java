/*
 * Fills the on-device question store from a bundled JSON asset whenever the view is built. The
 * start button opens the quiz screen only while unanswered questions remain; otherwise it shows a
 * toast. All reads and writes go through AnswerManager on the main thread.
 */
package home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.bean.AnswerBean;
import app.bean.UserInfoBean;
import app.database.AnswerManager;

import com.google.gson.Gson;
import com.ixsadex.tema.activity.QuizLocalActivity;
import com.jhd.fmss.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import ui.toast.ToastUtils;

/**
 * The quiz tab: fills the on-device question bank and opens QuizLocalActivity while questions
 * are left to answer.
 */
public class HomeFragment extends Fragment {
    public static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * The question bank shipped in assets: a JSON array of {topic, option, answer, from}.
     */
    public static final String QUESTION_FILE = "questions.json";

    /**
     * putSerializable requires UserInfoBean to implement Serializable.
     */
    public static HomeFragment newInstance(String referrer, UserInfoBean userInfoBean) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("ref", referrer);
        args.putSerializable("USERINFO_BEAN", userInfoBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Runs each time the view is created, such as on returning from the back stack. Existing
        // topics are not duplicated.
        loadQuestionBank(requireContext());
        view.findViewById(R.id.tv_start_quiz).setOnClickListener(v -> onStartQuizClick());
        return view;
    }

    /**
     * QuizLocalActivity reads its first question at once, so it opens only while state-0
     * questions remain.
     */
    private void onStartQuizClick() {
        // null and an empty list are treated alike: the toast shows and no activity starts.
        List<AnswerBean> left = AnswerManager.getAnswersByState(getContext(), 0);
        if (left == null || left.isEmpty()) {
            ToastUtils.showShortToast(getContext(), "题目已全部答完");
            return;
        }
        startActivity(new Intent(getActivity(), QuizLocalActivity.class));
    }

    /**
     * Saves every question of the bank; saveAnswer keeps one row per topic, so loading again adds
     * nothing and answered questions keep their state.
     */
    private static void loadQuestionBank(Context context) {
        // try-with-resources closes the reader on both paths. The asset is read as UTF-8.
        try (Reader reader = new InputStreamReader(context.getAssets().open(QUESTION_FILE), StandardCharsets.UTF_8)) {
            // Saves entries in file order, one saveAnswer call each.
            for (AnswerBean answerBean : new Gson().fromJson(reader, AnswerBean[].class)) {
                AnswerManager.saveAnswer(context, answerBean);
            }
        } catch (IOException e) {
            // Only I/O failures are caught here. The view is still returned, and the store keeps
            // whatever rows it already had.
            e.printStackTrace();
        }
    }
}
