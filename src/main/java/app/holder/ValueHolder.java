/*
 * Wraps a non-null value as a Glide Resource that reports size 1 and does nothing on recycle.
 */
package app.holder;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class ValueHolder<T> implements Resource<T> {
    protected final T value;
    public ValueHolder(T t) {
        // Throws on null at construction, so get and getResourceClass never see null.
        this.value = Preconditions.checkNotNull(t);
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) value.getClass();
    }

    @Override
    public void recycle() {

    }

    @Override
    public final T get() {
        return value;
    }
}
