/*
 * Adapts a Drawable to Glide's Resource so Glide can hold it and hand it out; subclasses supply
 * size, class and recycling.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import bitmap.BitmapProvider;
import com.bumptech.glide.util.Preconditions;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    protected final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @Override
    public void initialize() {
        Bitmap bitmap;
        // Bitmap-backed drawables, either a BitmapDrawable or a BitmapProvider, get their bitmap
        // prepared for drawing in advance; other drawables are skipped.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof BitmapProvider) {
            bitmap = ((BitmapProvider) drawable).getBitmap();
        } else {
            return;
        }
        if (bitmap != null) {
            bitmap.prepareToDraw();
        }
    }

    @Override
    public final T get() {
        // A copy made from the constant state stops callers from sharing mutable state such as
        // bounds; without a constant state, the same instance is returned.
        Drawable.ConstantState drawableState = drawable.getConstantState();
        return drawableState == null ? drawable : (T) drawableState.newDrawable();
    }
}
