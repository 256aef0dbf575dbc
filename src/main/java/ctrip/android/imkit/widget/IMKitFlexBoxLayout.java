/*
 * Lays out views in a flex row, wrapping or not, with dp gaps turned into pixels once in the
 * constructor. addChildView settles each child's params, gives every child after the first a left
 * margin of the horizontal gap, splits the vertical gap into top and bottom margins, and detaches
 * the child from any former parent before adding it.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import ctrip.android.imkit.utils.DensityUtils;

/**
 * A flex row of answer parts: wrapping or not, with gaps (dp) between items and between lines.
 */
public class IMKitFlexBoxLayout extends FlexboxLayout {
    private final int horizontalGap;
    private final int verticalGap;

    public IMKitFlexBoxLayout(Context context, int wrap, int horizontalGapDp, int verticalGapDp) {
        super(context);
        // Only 1 turns wrapping on; any other value keeps the items on one line.
        setFlexWrap(wrap == 1 ? FlexWrap.WRAP : FlexWrap.NOWRAP);
        this.horizontalGap = DensityUtils.dp2px(horizontalGapDp);
        this.verticalGap = DensityUtils.dp2px(verticalGapDp);
    }

    /**
     * Adds child with params (wrap size when null) and the gaps; returns this row.
     */
    public View addChildView(View child, LayoutParams params) {
        if (child == null) {
            return this;
        }
        LayoutParams lp = params;
        if (lp == null) {
            ViewGroup.LayoutParams own = child.getLayoutParams();
            lp = own instanceof LayoutParams ? (LayoutParams) own
                    : new LayoutParams(own != null ? own.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (getChildCount() > 0) {
            lp.leftMargin = horizontalGap;
        }
        // These are integer halves: a 5 px gap gives 2 px above and 2 px below, so wrapped lines
        // sit 4 px apart.
        lp.topMargin = verticalGap / 2;
        lp.bottomMargin = verticalGap / 2;
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        addView(child, lp);
        return this;
    }
}
