/*
 * Turns Base64 AES cipher text back into UTF-8 text with a key given as a string, returning null
 * on any failure.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts what EncryptUtils encrypts (AES/ECB/PKCS5Padding, Base64). Text that is not such a
 * cipher under the key gives null.
 */
public class CryptoUtils {

    public static String decrypt(String base64, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key string's UTF-8 bytes must number 16, 24 or 32, or init fails and decrypt
            // returns null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(base64, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
