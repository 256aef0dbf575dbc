package com.app.base.widget.tab.lottie;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;

/**
 * An image view that plays a Lottie animation from the network, or shows a plain (or animated)
 * image when the link is not an animation.
 */
public class ZtLottieImageView extends LottieAnimationView {

    /** Told when a network animation has loaded. */
    public interface OnLoadedListener {
        void onLoaded();
    }

    private OnLoadedListener onLoadedListener;

    public ZtLottieImageView(Context context) {
        super(context);
        init();
    }

    public ZtLottieImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZtLottieImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A failed download leaves the view empty instead of crashing.
        setFailureListener(error -> {
        });
        addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (onLoadedListener != null) {
                    onLoadedListener.onLoaded();
                }
            }
        });
    }

    public void setOnLoadedListener(OnLoadedListener listener) {
        this.onLoadedListener = listener;
    }

    private static boolean isAnimationUrl(String url) {
        String path = url.toLowerCase();
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.endsWith(".json") || path.endsWith(".zip");
    }

    /** Loads the animation at the link; it plays when playAnimation is called. */
    public void setAnimationFromUrlCustom(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        setAnimationFromUrl(url);
    }

    /** Plays a network animation on repeat, or shows the network image. */
    public void playNetUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isAnimationUrl(url)) {
            setAnimationFromUrl(url);
            setRepeatCount(android.animation.ValueAnimator.INFINITE);
            playAnimation();
        } else {
            cancelAnimation();
            Glide.with(getContext()).load(url).into(this);
            if (onLoadedListener != null) {
                onLoadedListener.onLoaded();
            }
        }
    }
}
