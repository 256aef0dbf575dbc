package ctrip.base.ui.videoplayer.player.util;

import java.util.Locale;

/**
 * Helpers of the video players.
 */
public class CTVideoPlayerUtil {

    /**
     * A play time in milliseconds as "mm:ss", or "h:mm:ss" from an hour on; unknown (negative)
     * times show as 00:00.
     */
    public static String formatTime(long timeMs) {
        long totalSeconds = Math.max(timeMs, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
