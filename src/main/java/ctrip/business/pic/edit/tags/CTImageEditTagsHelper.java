/*
 * Places location tags as children of CTImageEditView and stores each tag's dot position in its
 * model as a fraction of the image frame. addStickerTagView adds a hidden tag view and waits for
 * its first layout so it can be measured. calculate then turns the fractions into a translation,
 * and the tag becomes visible with its popup actions wired up. onEdit remembers a tag and opens
 * the place picker; the next addStickerTagView call replaces that tag and keeps its position and
 * side. The model list given by the caller is shared, and deleteTag removes entries from it.
 */
package ctrip.business.pic.edit.tags;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import ctrip.business.pic.edit.CTImageEditView;
import ctrip.business.pic.edit.imagesedit.ICTMultipleImagesEdit;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesEditLogUtil;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesEditUtil;

import java.util.ArrayList;
import java.util.List;

public class CTImageEditTagsHelper {

    private CTImageEditView mImageEditView;
    private CTAddTagModel editingCTAddTagModel;
    private CTImageEditTagView editingItemTagView;
    private List<CTAddTagModel> allTagModels = new ArrayList<>();
    private ICTMultipleImagesEdit ictMultipleImagesEdit;

    public CTImageEditTagsHelper(CTImageEditView mImageEditView) {
        this.mImageEditView = mImageEditView;
    }

