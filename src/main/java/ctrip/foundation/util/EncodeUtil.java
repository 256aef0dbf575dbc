package ctrip.foundation.util;

import android.content.Context;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ctrip.foundation.storage.CTKVStorage;

/**
 * The encoding the app uses for its protected payloads: AES (CBC, a random IV before the cipher
 * text) under a key kept as a setting of the environment, SystemParams / encode_key or
 * encode_key_test; setInfo chooses which before any use. A key not set yet is made at random and
 * kept.
 */
public class EncodeUtil {

    private static final String DOMAIN = "SystemParams";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private static boolean testKeys;

    public static void setInfo(boolean isTest, Context appContext) {
        testKeys = isTest;
    }

    private static synchronized SecretKeySpec key() {
        String setting = testKeys ? "encode_key_test" : "encode_key";
        String text = CTKVStorage.getInstance().getString(DOMAIN, setting, "");
        if (text == null || text.isEmpty()) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            text = Base64.encodeToString(bytes, Base64.NO_WRAP);
            CTKVStorage.getInstance().setString(DOMAIN, setting, text);
        }
        return new SecretKeySpec(Base64.decode(text, Base64.NO_WRAP), "AES");
    }

    /**
     * The encoded bytes (IV, then cipher text); empty when the input is null or encoding fails.
     */
    public static byte[] Encode(byte[] input) {
        if (input == null) {
            return new byte[0];
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(input);
            byte[] output = Arrays.copyOf(iv, IV_LENGTH + body.length);
            System.arraycopy(body, 0, output, IV_LENGTH, body.length);
            return output;
        } catch (Exception e) {
            LogUtil.e("EncodeUtil", "encode failed", e);
            return new byte[0];
        }
    }

    /**
     * The bytes Encode was given; empty when the input was not encoded under this environment's key.
     */
    public static byte[] Decode(byte[] input) {
        if (input == null || input.length <= IV_LENGTH) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(input, 0, IV_LENGTH));
            return cipher.doFinal(input, IV_LENGTH, input.length - IV_LENGTH);
        } catch (Exception e) {
            LogUtil.e("EncodeUtil", "decode failed", e);
            return new byte[0];
        }
    }
}
