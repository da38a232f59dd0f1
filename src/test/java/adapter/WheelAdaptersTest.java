/*
 * Checks both wheel adapters inside and outside their ranges. An out-of-range index is expected to
 * give "" or 0, not an exception.
 */
package adapter;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class WheelAdaptersTest {
    @Test
    public void answerInAndOutOfRange() {
        ListWheelAdapter<String> list = new ListWheelAdapter<>(Arrays.asList("a", "b"));
        assertEquals(2, list.getItemsCount());
        assertEquals("b", list.getItem(1));
        assertEquals("", list.getItem(2));
        // The range 1 to 12 includes both ends, so it has 12 items. Index 11 maps to 12, and index
        // -1 yields 0.
        RangeWheelAdapter range = new RangeWheelAdapter(1, 12);
        assertEquals(12, range.getItemsCount());
        assertEquals(12, range.getItem(11));
        assertEquals(0, range.getItem(-1));
    }
}
