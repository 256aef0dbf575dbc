/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.facelib.util;

import android.content.Context;

/** Vendor tracking: nothing is sent. */
public class FaceLibLog {

    public static void log(Context context, String token, String event, String ext, Object extra) {
    }
}
