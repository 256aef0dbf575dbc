package com.evsano;

import ctrip.foundation.util.EncodeUtil;

/**
 * Encodes data with the app's payload encoding ({@link EncodeUtil}: AES under the environment's key).
 */
public final class DataEncoder {

    private DataEncoder() {
    }

    public static byte[] encode(byte[] data) {
        return EncodeUtil.Encode(data);
    }
}
