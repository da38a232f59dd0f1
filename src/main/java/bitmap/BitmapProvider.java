/*
 * Lets callers get the Bitmap behind a drawable without knowing its class.
 */
package bitmap;

import android.graphics.Bitmap;

/**
 * A drawable that is backed by a Bitmap it can hand out.
 */
public interface BitmapProvider {
    Bitmap getBitmap();
}
