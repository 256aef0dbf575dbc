/*
 * Public-field holder. Its length is a float in seconds, whereas EditorPlayerVideoMetaInfo keeps
 * duration in milliseconds.
 */
package ctrip.base.ui.videoeditorv2.model;

import java.io.Serializable;

/**
 * 素材视频文件的信息：大小（字节）、画面宽高和时长（秒）
 */
public class CTVideoMetadata implements Serializable {
    public long fileSize;
    public int width;
    public int height;
    public float length;
}
