/*
 * Checks that SchedulerPlugins rejects a null scheduler with NullPointerException, both one passed
 * directly and one returned by the supplier given to initScheduler.
 */
package plugins;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class SchedulerPluginsTest {
    @Test
    public void refusesNullScheduler() {
        assertThrows(NullPointerException.class, () -> SchedulerPlugins.onScheduler(null));
        assertThrows(NullPointerException.class, () -> SchedulerPlugins.initScheduler(() -> null));
    }
}
