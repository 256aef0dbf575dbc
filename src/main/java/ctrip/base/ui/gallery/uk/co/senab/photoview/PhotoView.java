/*
 * Draws its drawable through an image matrix that applyMatrix rebuilds from two pieces of state:
 * the scale, kept between the minimum and maximum, and a pan offset. Pinch, double-tap and drag
 * gestures from the two detectors only change that state and call applyMatrix, which also clamps
 * the pan. A new drawable or a size change rebuilds the matrix too. A single tap goes to the tap
 * listener when one is set, else to performClick, and a long press goes to performLongClick.
 */
package ctrip.base.ui.gallery.uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stands in for the gallery's copy of PhotoView: an image fitted to the view that pinches and
 * drags between the minimum and maximum scale, double-tap toggles zoom, and a single tap is
 * reported.
 */
public class PhotoView extends AppCompatImageView {

    private float minimumScale = 1f;
    private float maximumScale = 3f;
    private float scale = 1f;
    private float translateX;
    private float translateY;
    private PhotoViewAttacher.OnViewTapListener onViewTapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the current scale by this step's factor: scale 1.5 and factor 1.2 ask
                // for 1.8, which setScale then clamps.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                    return true;
                }
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above the minimum it zooms back out; at the minimum it doubles the minimum,
                // capped by the maximum: min 1 and max 3 give 2, min 2 and max 3 give 3.
                setScale(scale > minimumScale ? minimumScale : Math.min(maximumScale, minimumScale * 2));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector gives distances opposite to the finger's movement, so subtracting
                // moves the image with the finger.
                translateX -= distanceX;
                translateY -= distanceY;
                applyMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
        setScale(scale);
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
        setScale(scale);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float newScale) {
        scale = Math.max(minimumScale, Math.min(maximumScale, newScale));
        // Back at the minimum there is nothing to pan over, so the offset is dropped.
        if (scale <= minimumScale) {
            translateX = 0;
            translateY = 0;
        }
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image starts unzoomed and centred.
        scale = minimumScale;
        translateX = 0;
        translateY = 0;
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so the view keeps getting the rest of each gesture, which both detectors
        // need.
        return true;
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or without a drawable of known size, the current matrix stays as it is.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Fits the drawable centred in the view: a 1000 x 500 image in a 500 x 500 view becomes
        // 500 x 250 at top 125.
        matrix.setRectToRect(src, new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        matrix.postScale(scale, scale, viewWidth / 2f, viewHeight / 2f);
        RectF shown = new RectF(src);
        matrix.mapRect(shown);
        // The pan may reach half the overflow on each side. At scale 2 the example above shows
        // 1000 x 500, so maxX is 250 and maxY is 0, and an edge that overflows never pulls inside
        // the view.
        float maxX = Math.max(0, (shown.width() - viewWidth) / 2f);
        float maxY = Math.max(0, (shown.height() - viewHeight) / 2f);
        // Stores the clamped offset, so dragging past an edge does not build up offset that would
        // later have to be undone.
        translateX = Math.max(-maxX, Math.min(maxX, translateX));
        translateY = Math.max(-maxY, Math.min(maxY, translateY));
        matrix.postTranslate(translateX, translateY);
        setImageMatrix(matrix);
    }
}
