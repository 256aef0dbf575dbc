/*
 * FrameLayout that hosts the preview, with sticker views as direct children. Stickers are found by
 * scanning the children, so no separate list has to be kept in step with the views.
 */
package ctrip.base.ui.videoeditorv2.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ctrip.base.ui.imageeditor.multipleedit.stickerv2.action.CTImageEditEditStickerV2View;

/**
 * 视频预览区域，贴纸作为子视图放在画面上
 */
public class CTMultipleVideoEditorVideoEditView extends FrameLayout {

    public CTMultipleVideoEditorVideoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only direct children of the sticker type count, in child order. Each call returns a new
     * list, which is empty when there are no stickers.
     */
    public List<CTImageEditEditStickerV2View> getAllStickersV2() {
        List<CTImageEditEditStickerV2View> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CTImageEditEditStickerV2View) {
                list.add((CTImageEditEditStickerV2View) child);
            }
        }
        return list;
    }

    /**
     * 合成前收起贴纸的选中状态
     */
    public void setAllStickersV2Dismiss() {
        // Works on a fresh snapshot of the children, so every sticker present at call time is
        // deselected.
        for (CTImageEditEditStickerV2View sticker : getAllStickersV2()) {
            sticker.setSelected(false);
        }
    }
}
