package ctrip.base.ui.videoplayer.preload;

/**
 * One video to load ahead: its address, its cover picture, the business it is for, and how much
 * of it to load (level 1 loads less).
 */
public class CTVideoPreloadResources {
    public String videoUrl;
    public String coverImageUrl;
    public String biztype;
    public int videoPreloadLevel;
}
