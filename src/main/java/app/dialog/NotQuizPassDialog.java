/*
 * Shows a quiz-failed result with a number field and two buttons. Each button calls its listener
 * and then dismisses the dialog. Views are bound in the constructor, so setNum and the listeners
 * can be set before show(). Back presses and outside taps are disabled.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jhd.fmss.R;

public class NotQuizPassDialog extends Dialog {

    public interface LeftClickListener {
        public void onClick();
    }

    public interface RightClickListener {
        public void onClick();
    }

    private TextView leftText;

    private TextView rightText;

    private TextView numText;

    private LeftClickListener leftListener;

    private RightClickListener rightListener;

    public NotQuizPassDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_not_quiz_pass);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initViews();
    }

    private void onLeftClicked(View view) {
        if (leftListener != null) {
            leftListener.onClick();
            // dismiss() sits inside the null check, so an unset listener leaves the dialog open
            // instead of closing it silently.
            dismiss();
        }
    }

    private void onRightClicked(View view) {
        if (rightListener != null) {
            rightListener.onClick();
            dismiss();
        }
    }

    private void initViews() {
        leftText = findViewById(R.id.tv_left);
        rightText = findViewById(R.id.tv_right);
        numText = findViewById(R.id.tv_num);
        leftText.setOnClickListener(v -> onLeftClicked(v));
        rightText.setOnClickListener(v -> onRightClicked(v));
    }

    public NotQuizPassDialog setNum(String num) {
        // A null or empty num is ignored, keeping whatever text the layout or an earlier call
        // left. Returns this for chaining.
        if (numText != null && !TextUtils.isEmpty(num)) {
            numText.setText(num);
        }
        return this;
    }

    public void setLeftListener(LeftClickListener listener) {
        leftListener = listener;
    }

    public void setRightListener(RightClickListener listener) {
        rightListener = listener;
    }
}
