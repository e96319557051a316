package com.tallavia.HeartRate;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks Base64 signatures against the RSA public key embedded in verifySignature. The class holds
 * no state.
 */
public final class SignatureVerifier {

    /**
     * Verifies that the data was signed with the given signature, using the
     * app's RSA public key.
     * @param signedData the signed string
     * @param signature the Base64-encoded signature for the data
     * @return true if the data and signature match
     */
    public static boolean verifySignature(String signedData, String signature) throws IOException {
        String base64PublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnNLjOQRWNLT2ORv7hCkJMwVyBJjnZz0m+/60ob4jO+O+G4wgoY+V9M4E4bKre09WpF/o0RIzEMA3YaV4X1H0/ogPpqnVKDqEujQK3WBTWiTFkFCucje3WuLfOqUD6HqKfoHrJffSju6iF9RV0YyofeddlN9ziauciyux9JrpGcDzsIisgsFpTLDSIBBs+IeDC1Evs6UCDn+dEkdT0Zb4fTW9YPTt9u8auEeKEhnWA9PJSSdv4tFXq8djPm4NItDCnKQXQdERC/y4rz5NkgOcv2QG/+L5d1wimp3HInlFwIcLD6XDVc0xTvL7KpZIkbmZVmJTrz9ioZJng+7g+pvNqQIDAQAB";
        // TextUtils.isEmpty also treats null as empty. Any missing input returns false before any
        // key parsing or crypto work.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey)
                || TextUtils.isEmpty(signature)) {
            return false;
        }
        // A key that cannot be parsed reaches the caller as IOException, not as a false result.
        PublicKey key = generatePublicKey(base64PublicKey);
        return verify(key, signedData, signature);
    }

    /**
     * Generates a PublicKey instance from a string containing the
     * Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IOException if the key specification is invalid
     */
    private static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo structure. Any other layout
            // raises InvalidKeySpecException.
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide RSA, so this case is rethrown unchecked instead of
            // being declared.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;
            throw new IOException(msg);
        }
    }

    /**
     * Verifies that the signature matches the computed signature on the data.
     * Returns true if the data is correctly signed.
     *
     * @param publicKey public key to verify with
     * @param signedData signed data
     * @param signature Base64-encoded signature
     * @return true if the data and signature match
     */
    private static boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // Malformed Base64 in the signature counts as a mismatch, not as an error.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            // The signature must be PKCS#1 v1.5 over a SHA-1 digest of the data.
            java.security.Signature sig = java.security.Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            // getBytes() uses the platform default charset, which is UTF-8 on Android. The signer
            // must have signed exactly these bytes.
            sig.update(signedData.getBytes());
            if (!sig.verify(signatureBytes)) {
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            // An unusable key or a malformed signature is reported as false rather than thrown.
            return false;
        } catch (SignatureException e) {
            return false;
        }
    }
}
