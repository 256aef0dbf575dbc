/*
 * Builds and drives a splash-screen ad view: init inflates the main layout plus separate top,
 * bottom, detail-button and skip sub-layouts, and the public add methods then place them according
 * to the material model. Touch listeners on the whole view, the skip view and the detail button
 * share the down/up coordinate fields and send taps or upward swipes to a SplashViewCallBack.
 * addBottomLayout picks one of several button effects from the model, starting animators that are
 * stored in fields so stopAdVideo can cancel them. The view observes its FragmentActivity's
 * lifecycle while attached, and detaching releases the callback, the video player and every stored
 * animator.
 */
package ctrip.android.adlib.nativead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.main.R;

import ctrip.android.adlib.imageloader.ADImageLoader;
import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig;
import ctrip.android.adlib.nativead.listener.SplashViewCallBack;
import ctrip.android.adlib.nativead.model.ImageMetaModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.nativead.model.ScreenSnapshotModel;
import ctrip.android.adlib.nativead.video.AdMediaPlayView;
import ctrip.android.adlib.nativead.view.ripple.FingerRippleView;
import ctrip.android.adlib.nativead.view.ripple.RectangleRippleView;
import ctrip.android.adlib.util.ADContextHolder;
import ctrip.android.adlib.util.AdBitmapUtil;
import ctrip.android.adlib.util.AdDeviceInfoUtil;
import ctrip.android.adlib.util.AdFileUtil;
import ctrip.android.adlib.util.AdLogUtil;
import ctrip.android.adlib.util.AdStringUtil;

/**
 * Also serves as a LifecycleObserver, registered in onAttachedToWindow and removed in
 * onDetachedFromWindow, so the ON_STOP handler runs only while the view is attached to a
 * FragmentActivity.
 */
public class AdSplashViewLayout extends TripAdSdkView implements View.OnClickListener, LifecycleObserver {
    private final String TAG = "SplashViewLayout";
    private RelativeLayout rootContainer;
    private RelativeLayout topContainer;
    private RelativeLayout bottomContainer;
    private RelativeLayout splashVideoContainer, splashImageLayout;
    private RelativeLayout splashVideoRoot;
    private TextView topAdLabel;
    private CardView detailContainer, detailContainerBgLayout;
    private ImageView topLogo, bottomLogo;
    private View topLayout, bottomLayout;
    private View detailLayout;
    private View skipLayout;
    private ViewGroup topSkipLayout;
    private TextView detailText;
    private ImageView lightImageView;
    private ImageView arrowImageView1;
    private ImageView arrowImageView2;
    private ImageView handAnimatorImage;
    private TextView skipText;
    private TextView skipCount;
    /**
     * Created only by addVideo; until then it is null, and the volume toggle and
     * getLastFrameSnapshot treat it as "no video".
     */
    private AdMediaPlayView adMediaPlayView;
    private SplashViewCallBack clickCallBack;
    /**
     * These equal ViewGroup.LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2) and are passed
     * straight into layout params as size values.
     */
    private int MATCH_PARENT = -1;
    private int WRAP_CONTENT = -2;
    /**
     * Stay MATCH_PARENT until addVideo calls preLoadScreen with the model's pixel size, which is
     * then used for both the player's layout params and playVideo.
     */
    private int displayWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int displayHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Pixel size of one dp, computed once when the field is set; margins such as 15 * dp1 scale
     * with screen density through it.
     */
    private int dp1 = AdDeviceInfoUtil.getPixelFromDip(1);
    /**
     * Set once an upward swipe has fired imageClickBack; from then on neither later moves nor the
     * ACTION_UP of any listener report again, because nothing in this class sets it back to false.
     */
    private boolean isCallback = false;
    /**
     * 热区点击埋点
     */
    private static final String HOT_AREA_CLICK = "c_ad_splashV2_tmclick";

    /**
     * Copied from ADContextHolder.isSplashUIV2 in init; it decides whether the skip button and
     * volume icon go into topSkipLayout and how the top label is built.
     */
    private boolean isSplashUIV2;
    /**
     * Raw screen coordinates from the last ACTION_DOWN and ACTION_UP; all three touch listeners
     * write the same fields.
     */
    private int downX;
    private int downY;
    private int upX;
    private int upY;

    // 是否可以上滑点击
    private boolean isCanSlideClick;

    //动画
    private ValueAnimator lightAnimator;//光动画
    private ValueAnimator arrowAnimator1;//箭头动画1
    private ValueAnimator arrowAnimator2;//箭头动画2
    private ValueAnimator slideAnimator;//上滑动画
    private ValueAnimator slideDownAnimator;//下降动画
    private ValueAnimator breatheColorAnimator;//呼吸动画
    private ValueAnimator breatheSizeXAnimator;//呼吸动画
    private ValueAnimator breatheSizeYAnimator;//呼吸动画
    /**
     * Makes stopAdVideo destroy the player at most once, even though it runs both from callers and
     * from onDetachedFromWindow.
     */
    private boolean isStopVideo;
    /**
     * Model whose isLinkage flag is cleared when the hosting activity stops; stays null unless
     * setLinkModel is called.
     */
    private MaterialMetaModel linkModel;

    /**
     * Only this constructor calls init, so only views created through it get the inflated tree,
     * the touch handling and the callback.
     */
    public AdSplashViewLayout(Context context, SplashViewCallBack clickCallBack, boolean enableTouch) {
        super(context);
        this.clickCallBack = clickCallBack;
        init(enableTouch);
    }

