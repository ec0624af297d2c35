package com.cyvivia.inapp.security;

/**
 * Validates the signature of signed purchase data.
 */
public interface ISignatureValidator {

    /**
     * Returns true only when the signature matches the data.
     */
    boolean validate(String signedData, String signature);
}
