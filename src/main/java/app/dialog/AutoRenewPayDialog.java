/*
 * Shows a fixed-layout prompt whose right-hand text forwards its tap to a listener set by the
 * caller. Back presses and outside taps are both disabled, so closing the dialog is left to the
 * listener or the caller.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jhd.fmss.R;

public class AutoRenewPayDialog extends Dialog {

    public interface ClickListener {
        public void onClick();
    }

    private TextView rightText;

    private ClickListener listener;

    public AutoRenewPayDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_auto_renew_pay);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initViews();
    }

    /**
     * With no listener set, the tap does nothing and the dialog stays open.
     */
    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onClick();
        }
    }

    private void initViews() {
        TextView titleText = findViewById(R.id.tv_title);
        TextView descText = findViewById(R.id.tv_desc);
        rightText = findViewById(R.id.tv_right);
        rightText.setOnClickListener(v -> onConfirmClicked(v));
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }
}
