package ctrip.business.pic.edit.tags;

import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Drags a tag view over the picture: the view follows the finger, kept inside the picture frame,
 * and the tag model's dot position (fractions of the frame) follows the view.
 */
public class CTImageEditLableMoveHelper {
    private final CTImageEditTagView mTagView;
    private float mLastX;
    private float mLastY;

    public CTImageEditLableMoveHelper(CTImageEditTagView tagView) {
        this.mTagView = tagView;
    }

    public boolean onTouch(MotionEvent event, CTAddTagModel model, RectF frame) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mLastX;
                float dy = event.getRawY() - mLastY;
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                moveBy(dx, dy, model, frame);
                return true;
            default:
                return false;
        }
    }

    private void moveBy(float dx, float dy, CTAddTagModel model, RectF frame) {
        if (frame.width() <= 0 || frame.height() <= 0) {
            return;
        }
        int width = mTagView.getWidth();
        int height = mTagView.getHeight();
        float left = clamp(mTagView.getTranslationX() + dx, frame.left, Math.max(frame.left, frame.right - width));
        float top = clamp(mTagView.getTranslationY() + dy, frame.top - height / 2f, frame.bottom - height / 2f);
        mTagView.setTranslationX(left);
        mTagView.setTranslationY(top);
        // The dot is circleradius in from the side it is on; its centre line is the view's middle.
        float dotX = model.isRight() ? left + width - mTagView.circleradius : left + mTagView.circleradius;
        model.setPointPercentX((dotX - frame.left) / frame.width());
        model.setPointPercentY((top + height / 2f - frame.top) / frame.height());
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
