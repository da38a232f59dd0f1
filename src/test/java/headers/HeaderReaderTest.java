/*
 * Checks that HeaderReader stops at the blank line and leaves the body unread in the source. It
 * also checks that one length limit is spent across all header lines: a first line of about 262
 * 000 bytes leaves too little for the second line, and readHeaders fails with EOFException.
 */
package headers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.EOFException;

import okhttp3.Headers;
import okio.Buffer;
import org.junit.Test;

public class HeaderReaderTest {
    @Test
    public void stopsAtBlankLineAndSpendsOneSharedLimit() throws Exception {
        Buffer source = new Buffer().writeUtf8("A: 1\r\nB: 2\r\n\r\nbody");
        Headers headers = new HeaderReader(source).readHeaders();
        assertEquals(2, headers.size());
        assertEquals("2", headers.get("B"));
        assertEquals("body", source.readUtf8());

        HeaderReader reader = new HeaderReader(new Buffer()
                .writeUtf8("A: " + "a".repeat(262000) + "\r\nB: " + "b".repeat(200) + "\r\n\r\n"));
        assertThrows(EOFException.class, reader::readHeaders);
    }
}
