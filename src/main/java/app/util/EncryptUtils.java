/*
 * Encrypts UTF-8 text with a string key and returns single-line Base64, the form that CryptoUtils
 * reads.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request text for the server: AES/ECB/PKCS5Padding under a 16-byte key, as Base64.
 * CryptoUtils reverses it.
 */
public class EncryptUtils {

    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A bad key length, anything other than 16, 24 or 32 UTF-8 bytes, surfaces here as an
            // unchecked IllegalStateException rather than a null result.
            throw new IllegalStateException(e);
        }
    }
}
