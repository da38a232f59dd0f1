/*
 * Boots SplashActivity under native-graphics Robolectric while BackendStub answers requests. It
 * then lets the main looper and background threads run for about two seconds. Next it renders the
 * window, plus any dialog still showing, into one bitmap and prints every visible text. printTexts
 * walks the view tree depth first and skips a hidden view together with all of its children. The
 * backend is stopped in finally, even when rendering or writing fails.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsadex.tema.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;

/**
 * The README's start command (not part of the test suite): starts the backend stand-in, boots App and
 * SplashActivity as a fresh install, prints the texts on screen and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStub backend = BackendStub.start();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Forty rounds of idling and 50 ms sleeps give background work about two seconds of
            // real time. Results it posts to the main thread get a chance to run in each round.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View decor = splash.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; the qualifiers set a screen of
            // 360×640 dp at xhdpi, i.e. 720×1280 px.
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            decor.draw(canvas);
            System.out.println("== Screen: " + splash.getClass().getSimpleName());
            printTexts(decor);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View dialogView = dialog.getWindow().getDecorView();
                // Dims everything drawn so far with black at alpha 120 of 255 before the dialog is
                // painted over it.
                canvas.drawARGB(120, 0, 0, 0);
                canvas.save();
                // Centres the dialog window on the screen: a 600×400 px dialog on 720×1280 is
                // drawn at (60, 440).
                canvas.translate((bmp.getWidth() - dialogView.getWidth()) / 2f, (bmp.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
                canvas.restore();
                System.out.println("== Dialog: " + dialog.getClass().getSimpleName());
                printTexts(dialogView);
            }
            // The screenshot.dir system property, if set, replaces the default output folder.
            File png = new File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png");
            // Creates the folder if it is missing, so that FileOutputStream can open the file.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== Screenshot: " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
