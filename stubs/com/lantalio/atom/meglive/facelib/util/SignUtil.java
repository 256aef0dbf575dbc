/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.facelib.util;

public class SignUtil {

    /** No signing key here: an empty signature. */
    public static String getSignHmac(String token) {
        return "";
    }
}
