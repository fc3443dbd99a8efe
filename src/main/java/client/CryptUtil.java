package client;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key work of the login's encryption: RSA for the shared secret and the verify token, AES/CFB8 for the
 * stream once both sides hold the secret.
 */
public class CryptUtil {

    /** The digest the session check is made with, over the server id, the shared secret and the public key. */
    public static byte[] getServerIdHash(String serverId, PublicKey publicKey, SecretKey secretKey) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // Both sides must hash the same bytes in this order: server id, secret, public key.
            // ISO-8859-1 gives one byte per character.
            digest.update(serverId.getBytes(StandardCharsets.ISO_8859_1));
            digest.update(secretKey.getEncoded());
            digest.update(publicKey.getEncoded());
            return digest.digest();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public key of a server, from the bytes it sent in the login. */
    public static PublicKey decodePublicKey(byte[] encoded) {
        try {
            // The bytes must be an X.509 SubjectPublicKeyInfo encoding. Any failure is rethrown
            // unchecked.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SecretKey decryptSecretKey(PrivateKey key, byte[] secret) {
        // The RSA private key opens the secret, and the plain bytes become the AES key.
        return new SecretKeySpec(decrypt(key, secret), "AES");
    }

    public static byte[] encrypt(Key key, byte[] data) {
        return run(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decrypt(Key key, byte[] data) {
        return run(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] run(int mode, Key key, byte[] data) {
        try {
            // Only the key's algorithm name picks the cipher, so the provider's default mode and
            // padding apply.
            Cipher cipher = Cipher.getInstance(key.getAlgorithm());
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stream cipher of an encrypted connection: the shared secret is both key and initial vector. */
    public static Cipher createCipher(int mode, Key key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CFB8/NoPadding");
            // CFB8 with NoPadding works byte by byte, so any data length goes through. AES needs a
            // 16-byte IV, so only a 16-byte secret works here.
            cipher.init(mode, key, new IvParameterSpec(key.getEncoded()));
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
