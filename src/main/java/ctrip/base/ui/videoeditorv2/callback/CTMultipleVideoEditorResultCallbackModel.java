/*
 * Serializable carrier for everything the editor returns. The getters and setters do no checks, so
 * a field stays null, 0 or empty unless the caller sets it.
 */
package ctrip.base.ui.videoeditorv2.callback;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import ctrip.base.ui.videoeditorv2.configs.CTMultipleVideoEditorCoverConfig;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;

/**
 * 视频编辑的结果：合成的视频、时长（毫秒）、封面、素材，以及所用的音乐、滤镜和贴纸
 */
public class CTMultipleVideoEditorResultCallbackModel implements Serializable {
    private String videoPath;
    private long videoDuration;
    /**
     * Holds the cover path and frame time. The setter stores the given object itself, so later
     * changes to it show here.
     */
    private CTMultipleVideoEditorCoverConfig cover;
    /**
     * Each asset keeps its innerAttribute, which is Serializable, so the editor's inner state
     * travels with the asset when this model is serialized.
     */
    private List<CTMultipleVideoEditorAssetItem> assets;
    /**
     * Has the same shape that MusicSelectManager.getMusicCallbackData returns, where null stands
     * for no music.
     */
    private List<Map<String, Object>> musics;
    /**
     * Has the same map that CTMultipleVideoEditorSelectFilterManager builds: filterName plus
     * strength as a Float, or null when no filter was chosen.
     */
    private Map<String, Object> filterData;
    /**
     * Has the same shape that CTMultipleVideoEditorStickerManager.getResultData returns: one map
     * per sticker with startTime and endTime, or null.
     */
    private List<Map<String, Object>> stickers;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public CTMultipleVideoEditorCoverConfig getCover() {
        return cover;
    }

    public void setCover(CTMultipleVideoEditorCoverConfig cover) {
        this.cover = cover;
    }

    public List<CTMultipleVideoEditorAssetItem> getAssets() {
        return assets;
    }

    public void setAssets(List<CTMultipleVideoEditorAssetItem> assets) {
        this.assets = assets;
    }

    public List<Map<String, Object>> getMusics() {
        return musics;
    }

    public void setMusics(List<Map<String, Object>> musics) {
        this.musics = musics;
    }

    public Map<String, Object> getFilterData() {
        return filterData;
    }

    public void setFilterData(Map<String, Object> filterData) {
        this.filterData = filterData;
    }

    public List<Map<String, Object>> getStickers() {
        return stickers;
    }

    public void setStickers(List<Map<String, Object>> stickers) {
        this.stickers = stickers;
    }
}
