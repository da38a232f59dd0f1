/*
 * An IOException whose message holds the HTTP status, such as "HTTP 404", and which keeps the raw
 * error body for later reading.
 */
package app.server;

import java.io.IOException;

/**
 * An HTTP error answer from the server, with its body kept for the observers.
 */
public class ServerErrorException extends IOException {
    private final String errorBody;

    public ServerErrorException(int code, String errorBody) {
        super("HTTP " + code);
        this.errorBody = errorBody;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
