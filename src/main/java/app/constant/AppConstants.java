/*
 * Holds the AES keys shared by EncryptUtils for requests and CryptoUtils for answers; both must
 * match the server's.
 */
package app.constant;

public class AppConstants {
    /**
     * AES key (16 bytes) the app encrypts request parameters with.
     */
    public static final String ENCRYPT_KEY = "fmssRequestKey16";
    /**
     * AES key (16 bytes) the server encrypts its answers with.
     */
    public static final String DECRYPT_KEY = "fmssAnswerKey016";
}
