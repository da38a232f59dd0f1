/*
 * Checks that addSuppressed attaches other to cause, so cause.getSuppressed() then holds exactly
 * that one exception.
 */
package util.exception;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ThrowableAddSuppressorTest {
    @Test
    public void addsSuppressedException() {
        Exception cause = new Exception("cause");
        Exception other = new IllegalStateException("other");
        new ThrowableAddSuppressor().addSuppressed(cause, other);
        assertArrayEquals(new Throwable[]{other}, cause.getSuppressed());
    }
}
