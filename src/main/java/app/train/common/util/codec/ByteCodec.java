package app.train.common.util.codec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Bytes sent as Base64 text, such as a captcha image.
 */
public final class ByteCodec {

    private ByteCodec() {
    }

    /** The bytes of the text, or null when it is missing or not Base64. */
    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.getMimeDecoder().decode(text.getBytes(StandardCharsets.US_ASCII));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
