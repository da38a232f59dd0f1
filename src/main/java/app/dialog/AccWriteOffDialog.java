/*
 * Shows a fixed-layout notice whose right-hand text forwards its tap to a listener set by the
 * caller. The layout supplies all text, the constructor inflates and wires it, and the dialog
 * never dismisses itself.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jhd.fmss.R;

public class AccWriteOffDialog extends Dialog {

    public interface ClickListener {
        public void onClick();
    }

    private TextView rightText;

    private ClickListener listener;

    public AccWriteOffDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_acc_write_offed);
        setCancelable(false);
        // This runs after setCancelable(false), and Dialog turns cancelable back on when this is
        // true, so back presses and outside taps still cancel the dialog.
        setCanceledOnTouchOutside(true);

        initViews();
    }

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
