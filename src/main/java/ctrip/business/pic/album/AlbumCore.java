/*
 * Starts the picker by sending its config to PicSelectActivity as an intent extra. The callback is
 * kept in a static field that the picker reads through getAlbumCallback, so only the callback of
 * the latest start can be reached.
 */
package ctrip.business.pic.album;

import android.app.Activity;
import android.content.Intent;

import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.ui.PicSelectActivity;

/**
 * Opens the album picker with a config; the picker answers the last caller's callback.
 */
public class AlbumCore {
    /**
     * One field shared by all instances, replaced by each start that passes the activity check.
     */
    private static AlbumCallback albumCallback;
    private final AlbumConfig config;

    private AlbumCore(AlbumConfig config) {
        this.config = config;
    }

    public static AlbumCore create(AlbumConfig config) {
        return new AlbumCore(config);
    }

    public static AlbumCallback getAlbumCallback() {
        return albumCallback;
    }

    public void start(Activity activity, AlbumCallback callback) {
        // A null or finishing activity opens nothing and leaves the earlier callback in place.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        albumCallback = callback;
        Intent intent = new Intent(activity, PicSelectActivity.class);
        // The config travels as a Serializable extra, so everything it holds must be serializable.
        intent.putExtra(PicSelectActivity.ALBUM_CONFIG_KEY, config);
        activity.startActivity(intent);
    }
}
