/*
 * Shows a departure and an arrival city side by side, each with a widened tap area, plus a button
 * that slides the two city texts toward each other's place while it turns half a circle over 500
 * ms. Each city is drawn twice: a static pair shown at rest and a moving pair that takes over once
 * a swap starts. Calling resetView puts the static pair back with new texts. The tap-area
 * listeners are only stored by their setters until buildListener or setClickable(true) attaches
 * them, while the animation-end listener is read at every swap.
 */
package com.app.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.app.base.utils.PubFun;
import com.app.main.R;

/**
 * Departure and arrival cities with a button that swaps them in a half-second animation; each
 * city has a larger tap area.
 *
 * 控件需要有丝滑的动画，实现出发到台阶的交换或台阶到出发的交换，动画时长0.5标准化。还需要有扩大的点击区域，便于用户快速点击选择，和交换的转向标志。
 */
public class TrainCitySelectTitleView extends LinearLayout {
    /**
     * Moving pair: visible from the start of a swap until the next resetView.
     */
    private ZTTextView view1, view2;  //出发和出发到达得文字
    private TextView txt_depart_city_tv, txt_arrival_city_tv;   //出发和到达的描述

    private ImageView button;   //动画按钮
    /**
     * Static pair: shown at rest; their positions also give the distance each moving text travels.
     */
    private ZTTextView view1_fake, view2_fake;
    private View view_from_area, view_to_area;  //点击区域

    private boolean isMoved = false; //标记view是否已经转换；
    /**
     * Checked together with the double-click guard before a swap starts.
     */
    private boolean canExchange = true; //标记view是否可以交换
    private OnClickListener departListener;
    private OnClickListener arriverListener;
    /**
     * Attached to the arrival text's slide at each swap, so a new value takes effect on the next
     * tap.
     */
    private Animation.AnimationListener onAnimationEndListener;
    // 动画旋转角度
    private float rota = 0;

    public TrainCitySelectTitleView(Context context) {
        super(context);
        initView();
    }

    public TrainCitySelectTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TrainCitySelectTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * A null or empty city clears both arrival copies and greys them with the tertiary colour;
     * otherwise both copies get the text in the primary colour, so the static and moving copies
     * always match.
     */
    private void setArriveText(String textStr) {
        if (TextUtils.isEmpty(textStr)) {
            view2_fake.setText("");
            view2.setText("");
            view2_fake.setTextColor(getResources().getColor(R.color.main_text_color_tertiary_fit));
            view2.setTextColor(getResources().getColor(R.color.main_text_color_tertiary_fit));
        } else {
            view2_fake.setText(textStr);
            view2.setText(textStr);
            view2_fake.setTextColor(getResources().getColor(R.color.main_text_color_primary_fit));
            view2.setTextColor(getResources().getColor(R.color.main_text_color_primary_fit));
        }
    }

    /**
     * Same rules as setArriveText, applied to the departure pair.
     */
    private void setDepartText(String textStr) {
        if (TextUtils.isEmpty(textStr)) {
            view1_fake.setText("");
            view1.setText("");
            view1_fake.setTextColor(getResources().getColor(R.color.main_text_color_tertiary_fit));
            view1.setTextColor(getResources().getColor(R.color.main_text_color_tertiary_fit));
        } else {
            view1_fake.setText(textStr);
            view1.setText(textStr);
            view1_fake.setTextColor(getResources().getColor(R.color.main_text_color_primary_fit));
            view1.setTextColor(getResources().getColor(R.color.main_text_color_primary_fit));
        }
    }

    /**
     * Attaches whatever listeners are stored at call time, so a listener set later has no effect
     * until this runs again; a null stored listener clears the tap area's handler.
     */
    public void buildListener() {
        // 设置监听，TextView更换左右显示的值
        view_from_area.setOnClickListener(departListener);

        // 设置监听，TextView更换左右显示的值
        view_to_area.setOnClickListener(arriverListener);
    }

    /**
     * setClickable(false) also replaces this image with the disabled one.
     */
    public void changeExchangeBtn(int resId) {
        button.setImageResource(resId);
    }

