/*
 * Describes one video asset fed to the editor. The fields the caller supplies have getters and
 * setters, while innerAttribute holds state the editor fills in after reading the file.
 * innerAttribute is created with the item and can't be replaced, so every holder of the item sees
 * the same inner state.
 */
package ctrip.base.ui.videoeditorv2.model;

import java.io.Serializable;

import ctrip.base.ui.videoeditorv2.player.EditorPlayerVideoMetaInfo;

/**
 * 编辑器中的一段视频素材：路径、类型、裁剪区间、拍摄地点和文件信息，以及读取素材后页面内部记下的时长和视频信息
 */
public class CTMultipleVideoEditorAssetItem implements Serializable {
    private String assetPath;
    /**
     * A plain int type code; nothing here checks its value.
     */
    private int type;
    private CTMultipleVideoEditorClipData clipData;
    private Coordinate coordinate;
    private CTVideoMetadata videoMetadata;
    /**
     * Final and not transient, so it is serialized along with the item.
     */
    private final InnerAttribute innerAttribute = new InnerAttribute();

    /**
     * Public mutable fields. TXVideoInfoProvider reads videoLength to space its thumbnail frames,
     * so it must be set before frames are fetched; otherwise every frame lands at time 0.
     */
    public static class InnerAttribute implements Serializable {
        /** 视频时长，毫秒 */
        public long videoLength;
        public EditorPlayerVideoMetaInfo videoMetaInfo;
        public boolean isDeleted;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CTMultipleVideoEditorClipData getClipData() {
        return clipData;
    }

    public void setClipData(CTMultipleVideoEditorClipData clipData) {
        this.clipData = clipData;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public CTVideoMetadata getVideoMetadata() {
        return videoMetadata;
    }

    public void setVideoMetadata(CTVideoMetadata videoMetadata) {
        this.videoMetadata = videoMetadata;
    }

    public InnerAttribute innerAttribute() {
        return innerAttribute;
    }
}
