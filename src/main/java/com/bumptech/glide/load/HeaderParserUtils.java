/*
 * Asks an ordered list of image header parsers for an orientation or an image type, from three
 * sources: a rewindable file descriptor, an InputStream or a ByteBuffer. Each public method wraps
 * its source in a one-method reader that gives a single parser its view of the data and then
 * restores it. The private loops call that reader for each parser in turn and stop at the first
 * definite answer. Descriptor readers open a fresh buffered stream per parser. Stream readers mark
 * once before the loop and reset after every parser, so the mark must be set before the loop runs.
 * An IOException from any parser leaves the loop, so later parsers are not tried.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Tries each ImageHeaderParser in list order and returns the first definite answer.
 */
public final class HeaderParserUtils {

    /**
     * Gives each parser its own stream over the rewound descriptor, buffered with arrays from
     * arrayPool. An empty list returns -1 at once.
     */
    public static int getOrientation(List<ImageHeaderParser> list,
                        final ParcelFileDescriptorRewinder rewinder,
                        final ArrayPool arrayPool) throws IOException {
        OrientationReader op = new OrientationReader() {
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                // Starts as null so the finally block can tell whether the stream was ever built.
                // If rewindAndGet or a constructor throws, there is nothing to close.
                InputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(
                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return parser.getOrientation(is, arrayPool);
                } finally {
                    if (is != null) {
                        try {
                            // Close failures are swallowed so they can't replace the parser's
                            // result or its exception.
                            is.close();
                        } catch (IOException e) {
                            // ignored
                        }
                    }
                    // Called again after every parser attempt, including one that threw, before
                    // the next parser opens a new stream.
                    rewinder.rewindAndGet();
                }
            }
        };
        return getOrientationInternal(list, op);
    }

    /**
     * All parsers share one stream, each starting at the same marked position. When the stream
     * already supports mark, the caller's own object is marked and reset.
     */
    public static int getOrientation(List<ImageHeaderParser> list,
                        InputStream is,
                        final ArrayPool arrayPool) throws IOException {
        // A null stream gives -1 without calling any parser.
        if (is == null) return ImageHeaderParser.UNKNOWN_ORIENTATION;
        InputStream available = is;
        // reset() below needs mark support, so a stream without it is wrapped first.
        if (!available.markSupported()) {
            available = new RecyclableBufferedInputStream(available, arrayPool);
        }
        // The anonymous reader can only capture an effectively final variable, and available is
        // reassigned above, so it is copied here.
        final InputStream markedStream = available;
        // Read limit is 5 * 1024 * 1024 = 5,242,880 bytes. A parser that reads further can make
        // reset() throw.
        markedStream.mark(5 * 1024 * 1024);

        OrientationReader op = new OrientationReader() {
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(markedStream, arrayPool);
                } finally {
                    // Runs in finally so the next parser starts at the marked position, even after
                    // a parser throws.
                    markedStream.reset();
                }
            }
        };
        return getOrientationInternal(list, op);
    }

    // returns the first result other than -1
    private static int getOrientationInternal(List<ImageHeaderParser> list, OrientationReader op) throws IOException {
        // A parser that throws ends the loop, and its exception reaches the caller. Example: with
        // parsers A, B and C, where A gives -1 and B gives 6, the result is 6 and C is never
        // called.
        int n = list.size();
        for (int i = 0; i < n; i++) {
            int result = op.getOrientation(list.get(i));
            if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return result;
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }


    /**
     * Follows the descriptor pattern of getOrientation: a new buffered FileInputStream per parser,
     * closed afterwards, with close errors ignored.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list,
                                                final ParcelFileDescriptorRewinder rewinder,
                                                final ArrayPool arrayPool) throws IOException {
        TypeReader op = new TypeReader() {
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(
                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // ignored
                        }
                    }
                    // Same rewind as in the orientation reader. It runs in finally, so it also
                    // follows a parser that threw.
                    rewinder.rewindAndGet();
                }
            }
        };
        return getTypeInternal(list, op);
    }

    /**
     * Follows the stream pattern of getOrientation. The choice is written as one expression so
     * that stream can be final and captured by the reader below.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list,
                                                InputStream is,
                                                final ArrayPool arrayPool) throws IOException {
        // A null stream gives UNKNOWN without calling any parser.
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        final InputStream stream = is.markSupported() ?
                is :
                new RecyclableBufferedInputStream(is, arrayPool);

        // Same read limit of 5,242,880 bytes. A parser that reads past it can make reset() throw.
        stream.mark(5 * 1024 * 1024);

        TypeReader op = new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(stream);
                } finally {
                    // Returns the stream to the mark after each parser, whether it returned or
                    // threw.
                    stream.reset();
                }
            }
        };
        return getTypeInternal(list, op);
    }

    /**
     * A null buffer gives UNKNOWN and no parser is called. Unlike the stream variants, no mark or
     * reset is involved.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list,
                                                final ByteBuffer buffer
    ) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        TypeReader op = new TypeReader() {
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                // Every parser gets the same buffer object. Nothing here restores its position
                // between parsers.
                return parser.getType(buffer);
            }
        };
        return getTypeInternal(list, op);
    }

    // returns the first type other than UNKNOWN
    private static ImageHeaderParser.ImageType getTypeInternal(
            List<ImageHeaderParser> list, TypeReader op) throws IOException {
        // Returns the first type that is not UNKNOWN. An empty list, or every parser answering
        // UNKNOWN, gives UNKNOWN.
        int n = list.size();
        for (int i = 0; i < n; i++) {
            ImageHeaderParser.ImageType result = op.getType(list.get(i));
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * One parser call together with whatever setup and cleanup its data source needs, so the loop
     * stays the same for every source.
     */
    private interface OrientationReader {
        int getOrientation(ImageHeaderParser parser) throws IOException;
    }

    private interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException;
    }
}
