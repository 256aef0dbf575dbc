package com.app.common.home.widget.redpoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.app.base.utils.AppViewUtil;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.main.R;

/**
 * The message bell of a head bar: an animated icon with a red point on its corner while messages
 * are unread.
 */
public class RedPointMyNotifyView extends FrameLayout {
    private final ZtLottieImageView animationView;
    private final View redPointView;

    public RedPointMyNotifyView(Context context) {
        this(context, null);
    }

    public RedPointMyNotifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointMyNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animationView = new ZtLottieImageView(context);
        animationView.setImageResource(R.drawable.ic_home_notify_bell);
        addView(animationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        redPointView = RedPointSettingNotifyView.createRedPoint(context);
        int size = AppViewUtil.dp2px(6);
        addView(redPointView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    /** The bell; MailPopupManager plays the receive animation on it. */
    public ZtLottieImageView getAnimationView() {
        return animationView;
    }

    public View getRedPointView() {
        return redPointView;
    }

    /**
     * Shows the unread state of the messages when the page shows. This build has no message
     * center to ask, so the red point stays hidden.
     */
    public void updateData(Lifecycle lifecycle) {
        redPointView.setVisibility(View.GONE);
    }
}
