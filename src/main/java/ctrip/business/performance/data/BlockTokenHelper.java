package ctrip.business.performance.data;

import java.util.UUID;

/**
 * The token of the block being reported, so the reports of one block can be tied together.
 */
public class BlockTokenHelper {
    private static String token;

    public static synchronized String createToken() {
        token = UUID.randomUUID().toString();
        return token;
    }

    public static synchronized void release() {
        token = null;
    }
}
