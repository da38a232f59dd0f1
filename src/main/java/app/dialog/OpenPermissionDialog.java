/*
 * Shows a non-cancelable prompt with an open button and a close icon, each reported to one
 * OpenPermissionListener. Layout and wiring happen in onCreate, which Dialog runs on the first
 * show(), so the views are null until then. show() is overridden to fill in the permission text
 * after that point.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jhd.fmss.R;

public class OpenPermissionDialog extends Dialog {

    public interface OpenPermissionListener {
        public void onOpenClicked();
        public void onCloseClicked();
    }

    private Button openButton;

    private ImageView closeImage;

    private TextView permissionText;

    private String content;

    private OpenPermissionListener listener;

    public OpenPermissionDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    private void initViews() {
        openButton = findViewById(R.id.btn_open);
        closeImage = findViewById(R.id.iv_close);

        openButton.setOnClickListener(v -> onOpenClicked(v));
        closeImage.setOnClickListener(v -> onCloseClicked(v));
    }

    /**
     * Dismisses before calling onOpenClicked, so the listener runs while the dialog is already
     * closing. onCloseClicked uses the reverse order.
     */
    private void onOpenClicked(View view) {
        dismiss();
        if (listener != null) {
            listener.onOpenClicked();
        }
    }

    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.onCloseClicked();
        }
        dismiss();
    }

    /**
     * Returning true marks the search key as consumed. Every other key returns false and gets the
     * dialog's normal handling, where back does nothing because the dialog is not cancelable.
     */
    private static boolean isSearchKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }

    private void initWindow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnKeyListener((dialog, keyCode, event) -> OpenPermissionDialog.isSearchKey(dialog, keyCode, event));
    }

    public OpenPermissionDialog setListener(OpenPermissionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_permission);

        permissionText = findViewById(R.id.tv_permission_content);

        initWindow();
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show() because the first show() triggers onCreate, which looks up
        // permissionText. An empty content leaves the layout's text in place.
        if (!TextUtils.isEmpty(content)) {
            permissionText.setText(content);
        }
    }
}
