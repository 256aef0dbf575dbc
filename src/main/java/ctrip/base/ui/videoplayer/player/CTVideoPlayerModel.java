package ctrip.base.ui.videoplayer.player;

/**
 * Settings of the video player; only the caption style pages choose is built.
 */
public class CTVideoPlayerModel {

    public enum DescribeStyleEnum {
        NOMAL,
        EXPANDABLE
    }
}
