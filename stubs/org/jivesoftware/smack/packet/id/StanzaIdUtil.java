// Stand-in for Smack StanzaIdUtil: a random prefix plus a running counter.
package org.jivesoftware.smack.packet.id;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicLong;

public class StanzaIdUtil {
    private static final char[] ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private static final String PREFIX = randomString(5) + "-";
    private static final AtomicLong ID = new AtomicLong();

    private static String randomString(int length) {
        SecureRandom random = new SecureRandom();
        char[] chars = new char[length];
        for (int k = 0; k < length; k++) {
            chars[k] = ALPHABET[random.nextInt(ALPHABET.length)];
        }
        return new String(chars);
    }

    public static String newStanzaId() {
        return PREFIX + ID.incrementAndGet();
    }
}
