/*
 * Checks that DrawableWrapper.wrap gives a Glide Resource whose get() returns a new drawable on
 * every call, never the source itself. It also checks that initializing a wrapped BitmapDrawable
 * holding no bitmap completes without an exception.
 */
package app.drawable;

import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawableResourceTest {
    @Test
    public void handsOutCopies() {
        ColorDrawable source = new ColorDrawable(0xFF00FF00);
        Resource<Drawable> resource = DrawableWrapper.wrap(source);
        Drawable first = resource.get();
        // Each call gives a distinct object, different from both the source and any earlier
        // result.
        assertNotSame(source, first);
        assertNotSame(first, resource.get());
        // A bitmap drawable without a bitmap needs no preparation.
        ((Initializable) DrawableWrapper.wrap(new BitmapDrawable(null, (Bitmap) null))).initialize();
    }
}
