package com.cyvivia.inapp.security;

import com.cyvivia.inapp.utils.Base64;
import com.cyvivia.inapp.utils.Base64DecoderException;
import com.cyvivia.log.Log;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Performs checks on signed purchases.
 */
public class DefaultSignatureValidator implements ISignatureValidator {
    /**
     * The signature and the key must use the same RSA key pair as the signer, or verification
     * fails.
     */
    protected static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
    protected static final String KEY_FACTORY_ALGORITHM = "RSA";

    /**
     * Generates a PublicKey instance from a string containing the Base64-encoded
     * public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IllegalArgumentException if encodedPublicKey is invalid
     */
    protected PublicKey generatePublicKey(String encodedPublicKey) {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding of an RSA public
            // key.
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is a platform failure rather than bad input, so it is not
            // reported as IllegalArgumentException.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            Log.e("Billing", "Invalid key specification.");
            // A malformed key is thrown to the caller instead of returning false. validate(String,
            // String) does not catch it.
            throw new IllegalArgumentException(e);
        } catch (Base64DecoderException e) {
            Log.e("Billing", "Base64 decoding failed.");
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Verifies that the signature matches the computed signature on the data.
     * Returns true if the data is correctly signed.
     *
     * @param publicKey  public key associated with the developer account
     * @param signedData signed data
     * @param signature  signature of the data
     * @return true if the data and signature match
     */
    protected boolean validate(PublicKey publicKey, String signedData, String signature) {

        try {
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            sig.update(signedData.getBytes());
            // A mismatch and every caught exception below both produce false, so callers cannot
            // tell them apart.
            if (!sig.verify(Base64.decode(signature))) {
                Log.e("Billing", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            Log.e("Billing", "NoSuchAlgorithmException");
        } catch (InvalidKeyException e) {
            Log.e("Billing", "Invalid key specification");
        } catch (SignatureException e) {
            Log.e("Billing", "Signature exception");
        } catch (Base64DecoderException e) {
            Log.e("Billing", "Base64 decoding failed");
        }
        return false;
    }

    /***
     * Verifies the signature for the purchased item(s).
     * @param signedData the signed data
     * @param signature the signature for the data, signed with the private key
     * @return false if an error occurred in the verification (including signatures that don't match),
     *          true otherwise
     */
    @Override
    public boolean validate(String signedData, String signature) {
        // Null data is rejected before any key is parsed.
        if (signedData == null) {
            Log.e("Billing", "Data is null");
            return false;
        }

        boolean verified = false;
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        // The key is parsed again on every call. A key that cannot be parsed throws
        // IllegalArgumentException from here.
        PublicKey key = generatePublicKey(base64EncodedPublicKey);
        verified = validate(key, signedData, signature);
        return verified;
    }
}
