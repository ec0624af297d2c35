/*
 * Hashes a string with MD5 and returns the digest as lowercase hex.
 */
package com.cyvivia.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UtilCrypto {
    private UtilCrypto() {

    }

    /**
     * The result is 32 hex characters, or an empty string when MD5 is unavailable; the bytes come
     * from the platform default charset.
     */
    public static String buildMd5Hash(final String string) {
        String md5Hash = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuffer hexPass = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF drops sign extension: byte -1 gives ff, not ffffffff.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single digits, so byte 0x0a gives 0a.
                while (h.length() < 2)
                    h = "0" + h;
                hexPass.append(h);
            }
            md5Hash = hexPass.toString();
        } catch (NoSuchAlgorithmException e) {
            // fall back to an empty hash
        }

        return md5Hash;
    }

}
