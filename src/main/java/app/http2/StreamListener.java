/*
 * Declares the callbacks that report a stream's request headers, response headers, body bytes and
 * reset, each keyed by stream id, with the boolean results handed back to the caller. DEFAULT
 * supplies a do-nothing implementation that accepts every callback and rejects null arguments. It
 * also discards incoming body bytes, so the source moves past them.
 */
package app.http2;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;

import okio.BufferedSource;

public interface StreamListener {
    // 请求头
    boolean onRequestHeaders(int streamId, List<Header> requestHeaders);

    // 响应头
    boolean onResponseHeaders(int streamId, List<Header> responseHeaders, boolean finished);

    // 数据
    boolean onData(int streamId, BufferedSource source, int length, boolean inFinished) throws IOException;

    // 错误
    void onReset(int streamId, ErrorCode errorCode);

    /**
     * Default listeners used when no stream listener is provided.
     */
    final class DefaultListeners {

        /** Shared immutable instance. */
        static final DefaultListeners INSTANCE = new DefaultListeners();

        private DefaultListeners() {}

        /**
         * Default stream listener: returns true for every callback and skips received data.
         */
        private static final class NoOpStreamListener implements StreamListener {

            public NoOpStreamListener() {
            }

            @Override
            public boolean onRequestHeaders(int streamId, List<Header> requestHeaders) {
                // Kotlin's check throws when requestHeaders is null, so even the no-op listener
                // rejects a missing list.
                Intrinsics.checkNotNullParameter(requestHeaders, "requestHeaders");
                return true;
            }

            @Override
            public boolean onResponseHeaders(int streamId, List<Header> responseHeaders, boolean inFinished) {
                Intrinsics.checkNotNullParameter(responseHeaders, "responseHeaders");
                return true;
            }

            @Override
            public boolean onData(int streamId, BufferedSource source, int byteCount, boolean inFinished) throws IOException {
                Intrinsics.checkNotNullParameter(source, "source");
                // Skipping exactly byteCount consumes this payload from the source, so the next
                // read starts after it instead of at unhandled data.
                source.skip(byteCount);
                return true;
            }

            @Override
            public void onReset(int streamId, ErrorCode errorCode) {
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
            }
        }
    }
    /**
     * Interface fields are implicitly public static final, so every user of DEFAULT shares this
     * one listener instance.
     */
    StreamListener DEFAULT = new DefaultListeners.NoOpStreamListener();
}
