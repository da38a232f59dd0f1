package app.http2;

import java.util.List;

/**
 * Callbacks for HTTP/2 stream events. Each boolean callback hands its result back to the caller.
 */
public interface StreamListener {
    // 请求头
    boolean onRequestHeaders(int streamId, List<Header> requestHeaders);

    // 响应头
    boolean onResponseHeaders(int streamId, List<Header> responseHeaders, boolean finished);

    // 数据
    boolean onData(int streamId, g8.d_2 source, int length, boolean inFinished);

    // 错误
    void onReset(int streamId, ErrorCode errorCode);

    /**
     * Default listeners used when no stream listener is provided.
     */
    final class DefaultListeners {

        /** Shared immutable instance. */
        static final DefaultListeners INSTANCE = new DefaultListeners();

        /**
         * Private, so INSTANCE is the only instance.
         */
        private DefaultListeners() {}

        /**
         * Default stream listener: returns true for every callback and skips received data.
         */
        private static final class NoOpStreamListener implements StreamListener {

            public NoOpStreamListener() {
            }

            @Override
            public boolean onRequestHeaders(int streamId, List<Header> requestHeaders) {
                f7.h_2.e(requestHeaders, "requestHeaders");
                return true;
            }

            @Override
            public boolean onResponseHeaders(int streamId, List<Header> responseHeaders, boolean inFinished) {
                f7.h_2.e(responseHeaders, "responseHeaders");
                return true;
            }

            @Override
            public boolean onData(int streamId, g8.d_2 source, int byteCount, boolean inFinished) {
                f7.h_2.e(source, "source");
                source.b(byteCount);
                return true;
            }

            @Override
            public void onReset(int streamId, ErrorCode errorCode) {
                f7.h_2.e(errorCode, "errorCode");
            }
        }
    }
    /**
     * Shared fallback listener. Every boolean callback returns true, and onReset does nothing
     * beyond the call on its argument.
     */
    StreamListener DEFAULT = new DefaultListeners.NoOpStreamListener();
}
