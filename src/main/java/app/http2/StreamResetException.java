/*
 * An IOException for a reset stream that keeps the ErrorCode in a public field and uses "stream
 * was reset: " followed by that code as its message.
 */
package app.http2;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        super(formatMessage(errorCode));

        this.errorCode = errorCode;
    }

    private static String formatMessage(ErrorCode errorCode) {
        String message = "stream was reset: " + errorCode;
        return message;
    }
}
