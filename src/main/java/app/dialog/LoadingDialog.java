/*
 * Displays a non-cancelable loading overlay with a Lottie animation and a caption. Nothing is
 * built until onCreate, which Dialog runs on the first show(), so the views, the caption and the
 * animation exist only from then on.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jhd.fmss.R;
import com.airbnb.lottie.LottieComposition;

public class LoadingDialog extends Dialog {

    private LottieAnimationView animationView;

    private TextView textView;

    private String text;

    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
    }

    private void applyWindowFlags() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with the context kept by the constructor. No parent is passed
        // because setContentView attaches the view to the dialog's window.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading2, null);
        setContentView(view);

        animationView = view.findViewById(R.id.lav_loading);
        textView = view.findViewById(R.id.tv_txt);
        textView.setText(text);

        // Reads and parses the loading.json asset synchronously on the calling thread, before the
        // dialog's first frame is drawn.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(context, "loading.json");
        animationView.setComposition(composition);

        applyWindowFlags();
    }
}
