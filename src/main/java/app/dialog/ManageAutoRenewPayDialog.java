/*
 * Shows a two-button prompt whose title, description and button labels come from setTexts, and
 * each view is hidden when it gets no text. Views are bound in the constructor, so setTexts and
 * the listener setters work before show(). Each button only forwards its tap to its own listener.
 * The dialog never dismisses itself, and back presses and outside taps are disabled, so the
 * listeners or the caller must close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jhd.fmss.R;

public class ManageAutoRenewPayDialog extends Dialog {

    public interface LeftClickListener {
        public void onClick();
    }

    public interface RightClickListener {
        public void onClick();
    }

    private TextView titleText;

    private TextView descText;

    private TextView leftText;

    private TextView rightText;

    private LeftClickListener leftListener;

    private RightClickListener rightListener;

    public ManageAutoRenewPayDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_manage_auto_renew_pay);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initViews();
    }

    /**
     * A null left listener makes the tap a no-op, and the dialog stays open either way.
     */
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

    /**
     * The four views are kept in fields so that setTexts can change them after construction.
     */
    private void initViews() {
        titleText = findViewById(R.id.tv_title);
        descText = findViewById(R.id.tv_desc);
        leftText = findViewById(R.id.tv_left);
        rightText = findViewById(R.id.tv_right);
        leftText.setOnClickListener(v -> onLeftClicked(v));
        rightText.setOnClickListener(v -> onRightClicked(v));
    }

    /**
     * Each null or empty argument hides its view with GONE instead of keeping layout text; a view
     * given a text is shown again. Returns this for chaining.
     */
    public ManageAutoRenewPayDialog setTexts(String desc, String title, String left, String right) {
        // Example: setTexts("", "Title", "Keep", null) shows only the title and the left button,
        // and hides the description and the right button.
        if (descText != null && !TextUtils.isEmpty(desc)) {
            descText.setText(desc);
            descText.setVisibility(View.VISIBLE);
        } else {
            descText.setVisibility(View.GONE);
        }
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
        if (leftText != null && !TextUtils.isEmpty(left)) {
            leftText.setText(left);
            leftText.setVisibility(View.VISIBLE);
        } else {
            leftText.setVisibility(View.GONE);
        }
        if (rightText != null && !TextUtils.isEmpty(right)) {
            rightText.setText(right);
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
        return this;
    }

    public void setLeftListener(LeftClickListener listener) {
        leftListener = listener;
    }
    /**
     * The handlers read the listener field at click time, so a replaced listener takes effect on
     * the next tap.
     */
    public void setRightListener(RightClickListener listener) {
        rightListener = listener;
    }
}
