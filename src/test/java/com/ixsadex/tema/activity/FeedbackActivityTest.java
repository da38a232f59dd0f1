/*
 * Presses submit on FeedbackActivity three times. Empty content with a valid phone gives the
 * content prompt. Content with a number starting 12 gives the invalid-phone toast and the screen
 * stays open. A number starting 13 gives the submitted toast and the activity finishes.
 */
package com.ixsadex.tema.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jhd.fmss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void refusesEmptyTextAndBadPhoneThenClosesOnGoodOne() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText phone = feedback.findViewById(R.id.feedback_phone_edit);
        // The phone is valid here, so the first toast shows content is checked even when the phone
        // passes.
        phone.setText("13800138000");
        feedback.findViewById(R.id.feedback_button).performClick();
        assertEquals("请输入反馈信", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.feedback_content_edit)).setText("很好用");
        // Same length as the accepted number but with 2 as the second digit, and it is rejected.
        phone.setText("12800138000");
        feedback.findViewById(R.id.feedback_button).performClick();
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        phone.setText("13800138000");
        feedback.findViewById(R.id.feedback_button).performClick();
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        // Only a successful submit finishes the activity.
        assertTrue(feedback.isFinishing());
    }
}
