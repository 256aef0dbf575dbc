package ctrip.business.videoupload.bean;

import ctrip.foundation.ProguardKeep;

/**
 * The parameters a page passes to the video upload plugin, bound by field name.
 */
@ProguardKeep
public class VideoUploadParam {
    public String bizType;
    public String channel;
    public String filePath;
    public long maxUploadSize;

    public String getBizType() {
        return bizType;
    }

    public String getChannel() {
        return channel;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getMaxUploadSize() {
        return maxUploadSize;
    }
}
