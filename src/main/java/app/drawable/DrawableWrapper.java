/*
 * Concrete DrawableResource for any Drawable, created only through wrap, which returns null for a
 * null drawable.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

final class DrawableWrapper extends DrawableResource<Drawable> {

    private DrawableWrapper(Drawable drawable) {
        super(drawable);
    }

    static Resource<Drawable> wrap(Drawable drawable) {
        if (drawable != null) {
            return new DrawableWrapper(drawable);
        }
        return null;
    }

    @Override
    public int getSize() {
        // Estimates bytes as four per pixel, so 100 by 50 gives 20000; a missing intrinsic size of
        // -1 can make the product negative, which is clamped to 1.
        return Math.max(1, drawable.getIntrinsicWidth()
                * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }
}
