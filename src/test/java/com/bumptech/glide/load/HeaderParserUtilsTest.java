/*
 * Checks HeaderParserUtils.getOrientation over several parsers sharing one stream. The first
 * parser to return something other than -1 wins, and the stream is reset between parsers so each
 * one reads from the start.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

public class HeaderParserUtilsTest {
    /** Reads bytes; answers the last byte read when it is the wanted one, else unknown. */
    private static ImageHeaderParser parser(int skip, int wanted) {
        // Only the stream overload of getOrientation reads data. The other methods give fixed
        // unknown answers.
        return new ImageHeaderParser() {
            public ImageType getType(InputStream is) { return ImageType.UNKNOWN; }
            public ImageType getType(ByteBuffer buffer) { return ImageType.UNKNOWN; }
            public int getOrientation(ByteBuffer buffer, ArrayPool pool) { return -1; }
            public int getOrientation(InputStream is, ArrayPool pool) throws java.io.IOException {
                is.skip(skip);
                int b = is.read();
                return b == wanted ? b : -1;
            }
        };
    }

    @Test
    public void firstDefiniteAnswerWithStreamResetBetweenParsers() throws Exception {
        InputStream is = new ByteArrayInputStream(new byte[]{5, 6, 7});
        // Bytes 5,6,7: parser(1,5) skips 5, reads 6 and gives -1. After the reset, parser(0,5)
        // reads 5 and wins. Without the reset it would read 7, and the third parser would then
        // have been tried.
        assertEquals(5, HeaderParserUtils.getOrientation(Arrays.asList(parser(1, 5), parser(0, 5), parser(1, 6)), is, null));
        // The single parser reads 0, which is not 9, so the overall answer is -1.
        assertEquals(-1, HeaderParserUtils.getOrientation(Arrays.asList(parser(0, 9)), new ByteArrayInputStream(new byte[1]), null));
    }
}
