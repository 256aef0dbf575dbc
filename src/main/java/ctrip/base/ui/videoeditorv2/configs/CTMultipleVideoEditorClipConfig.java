/*
 * Serializable holder for the clip length limit. It is in seconds, unlike the millisecond times
 * used by the clip data and the result model.
 */
package ctrip.base.ui.videoeditorv2.configs;

import java.io.Serializable;

/**
 * 视频裁剪的配置：最长时长，秒；小于1不限
 */
public class CTMultipleVideoEditorClipConfig implements Serializable {
    private long maxTimeLimit;

    public long getMaxTimeLimit() {
        return maxTimeLimit;
    }

    public void setMaxTimeLimit(long maxTimeLimit) {
        this.maxTimeLimit = maxTimeLimit;
    }
}
