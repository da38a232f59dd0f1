/*
 * Runs a local quiz over the stored questions whose state is 0, showing one question at a time.
 * showCurrentQuestion fills the title, the source and the options list shared with the adapter.
 * Picking an option marks the question as answered, saves it through AnswerManager and counts it
 * if the option text equals the answer. On the last question, a score of five points per correct
 * answer opens the pass dialog at 60 or more and the fail dialog otherwise. Both dialogs offer to
 * leave or to restart, and a restart reloads only the questions that are still unanswered.
 */
package com.ixsadex.tema.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.QuizLocalAdapter;

import ui.base.BaseActivity;

import app.bean.AnswerBean;

import com.jhd.fmss.R;

import contract.QuizView;

import app.database.AnswerManager;

import app.dialog.NotQuizPassDialog;
import app.dialog.QuizPassDialog;
import app.dialog.WriteOffDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;

import app.presenter.QuizPresenter;

import ui.toast.ToastUtils;

public class QuizLocalActivity extends BaseActivity<QuizPresenter> implements QuizView {

    public static final String TAG = "QuizLocalActivity";

    /**
     * Filled in initData and restartQuiz; index points into this list.
     */
    private List<AnswerBean> questions = new ArrayList<AnswerBean>();
    private int index = 0;
    /**
     * The same instance is given to optionAdapter, so showCurrentQuestion refills it in place.
     */
    private List<String> options = new ArrayList<String>();

    /**
     * Each correct answer is worth 5 points: 12 correct gives 60 and passes, 11 gives 55 and
     * fails.
     */
    private int correctCount = 0;

    private ImageView backView;
    private TextView titleView, nextView, sourceView;
    private RecyclerView recyclerView;

    // dialogs
    private WriteOffDialog exitDialog;
    private QuizPassDialog resultDialog;
    private NotQuizPassDialog failDialog;

    private QuizLocalAdapter optionAdapter;


    @Override
    protected QuizPresenter createPresenter() {
        return new QuizPresenter(this);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz_local;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        exitDialog = new WriteOffDialog(QuizLocalActivity.this);
        resultDialog = new QuizPassDialog(QuizLocalActivity.this);
        failDialog = new NotQuizPassDialog(QuizLocalActivity.this);


        questions.clear();
        // Loads questions with state 0; onOptionSelected saves answered questions with state 1, so
        // they are left out of later loads.
        questions.addAll(AnswerManager.getAnswersByState(QuizLocalActivity.this, 0));

        exitDialog.setTexts("退出后将重新答题，确定退出吗？", "确定", "取消");

        // init views
        backView = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv_view);
        nextView = (TextView) findViewById(R.id.tv_next);
        sourceView = (TextView) findViewById(R.id.tv_source);

