package ctrip.android.imkit.widget.dialog.audio2text;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Prepares a recording for sending.
 */
public class Audio2TextUtil {

    /**
     * Reads the recording at filePath (off the main thread); the result has no path when the file
     * is missing or not audio.
     */
    public static Audio2TextResult processOriginAudio(Context context, String filePath) {
        Audio2TextResult result = new Audio2TextResult();
        if (filePath == null || !new File(filePath).isFile()) {
            return result;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long millis = duration == null ? 0 : Long.parseLong(duration);
            result.time = (int) Math.max(1, Math.round(millis / 1000.0));
            result.path = filePath;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
