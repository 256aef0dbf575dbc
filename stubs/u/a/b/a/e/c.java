/* Stands in for the obfuscated digest helper u.a.b.a.e.c of a bundled library: lower-case MD5 hex of a string. */
package u.a.b.a.e;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class c {

    public static String b(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte d : digest) {
                sb.append(String.format("%02x", d & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