        // The adapter reads the options list that showCurrentQuestion clears and refills for each
        // question.
        optionAdapter  = new QuizLocalAdapter(QuizLocalActivity.this, options);
        recyclerView.setLayoutManager(new LinearLayoutManager(QuizLocalActivity.this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(optionAdapter);

        // show current question
        showCurrentQuestion();

        bindListeners();
    }

    /**
     * Must run after the dialogs and views exist, since it sets listeners on each of them.
     */
    private void bindListeners() {
        // back pressed
        backView.setOnClickListener(this::onBackClick);
        // next pressed
        nextView.setOnClickListener(this::onNextClick);
        // dismiss WriteOffDialog
        exitDialog.setRightListener(this::dismissExitDialog);
        // select option
        optionAdapter.setOnItemSelectedListener(this::onOptionSelected);
        // result dialog: left exits, right restarts
        resultDialog.setLeftListener(this::finish);
        // Both the pass and fail dialogs use the same restart, which resets the score and index.
        resultDialog.setRightListener(this::restartQuiz);
        // fail dialog: left exits, right restarts
        failDialog.setLeftListener(this::finish);
        failDialog.setRightListener(this::restartQuiz);
    }

    /**
     * 显示退出确认对话框
     */
    @Override
    public void showExitConfirm() {
        exitDialog.show();
        // The left action is set again each time the dialog is shown, so whichever path opened the
        // dialog decides what confirming does.
        exitDialog.setLeftListener(this::finish);
    }

    /**
     * 退出当前界面
     */
    private void finishPage() { this.finish(); }

    /**
     * 退出答题按钮的事件处理
     */
    private void onBackClick(View v) {
        exitDialog.show();
        exitDialog.setLeftListener(this::finishPage);
    }

    private void onNextClick(View v) {
        // State 0 means no option has been picked for this question yet, so the user cannot skip
        // ahead.
        if (questions.get(index).getState() == 0){
            ToastUtils.showLongToast(QuizLocalActivity.this, "请答题后再进入下一题");
            return;
        }
        // Next is hidden on the last question by showCurrentQuestion, so this step does not move
        // past the end of the list through the button.
        index += 1;
        showCurrentQuestion();
    }

    private void dismissExitDialog() { exitDialog.dismiss(); }

    /**
     * Back asks before leaving, like the back button.
     */
    @Override
    public void onBack() {
        showExitConfirm();
    }

    /**
     * Marks the current question answered, lets the adapter show its result, saves the record,
     * highlights the picked row and scores it. When this is the last question, it shows the result
     * dialog.
     */
    private void onOptionSelected(int position) {
        // 更改当前题目的答题状态
        questions.get(index).setState(1);
        // 更改选项列表的答题状态
        optionAdapter.setQuizState(questions.get(index));
        // update database
        AnswerManager.updateAnswerRecord(QuizLocalActivity.this, questions.get(index));
        // update selected position
        optionAdapter.setSelectedPosition(position);
        // calculate the correct count
        if (questions.get(index).getAnswer().equals(options.get(position))){
            // Compares the answer with the text of the picked option, not with its position.
            correctCount += 1;
        }
        // judge if show the pass dialog
        if (index >= questions.size() - 1) {
            // Score is correctCount times 5; for example 13 correct gives 65, sets the pass dialog
            // to "65" and shows it.
            if (correctCount * 5 >= 60) {
                resultDialog.setNum(String.valueOf(correctCount * 5));
                resultDialog.show();
            } else {
                failDialog.setNum(String.valueOf(correctCount * 5));
                failDialog.show();
            }
        }
    }

    /**
     * Clears the score, index and options, then reloads only the questions still at state 0.
     * Questions answered in the finished round therefore do not come back.
     */
    private void restartQuiz() {
        correctCount = 0;
        index = 0;
        options.clear();
        questions.clear();
        questions.addAll(AnswerManager.getAnswersByState(QuizLocalActivity.this, 0));
        // Every question answered: nothing is left to show, so the page closes.
        if (questions.isEmpty()) {
            // The toast text says every question has been answered.
            ToastUtils.showShortToast(QuizLocalActivity.this, "题目已全部答完");
            finish();
            return;
        }
        // Starts again from the first remaining unanswered question.
        showCurrentQuestion();
    }

    /**
     * Loads the question at index into the title, source and option views. Next is hidden on the
     * last question.
     */
    private void showCurrentQuestion() {
        Log.e("aaaaaa", "aaa a" + questions.get(index).toString());
        // Next is visible unless index is the last position; with 5 questions it hides at index 4.
        nextView.setVisibility(index < questions.size() - 1 ? View.VISIBLE : View.GONE);
        if (questions.get(index) == null) { return; }
        if (!TextUtils.isEmpty(questions.get(index).getTopic())) {
            titleView.setText(questions.get(index).getTopic());
        }
        if (!TextUtils.isEmpty(questions.get(index).getFrom())) {
           sourceView.setText("题目来源：" + questions.get(index).getFrom());
        }
        options.clear();
        if (!TextUtils.isEmpty(questions.get(index).getOption())) {
            // Options are stored as one string separated by "&", so "A&B&C" becomes three rows.
            options.addAll(Arrays.asList(questions.get(index).getOption().split("&")));
            optionAdapter.notifyDataSetChanged();
        }
        // refresh the option states for this question
        if (!TextUtils.isEmpty(questions.get(index).getAnswer())) {
            // Lets the adapter show the saved answered state for this question.
            optionAdapter.setQuizState(questions.get(index));
        }
    }


    @Override
    protected void onDestroy() {
        // Dismisses any dialog still showing so it does not outlive the activity window.
        super.onDestroy();
        if (exitDialog != null && exitDialog.isShowing()){
            exitDialog.dismiss();
        }
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        if (failDialog != null && failDialog.isShowing()) {
            failDialog.dismiss();
        }
    }
}
