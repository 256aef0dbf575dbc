/*
 * A plain serializable holder that the activity reads from an intent extra. The getters return the
 * stored objects themselves and the setters store what they are given, so the activity's writes
 * into each asset's inner attributes change the assets in this list.
 */
package ctrip.base.ui.videoeditorv2;

import java.io.Serializable;
import java.util.ArrayList;

import ctrip.base.ui.videoeditorv2.configs.CTMultipleVideoEditorClipConfig;
import ctrip.base.ui.videoeditorv2.configs.CTMultipleVideoEditorCoverConfig;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;

/**
 * 视频编辑器打开时的配置：视频素材、裁剪时长限制和封面
 */
public class CTMultipleVideoEditorConfig implements Serializable {
    /**
     * May be null; the activity then finds no asset to edit and closes.
     */
    private ArrayList<CTMultipleVideoEditorAssetItem> assets;
    private CTMultipleVideoEditorClipConfig clip;
    private CTMultipleVideoEditorCoverConfig cover;

    public ArrayList<CTMultipleVideoEditorAssetItem> getAssets() {
        return assets;
    }

    public void setAssets(ArrayList<CTMultipleVideoEditorAssetItem> assets) {
        this.assets = assets;
    }

    public CTMultipleVideoEditorClipConfig getClip() {
        return clip;
    }

    public void setClip(CTMultipleVideoEditorClipConfig clip) {
        this.clip = clip;
    }

    public CTMultipleVideoEditorCoverConfig getCover() {
        return cover;
    }

    public void setCover(CTMultipleVideoEditorCoverConfig cover) {
        this.cover = cover;
    }
}
