/*
 * Two-tab switcher whose layout variant is picked by ZTABHelper.isTabB(). A click on the tab that
 * is not current restyles both labels through changeText, slides the shared background view with
 * animatedTo, and notifies the TabSelectListener with a 0-based index. Only after that does it
 * record the index in mCurrentIndex. selectTab reuses this same path by simulating a click.
 */
package com.app.bus.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.base.helper.ZTABHelper;
import com.app.base.widget.ZTTextView;
import com.app.bus.util.DisplayUtils;
import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * @desc 双tab切换控件，切换时背景块平移到选中的tab下
 */
public class CarMsgTab extends ConstraintLayout {
    private TextView mFirstTv;
    private TextView mSecondTv;
    private View mRootView;
    private Context mContext;
    /**
     * 0-based index of the selected tab, starting at 0. The labels' starting look comes from the
     * inflated layout, because changeText is not called during init.
     */
    private int mCurrentIndex = 0;
    private ZTTextView mAnimatedView;
    private TabSelectListener mICallback;

    public CarMsgTab(Context context) {
        super(context);
        AppMethodBeat.i(184541);
        mContext = context;
        init();
        AppMethodBeat.o(184541);
    }

    public CarMsgTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(184548);
        mContext = context;
        init();
        AppMethodBeat.o(184548);
    }

    public CarMsgTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(184556);
        mContext = context;
        init();
        AppMethodBeat.o(184556);
    }

    private void init() {
        AppMethodBeat.i(184560);
        // changeText repeats this isTabB() check, so the inflated layout and the selected-text
        // color always come from the same variant.
        int layoutId = ZTABHelper.isTabB() ? R.layout.car_tabs_in_container_v2 : R.layout.car_tabs_in_container;
        mRootView = LayoutInflater.from(getContext()).inflate(layoutId, this);
        mFirstTv = mRootView.findViewById(R.id.car_pick_text);
        mSecondTv = mRootView.findViewById(R.id.car_send_text);
        mAnimatedView = mRootView.findViewById(R.id.animated_bg);
        bindEvents();
        AppMethodBeat.o(184560);
    }

    private void bindEvents() {
        AppMethodBeat.i(184561);
        mFirstTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(152222);
                // Clicking the tab that is already selected does nothing: no restyle, no animation
                // and no callback.
                if (mCurrentIndex == 0) {
                    AppMethodBeat.o(152222);
                    return;
                }
                changeText(mFirstTv, mSecondTv);
                animatedTo(0);
                if (mICallback != null) {
                    mICallback.onTabSelected(0);
                }
                // The index is stored after the callback runs, so while onTabSelected executes
                // mCurrentIndex still holds the previous tab.
                mCurrentIndex = 0;
                AppMethodBeat.o(152222);
            }
        });
        mSecondTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(153779);
                if (mCurrentIndex == 1) {
                    AppMethodBeat.o(153779);
                    return;
                }
                animatedTo(1);
                changeText(mSecondTv, mFirstTv);
                if (mICallback != null) {
                    mICallback.onTabSelected(1);
                }
                mCurrentIndex = 1;
                AppMethodBeat.o(153779);
            }
        });
        AppMethodBeat.o(184561);
    }

    private void animatedTo(int pos) {
        AppMethodBeat.i(184582);
        // The offset is 84 dp per position, converted to pixels. Position 0 gives 0, which returns
        // the background to its resting place. Position 1 gives the pixel value of 84 dp, minus
        // the 0.2 px adjustment on the next line.
        float px = DisplayUtils.dpToPx(mContext, 84 * pos);
        if (pos == 1) px -= 0.2F;
        mAnimatedView.animate().translationX(px).start();
        AppMethodBeat.o(184582);
    }

    private void changeText(TextView selectedTv, TextView unselectedTv) {
        AppMethodBeat.i(184569);
        // Both variants make the selected label bold and set the other label to normal weight with
        // the same color string. Only the selected color differs between the variants.
        if (ZTABHelper.isTabB()) {
            selectedTv.setTypeface(null, Typeface.BOLD);
            selectedTv.setTextColor(Color.parseColor("#222222"));
            unselectedTv.setTypeface(null, Typeface.NORMAL);
            unselectedTv.setTextColor(Color.parseColor("#666666"));
        } else {
            selectedTv.setTypeface(null, Typeface.BOLD);
            selectedTv.setTextColor(Color.parseColor("#333333"));
            unselectedTv.setTypeface(null, Typeface.NORMAL);
            unselectedTv.setTextColor(Color.parseColor("#666666"));
        }
        AppMethodBeat.o(184569);
    }

    /**
     * Positions here are 1-based: 1 selects the first tab and 2 selects the second, while the
     * listener receives 0 or 1. Any other value does nothing. performClick runs the normal click
     * listener, so the already-selected check and the callback both apply.
     */
    public void selectTab(int pos) {
        AppMethodBeat.i(184565);
        if (pos == 1) {
            mFirstTv.performClick();
        } else if (pos == 2) {
            mSecondTv.performClick();
        }
        AppMethodBeat.o(184565);
    }

    public void setCallback(TabSelectListener callback) {
        this.mICallback = callback;
    }

    public interface TabSelectListener {
        void onTabSelected(int index);
    }

    public void setTabs(String tab1, String tab2) {
        AppMethodBeat.i(184577);
        mFirstTv.setText(tab1);
        mSecondTv.setText(tab2);
        AppMethodBeat.o(184577);
    }
}
