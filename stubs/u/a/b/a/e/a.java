/* Stands in for the obfuscated encoding helper u.a.b.a.e.a of a bundled library: Base64 of bytes. */
package u.a.b.a.e;

public class a {

    public static String b(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }
}
