/*
 * Wraps AES string encryption and decryption. The one-argument encrypt and decrypt delegate to
 * EncryptUtilV2 and take no key from the caller. The keyed forms build a SecretKeySpec from the
 * UTF-8 bytes of key and Base64-encode the ciphertext with no line wrapping. The key length picks
 * the AES size: a 16-character ASCII key gives AES-128, and a key that is not 16, 24 or 32 bytes
 * makes init throw.
 */
package com.app.base.utils;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.EncryptUtilV2;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All key handling is left to EncryptUtilV2, and its exceptions pass straight to the caller.
     */
    public static String encrypt(String input) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 10877, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(204531);
        String encrypt = EncryptUtilV2.encrypt(input);
        AppMethodBeat.o(204531);
        return encrypt;
    }

    /**
     * The IV comes from the UTF-8 bytes of ivKey and must be exactly 16 bytes. PKCS5 padding
     * always adds bytes: a 5-byte input becomes one 16-byte block, or 24 Base64 characters, while
     * a 16-byte input becomes 32 bytes, or 44 characters.
     */
    public static String encrypt(String input, String key, String ivKey) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{input, key, ivKey}, null, changeQuickRedirect, true, 10878, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(204532);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        instance.init(1, secretKeySpec, new IvParameterSpec(ivKey.getBytes(StandardCharsets.UTF_8)));
        // Flag 2 is Base64.NO_WRAP, so the result has no line breaks.
        String trim = Base64.encodeToString(instance.doFinal(input.getBytes()), 2).trim();
        AppMethodBeat.o(204532);
        return trim;
    }

    /**
     * The same key rules apply, but no IV is used. The installed provider resolves the
     * PKCS7Padding name, or getInstance throws.
     */
    public static String encryptECB(String input, String key) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{input, key}, null, changeQuickRedirect, true, 10881, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(204535);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher instance = Cipher.getInstance("AES/ECB/PKCS7Padding");
        instance.init(1, secretKeySpec);
        String trim = Base64.encodeToString(instance.doFinal(input.getBytes()), 2).trim();
        AppMethodBeat.o(204535);
        return trim;
    }

    /**
     * The counterpart of the one-argument encrypt; it reverses what EncryptUtilV2 produced.
     */
    public static String decrypt(String message) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 10879, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(204533);
        String decrypt = EncryptUtilV2.decrypt(message);
        AppMethodBeat.o(204533);
        return decrypt;
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE. The key and IV must match the ones used to encrypt. With
     * NoPadding, the decoded bytes must be a multiple of 16, so 24 Base64 characters (16 bytes)
     * work and any other length makes doFinal throw.
     */
    public static String decrypt(String hexMsg, String key, String ivKey) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hexMsg, key, ivKey}, null, changeQuickRedirect, true, 10880, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(204534);
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
        Cipher instance = Cipher.getInstance("AES/CBC/NoPadding");
        instance.init(2, secretKeySpec, new IvParameterSpec(ivKey.getBytes(StandardCharsets.UTF_8)));
        // No padding is stripped by the cipher; trim() drops the trailing fill
        String trim = new String(instance.doFinal(Base64.decode(hexMsg, 2))).trim();
        AppMethodBeat.o(204534);
        return trim;
    }
}
