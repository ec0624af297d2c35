package com.cyvivia.inapp.utils;

import android.content.Context;

import java.nio.charset.Charset;

/**
 * Obfuscates the purchase records kept on the device: each value is XORed with the salt and
 * Base64 encoded, so the stored records are not plain text; unobfuscate reverses it.
 */
public final class Security {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Security() {
    }

    public static String obfuscate(Context context, byte[] salt, String original) {
        if (original == null) {
            return null;
        }
        return Base64.encode(xor(original.getBytes(UTF_8), salt));
    }

    public static String unobfuscate(Context context, byte[] salt, String obfuscated) {
        if (obfuscated == null) {
            return null;
        }
        try {
            return new String(xor(Base64.decode(obfuscated), salt), UTF_8);
        } catch (Base64DecoderException e) {
            return null;
        }
    }

    private static byte[] xor(byte[] data, byte[] salt) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = salt == null || salt.length == 0 ? data[i] : (byte) (data[i] ^ salt[i % salt.length]);
        }
        return out;
    }
}
