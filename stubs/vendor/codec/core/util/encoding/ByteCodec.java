// Stand-in for the repackaged byte codec (Base64) of an anonymised vendor library; delegates to the JDK.
package vendor.codec.core.util.encoding;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class ByteCodec {

    private ByteCodec() {
    }

    public static byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text.getBytes(StandardCharsets.US_ASCII));
    }
}
