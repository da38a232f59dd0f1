/*
 * Checks the lock rules of LockedResource. A recycle call made while the resource is locked
 * reaches the inner holder only when unlock runs, and a second unlock throws
 * IllegalStateException.
 */
package app.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.holder.ValueHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LockedResourceTest {
    @Test
    public void recycleWaitsForUnlockAndSecondUnlockFails() {
        // A one-element array lets the anonymous subclass count its recycle calls, since a plain
        // local int cannot be changed from inside it.
        int[] recycled = {0};
        ValueHolder<String> inner = new ValueHolder<String>("v") {
            @Override
            public void recycle() {
                recycled[0]++;
            }
        };
        LockedResource<String> locked = LockedResource.obtain(inner);
        locked.recycle();
        // The inner holder has not been recycled yet because the wrapper is still locked.
        assertEquals(0, recycled[0]);
        locked.unlock();
        assertEquals(1, recycled[0]);

        // The wrapper from this obtain call starts locked again: its first unlock succeeds and the
        // second throws.
        LockedResource<String> again = LockedResource.obtain(inner);
        again.unlock();
        assertThrows(IllegalStateException.class, again::unlock);
    }
}
