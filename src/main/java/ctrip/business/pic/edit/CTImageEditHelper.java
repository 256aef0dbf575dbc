package ctrip.business.pic.edit;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * 图片在编辑视图中的位置：按比例缩放后居中放入视图
 */
public class CTImageEditHelper {
    private Bitmap bitmap;
    private final RectF frame = new RectF();
    private int viewWidth;
    private int viewHeight;

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        update();
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        update();
    }

    private void update() {
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            frame.setEmpty();
            return;
        }
        float scale = Math.min(viewWidth / (float) bitmap.getWidth(), viewHeight / (float) bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = (viewWidth - width) / 2f;
        float top = (viewHeight - height) / 2f;
        frame.set(left, top, left + width, top + height);
    }

    /**
     * 图片显示的区域，视图未布局或没有图片时为空
     */
    public RectF getFrame() {
        return frame;
    }
}
