package ctrip.android.basebusiness.debug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorFilter;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A floating debug entry laid over a page: an image that can be dragged around and that opens the debug
 * tools when tapped.
 */
public class CtripFloatDebugView extends FrameLayout {

    /** Told when the entry is tapped. */
    public interface OnOpenListener {
        void onOpen();
    }

    private final ImageView imageView;
    private final int touchSlop;
    private OnOpenListener onOpenListener;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public CtripFloatDebugView(Context context, int imageResId) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        imageView = new ImageView(context);
        imageView.setImageResource(imageResId);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The size of the image, in px. */
    public void setImageBounds(int width, int height) {
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
    }

    /** Where the image starts on the page: its top and left margins, in px. */
    public void setImageMargin(int top, int left) {
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.topMargin = top;
        params.leftMargin = left;
        imageView.setLayoutParams(params);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        imageView.setColorFilter(colorFilter);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        onOpenListener = listener;
    }

    /** Only touches on the image are taken; the rest of the page stays usable. */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isOnImage(event)) {
                    return false;
                }
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = imageView.getTranslationX();
                startTranslationY = imageView.getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    imageView.setTranslationX(startTranslationX + dx);
                    imageView.setTranslationY(startTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && onOpenListener != null) {
                    onOpenListener.onOpen();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean isOnImage(MotionEvent event) {
        float x = event.getX() - imageView.getTranslationX();
        float y = event.getY() - imageView.getTranslationY();
        return x >= imageView.getLeft() && x <= imageView.getRight() && y >= imageView.getTop() && y <= imageView.getBottom();
    }
}
