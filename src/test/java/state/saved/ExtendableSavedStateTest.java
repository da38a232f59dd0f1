/*
 * Writes an ExtendableSavedState holding two bundles to a Parcel and reads it back through
 * CREATOR. It checks the entry count, a stored int, and that the keys keep their order. The empty
 * bundle shows that an entry with no values also survives.
 */
package state.saved;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExtendableSavedStateTest {
    @Test
    public void survivesParcelRoundTrip() {
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle bundle = new Bundle();
        bundle.putInt("n", 7);
        state.states.put("a", bundle);
        state.states.put("b", new Bundle());
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise reading would begin at the end of the written data.
        parcel.setDataPosition(0);
        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        assertEquals(2, read.states.size());
        assertEquals(7, read.states.get("a").getInt("n"));
        assertEquals("b", read.states.keyAt(1));
        parcel.recycle();
    }
}
