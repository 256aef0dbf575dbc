package ctrip.base.ui.videoplayer.player.core.exo;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Tells the kind of a video address by its ending, with the player's numbers: 0 DASH, 1 smooth
 * streaming, 2 HLS, 3 any other (a plain file).
 */
public class ExoMediaSourceHelper {
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    public static int inferContentType(String url) {
        if (TextUtils.isEmpty(url)) {
            return TYPE_OTHER;
        }
        String path = url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (path.endsWith(".mpd")) {
            return TYPE_DASH;
        }
        if (path.endsWith(".m3u8")) {
            return TYPE_HLS;
        }
        if (path.endsWith(".ism") || path.endsWith(".isml") || path.endsWith(".ism/manifest") || path.endsWith(".isml/manifest")) {
            return TYPE_SS;
        }
        return TYPE_OTHER;
    }
}
