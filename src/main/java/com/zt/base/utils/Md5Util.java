/*
 * Hashes the string's UTF-8 bytes with MD5 and writes each of the 16 digest bytes as two hex
 * digits.
 */
package com.zt.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string, as 32 lower-case hex digits.
 */
public class Md5Util {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps a negative byte from sign-extending, so each byte
                // becomes exactly two digits from 00 to ff.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Reached only if the runtime has no MD5 provider.
            return "";
        }
    }
}
