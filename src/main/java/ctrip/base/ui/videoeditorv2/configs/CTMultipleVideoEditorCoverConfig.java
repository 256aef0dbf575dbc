package ctrip.base.ui.videoeditorv2.configs;

import java.io.Serializable;

/**
 * The cover of an edited video: the picture file, the time in the video it was taken at, and
 * whether the crop step is hidden when the cover is chosen.
 */
public class CTMultipleVideoEditorCoverConfig implements Serializable {
    private String coverPath;
    private long coverTime;
    private boolean hideCorp;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getCoverTime() {
        return coverTime;
    }

    public void setCoverTime(long coverTime) {
        this.coverTime = coverTime;
    }

    public boolean isHideCorp() {
        return hideCorp;
    }

    public void setHideCorp(boolean hideCorp) {
        this.hideCorp = hideCorp;
    }
}
