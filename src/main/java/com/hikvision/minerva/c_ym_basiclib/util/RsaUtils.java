package com.hikvision.minerva.c_ym_basiclib.util;

import android.text.TextUtils;
import android.util.Base64;

import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

/**
 * RSA工具类，负责密钥对的生成与解密。
 */

public final class RsaUtils {

    /**
     * Algorithm name for KeyPairGenerator only; decryptBytes names its own cipher transformation.
     */
    private static String ALGORITHM = "RSA";

    /**
     * Generate key pair keySize=1024, algor= RSA
     *
     * @return KeyPair
     */
    public static KeyPair generateKeyPair() {
        // With 1024-bit keys, PKCS#1 padding leaves 1024 / 8 - 11 = 117 plaintext bytes per block,
        // and every ciphertext block is 128 bytes.
        return generateKeyPair(1024);
    }

    /**
     * Generate key pair
     *
     * @param keySize Key size, the maximum encryption data size of the RSA algorithm is keysize / 8-11
     * @return KeyPair, or null if the algorithm is not available
     */
    public static KeyPair generateKeyPair(int keySize) {

        // Returns null rather than throwing when RSA is unavailable, so callers must check for
        // null. An unsupported key size throws InvalidParameterException, which is not caught
        // here.
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(ALGORITHM);
            keyGen.initialize(keySize);
            return keyGen.genKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64 encoding rsapublickey exponent part
     *
     * @param publicKey RSAPublicKey, {@link RSAPublicKey}
     *                  {@link #generateKeyPair(int)}
     * @return publicKey The exponent array of RSAPublicKey is encoded by Base64
     */
    public static String encodeExponent(RSAPublicKey publicKey) {
        BigInteger publicExponent = publicKey.getPublicExponent();
        BigInteger modulus = publicKey.getModulus();
        // NO_WRAP keeps the result on one line, with no newline characters.
        String exponent = Base64.encodeToString(publicExponent.toByteArray(), Base64.NO_WRAP);
        Base64.encodeToString(modulus.toByteArray(), Base64.NO_WRAP);
        return exponent;
    }

    /**
     * Base64 encoding rsapublickey mod part
     *
     * @param publicKey RSAPublicKey, {@link RSAPublicKey}
     *                  {@link #generateKeyPair(int)}
     * @return publicKey The mod array of RSAPublicKey is encoded by Base64
     */
    public static String encodeModulus(RSAPublicKey publicKey) {
        BigInteger publicExponent = publicKey.getPublicExponent();
        BigInteger modulus = publicKey.getModulus();
        Base64.encodeToString(publicExponent.toByteArray(), Base64.NO_WRAP);
        // toByteArray is signed big-endian, so a 1024-bit modulus (top bit always set) becomes 129
        // bytes with a leading zero byte.
        return Base64.encodeToString(modulus.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Rsa decrypts a data data and returns plaintext
     *
     * @param encryptedBytes Encrypted bytes, not Base64 encoding
     * @param privateKey     Private key
     * @return byte[] Plaintext bytes, or null if decryption fails
     */
    public static byte[] decryptBytes(byte[] encryptedBytes, PrivateKey privateKey) {

        try {
            // The padding must match what the encrypting side used. ECB with PKCS#1 handles a
            // single block, so input longer than the key's byte length fails.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rsa decryption string return string
     *
     * @param encryptedStr The Base64 encoded string
     * @param privateKey   Private key
     * @return decrypted string, or "" if encryptedStr is empty
     */
    public static String decryptString(String encryptedStr, PrivateKey privateKey) {

        // Null or empty input returns "" without using the key.
        if (!TextUtils.isEmpty(encryptedStr)) {
            // Base64.decode throws IllegalArgumentException on malformed input.
            byte[] encryptedBytes = Base64.decode(encryptedStr, Base64.NO_WRAP);
            // The bytes become text using the platform default charset.
            return new String(decryptBytes(encryptedBytes, privateKey));
        }
        return "";
    }

    /**
     * Decrypt the sensitive fields of OSS credentials
     *
     * @param encryptedCredentials Object with sensitive information encrypted by public key
     * @param privateKey           Private key
     * @return New object with the sensitive information decrypted
     */
    public static OssCredentialsResponseBody decryptCredentials(OssCredentialsResponseBody encryptedCredentials,
            RSAPrivateKey privateKey) {
        // The token and both expiry fields are copied unchanged. Each field set below is decrypted
        // separately, so each must be its own ciphertext block.
        OssCredentialsResponseBody responseBody = new OssCredentialsResponseBody(
                encryptedCredentials.getSecurityToken(), encryptedCredentials.getExpireTime(),
                encryptedCredentials.getExpiration());
        responseBody.setAccessKeyId(RsaUtils.decryptString(encryptedCredentials.getAccessKeyId(), privateKey));
        responseBody.setAccessKeySecret(
                RsaUtils.decryptString(encryptedCredentials.getAccessKeySecret(), privateKey));
        responseBody.setBucket(RsaUtils.decryptString(encryptedCredentials.getBucket(), privateKey));
        responseBody.setDomain(RsaUtils.decryptString(encryptedCredentials.getDomain(), privateKey));
        responseBody.setObject(RsaUtils.decryptString(encryptedCredentials.getObject(), privateKey));
        responseBody.setEndpoint(RsaUtils.decryptString(encryptedCredentials.getEndpoint(), privateKey));
        return responseBody;
    }
}
