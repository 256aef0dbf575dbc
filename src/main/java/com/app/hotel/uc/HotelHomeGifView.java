package com.app.hotel.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.base.widget.tab.lottie.ZtLottieImageView;

/**
 * The subsidy buoy of the home card: an animation at the page edge that slides half out of sight
 * while the page scrolls and comes back when it rests.
 */
public class HotelHomeGifView extends FrameLayout {

    private ZtLottieImageView ivHotelHomeGif;
    private boolean hidden;

    public HotelHomeGifView(Context context) {
        super(context);
    }

    public HotelHomeGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the animation view on first use. */
    public void init() {
        if (ivHotelHomeGif == null) {
            ivHotelHomeGif = new ZtLottieImageView(getContext());
            addView(ivHotelHomeGif, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public ZtLottieImageView getIvHotelHomeGif() {
        return ivHotelHomeGif;
    }

    /** Slides the buoy half out to the right and fades it. */
    public void outAnimator() {
        if (!hidden && getVisibility() == VISIBLE) {
            hidden = true;
            animate().translationX(getWidth() / 2f).alpha(0.5f).setDuration(300).start();
        }
    }

    /** Brings the buoy back in. */
    public void inAnimator() {
        if (hidden) {
            hidden = false;
            animate().translationX(0).alpha(1f).setDuration(300).start();
        }
    }
}
