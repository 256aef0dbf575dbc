// Stand-in for a renamed hashing helper (utils.common.*, product-internal placeholder): the same MD5 as lib.common.security.crypto.digest.HashUtil.
package utils.common.base.common.encrypt;

public final class HashUtil {

    private HashUtil() {
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String hash(String text) {
        return lib.common.security.crypto.digest.HashUtil.hash(text);
    }
}
