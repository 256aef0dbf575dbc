/*
 * Builds a horizontal row of two image buttons, change and then review, both hidden at first. Each
 * enable call attaches its listener and shows the button, and each disable call drops the listener
 * and hides it, so a hidden button never keeps an old listener.
 */
package ctrip.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The toolbar over a map card: a change button and a review button, each shown only while a
 * listener is set for it.
 */
public class CtripMapToolBarView extends LinearLayout implements IToolbarBtnController {

    public String mBizType;
    private final ImageView mChangeBtn;
    private final ImageView mReviewBtn;

    public CtripMapToolBarView(Context context) {
        this(context, null);
    }

    public CtripMapToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mChangeBtn = new ImageView(context);
        mReviewBtn = new ImageView(context);
        // GONE rather than INVISIBLE, so a hidden button takes no room and the other button moves
        // to the start of the row.
        mChangeBtn.setVisibility(GONE);
        mReviewBtn.setVisibility(GONE);
        addView(mChangeBtn);
        addView(mReviewBtn);
    }

    @Override
    public void disableChangeBtn() {
        mChangeBtn.setOnClickListener(null);
        mChangeBtn.setVisibility(GONE);
    }

    @Override
    public void disableReviewBtn() {
        mReviewBtn.setOnClickListener(null);
        mReviewBtn.setVisibility(GONE);
    }

    @Override
    public void enableChangeBtn(View.OnClickListener listener) {
        mChangeBtn.setOnClickListener(listener);
        mChangeBtn.setVisibility(VISIBLE);
    }

    @Override
    public void enableReviewBtn(View.OnClickListener listener) {
        mReviewBtn.setOnClickListener(listener);
        mReviewBtn.setVisibility(VISIBLE);
    }
}
