/*
 * Unchecked error for a login token the server no longer accepts.
 */
package app.auth;

/**
 * The user's login token is no longer accepted.
 */
public class TokenExpiredException extends RuntimeException {

    public TokenExpiredException(String message) {
        super(message);
    }
}
