/*
 * Filled by FetchVideoInfoUtil.getVideoMetaInfo, where any value it can't read stays 0.
 */
package ctrip.base.ui.videoeditorv2.player;

import java.io.Serializable;

/**
 * 从视频文件读出的信息：路径、时长（毫秒）和画面宽高
 */
public class EditorPlayerVideoMetaInfo implements Serializable {
    public String videoPath;
    public long videoDuration;
    public int width;
    public int height;
}
