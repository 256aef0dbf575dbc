// Stand-in for the Megvii liveness detection SDK (obfuscated impl.EncodeImpl.a): the native image encoder; the native library is absent, so nothing is encoded.
package com.megvii.livenessdetection.impl;

public class EncodeImpl {
    public static byte[] a(byte[] data, boolean flag1, boolean flag2, int key, String region) {
        return null;
    }
}
