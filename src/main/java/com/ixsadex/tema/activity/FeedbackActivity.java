/*
 * Collects feedback text and a phone number. On submit it checks that the text is non-empty and
 * that the phone passes RegexUtils.isMobilePhone, then shows one toast naming the first failed
 * check or confirming submission. The screen closes only on success, and this class sends the
 * entered values nowhere.
 */
package com.ixsadex.tema.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.util.RegexUtils;

import com.jhd.fmss.R;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 发送反馈
 */
public class FeedbackActivity extends androidx.appcompat.app.AppCompatActivity {

    private ImageView backView;
    private EditText feedbackContent;
    private EditText feedbackPhone;
    private Button submitButton;


    private void onBackClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        String str = null;
        // Checks run in order, so with empty content the phone is never validated and only the
        // content prompt appears.
        if (TextUtils.isEmpty(feedbackContent.getText().toString())) {
            str = "请输入反馈信";
        } else if (!RegexUtils.isMobilePhone(feedbackPhone.getText().toString())) {
            str = "请输入有效的手机号";
        } else {
            str = "已提交";
            // finish() only schedules the close, so the toast on the next line is still shown.
            finish();
        }
        Toast.makeText(FeedbackActivity.this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        feedbackContent = (EditText) findViewById(R.id.feedback_content_edit);
        feedbackPhone = (EditText) findViewById(R.id.feedback_phone_edit);
        submitButton = (Button) findViewById(R.id.feedback_button);


        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(v -> onBackClick(v));

        submitButton.setOnClickListener(v -> onSubmitClick(v));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, and the event is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
