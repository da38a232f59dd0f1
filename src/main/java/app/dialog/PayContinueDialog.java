/*
 * Shows a continue-payment prompt with a close icon and a pay button. Both are forwarded to one
 * PayContinueListener without closing the dialog, so the listener or the caller must dismiss it.
 * Views are bound in the constructor, so setDesc works before show().
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jhd.fmss.R;

public class PayContinueDialog extends Dialog {

    public interface PayContinueListener {
        public void onPayClicked();
        public void onCloseClicked();
    }

    private ImageView closeImage;

    private Button payButton;

    private TextView descText;

    private PayContinueListener listener;

    public PayContinueDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_pay_continue);
        setCancelable(false);
        // Coming after setCancelable(false), a true value here makes the dialog cancelable again.
        // Back presses and outside taps then cancel it without reaching the listener.
        setCanceledOnTouchOutside(true);

        initViews();
    }

    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.onCloseClicked();
        }
    }

    private void onPayClicked(View view) {
        if (listener != null) {
            listener.onPayClicked();
        }
    }

    private void initViews() {
        closeImage = findViewById(R.id.iv_continue_close);
        payButton = findViewById(R.id.btn_pay_continue);
        descText = findViewById(R.id.tv_desc);

        closeImage.setOnClickListener(v -> onCloseClicked(v));
        payButton.setOnClickListener(v -> onPayClicked(v));
    }

    /**
     * Any value replaces the text, including null or empty. Returns this for chaining.
     */
    public PayContinueDialog setDesc(String desc) {
        if (descText != null) {
            descText.setText(desc);
        }

        return this;
    }

    public void setListener(PayContinueListener listener) {
        this.listener = listener;
    }
}
