/*
 * Shows a reward dialog with a close icon and a confirm area, and both end in cancel(). The
 * confirm area first notifies the caller's listener. Views are bound in the constructor, so the
 * listener may be set before or after show().
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jhd.fmss.R;

public class GetGoldDialog extends Dialog {

    public interface ClickListener {
        public void onClick();
    }

    private ImageView closeImage;

    private LinearLayout buttonLayout;

    private ClickListener listener;

    public GetGoldDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_get_gold);

        closeImage = findViewById(R.id.iv_close);
        TextView goldText = findViewById(R.id.tv_gold_num);
        buttonLayout = findViewById(R.id.ll_btn);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        closeImage.setOnClickListener(v -> onCloseClicked(v));
        buttonLayout.setOnClickListener(v -> onConfirmClicked(v));
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    private void onCloseClicked(View view) {
        cancel();
    }

    /**
     * The listener runs first and cancel() follows. A null listener still closes the dialog, and
     * cancel() also triggers any OnCancelListener.
     */
    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onClick();
        }

        cancel();
    }
}
