/*
 * Picks an ExoPlayer media source for a video address. inferContentType classifies the address by
 * its path ending, and getMediaSource uses that to build either an HLS source or a progressive one
 * over a single shared data source factory. The helper is a lazily built singleton, so the factory
 * is bound to the application context of whichever caller comes first.
 */
package ctrip.base.ui.videoplayer.player.core.exo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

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
    private static final String USER_AGENT = "CTVideoPlayer";

    private static volatile ExoMediaSourceHelper instance;

    private final DataSource.Factory dataSourceFactory;

    private ExoMediaSourceHelper(Context context) {
        dataSourceFactory = new DefaultDataSourceFactory(context, USER_AGENT);
    }

    public static ExoMediaSourceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ExoMediaSourceHelper.class) {
                if (instance == null) {
                    // The application context is kept rather than the caller's, so the long-lived
                    // singleton does not hold on to an activity.
                    instance = new ExoMediaSourceHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The player's source for the address: an HLS stream for .m3u8, otherwise a plain file.
     */
    public MediaSource getMediaSource(String url) {
        // Mapping null to an empty string means a null url reaches the progressive factory as an
        // empty Uri.
        Uri uri = Uri.parse(url == null ? "" : url);
        // Only TYPE_HLS gets its own source; every other type, DASH and smooth streaming included,
        // falls through to the progressive one.
        if (inferContentType(url) == TYPE_HLS) {
            return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        }
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

    public static int inferContentType(String url) {
        if (TextUtils.isEmpty(url)) {
            return TYPE_OTHER;
        }
        // Lowercasing with Locale.ROOT and cutting at the first '?' makes "Video.M3U8?t=1" end
        // with ".m3u8" and so yield TYPE_HLS.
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
