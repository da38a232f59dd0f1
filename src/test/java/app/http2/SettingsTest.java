/*
 * Checks Settings values under ids 4, 5 and 7. merge takes every value the other instance has set
 * (7 becomes 2000, 5 is added) and keeps its own value for 4. Values never set fall back: 65535
 * for the window size, -1 for the header table size, and the caller's argument for the frame size.
 */
package app.http2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SettingsTest {
    @Test
    public void mergeKeepsOwnValuesAndFallsBackToDefaults() {
        Settings settings = new Settings().set(4, 100).set(7, 1000);
        settings.merge(new Settings().set(7, 2000).set(5, 16384));
        assertEquals(100, settings.getMaxConcurrentStreams());
        assertEquals(2000, settings.getInitialWindowSize());
        assertEquals(16384, settings.getMaxFrameSize(1));
        // size counts the distinct ids that are set: 4, 5 and 7.
        assertEquals(3, settings.size());
        Settings empty = new Settings();
        assertEquals(65535, empty.getInitialWindowSize());
        assertEquals(-1, empty.getHeaderTableSize());
        assertEquals(7, empty.getMaxFrameSize(7));
    }
}
