package com.app.base.utils;

import java.nio.charset.StandardCharsets;

/**
 * The RC4 stream cipher under a text key. The same call encrypts and decrypts; each rc4 call
 * starts again from the key's initial state.
 */
public class RC4 {
    private final byte[] key;

    public RC4(String key) {
        this.key = key.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] rc4(byte[] data) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}
