// Stand-in for a renamed foundation hashing helper (shared.*, product-internal placeholder); the same MD5 as lib.common.security.crypto.digest.HashUtil.
package shared.foundation.util.security.crypto;

public final class HashUtil {

    private HashUtil() {
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        return lib.common.security.crypto.digest.HashUtil.hash(text);
    }
}
