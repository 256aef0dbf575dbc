/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.facelib.util;

import java.util.HashMap;
import java.util.Map;

/** Face images kept per token by the detection screen (none without the SDK). */
public class DataHolder {

    private static final DataHolder INSTANCE = new DataHolder();
    private final Map<String, String> faceImages = new HashMap<>();

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public String getFaceImage(String token) {
        return faceImages.get(token);
    }
}
