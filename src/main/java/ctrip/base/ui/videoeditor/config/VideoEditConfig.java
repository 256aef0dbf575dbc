package ctrip.base.ui.videoeditor.config;

import java.io.Serializable;

/**
 * What the video editor opens: the video file to edit.
 */
public class VideoEditConfig implements Serializable {
    private String videoPath;

    public String getVideoPath() {
        return videoPath;
    }
}
