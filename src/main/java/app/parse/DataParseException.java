/*
 * Unchecked error raised when an answer cannot be read into its type.
 */
package app.parse;

/**
 * An answer that could not be read into its data type.
 */
public class DataParseException extends RuntimeException {

    public DataParseException(String message) {
        super(message);
    }
}
