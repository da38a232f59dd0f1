/*
 * Asks the user to allow or decline a permission and reports the choice to a listener given at
 * construction. The layout is set and the buttons are wired in onCreate, which runs on the first
 * show(). Back presses and outside taps are disabled.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jhd.fmss.R;

public class PermissionDialog extends Dialog {

    public interface PermissionListener {
        public void onUse();
        public void onCancel();
    }

    private Button useButton;

    private TextView closeView;

    private PermissionListener listener;

    public PermissionDialog(Context context, PermissionListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void onUseClicked(View view) {
        // Both handlers call cancel() before the callback, so the listener always sees a dialog
        // that is already being closed.
        cancel();
        if (listener != null) {
            listener.onUse();
        }
    }

    private void onCloseClicked(View view) {
        cancel();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);

        closeView = findViewById(R.id.iv_close);
        useButton = findViewById(R.id.btn_use);

        useButton.setOnClickListener(v -> onUseClicked(v));
        closeView.setOnClickListener(v -> onCloseClicked(v));
    }
}
