/*
 * Checked IOException for a request that never reached the network, carrying its message.
 */
package app.network;

import java.io.IOException;

/**
 * A request that could not reach the network.
 */
public class NetworkException extends IOException {

    public NetworkException(String message) {
        super(message);
    }
}
