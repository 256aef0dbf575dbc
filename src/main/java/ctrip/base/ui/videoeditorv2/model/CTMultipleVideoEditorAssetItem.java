package ctrip.base.ui.videoeditorv2.model;

import java.io.Serializable;

import ctrip.base.ui.videoeditorv2.player.EditorPlayerVideoMetaInfo;

/**
 * 编辑器中的一段视频素材：路径，以及读取素材后页面内部记下的时长和视频信息
 */
public class CTMultipleVideoEditorAssetItem implements Serializable {
    private String assetPath;
    private final InnerAttribute innerAttribute = new InnerAttribute();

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

    public InnerAttribute innerAttribute() {
        return innerAttribute;
    }
}