    /**
     * Inflation constructors call only the superclass; they do not call init, so the child view
     * fields stay null.
     */
    public AdSplashViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSplashViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdSplashViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * @param touchType 0图片点击,1:跳过,2:详情
     */
    private void setViewOnTouchListener(View view, int touchType) {
        // The listener always returns doOnTouch's result, which is true, so the view consumes the
        // whole gesture and receives the MOVE and UP events for it.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return doOnTouch(event, touchType);
            }
        });
    }

    /**
     * @param touchType 0图片点击,1:跳过,2:详情
     */
    private boolean doOnTouch(MotionEvent event, int touchType) {
        // A gesture flows DOWN (store start point), then MOVE (may fire a swipe click), then UP
        // (fires a tap callback chosen by touchType unless a swipe already fired).
        switch (event.getAction()) {
            // The start point is reused both by the swipe test in MOVE and by the callbacks in UP.
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();

                // Swipe-to-open works only when the detail button uses effect 4 or 6, which set
                // isCanSlideClick in addBottomLayout.
                if (!isCanSlideClick) {
                    break;
                }

                // Only the full-view listener (type 0) turns a swipe into a click; skip and detail
                // listeners ignore movement.
                if (touchType != 0) {
                    break;
                }

                // Once a swipe has been reported, further MOVE events in the same or later
                // gestures are ignored, so the callback fires only once.
                if (isCallback) {
                    break;
                }

                // Each MOVE is checked against the start point, so the swipe fires on the first
                // move event that passes the angle and distance test rather than at release.
                if (!hitSlideClick(downX, downY, moveX, moveY)) {
                    break;
                }

                if (clickCallBack != null) {
                    AdLogUtil.d("adSplashViewLayout", "moveY" + moveY + "downY" + downY);
                    isCallback = true;
                    clickCallBack.imageClickBack(downX, downY, moveX, moveY, true);
                }
                break;
            // The release point is stored and logged even when no callback fires.
            case MotionEvent.ACTION_UP:
                upX = (int) event.getRawX();
                upY = (int) event.getRawY();

                // With touchType 1 the skip callback runs, with 2 the detail callback, anything
                // else counts as a tap on the ad image; all are blocked after a swipe has been
                // reported.
                if (clickCallBack != null && !isCallback) {
                    if (touchType == 1) {
                        clickCallBack.skipClickBack(downX, downY, upX, upY);
                    } else if (touchType == 2) {
                        clickCallBack.detailClickBack(downX, downY, upX, upY);
                    } else {
                        // Plain taps pass false as the last argument, while the swipe path above
                        // passes true, letting the callback tell the two apart.
                        clickCallBack.imageClickBack(downX, downY, upX, upY, false);

                        //不对热区外点击热区做处理
                        clickHotAreaReport(downX, downY);
                    }
                }

                AdLogUtil.d("adSplashViewLayout", "upX" + upX + "upY" + upY);
                break;
        }
        // Returning true for every action, including ones not handled in the switch, keeps this
        // view as the target for the rest of the gesture.
        return true;
    }


    private void init(boolean enableTouch) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflating with a null root means the sub-layouts carry no parent layout params; each is
        // given explicit params when added later.
        View view = layoutInflater.inflate(R.layout.ad_sdk_splash_layout, null);
        topContainer = (RelativeLayout) view.findViewById(R.id.sdk_ad_splash_top_layout);
        bottomContainer = (RelativeLayout) view.findViewById(R.id.sdk_ad_splash_bottom_layout);
        detailContainer = (CardView) view.findViewById(R.id.sdk_ad_splash_detail_layout);
        detailContainerBgLayout = (CardView) view.findViewById(R.id.sdk_ad_splash_detail_layout_bg);
        handAnimatorImage = (ImageView) view.findViewById(R.id.sdk_ad_splash_up_animator_imageView);
        // The hand, the detail button and its background card start hidden and are shown only by
        // addBottomLayout once the model says which ones are needed.
        handAnimatorImage.setVisibility(View.INVISIBLE);
        detailContainer.setVisibility(View.INVISIBLE);
        detailContainerBgLayout.setVisibility(View.INVISIBLE);
        splashVideoContainer = (RelativeLayout) view.findViewById(R.id.sdk_ad_splashscreen_video);
        rootContainer = (RelativeLayout) view.findViewById(R.id.sdk_splashView);
        splashImageLayout = (RelativeLayout) view.findViewById(R.id.sdk_ad_splashscreen_layout);
        splashVideoRoot = (RelativeLayout) view.findViewById(R.id.sdk_ad_video_root);
        // Only the main layout is attached here; top, bottom, detail and skip views are inflated
        // but stay detached until addTopLayout and addBottomLayout add them.
        addView(view, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        topLayout = layoutInflater.inflate(R.layout.ad_sdk_splash_top_layout, null);
        bottomLayout = layoutInflater.inflate(R.layout.ad_sdk_splash_bottom_layout, null);
        detailLayout = layoutInflater.inflate(R.layout.ad_sdk_splash_detail_layout, null);
        detailText = (TextView) detailLayout.findViewById(R.id.sdk_ad_splash_detail_text);
        lightImageView = (ImageView) detailLayout.findViewById(R.id.sdk_detail_light_image);
        lightImageView.setVisibility(View.INVISIBLE);
        arrowImageView1 = detailLayout.findViewById(R.id.sdk_detail_arrow_image1);
        arrowImageView2 = detailLayout.findViewById(R.id.sdk_detail_arrow_image2);

        skipLayout = layoutInflater.inflate(R.layout.ad_sdk_skip_layout, null);
        skipCount = (TextView) skipLayout.findViewById(R.id.ad_splash_count);
        skipText = (TextView) skipLayout.findViewById(R.id.ad_splash_skip_text);
        topAdLabel = (TextView) topLayout.findViewById(R.id.sdk_ad_splash_top_ad_label);
        topLogo = (ImageView) topLayout.findViewById(R.id.sdk_ad_splash_top_logo);
        bottomLogo = (ImageView) bottomLayout.findViewById(R.id.sdk_ad_bottom_logo);
        topSkipLayout = topLayout.findViewById(R.id.sdk_ad_splash_top_new);
        isSplashUIV2 = ADContextHolder.isSplashUIV2;
        // Touch listeners are installed only when enableTouch is false; with true, none of the
        // listeners here are set and no click callbacks come from this view.
        if (!enableTouch) {
            setViewOnTouchListener(detailLayout, 2);
            setViewOnTouchListener(skipLayout, 1);
            setViewOnTouchListener(this, 0);
        }
        // Must run after topContainer has been found, because it edits that view's existing layout
        // params.
        setTopContainerStatusBar();
    }

    //增加状态栏边距
    private void setTopContainerStatusBar() {
        try {
            // Only when the status bar is drawn over the content does the top bar need to be
            // pushed down by the bar's height.
            if (AdDeviceInfoUtil.isTransparentStatusBarSupported()) {
                RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) this.topContainer.getLayoutParams();
                // For a 72 px status bar at 3 px per dp the top margin becomes 72 + 36 = 108 px.
                topLayoutParams.topMargin = AdDeviceInfoUtil.getStatusBarHeight(getContext()) + AdDeviceInfoUtil.getPixelFromDip(12.0f);
                this.topContainer.setLayoutParams(topLayoutParams);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 开屏右上角区域点击上报
     *
     * @param x 按下点X坐标
     * @param y 按下点Y坐标
     */
    private void clickHotAreaReport(int x, int y) {
        // A tap is reported to the tracking log only when its down point lies in the top-right
        // square; other taps produce only the normal image click.
        if (isInHotArea(x, y)) {
            AdLogUtil.logUBTProTrace(HOT_AREA_CLICK, null);
            AdLogUtil.d("adSplashViewLayout", "clickHotAreaReport");
        }
    }

    /**
     * 判断按下点位置是否在开屏右上角区域
     *
     * @param x 按下点X坐标
     * @param y 按下点Y坐标
     * @return true为在热区内
     */
    private boolean isInHotArea(int x, int y) {
        boolean isIn = false;
        try {
            // The square side is 75 dp, for example 225 px at 3 px per dp.
            int length = AdDeviceInfoUtil.getPixelFromDip(75);
            Rect hotArea = new Rect();
            if (AdDeviceInfoUtil.isTransparentStatusBarSupported()) {
                hotArea.top = AdDeviceInfoUtil.getStatusBarHeight(getContext());
            } else {
                hotArea.top = 0;
            }
            // On a 1080 px wide view with a 72 px status bar and 225 px side the area is left 855,
            // top 72, right 1080, bottom 297, and a down point at (1000, 150) counts as inside.
            hotArea.left = getWidth() - length;
            hotArea.right = getWidth();
            hotArea.bottom = hotArea.top + length;

            AdLogUtil.d("adSplashViewLayout", "isInHotArea  downX" + x + " downY" + y + " hotArea: " + hotArea);
            // Rect.contains includes the left and top edges but excludes the right and bottom
            // ones, so x equal to getWidth() never counts.
            isIn = hotArea.contains(x, y);
        } catch (Exception e) {
            return false;
        }
        return isIn;
    }

    /**
     * 初始化上滑点击操作
     * ±35度内为上滑；否则为滑动
     */
    private boolean hitSlideClick(int downX, int downY, int upX, int upY) {
        // Only absolute distances are used for the angle test, while the upward direction is
        // checked separately with upY < downY.
        double moveY = Math.abs(upY - downY);
        double moveX = Math.abs(upX - downX);
        double moveLength = Math.sqrt(Math.pow(moveX, 2) + Math.pow(moveY, 2));
        // tan(35°) is about 0.700, so horizontal travel must stay below 70% of the vertical travel
        // for the gesture to count as an upward swipe.
        double moveAngle = Math.toRadians(35);
        double tanValue = Math.tan(moveAngle);

        // Example: down (500, 1000), move (520, 900) gives moveY 100, moveX 20, length about 102;
        // it goes up, is over 50 px and 20 < 70, so it is a swipe. A move to (580, 900) fails
        // because 80 >= 70.
        if (upY < downY && moveLength > 50 && moveX < (tanValue * moveY)) {
            return true;
        }

        return false;
    }

    public void addTopLayout(MaterialMetaModel splashModel, TripAdSdkSplashConfig adSdkSplashConfig, String logoUrl) {
        // The top sub-layout is attached before any model field is read, so it is in place even if
        // the try block below throws part way.
        topContainer.addView(topLayout, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        try {
            boolean hasLogo = false;
            // A top logo is shown only for full-screen material with isShowLogo; otherwise the
            // logo view keeps its layout visibility and only the label is set.
            if (splashModel.isFullScreen && splashModel.isShowLogo) {
                topLogo.setVisibility(View.VISIBLE);
                topLogo.setScaleType(ImageView.ScaleType.FIT_START);
                // A server logo URL wins: the view is sized to the model's logo width and height
                // and loaded as GIF when the image type says so, ignoring case.
                if (!AdStringUtil.emptyOrNull(logoUrl)) {
                    int width = splashModel.logo.width;
                    int height = splashModel.logo.height;
                    RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(width, height);
                    topLogo.setLayoutParams(logoParams);
                    ADImageLoader.getInstance().disPlayImage(logoUrl, topLogo, splashModel.logo.imageType.equalsIgnoreCase("GIF"));
                    hasLogo = true;
                } else if (adSdkSplashConfig != null && adSdkSplashConfig.getFullScreenLogoResId() != 0) {
                    bottomLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    topLogo.setImageResource(adSdkSplashConfig.getFullScreenLogoResId());
                    hasLogo = true;
                } else {
                    topLogo.setVisibility(View.GONE);
                }
            }
            // Type 2 material counts as the airline case that adds the extra label text.
            setTopLabel(hasLogo, splashModel.showAdNotice, splashModel.type == 2, splashModel.adCornerMarkUrl);
        } catch (Exception e) {

        }

    }

    private void setTopLabel(boolean hasLogo, boolean showAdNotice, boolean isAirLine, String cornerMarkUrl) {
        // In the V2 style the label is changed only for the airline case; otherwise the text from
        // the layout stays as it is.
        if (isSplashUIV2) {
            if (isAirLine) {
                topAdLabel.setTextSize(12f);
                topAdLabel.setText(AdStringUtil.getContextString(R.string.sdk_ad_inter_label));
            }
        } else {
            // The old style builds the label from parts: the notice text, the airline text, or
            // both joined by " | ", and an empty string when neither applies.
            StringBuilder label = new StringBuilder();
            if (showAdNotice) {
                label.append(AdStringUtil.getContextString(R.string.sdk_ad_advisable));
            }
            if (isAirLine) {
                //航线
                label.append((showAdNotice ? " | " : "") + AdStringUtil.getContextString(R.string.sdk_ad_inter_label));

            }
            topAdLabel.setText(label.toString());
        }
    }

    /**
     * @param imgUrl         业务方logo
     * @param adSdkSplashConfig 业务方资源文件
     */
    public void addBottomLayout(MaterialMetaModel model, String imgUrl, TripAdSdkSplashConfig adSdkSplashConfig) {
        // Must run first: the bottom bar height it returns positions the detail button, its
        // background and the finger ripple views.
        int bottomLayoutHeight = doBottomLayout(bottomContainer, model.halfImageHeight, model.isFullScreen);

        // The skip view goes to the root for full-screen material, to the bottom bar for
        // half-screen material, and to topSkipLayout in V2 regardless of screen mode.
        ViewGroup descParent = rootContainer;
        if (model.isFullScreen) {
            bottomContainer.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
            bottomContainer.addView(bottomLayout, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            descParent = bottomContainer;
        }

        if (isSplashUIV2) {
            topSkipLayout.setVisibility(View.VISIBLE);
            descParent = topSkipLayout;
        }
        descParent.addView(skipLayout, getSkipLayoutParams(model.isFullScreen));
        addVolumeIcon(model);

        // Without a detail button both card views are removed from layout and no button effect,
        // swipe click or animator is set up.
        if (model.showDetailButton) {
            detailContainer.setVisibility(View.VISIBLE);
            detailText.setPadding(0, 0, AdDeviceInfoUtil.getPixelFromDip(6), 0);
            if (model.button != null && !AdStringUtil.emptyOrNull(model.button.content)) {
                detailText.setText(model.button.content);
            }
            int detailLayoutWidth = WRAP_CONTENT;
            // The radius is half of 7.3% of the window height; for a 2000 px window that is 73 px,
            // so the pill-shaped button is 146 px tall.
            float detailRadius = (int) (AdDeviceInfoUtil.getWindowHeight() * 7.3f / 100 / 2);
            detailContainer.setCardElevation(0);
            detailContainer.setRadius(detailRadius);
            detailContainer.setCardBackgroundColor(Color.TRANSPARENT);
            detailContainerBgLayout.setCardElevation(0);
            detailContainerBgLayout.setRadius(detailRadius);

            // The button card stays transparent and the separate background card draws the fill
            // with alpha 114 and a 1 px stroke.
            detailContainerBgLayout.setBackground(obtainBtnContainerBg(model, 114, (int) detailRadius, 1));
            detailLayout.setVisibility(View.INVISIBLE);
            // The detail content starts invisible so it can be measured before the background card
            // is sized to match it.
            detailContainer.addView(detailLayout, getRelativeLayoutParamCenter(detailLayoutWidth, (int) detailRadius * 2));
            detailContainer.setLayoutParams(getDetailLayoutParams(model.isFullScreen, bottomLayoutHeight, (int) detailRadius));
            // Posted so it runs after layout, when detailLayout.getWidth() returns the measured
            // wrap-content width that the background card copies.
            detailLayout.post(new Runnable() {
                @Override
                public void run() {
                    detailLayout.setVisibility(View.VISIBLE);
                    detailContainerBgLayout.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams detailLayoutParams = getDetailLayoutParams(model.isFullScreen, bottomLayoutHeight, (int) detailRadius);
                    detailLayoutParams.width = detailLayout.getWidth();
                    detailContainerBgLayout.setLayoutParams(detailLayoutParams);
                }
            });

            //按钮特效
            if (model.button != null) {
                // Effect 1 runs the light sweep and arrows, 4 the swipe hand, 5 the breathing
                // background and arrows, 6 combines the faded swipe hand with effect 5, and 7
                // replaces the arrows with a finger ripple; any other value adds no animation.
                if (model.button.specialEffects == 1) {
                    // Effects 1, 5, 6 and 7 start after layout because they read detailLayout's
                    // measured width; effect 4 uses no width and starts at once.
                    detailLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            setDetailAnimator1or5(true, model.button.backgroundColor, model);
                        }
                    });
                } else if (model.button.specialEffects == 4) {
                    //添加上滑点击逻辑
                    isCanSlideClick = true;
                    setDetailAnimator2(false);
                } else if (model.button.specialEffects == 5) {
                    detailLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            setDetailAnimator1or5(false, model.button.backgroundColor, model);
                        }
                    });
                } else if (model.button.specialEffects == 6) {
                    //添加上滑点击逻辑
                    isCanSlideClick = true;
                    setDetailAnimator2(true);
                    //同时使用方式五的动画
                    detailLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            setDetailAnimator1or5(false, model.button.backgroundColor, model);
                        }
                    });
                } else if (model.button.specialEffects == 7) {
                    // Effect 7 hides both arrows and redraws the background with a 2 dp stroke in
                    // place of the 1 px one set above.
                    arrowImageView1.setVisibility(View.INVISIBLE);
                    arrowImageView2.setVisibility(View.INVISIBLE);
                    detailContainerBgLayout.setBackground(obtainBtnContainerBg(model, 165, (int) detailRadius, AdDeviceInfoUtil.getPixelFromDip(2)));
                    detailLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            setFingerAnimation(model, bottomLayoutHeight, (int) detailRadius);
                        }
                    });
                }
            }
        } else {
            detailContainer.setVisibility(View.GONE);
            detailContainerBgLayout.setVisibility(View.GONE);
        }
        // The bottom logo is set for every model, even full-screen ones whose bottom bar is
        // hidden.
        setBottomLogo(imgUrl, model.logo, adSdkSplashConfig);
    }

    /**
     * 添加音量按钮
     */
    private void addVolumeIcon(MaterialMetaModel splashModel) {
        // Nothing is added when the model disables sound control or is null.
        if (splashModel == null || !splashModel.showSoundControl) {
            return;
        }
        ViewGroup parent = null;
        // Full-screen material puts the icon on the root container; half-screen material uses the
        // top sub-layout.
        if (splashModel.isFullScreen) {
            parent = rootContainer;
        } else {
            if (topLayout instanceof ViewGroup) {
                parent = (ViewGroup) topLayout;
            }
        }
        if (parent == null) {
            return;
        }

        Context context = parent.getContext();
        ImageView volumeView = new ImageView(context);
        volumeView.setImageResource(R.drawable.volume_icon_level_list);
        volumeView.setImageLevel(0);
        // Each click reads the player's current volume, so the icon follows the real state: any
        // non-zero volume mutes to 0 and shows level 0, zero volume restores 1 and shows level 1.
        volumeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adMediaPlayView == null) {
                    return;
                }
                float volume = adMediaPlayView.getVolume();
                boolean isOpen = volume != 0;
                adMediaPlayView.setVolume(isOpen ? 0 : 1);
                volumeView.setImageLevel(isOpen ? 0 : 1);
            }
        });
        // V2 adds a 32 dp icon to topSkipLayout with linear params, added before the skip view in
        // addBottomLayout so it sits ahead of it.
        if (isSplashUIV2) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AdDeviceInfoUtil.getPixelFromDip(32f), AdDeviceInfoUtil.getPixelFromDip(32f));
            layoutParams.rightMargin = 8 * dp1;
            topSkipLayout.addView(volumeView, layoutParams);
        } else {
            // Old style uses a 24 dp icon: bottom-left with 15 dp and 50 dp margins on full
            // screen, vertically centred at the left of the top bar otherwise.
            RelativeLayout.LayoutParams layoutParams = getRelativeLayoutParam(AdDeviceInfoUtil.getPixelFromDip(24), AdDeviceInfoUtil.getPixelFromDip(24));
            if (splashModel.isFullScreen) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.leftMargin = AdDeviceInfoUtil.getPixelFromDip(15);
                layoutParams.bottomMargin = AdDeviceInfoUtil.getPixelFromDip(50);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.leftMargin = AdDeviceInfoUtil.getPixelFromDip(15);
            }

            parent.addView(volumeView, layoutParams);
        }
    }

    /**
     * Writes only the count text; the caller supplies the formatted value on each tick.
     */
    public void setSkipText(String text) {
        if (skipCount != null) {
            skipCount.setText(text);
        }
    }

    public void addVideo(String path, MaterialMetaModel model) {
        // The model's width and height become the player size, and its left and top margins offset
        // it inside the video container.
        preLoadScreen(model.width, model.height);
        splashVideoContainer.setVisibility(View.VISIBLE);
        adMediaPlayView = new AdMediaPlayView(getContext());
        RelativeLayout.LayoutParams videoLayoutParams = getRelativeLayoutParam(displayWidth, displayHeight);
        videoLayoutParams.leftMargin = model.leftMargin;
        videoLayoutParams.topMargin = model.topMargin;
        splashVideoContainer.addView(adMediaPlayView, videoLayoutParams);
        // Playback runs once, so onCompletion marks the end of the ad video.
        adMediaPlayView.setIsLooping(false);
        adMediaPlayView.playVideo(path, displayWidth, displayHeight, new AdMediaPlayView.PlayListener() {
            @Override
            public void onPrepared() {
            }

            // The callback's prepared event fires when playback starts, not from onPrepared, which
            // is left empty.
            @Override
            public void onVideoStart() {
                if (clickCallBack != null) {
                    clickCallBack.onVideoPrepared();
                }
            }

            @Override
            public void onCompletion() {
                if (clickCallBack != null) {
                    clickCallBack.onVideoComplete();
                }
            }

            @Override
            public void onError(String msg) {
                if (clickCallBack != null) {
                    clickCallBack.onVideoError();
                }
            }
        });
    }

    /**
     * Returns the bottom bar height in pixels and also applies it, with the window width, to the
     * container passed in.
     */
    public int doBottomLayout(RelativeLayout bottomContainer, int halfImageHeight, boolean isFullScreen) {
        //设置底部区域高度
        int bottomHeight = 0;
        int windowWidth = AdDeviceInfoUtil.getWindowWidth();
        // When the window width is unknown, fixed values of 1080 wide and 360 tall are used.
        if (windowWidth <= 0) {
            windowWidth = 1080;
            bottomHeight = 360;
        } else {
            // For a 2000 px tall window this gives 290 px on full screen (14.5%) and 310 px on
            // half screen (15.5%).
            bottomHeight = (int) (AdDeviceInfoUtil.getWindowHeight() * (isFullScreen ? 14.5f : 15.5f) / 100);
        }
        // Half-screen material can grow the bar to fill the space below the image: with a 2200 px
        // tall view and a 1700 px image, max(310, 500) gives 500 px.
        if (!isFullScreen && halfImageHeight > 0) {
            bottomHeight = Math.max(bottomHeight, getHeight() - halfImageHeight);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
        layoutParams.width = windowWidth;
        layoutParams.height = bottomHeight;
        bottomContainer.setLayoutParams(layoutParams);
        return bottomHeight;
    }

    /**
     * Only stores the size; it takes effect when addVideo builds the player's layout params.
     */
    private void preLoadScreen(int w, int h) {
        displayHeight = h;
        displayWidth = w;
    }

    private RelativeLayout.LayoutParams getRelativeLayoutParamCenter(int w, int h) {
        RelativeLayout.LayoutParams layoutParams = getRelativeLayoutParam(w, h);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        return layoutParams;
    }

    private RelativeLayout.LayoutParams getRelativeLayoutParam(int w, int h) {
        return new RelativeLayout.LayoutParams(w, h);
    }

    /**
     * Starts aligned right with a 15 dp right margin; the mode checks below change margin, height,
     * vertical rule, background and text colour.
     */
    private RelativeLayout.LayoutParams getSkipLayoutParams(boolean isFullScreen) {
        RelativeLayout.LayoutParams layoutParams = getRelativeLayoutParam(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = dp1 * 15;
        // V2 makes a 32 dp tall pill: corner radius is half the height, with white text on a
        // background of alpha 51.
        if (isSplashUIV2) {
            layoutParams.rightMargin = 8 * dp1;
            layoutParams.height = AdDeviceInfoUtil.getPixelFromDip(32f);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            skipLayout.setBackground(AdFileUtil.createBackGroundDrawable(Color.argb(51, 0, 0, 0), 0, 0, layoutParams.height / 2));
            skipCount.setTextColor(Color.parseColor("#ffffff"));
            skipText.setTextColor(Color.parseColor("#ffffff"));
            skipText.setText(ADContextHolder.context.getString(R.string.skip));
        } else {
            // Full screen sits 48 dp above the bottom with the same translucent dark pill; half
            // screen is centred vertically in the bottom bar on a white pill with a light grey
            // border and dark text.
            if (isFullScreen) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = dp1 * 48;
                skipLayout.setBackground(AdFileUtil.createBackGroundDrawable(Color.argb(51, 0, 0, 0), 0, 0, 15 * dp1));
                skipCount.setTextColor(Color.parseColor("#ffffff"));
                skipText.setTextColor(Color.parseColor("#ffffff"));
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                skipLayout.setBackground(AdFileUtil.createBackGroundDrawable(Color.parseColor("#ffffff"), 1, Color.parseColor("#e9e9e9"), 15 * dp1));
                skipCount.setTextColor(Color.parseColor("#73000000"));
                skipText.setTextColor(Color.parseColor("#73000000"));
            }
        }
        return layoutParams;
    }

    /**
     * 设置底部logo
     */
    private void setBottomLogo(String logoUrl, ImageMetaModel logoModel, TripAdSdkSplashConfig adSdkSplashConfig) {
        // A non-empty logo URL is sized from the model's logo and centred; without one, the host's
        // half-screen resource is used when non-zero.
        if (!AdStringUtil.emptyOrNull(logoUrl)) {
            bottomLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int logoWidth = logoModel.width;
            int logoHeight = logoModel.height;
            RelativeLayout.LayoutParams logoParams = getRelativeLayoutParam(logoWidth, logoHeight);
            logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            bottomLogo.setLayoutParams(logoParams);

            ADImageLoader.getInstance().disPlayImage(logoUrl, bottomLogo, logoModel.imageType.equalsIgnoreCase("GIF"));
        } else if (adSdkSplashConfig != null && adSdkSplashConfig.getHalfScreenLogoResId() != 0) {
            bottomLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            bottomLogo.setImageResource(adSdkSplashConfig.getHalfScreenLogoResId());
            // The host's logo size is applied only when both width and height are positive;
            // otherwise the view keeps its layout size.
            if (adSdkSplashConfig.getHalfLogoWidth() > 0 && adSdkSplashConfig.getHalfLogoHeight() > 0) {
                RelativeLayout.LayoutParams layoutParams = getRelativeLayoutParam(adSdkSplashConfig.getHalfLogoWidth(), adSdkSplashConfig.getHalfLogoHeight());
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                bottomLogo.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 给GradientDrawable添加渐变动画
     * @param view want to set background gradient
     * @param duration animation duration
     * @param color color by serve
     */
    private ValueAnimator getBgRGBColorAnimator(CardView view, float duration, String color, int strokeWidth, MaterialMetaModel model){
        // An unparsable or missing server colour falls back to a fixed blue.
        int frontColor = AdStringUtil.parseColor(color, Color.parseColor("#266EB1"));
        int backColor = Color.argb(114, 0, 0, 0);

        // Key frames dark → colour → colour → colour → dark spread evenly over the duration, so
        // the colour holds for the middle half; ArgbEvaluator blends each channel rather than the
        // packed int.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(backColor, frontColor, frontColor, frontColor, backColor);
        valueAnimator.setDuration((long) duration);
        valueAnimator.setEvaluator(new ArgbEvaluator());
        // One repeat plays the cycle twice, 5000 ms in total for the 2500 ms used by effect 5.
        valueAnimator.setRepeatCount(1);

        // The drawable is obtained once and set as the card background, so each update only
        // recolours it rather than creating new drawables.
        final GradientDrawable gradientDrawable = obtainBtnContainerBg(model, 114, (int) view.getRadius(), strokeWidth);
        view.setBackground(gradientDrawable);

        // Errors during an update are swallowed so a bad frame does not stop the animation.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    if (animation == null || gradientDrawable == null) return;
                    int animatedValue = (int) animation.getAnimatedValue();
                    gradientDrawable.setColor(animatedValue);
                } catch (Exception e) {
                }
            }
        });
        return valueAnimator;
    }

    /**
     * 给View添加缩放动画
     * @param view
     * @param scaleType wants to scale Type: ScaleX == "scaleX"/ScaleY == scaleY
     * @param duration animation duration
     */
    private ValueAnimator getZoomAnimator(View view, String scaleType, float duration){
        // Scales 1 → 1.2 → 1 linearly; one repeat makes two pulses, in step with the colour
        // animator when both use the same duration.
        ValueAnimator animator = ObjectAnimator.ofFloat(view, scaleType, 1, 1.2f, 1);
        animator.setDuration((long) duration);
        animator.setRepeatCount(1);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * 给View添加平移动画
     * @param view
     * @param transType wants to trans Type. X == translationX; Y == translationY
     * @param duration animation duration
     * @param repeat repeat count (INFINITE == ValueAnimator.INFINITE)
     * @param ani number array to do animations
     */
    private ValueAnimator getTransAnimator(View view, String transType, float duration, int repeat, float... ani) {
        // The key-frame values are passed straight through, so a call with (0, -150, 0) moves up
        // 150 px and back within each cycle.
        ValueAnimator animator = ObjectAnimator.ofFloat(view, transType, ani);
        animator.setDuration((long) duration);
        animator.setRepeatCount(repeat);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * 方式一、方式五光和箭头动画
     * @param isLight whether has light animation
     * @param backgroundColor background color by serve
     * @param splashModel model to get button colors
     */
    private void setDetailAnimator1or5(final boolean isLight, final String backgroundColor, final MaterialMetaModel splashModel) {
        // Called only after layout, since it uses detailLayout's measured width for both the
        // pinned width and the light travel distance.
        try {
            RelativeLayout.LayoutParams arrowImageView1LayoutParams = (RelativeLayout.LayoutParams) arrowImageView1.getLayoutParams();
            // For a button 600 px wide the light moves from 0 to 600 px, crossing the full width.
            final int translationX = detailLayout.getWidth();

            // Pinning the width to the measured value and dropping the arrow's right margin keeps
            // the button from resizing while the arrows move.
            arrowImageView1LayoutParams.rightMargin = 0;
            detailLayout.getLayoutParams().width = translationX;
            detailLayout.requestLayout();

            // 方式一
            if (isLight) {
                lightImageView.setVisibility(View.VISIBLE);
                // 1500 ms per pass with 2 repeats gives three sweeps over 4.5 seconds.
                lightAnimator = getTransAnimator(lightImageView, "translationX", 1500, 2, 0, translationX);

                // When the sweeps finish the light is made fully transparent rather than hidden,
                // so it leaves no image at its last position.
                lightAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if(lightImageView != null){
                            lightImageView.setAlpha(0);
                        }
                        super.onAnimationEnd(animation);
                    }
                });
                lightAnimator.start();
            }
            //方式五
            else {
                lightImageView.setVisibility(View.GONE);

                // Colour, X scale and Y scale share the 2500 ms duration and are started together
                // so the pulse and colour change stay in phase.
                breatheColorAnimator = getBgRGBColorAnimator(detailContainerBgLayout, 2500, backgroundColor, 1, splashModel);
                breatheSizeXAnimator = getZoomAnimator(detailContainerBgLayout, "scaleX", 2500);
                breatheSizeYAnimator = getZoomAnimator(detailContainerBgLayout, "scaleY", 2500);

                breatheColorAnimator.start();
                breatheSizeXAnimator.start();
                breatheSizeYAnimator.start();
            }
            // The first arrow moves 14 dp right while fading out and the second fades in, giving a
            // forward chasing effect.
            PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("translationX", 0, AdDeviceInfoUtil.getPixelFromDip(14));
            PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("alpha", 1, 0);
            PropertyValuesHolder propertyValuesHolder3 = PropertyValuesHolder.ofFloat("alpha", 0, 1);
            // 1000 ms with 4 repeats plays five times, about five seconds in total.
            arrowAnimator1 = getFixAnimator(arrowImageView1, 1000, 4, propertyValuesHolder1, propertyValuesHolder2);
            arrowAnimator2 = getFixAnimator(arrowImageView2, 1000, 4, propertyValuesHolder3);
            arrowAnimator1.start();
            arrowAnimator2.start();

        } catch (Exception e) {
        }
    }

    /**
     * 创建属性动画
     */
    private ValueAnimator getFixAnimator(View view, long duration, int repeat, PropertyValuesHolder... propertyValuesHolder) {
        // Several property holders animate the same view together on one linear timeline.
        ValueAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolder);
        alphaAnimator.setRepeatCount(repeat);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        return alphaAnimator;
    }

    /**
     * 上滑手势动画
     * @param needAlphaAnimator if has alpha animation
     */
    private void setDetailAnimator2(boolean needAlphaAnimator) {
        // The hand image is shown only for the swipe effects 4 and 6.
        handAnimatorImage.setVisibility(View.VISIBLE);
        handAnimatorImage.setImageResource(R.drawable.sdk_icon_ad_slide_hand);

        int animatorTime = 2000;
        int repeat = 4;
        // Effect 6 passes true: the hand rises and falls while fading out over its last key
        // frames, for three 2500 ms passes; effect 4 passes false and just moves for five 2000 ms
        // passes.
        if (needAlphaAnimator) {
            PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("translationY", 0, -150, 0);
            PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("alpha", 1, 1, 1, 1, 0.5f, 0.3f, 0.1f, 0);
            slideAnimator = getFixAnimator(handAnimatorImage, 2500, 2, propertyValuesHolder1, propertyValuesHolder2);
        } else {
            slideAnimator = getTransAnimator(handAnimatorImage, "translationY", animatorTime, repeat, 0, -150, 0);
        }
        slideAnimator.start();
    }

    /**
     * The third argument is the button radius, which getDetailLayoutParams doubles to get the
     * ripple height.
     */
    private void setFingerAnimation(final MaterialMetaModel model, int bottomLayoutHeight, int detailLayoutHeight) {
        if (rootContainer == null || detailLayout == null) {
            return;
        }
        // The ripple is inserted right above the background card and the finger above the ripple;
        // if the card is not a direct child of the root, indexOfChild returns -1 and the ripple
        // goes to index 0.
        int rippleSpec = rootContainer.indexOfChild(detailContainerBgLayout) + 1;

        final RectangleRippleView rippleView = new RectangleRippleView(getContext());
        // Same position rules as the background card, but with the measured button width and no
        // side margins so the ripple covers exactly the button.
        RelativeLayout.LayoutParams rippleParam = getDetailLayoutParams(model.isFullScreen, bottomLayoutHeight, detailLayoutHeight);
        rippleParam.width = detailLayout.getWidth();
        rippleParam.leftMargin = 0;
        rippleParam.rightMargin = 0;
        rootContainer.addView(rippleView, rippleSpec, rippleParam);

        FingerRippleView animatorView = new FingerRippleView(getContext());
        RelativeLayout.LayoutParams animatorParam = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // The finger sits just above the bottom bar: 5 dp extra on full screen, 16 dp on half
        // screen.
        animatorParam.bottomMargin = AdDeviceInfoUtil.getPixelFromDip(model.isFullScreen ? 5f : 16f) + bottomLayoutHeight;
        animatorParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        animatorParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Centring the button leaves (view width - button width) / 2 on each side, so this places
        // the finger at the button's right edge, moved 2 dp right; 1080 and 600 at 3 px per dp
        // give 240 - 6 = 234 px.
        animatorParam.rightMargin = ((getWidth() - detailLayout.getWidth()) / 2) - AdDeviceInfoUtil.getPixelFromDip(2f);
        rootContainer.addView(animatorView, rippleSpec + 1, animatorParam);
        animatorView.show(-1);
        // Ties the ripple to the finger: it shows when the finger presses down and starts
        // dismissing when the finger animation starts to dismiss.
        animatorView.setFingerAninationListener(new FingerRippleView.FingerAninationListener() {
            @Override
            public void onFingerDown() {
                rippleView.show();
            }

            @Override
            public void onDismissStart() {
                rippleView.dismiss();
            }
        });
    }


    /**
     * 获取detail按钮布局
     * @param isFullScreen if is fullscreen style
     * @param bottomLayoutHeight bottom container height
     * @param detailLayoutHeight half of detail container height
     * @return detailLayout params
     */
    private RelativeLayout.LayoutParams getDetailLayoutParams(boolean isFullScreen, int bottomLayoutHeight, int detailLayoutHeight) {
        // Shared by the button card, its background card and the ripple so all three line up at
        // the bottom centre.
        RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // Full screen puts the button directly on the bottom bar height; half screen adds 14 dp
        // above it.
        detailLayoutParams.bottomMargin = bottomLayoutHeight + (isFullScreen ? 0 : AdDeviceInfoUtil.getPixelFromDip(14));
        // The argument is the button radius, so doubling it makes the height equal to a full pill;
        // 73 becomes 146.
        detailLayoutParams.height = detailLayoutHeight * 2;
        detailLayoutParams.leftMargin = AdDeviceInfoUtil.getPixelFromDip(30);
        detailLayoutParams.rightMargin = AdDeviceInfoUtil.getPixelFromDip(30);
        detailLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        detailLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        detailLayoutParams.width = WRAP_CONTENT;
        return detailLayoutParams;
    }

    /**
     * 获取详情按钮背景
     */
    private GradientDrawable obtainBtnContainerBg(MaterialMetaModel model, int alpha, int cornorRadius, int strokeWidth) {
        // Returns null when the background card is missing; callers then set a null background.
        if (detailContainerBgLayout == null) {
            return null;
        }
        Drawable background = detailContainerBgLayout.getBackground();
        GradientDrawable btnContainerBg = null;
        // An existing GradientDrawable background is changed in place, so repeated calls restyle
        // the same drawable that animators may already be updating.
        if (background instanceof GradientDrawable) {
            btnContainerBg = (GradientDrawable) background;
            btnContainerBg.setColor(getBtnContainerBgColor(model, alpha));
            if (strokeWidth > 0) {
                btnContainerBg.setStroke(strokeWidth, getBtnBorderColor(model));
            }
            btnContainerBg.setCornerRadius(cornorRadius);
        } else {
            // Otherwise a new drawable is built through AdFileUtil and cast to GradientDrawable.
            btnContainerBg = (GradientDrawable) AdFileUtil.createBackGroundDrawable(getBtnContainerBgColor(model, alpha), strokeWidth, getBtnBorderColor(model), cornorRadius);
        }
        return btnContainerBg;
    }

    /**
     * 获取按钮边框颜色
     */
    private int getBtnBorderColor(MaterialMetaModel model) {
        // Falls back to a fixed grey both when no border colour is given and when the given one
        // fails to parse.
        int btnBorderColor = Color.parseColor("#696969");
        if (model.button != null && model.button.borderColor != null) {
            btnBorderColor = AdStringUtil.parseColor(model.button.borderColor, Color.parseColor("#696969"));
        }
        return btnBorderColor;
    }

    /**
     * Base colour is black with the given alpha, for example argb(114, 0, 0, 0) for the normal
     * button.
     */
    private int getBtnContainerBgColor(MaterialMetaModel model, int alpha) {
        int btnBgColor = Color.argb(alpha, 0, 0, 0);
        if (model.button == null) {
            return btnBgColor;
        }
        // Effects 1, 5 and 6 always keep the translucent black base, so the server background
        // colour is used only for other effects.
        if (model.button.specialEffects != 1
                && model.button.specialEffects != 5
                && model.button.specialEffects != 6) {
            if (model.button.backgroundColor == null || model.button.backgroundColor.isEmpty()) {
                return btnBgColor;
            }
            // A server colour that fails to parse falls back to fully transparent, while a missing
            // or empty one keeps the translucent black.
            btnBgColor = AdStringUtil.parseColor(model.button.backgroundColor, Color.TRANSPARENT);
        }
        return btnBgColor;
    }

    public void addOtherLayout(View view, int marginLeft, int marginTop) {
        // Only negative offsets are applied, to shift the view up or left: marginTop -120 becomes
        // a -120 px top margin while 50 becomes 0.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        //是否是需要移动的边距
        layoutParams.topMargin = marginTop < 0 ? marginTop : 0;
        layoutParams.leftMargin = marginLeft < 0 ? marginLeft : 0;
        splashImageLayout.addView(view, layoutParams);
    }

    /**
     * 获取最后一帧
     */
    public ScreenSnapshotModel getLastFrameSnapshot() {
        // With a video player the snapshot comes from it; otherwise the whole view is captured and
        // the source rectangle covers its full bounds.
        if (adMediaPlayView != null) {
            return adMediaPlayView.getLastFrameSnapshot();
        } else {
            ScreenSnapshotModel model = new ScreenSnapshotModel();
            model.setSnapshot(AdBitmapUtil.screenShot(this));
            model.setSrcRect(new Rect(0, 0, getWidth(), getHeight()));
            return model;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        // Only FragmentActivity hosts have a lifecycle to observe; other contexts get no ON_STOP
        // handling.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdLogUtil.d(TAG, "onDetachedFromWindow");
        // The callback is dropped before cleanup so no click or video event reaches the caller
        // after detaching.
        if (clickCallBack != null) {
            clickCallBack = null;
        }
        //释放所有资源
        stopAdVideo();
        // The observer is removed with the same context check used when adding it, so each add is
        // paired with a removal.
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().removeObserver(this);
        }
    }

    /**
     * On each ON_STOP the link model's linkage flag is turned off.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        clearLink();
    }

    /**
     * The flag is changed only when a link model with one-shot info has been set.
     */
    private void clearLink() {
        if (linkModel != null
                && linkModel.oneShotInfoModel != null) {
            linkModel.isLinkage = false;
        }
    }


    /**
     * 停止播放视频
     */
    public void stopAdVideo() {

        try {
            // The player is destroyed only on the first call; later calls skip it and still cancel
            // any animators left.
            if (adMediaPlayView != null && !isStopVideo) {
                isStopVideo = true;
                adMediaPlayView.onDestroy();
            }

            //动画释放
            if (lightAnimator != null) {
                // Each animator is cancelled and its field cleared, so repeated calls do nothing
                // more and new effects can assign fresh animators.
                lightAnimator.cancel();
                lightAnimator = null;
            }
            if (arrowAnimator1 != null) {
                arrowAnimator1.cancel();
                arrowAnimator1 = null;
            }
            if (arrowAnimator2 != null) {
                arrowAnimator2.cancel();
                arrowAnimator2 = null;
            }
            if (slideAnimator != null) {
                slideAnimator.cancel();
                slideAnimator = null;
            }
            if (slideDownAnimator != null) {
                slideDownAnimator.cancel();
                slideDownAnimator = null;
            }

            if (breatheColorAnimator != null) {
                breatheColorAnimator.cancel();
                breatheColorAnimator = null;
            }
            if (breatheSizeXAnimator != null) {
                breatheSizeXAnimator.cancel();
                breatheSizeXAnimator = null;
            }
            if (breatheSizeYAnimator != null) {
                breatheSizeYAnimator.cancel();
                breatheSizeYAnimator = null;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Gives callers the video root container from the main layout so they can work with it
     * directly.
     */
    public RelativeLayout getVideoRootLayout() {
        return splashVideoRoot;
    }


    /**
     * The model is only stored here; the ON_STOP handler is what later changes it.
     */
    public void setLinkModel(MaterialMetaModel linkModel) {
        this.linkModel = linkModel;
    }


}
