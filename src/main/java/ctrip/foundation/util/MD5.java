/*
 * Gives the MD5 digest of text as lower-case hex.
 */
package ctrip.foundation.util;

import java.security.MessageDigest;

/**
 * MD5 digests.
 */
public class MD5 {

    /**
     * The text's MD5 (UTF-8) in lower-case hex.
     */
    public static String hex(String text) {
        try {
            // A null text throws here; the exception is caught and "" is returned.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // The mask makes each byte unsigned, so -1 becomes "ff". 16 bytes give 32
                // characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
