/*
 * Shows a privacy statement the user must agree to or decline, with the two document titles in its
 * text made tappable. onCreate, run on the first show(), inflates the layout, styles the text
 * through setAgreementText and wires the buttons. Agreeing or declining cancels the dialog and
 * then reports to the listener given at construction. Tapping a title opens BaseWebViewActivity
 * with a label and a page address as extras.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixsadex.tema.base.BaseWebViewActivity;
import com.jhd.fmss.R;

public class PermissionStatementDialog extends Dialog {

    public interface PermissionStatementListener {
        public void onAgree();
        public void onDisagree();
    }

    private TextView closeView;

    private TextView descText;

    private Button useButton;

    /**
     * The character offsets in setAgreementText point into this string, so any edit to it must
     * move those offsets too.
     */
    private String content = "我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《服务协议》与《隐私政策》内的所有条款。";

    private PermissionStatementListener listener;

    public PermissionStatementDialog(Context context, PermissionStatementListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Builds one styled string in which each title gets a click handler and the same colour over
     * the same character range.
     */
    private void setAgreementText(TextView tv) {
        SpannableStringBuilder span = new SpannableStringBuilder();

        span.append(content);
        // The range 57 to 63 covers characters 57 through 62, the bracketed privacy policy title,
        // because end offsets are exclusive.
        span.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent toWebActivity;
                toWebActivity = new Intent(getContext(), BaseWebViewActivity.class);
                // The extras carry a display label and the page address, and both links use the
                // same two keys.
                toWebActivity.putExtra("type", "隐私政策");
                toWebActivity.putExtra("url", "https://appstatic.example/h5/app/privacy.html");
                getContext().startActivity(toWebActivity);
            }
        }, 57, 63, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The range 50 to 56 covers characters 50 through 55, the bracketed service agreement
        // title. It stops just before the joining character at 56.
        span.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent toWebActivity;
                toWebActivity = new Intent(getContext(), BaseWebViewActivity.class);
                toWebActivity.putExtra("type", "服务协议");
                toWebActivity.putExtra("url", "https://appstatic.example/h5/app/agreement.html");
                getContext().startActivity(toWebActivity);
            }
        }, 50, 56, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_ff003c)),
                50, 56, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_ff003c)),
                57, 63, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv.setText(span);
        // Without LinkMovementMethod the ClickableSpans still render, but taps on them are not
        // delivered.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onUseClicked(View view) {
        // As in the decline path, the dialog is cancelled before the listener hears the choice.
        cancel();
        if (listener != null) {
            listener.onAgree();
        }
    }

    private void onCloseClicked(View view) {
        cancel();
        if (listener != null) {
            listener.onDisagree();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_statement);

        closeView = findViewById(R.id.iv_close);
        useButton = findViewById(R.id.btn_use);
        descText = findViewById(R.id.tv_desc);

        setAgreementText(descText);
        useButton.setOnClickListener(v -> onUseClicked(v));
        closeView.setOnClickListener(v -> onCloseClicked(v));
    }
}
