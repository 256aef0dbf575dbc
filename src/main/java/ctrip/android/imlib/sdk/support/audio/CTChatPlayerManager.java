/*
 * Lazily created singleton around one MediaPlayer and the path it is playing; all methods are
 * synchronized on the instance, so a play check never interleaves with stop or release.
 */
package ctrip.android.imlib.sdk.support.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

/**
 * The one player of chat voice messages.
 */
public class CTChatPlayerManager {
    private static CTChatPlayerManager instance;

    private MediaPlayer player;
    private String currentPath;

    private CTChatPlayerManager() {
    }

    public static synchronized CTChatPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new CTChatPlayerManager();
        }
        return instance;
    }

    /** The file at path is the one playing. */
    public synchronized boolean isAudioAssemble(String path) {
        return !TextUtils.isEmpty(path) && TextUtils.equals(path, currentPath) && player != null && player.isPlaying();
    }

    public synchronized void stop() {
        if (player != null) {
            try {
                player.stop();
                player.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        currentPath = null;
    }

    public synchronized void release() {
        stop();
        if (player != null) {
            player.release();
            // Nulled after release so later calls skip the released player.
            player = null;
        }
    }
}
