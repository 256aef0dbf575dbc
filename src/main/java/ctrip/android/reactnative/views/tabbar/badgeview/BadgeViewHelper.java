/*
 * Wraps one TextView as a tab's badge with a rounded-rectangle background, whose colour, padding,
 * margins and text size callers set after construction. The badge starts hidden. showTextBadge
 * sizes it by its text, showCirclePointBadge turns it into an empty 8 dp square, and hiddenBadge
 * hides it again. checkDragging is fed touch events: on a press inside a shown, draggable badge it
 * hides the badge and passes the constructor's position to the dismiss listener.
 */
package ctrip.android.reactnative.views.tabbar.badgeview;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.base.utils.DensityUtils;

/**
 * A tab's badge: a text or a small dot at the icon's top right. A draggable badge that the user
 * touches is dragged off, which dismisses it.
 */
public class BadgeViewHelper {
    private final TextView mBadgeView;
    private final int mPosition;
    /**
     * Owned by this helper and recoloured in place by setBadgeBgColorInt, so the 10 dp corner
     * radius set in the constructor is kept.
     */
    private final GradientDrawable mBackground = new GradientDrawable();
    private boolean mDragable;
    private BadgeDismissListener mDismissListener;

    public BadgeViewHelper(TextView badgeView, int position) {
        mBadgeView = badgeView;
        mPosition = position;
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setCornerRadius(DensityUtils.dp2px(badgeView.getContext(), 10));
        mBadgeView.setBackground(mBackground);
        // Hidden until a show method runs, so isShowBadge is false right after construction.
        mBadgeView.setVisibility(View.GONE);
    }

    public void setBadgeBgColorInt(int color) {
        mBackground.setColor(color);
    }

    /**
     * The cast needs the badge to be in a RelativeLayout already, because its layout params must
     * be RelativeLayout.LayoutParams. The margin is given in dp and converted here.
     */
    public void setBadgeHorizontalMarginDp(int marginDp) {
        ((RelativeLayout.LayoutParams) mBadgeView.getLayoutParams()).leftMargin = DensityUtils.dp2px(mBadgeView.getContext(), marginDp);
        mBadgeView.requestLayout();
    }

    public void setBadgeVerticalMarginDp(int marginDp) {
        ((RelativeLayout.LayoutParams) mBadgeView.getLayoutParams()).topMargin = DensityUtils.dp2px(mBadgeView.getContext(), marginDp);
        mBadgeView.requestLayout();
    }

    public void setBadgePaddingDp(int paddingDp) {
        int padding = DensityUtils.dp2px(mBadgeView.getContext(), paddingDp);
        // Only left and right padding are set; the height comes from the text.
        mBadgeView.setPadding(padding, 0, padding, 0);
    }

    public void setBadgeTextSizeSp(int sizeSp) {
        mBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setDragable(boolean dragable) {
        mDragable = dragable;
    }

    public void setDismissListener(BadgeDismissListener listener) {
        mDismissListener = listener;
    }

    public void showTextBadge(String text) {
        mBadgeView.setText(text);
        // Clears the minimum size that a dot badge may have set, so a text badge shrinks back to
        // its text plus padding.
        mBadgeView.setMinWidth(0);
        mBadgeView.setMinHeight(0);
        mBadgeView.setVisibility(View.VISIBLE);
    }

    public void showCirclePointBadge() {
        // An empty text with an 8 dp minimum on both sides draws just the background. The minimum
        // includes padding, so horizontal padding wider than 4 dp a side makes the dot wider than
        // tall.
        int size = DensityUtils.dp2px(mBadgeView.getContext(), 8);
        mBadgeView.setText("");
        mBadgeView.setMinWidth(size);
        mBadgeView.setMinHeight(size);
        mBadgeView.setVisibility(View.VISIBLE);
    }

    public void hiddenBadge() {
        mBadgeView.setVisibility(View.GONE);
    }

    public boolean isShowBadge() {
        return mBadgeView.getVisibility() == View.VISIBLE;
    }

    /**
     * Whether the touch starts a drag of the badge: it must be shown, draggable and under the
     * finger. The dragged badge is dismissed.
     */
    public boolean checkDragging(MotionEvent event) {
        // Only ACTION_DOWN can start a drag, so moves and releases always return false.
        if (!mDragable || !isShowBadge() || event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Rect badgeRect = new Rect();
        // Also fails when no part of the badge is visible on screen.
        if (!mBadgeView.getGlobalVisibleRect(badgeRect) || !badgeRect.contains((int) event.getRawX(), (int) event.getRawY())) {
            return false;
        }
        // Hidden before the listener runs, so the listener already sees isShowBadge as false.
        hiddenBadge();
        if (mDismissListener != null) {
            mDismissListener.onDismiss(mPosition);
        }
        return true;
    }
}
