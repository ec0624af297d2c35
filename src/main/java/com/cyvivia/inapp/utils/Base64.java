/*
 * Wraps android.util.Base64. encode writes one line with no line breaks. decode reports both null
 * input and malformed input as the checked Base64DecoderException, so callers handle a single
 * exception type.
 */
package com.cyvivia.inapp.utils;

/**
 * Base64 of the billing code, on top of android.util.Base64.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String encoded) throws Base64DecoderException {
        if (encoded == null) {
            throw new Base64DecoderException("null input");
        }
        try {
            return android.util.Base64.decode(encoded, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new Base64DecoderException(e.getMessage());
        }
    }
}
