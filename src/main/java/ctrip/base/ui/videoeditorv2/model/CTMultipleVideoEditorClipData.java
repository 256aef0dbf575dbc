/*
 * Start and end of an asset's clip, both in milliseconds. hasCutTime tells whether a real range
 * was set.
 */
package ctrip.base.ui.videoeditorv2.model;

import java.io.Serializable;

/**
 * 素材的裁剪区间，毫秒；结束时间大于开始时间才算裁剪过
 */
public class CTMultipleVideoEditorClipData implements Serializable {
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Both values default to 0, so a new object reports false. For example, start 2000 and end
     * 5000 count as a cut, while equal values, or an end before the start, do not.
     */
    public boolean hasCutTime() {
        return endTime > startTime;
    }
}
