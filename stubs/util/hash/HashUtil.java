// Stand-in for a renamed hashing helper (util.*, product-internal placeholder): the same MD5 as lib.common.security.crypto.digest.HashUtil.
package util.hash;

public final class HashUtil {

    private HashUtil() {
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String hash(String text) {
        return lib.common.security.crypto.digest.HashUtil.hash(text);
    }

    /** The same lower-case hex MD5, under the name the "me" page's signed links call. */
    public static String md5(String text) {
        return hash(text);
    }
}
