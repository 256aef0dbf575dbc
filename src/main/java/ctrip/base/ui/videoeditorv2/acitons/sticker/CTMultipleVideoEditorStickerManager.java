/*
 * Builds the sticker part of the result by reading the sticker views on the edit view at call
 * time, so it reflects whatever stickers exist when the result is put together. Only each
 * sticker's start and end times go out, one map per sticker, in child order.
 */
package ctrip.base.ui.videoeditorv2.acitons.sticker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.base.ui.imageeditor.multipleedit.stickerv2.action.CTImageEditEditStickerV2View;
import ctrip.base.ui.videoeditorv2.player.CTMultipleVideoEditorVideoEditView;

/**
 * 视频画面上的贴纸；回传每个贴纸的显示时间段，没有贴纸为null
 */
public class CTMultipleVideoEditorStickerManager {
    private final CTMultipleVideoEditorVideoEditView videoEditView;

    public CTMultipleVideoEditorStickerManager(CTMultipleVideoEditorVideoEditView videoEditView) {
        this.videoEditView = videoEditView;
    }

    public List<Map<String, Object>> getResultData() {
        List<CTImageEditEditStickerV2View> stickers = videoEditView.getAllStickersV2();
        // No stickers gives null, not an empty list, in the same way as the filter and music
        // managers.
        if (stickers.isEmpty()) {
            return null;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (CTImageEditEditStickerV2View sticker : stickers) {
            Map<String, Object> data = new HashMap<>();
            data.put("startTime", sticker.getStartTime());
            data.put("endTime", sticker.getEndTime());
            list.add(data);
        }
        return list;
    }
}
