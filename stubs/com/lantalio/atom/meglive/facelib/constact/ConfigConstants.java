/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.facelib.constact;

public class ConfigConstants {

    private static String checkFaceUrl;

    public static void setCheckFaceUrl(String url) {
        checkFaceUrl = url;
    }

    public static String getCheckFaceUrl() {
        return checkFaceUrl;
    }
}