    public void addStickerTagView(final ICTMultipleImagesEdit ictMultipleImagesEdit, List<CTAddTagModel> tagModels, final CTAddTagModel tagModel, final String poiId) {
        // Stores the caller's list itself, so deleteTag removes models from the caller's list.
        this.allTagModels = tagModels;
        this.ictMultipleImagesEdit = ictMultipleImagesEdit;
        if (editingCTAddTagModel != null && editingItemTagView != null) {
            //替换正在编辑的标签，沿用其位置和方向
            deleteTag(editingItemTagView, editingCTAddTagModel);
            tagModel.setPointPercentX(editingCTAddTagModel.getPointPercentX());
            tagModel.setPointPercentY(editingCTAddTagModel.getPointPercentY());
            tagModel.setRight(editingCTAddTagModel.isRight());
            // Clears the editing state, so a later add creates a new tag instead of replacing
            // again.
            clearTagEditingState();
        }
        final CTImageEditTagView tagView = new CTImageEditTagView(mImageEditView.getContext());
        mImageEditView.addView(tagView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // Hidden until calculate has positioned it, so it does not show at the view's origin
        // before it is measured.
        tagView.setVisibility(View.INVISIBLE);
        // The frame is read once here; the move helper keeps the tag within this rectangle.
        tagView.setData(tagModel, getFrame());
        tagView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first because setTextViewWidth inside calculate can trigger another
                // layout, which would otherwise position the tag again and add a second listener.
                tagView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                calculate(tagView, tagModel);
                addListener(tagView, tagModel, poiId);
                tagView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void addListener(final CTImageEditTagView tagView, final CTAddTagModel model, final String poiId) {
        tagView.setEditTagPopupWindowListener(new CTImageEditTagPopupWindow.EditTagPopupWindowListener() {
            @Override
            public void onDelete() {
                deleteTag(tagView, model);
                if (ictMultipleImagesEdit != null) {//地点逻辑埋点
                    MultipleImagesEditLogUtil.locationDeleteLog(ictMultipleImagesEdit.getBaseLogMap());
                }
            }

            @Override
            public void onEdit() {
                if (ictMultipleImagesEdit != null) {//地点逻辑埋点
                    MultipleImagesEditLogUtil.locationEditLog(ictMultipleImagesEdit.getBaseLogMap());
                }
                MultipleImagesEditUtil.gotoSelectPoi(tagView.getContext(), poiId);
                // Remembered after opening the picker, so the next addStickerTagView call replaces
                // this tag in place.
                editingCTAddTagModel = model;
                editingItemTagView = tagView;
            }

            @Override
            public void onFlip() {
                if (ictMultipleImagesEdit != null) {//地点逻辑埋点
                    MultipleImagesEditLogUtil.locationOverturnLog(ictMultipleImagesEdit.getBaseLogMap());
                }
                flip(tagView, model);
            }

            @Override
            public void onTouchMove() {
                if (ictMultipleImagesEdit != null) {
                    // Any touch on a tag marks the image as edited.
                    ictMultipleImagesEdit.hasEditAction();
                }
            }
        });
    }

    private void deleteTag(CTImageEditTagView tagView, CTAddTagModel model) {
        // Removes both the view and its model. Any exception is printed and ignored.
        try {
            mImageEditView.removeView(tagView);
            allTagModels.remove(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored x is the dot centre, and its place on the tag depends on the side. Flipping moves
     * it by width - 2 * radius. Example: frame 1000, x 0.2, width 300, radius 36 gives 200 + 228 =
     * 428, stored as 0.428. Only the model and dot visibility change, not the translation.
     */
    private void flip(CTImageEditTagView tagView, CTAddTagModel tagModel) {
        RectF frame = getFrame();
        int circleRadius = tagView.circleradius;
        boolean right = !tagModel.isRight();
        float leftPercent = tagModel.getPointPercentX() * frame.width();
        if (right) {
            leftPercent += tagView.getWidth() - 2 * circleRadius;
        } else {
            leftPercent -= tagView.getWidth() - 2 * circleRadius;
        }
        float v = leftPercent / frame.width();
        tagModel.setPointPercentX(v);
        tagModel.setRight(right);
        tagView.setShowRightOrLeft(right);
    }

    /**
     * Sets the tag's translation from the model. A stored position is used only when both
     * fractions are above 0; otherwise the tag is centred and a new position is saved. For
     * left-dot tags, the text is then narrowed if the tag would run past the frame's right edge.
     */
    private void calculate(CTImageEditTagView tagView, CTAddTagModel tagModel) {
        float left;
        float top;
        int width = tagView.getMeasuredWidth();
        int height = tagView.getHeight();

        RectF frame = getFrame();
        boolean isRight = false;
        int circleRadius = tagView.circleradius;
        int circleViewWidth = tagView.getCircleViewWidth();
        int leftImageWidth = tagView.getLeftImageWidth();
        // 已有位置时按原位置摆放
        if (tagModel.getPointPercentX() > 0 && tagModel.getPointPercentY() > 0) {
            isRight = tagModel.isRight();
            // The stored y is the dot centre's y. The translation at the end subtracts half the
            // height, so the tag is vertically centred on it.
            top = frame.top + (tagModel.getPointPercentY() * (frame.height()));
            if (isRight) {
                // For a right-side dot, the stored x is the dot centre, and the tag's right edge
                // lies one radius past it. Example: frame width 1000, x 0.5, radius 36 and width
                // 300 give 500 + 36 - 300 = 236. With x 0.2 the result is -64, so the text is
                // narrowed to 200 - 36 - dot width - image width, and the tag starts at the
                // frame's left edge.
                int removeX = (int) ((tagModel.getPointPercentX() * frame.width()) + circleRadius - width);
                if (removeX < 0) { // 右跳不动，要调节text的宽度
                    tagView.setTextViewWidth((int) (tagModel.getPointPercentX() * frame.width() - circleRadius - circleViewWidth - leftImageWidth));
                    left = frame.left;
                } else { // 影响向右跳动
                    left = removeX + frame.left;
                }
            } else {
                // For a left-side dot, the tag's left edge is the dot centre minus one radius.
                left = frame.left + (tagModel.getPointPercentX() * (frame.width())) - tagView.circleradius;
            }
        } else {
            // Without a stored position, the tag is centred horizontally in the edit view with its
            // dot on the left, and its vertical centre is at the view's middle. Example: view
            // width 1080 and tag width 300 give left 390. With frame.left 40, width 1000 and
            // radius 36, the stored x is (390 - 40 + 36) / 1000 = 0.386.
            left = (mImageEditView.getWidth() / 2.0f) - (width / 2.0f);
            top = mImageEditView.getHeight() / 2.0f;
            tagModel.setPointPercentX((left - frame.left + circleRadius) / frame.width());
            tagModel.setPointPercentY((top - frame.top) / frame.height());
            tagModel.setRight(isRight);
            //矫正超出左边的部分
            if (left < frame.left) {
                left = frame.left;
            }
        }
        if (!isRight) {//超出右边的部分
            // Example: frame.right 1040, left 900 and width 300 leave 140 < 300, so the text is
            // narrowed to 140 minus the dot and image widths.
            float leftPoint = frame.right - left;
            if (leftPoint < width) {
                tagView.setTextViewWidth((int) (leftPoint) - circleViewWidth - leftImageWidth);
            }
        }
        // Frame coordinates are applied directly as translations relative to the edit view's
        // origin.
        tagView.setTranslationX(left);
        tagView.setTranslationY(top - (height / 2));
    }


    /**
     * 获取有效框
     */
    public RectF getFrame() {
        // The frame rectangle comes from the edit view's helper; every fraction stored in a model
        // is relative to it.
        return mImageEditView.getImageEditHelper().getFrame();
    }

    public void clearTagEditingState() {
        editingItemTagView = null;
        editingCTAddTagModel = null;
    }

    /**
     * Tag views are collected first, because removing them inside the index loop would shift later
     * children down and skip some. The model list and the editing state are left unchanged.
     */
    public void removeAllStickerTagView() {
        List<CTImageEditTagView> list = new ArrayList<>();
        CTImageEditTagView tagView;
        for (int i = 0; i < mImageEditView.getChildCount(); i++) {
            View view = mImageEditView.getChildAt(i);
            if (view instanceof CTImageEditTagView) {
                tagView = (CTImageEditTagView) view;
                list.add(tagView);
            }
        }
        for (CTImageEditTagView view : list) {
            mImageEditView.removeView(view);
        }
    }
}