    //初始化View
    public void initView() {
        // Inflates into this layout itself, so the children are attached at construction; every
        // field below is looked up once here and used by all other methods.
        View view = LinearLayout.inflate(getContext(),
                R.layout.train_view_city_selected_title, this);
        view1 = (ZTTextView) view.findViewById(R.id.textView1);
        view2 = (ZTTextView) view.findViewById(R.id.textView2);
        txt_depart_city_tv = (TextView) view.findViewById(R.id.txt_depart_city_tv);
        txt_arrival_city_tv = (TextView) view.findViewById(R.id.txt_arrival_city_tv);
        view1_fake = view.findViewById(R.id.textView1_fake);
        view2_fake = view.findViewById(R.id.textView2_fake);
        view_from_area = view.findViewById(R.id.view_from_area);
        view_to_area = view.findViewById(R.id.view_to_area);
        button = (ImageView) view.findViewById(R.id.button);

        // 设置监听，开始动画效果
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A swap starts only when canExchange holds and PubFun.isFastDoubleClick(550)
                // returns false; 550 is slightly longer than the 500 ms animation.
                if (canExchange && !PubFun.isFastDoubleClick(550)) {

                    doAnimation();
                }

            }
        });
    }

    /**
     * Hides the static pair and shows the moving pair, then slides each moving text by the
     * horizontal gap between the static copies while the button turns another 180 degrees.
     */
    protected void doAnimation() {
        // 拌随着动画进行的一系列小动画
        if (view1_fake.getVisibility() == View.VISIBLE) {
            view1_fake.setVisibility(View.GONE);
        }
        if (view2_fake.getVisibility() == View.VISIBLE) {
            view2_fake.setVisibility(View.GONE);
        }

        if (view1.getVisibility() != View.VISIBLE) {
            view1.setVisibility(View.VISIBLE);
        }
        if (view2.getVisibility() != View.VISIBLE) {
            view2.setVisibility(View.VISIBLE);
        }
        // 设置移动前的两个View的样式，保证第二次交换后样式不乱。
        view1.clearAnimation();
        view2.clearAnimation();
        isMoved = !isMoved;

        // Example: static departure at left 100 and right 300, arrival at left 700 and right 900,
        // gives the departure text a shift of 900 − 300 = +600 px (right edges align) and the
        // arrival text 100 − 700 = −600 px (left edges align).
        TranslateAnimation tAnim1;
        TranslateAnimation tAnim2;
        // 移动两个TextView
        tAnim1 = new TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
                view2_fake.getRight() - view1_fake.getRight(), Animation.ABSOLUTE,
                0f, Animation.ABSOLUTE, 0f);
        tAnim2 = new TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
                view1_fake.getLeft() - view2_fake.getLeft(), Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f);

        // No fill-after is set on the slides, so when they end both moving texts return to their
        // own places; the end listener is where a caller can call resetView with the swapped
        // cities.
        tAnim1.setDuration(500);
        tAnim2.setDuration(500);

        // Only the arrival slide reports its end; both slides share the same 500 ms duration.
        tAnim2.setAnimationListener(onAnimationEndListener);

        // The turn starts from the accumulated angle, e.g. 0→180 on the first tap and 180→360 on
        // the second, and fill-after holds the button at its final angle between taps.
        RotateAnimation rotateAnimation = new RotateAnimation(rota, rota + 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rota += 180f;
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(500);
        button.startAnimation(rotateAnimation);
        view1.startAnimation(tAnim1);
        view2.startAnimation(tAnim2);
    }

    /**
     * Takes the departure text first and the arrival text second, and writes both copies of each.
     * It then hides the moving pair and shows the static pair, undoing the visibility change made
     * by doAnimation.
     */
    public void resetView(String statust, String endst) {
        setArriveText(endst);
        setDepartText(statust);
        // 初始化各色动画效果
        if (view1.getVisibility() == View.VISIBLE) {
            view1.setVisibility(View.GONE);
        }
        if (view2.getVisibility() == View.VISIBLE) {
            view2.setVisibility(View.GONE);
        }
        if (view1_fake.getVisibility() != View.VISIBLE) {
            view1_fake.setVisibility(View.VISIBLE);
        }
        if (view2_fake.getVisibility() != View.VISIBLE) {
            view2_fake.setVisibility(View.VISIBLE);
        }
    }

    public void setDepartListener(OnClickListener departListener) {
        this.departListener = departListener;
    }

    public void setArriverListener(OnClickListener arriverListener) {
        this.arriverListener = arriverListener;
    }

    public void setOnAnimationEndListener(Animation.AnimationListener animationEndListener) {
        this.onAnimationEndListener = animationEndListener;
    }

    /**
     * Applies to all four texts so the static and moving copies keep the same look.
     */
    public void setBold() {
        this.view1.setFitBold(true);
        this.view2.setFitBold(true);
        this.view1_fake.setFitBold(true);
        this.view2_fake.setFitBold(true);
    }

    /**
     * One visibility value drives both city captions.
     */
    public void setCityDescVisiable(int visiable) {
        txt_depart_city_tv.setVisibility(visiable);
        txt_arrival_city_tv.setVisibility(visiable);
    }

    /**
     * Also enables or disables the swap button and both tap areas. Enabling reattaches the stored
     * listeners; disabling removes the tap listeners, shows the disabled button image and greys
     * the static texts.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        button.setClickable(clickable);
        view_from_area.setClickable(clickable);
        view_to_area.setClickable(clickable);

        if (clickable) {
            buildListener();
        } else {
            view_from_area.setOnClickListener(null);
            view_to_area.setOnClickListener(null);
            button.setImageResource(R.drawable.btn_exchange_disable);
            view1_fake.setTextColor(ResourcesCompat.getColor(getResources(), R.color.main_text_color_tertiary_fit, null));
            view2_fake.setTextColor(ResourcesCompat.getColor(getResources(), R.color.main_text_color_tertiary_fit, null));
        }
    }
}
