/*
 * Shows a toast with a custom layout on the main thread, and keeps at most one on screen by
 * cancelling the previous toast before showing the next.
 */
package ui.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jhd.fmss.R;

public class ToastUtils {

    /**
     * Uses scaledDensity, which includes the user's font scale, and rounds half up. At 2.75, 90 dp
     * gives 247.5 + 0.5 = 248 px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getApplicationContext().getResources()
                .getDisplayMetrics().scaledDensity;
        return (int) (dp * density + 0.5f);
    }


    /**
     * Posting to the main looper lets callers use these methods from any thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared by all calls and only read or written inside posted runnables, so always on the main
     * thread.
     */
    private static Toast toast;

    public static void showLongToast(final Context context, final String message) {
        showToast(context, message, Gravity.BOTTOM, 0, dpToPx(context, 90), Toast.LENGTH_LONG);
    }

    public static void showShortToast(final Context context, final String message) {
        showToast(context, message, Gravity.BOTTOM, 0, dpToPx(context, 90), Toast.LENGTH_SHORT);
    }

    public static void showToast(final Context context, final String message, final int gravity, final int xOffset, final int yOffset, final int duration) {
        mainHandler.post(new Runnable() {

            @Override

            public void run() {

                if (toast != null) {
                    toast.cancel();
                }

                toast = new Toast(context);


                LayoutInflater inflater = LayoutInflater.from(context);

                View view = inflater.inflate(R.layout.layout_toast, null);

                TextView textView = view.findViewById(R.id.toastlib_text);

                // String.valueOf turns a null message into the text "null" instead of throwing.
                textView.setText(String.valueOf(message));

                toast.setView(view);

                toast.setDuration(duration);

                toast.setGravity(gravity, xOffset, yOffset);

                toast.show();

            }

        });
    }


}
