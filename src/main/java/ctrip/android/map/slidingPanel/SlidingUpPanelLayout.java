package ctrip.android.map.slidingPanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The card that slides up over a map: collapsed to its panel height, stopped at its anchor point,
 * or expanded. Listeners hear each slide offset (0 collapsed, 1 expanded) and each change of state;
 * the drag-view click listener is kept for taps on the card's head.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    public interface OnDragViewClick {
        void onDragViewClick(View view);
    }

    private final List<PanelSlideListener> mPanelSlideListeners = new CopyOnWriteArrayList<>();
    private PanelState mPanelState = PanelState.COLLAPSED;
    private float mAnchorPoint = 1.0f;
    private int mPanelHeight;
    private View mScrollableView;
    private OnDragViewClick mOnDragViewClick;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        if (listener != null && !mPanelSlideListeners.contains(listener)) {
            mPanelSlideListeners.add(listener);
        }
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        mPanelSlideListeners.remove(listener);
    }

    public void setOnDragViewClick(OnDragViewClick listener) {
        mOnDragViewClick = listener;
    }

    public void setScrollableView(View view) {
        mScrollableView = view;
    }

    public View getScrollableView() {
        return mScrollableView;
    }

    public int getPanelHeight() {
        return mPanelHeight;
    }

    public void setPanelHeight(int height) {
        mPanelHeight = height;
        requestLayout();
    }

    public float getAnchorPoint() {
        return mAnchorPoint;
    }

    /** The stop between collapsed (0) and expanded (1); 1 leaves no stop between them. */
    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            mAnchorPoint = anchorPoint;
        }
    }

    public PanelState getPanelState() {
        return mPanelState;
    }

    /** Moves the card to the state; a stop that is the same as the current one is not reported. */
    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING || state == mPanelState) {
            return;
        }
        PanelState previous = mPanelState;
        mPanelState = state;
        float offset = state == PanelState.EXPANDED ? 1f : state == PanelState.ANCHORED ? mAnchorPoint : 0f;
        for (PanelSlideListener listener : mPanelSlideListeners) {
            listener.onPanelSlide(this, offset);
        }
        for (PanelSlideListener listener : mPanelSlideListeners) {
            listener.onPanelStateChanged(this, previous, state);
        }
    }
}
