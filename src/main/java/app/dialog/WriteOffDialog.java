/*
 * Shows a confirmation with a description and two buttons whose labels setTexts may override. Taps
 * go to separate left and right listeners and never dismiss the dialog. Views are bound in the
 * constructor, so setTexts and the listeners can be set before show().
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jhd.fmss.R;

public class WriteOffDialog extends Dialog {

    public interface LeftClickListener {
        public void onClick();
    }

    public interface RightClickListener {
        public void onClick();
    }

    private TextView descText;

    private TextView leftText;

    private TextView rightText;

    private LeftClickListener leftListener;

    private RightClickListener rightListener;

    public WriteOffDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_write_off);
        setCancelable(false);
        // Because this follows setCancelable(false) with true, the dialog becomes cancelable, and
        // back presses or outside taps close it without calling either listener.
        setCanceledOnTouchOutside(true);

        initViews();
    }

    private void onLeftClicked(View view) {
        if (leftListener != null) {
            leftListener.onClick();
        }
    }

    private void onRightClicked(View view) {
        if (rightListener != null) {
            rightListener.onClick();
        }
    }

    private void initViews() {
        descText = findViewById(R.id.tv_desc);
        leftText = findViewById(R.id.tv_left);
        rightText = findViewById(R.id.tv_right);
        leftText.setOnClickListener(v -> onLeftClicked(v));
        rightText.setOnClickListener(v -> onRightClicked(v));
    }

    public WriteOffDialog setTexts(String desc, String left, String right) {
        // Each argument is applied only when it is non-empty, so null or empty keeps the layout's
        // text. For example, setTexts(null, "No", "") changes only the left label.
        if (descText != null && !TextUtils.isEmpty(desc)) {
            descText.setText(desc);
        }
        if (leftText != null && !TextUtils.isEmpty(left)) {
            leftText.setText(left);
        }
        if (rightText != null && !TextUtils.isEmpty(right)) {
            rightText.setText(right);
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
