/*
 * Reads the location string from a video's metadata and parses its first two signed numbers as
 * latitude and longitude.
 */
package ctrip.base.ui.videoeditorv2.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读取视频文件记录的拍摄地点（ISO 6709，如 +31.2304+121.4737/）
 */
public class VideoLocationMetaUtil {
    /**
     * Matches two signed decimals back to back, each needing a leading + or -; a trailing slash is
     * not part of the match.
     */
    private static final Pattern LOCATION = Pattern.compile("([+-]\\d+(?:\\.\\d+)?)([+-]\\d+(?:\\.\\d+)?)");

    /**
     * 返回{纬度, 经度}，没有地点或读取失败返回null
     */
    public static double[] getVideoLocation(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String location = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
            if (TextUtils.isEmpty(location)) {
                return null;
            }
            Matcher matcher = LOCATION.matcher(location);
            // find takes the first match anywhere, so an altitude after the longitude is ignored.
            // If nothing matches, the method falls through to return null.
            if (matcher.find()) {
                // For example, -12.5+045.25 gives {-12.5, 45.25}.
                return new double[]{Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2))};
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
