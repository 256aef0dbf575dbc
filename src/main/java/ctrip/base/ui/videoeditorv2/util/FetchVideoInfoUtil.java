/*
 * Reads duration and frame size from the file's metadata into an EditorPlayerVideoMetaInfo. It
 * always returns an object with the path set, even when the file can't be opened.
 */
package ctrip.base.ui.videoeditorv2.util;

import android.media.MediaMetadataRetriever;

import ctrip.base.ui.videoeditorv2.player.EditorPlayerVideoMetaInfo;

/**
 * 读取视频文件的时长和宽高；读不到的项为0
 */
public class FetchVideoInfoUtil {

    public static EditorPlayerVideoMetaInfo getVideoMetaInfo(String videoPath) {
        EditorPlayerVideoMetaInfo info = new EditorPlayerVideoMetaInfo();
        info.videoPath = videoPath;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Duration metadata comes as text in milliseconds; for example, "15230" becomes 15230.
            info.videoDuration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    private static long parse(String value) {
        try {
            // Missing or non-integer values, such as a decimal string, become 0 instead of
            // throwing.
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
