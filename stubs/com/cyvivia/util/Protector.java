/*
 * Stand-in for the cipher that the separate premium key app shares with the older Java version
 * (CyviViaApplication's validation receiver). That app and its cipher are not part of this build,
 * so nothing can be decrypted: decrypt always refuses, and the key is never validated.
 */
package com.cyvivia.util;

import java.security.GeneralSecurityException;

public class Protector {

    private Protector() { }

    public static String decrypt(String encrypted, String password) throws GeneralSecurityException {
        throw new GeneralSecurityException("The premium key app's cipher is not available");
    }
}
