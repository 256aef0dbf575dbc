package ctrip.foundation.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Text encryption over {@link EncodeUtil}: the environment's key, the result as Base64 text.
 */
public class EncryptUtilV2 {

    public static String encrypt(String input) {
        if (input == null) {
            return null;
        }
        return Base64.encodeToString(EncodeUtil.Encode(input.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * The text encrypt was given; "" when the message was not encrypted under this environment's key.
     */
    public static String decrypt(String message) {
        if (message == null) {
            return null;
        }
        return new String(EncodeUtil.Decode(Base64.decode(message, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
