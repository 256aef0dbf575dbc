/*
 * Places two 44 dp square image buttons in a FrameLayout, one at the start edge and one at the
 * end, both centred vertically. Both start hidden. Setting an image shows a button, and the hide
 * methods take it out of the layout again. Clicks go to one listener, which may be set at any time
 * or left null.
 */
package com.app.base.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The top bar of the login pages: an optional button at each end.
 */
public class LoginHeaderView extends FrameLayout {

    public interface IOnLoginHeaderClick {
        void onLeftClick();

        void onRightClick();
    }

    private final ImageView leftBtn;
    private final ImageView rightBtn;
    private IOnLoginHeaderClick clickListener;

    public LoginHeaderView(Context context) {
        this(context, null);
    }

    public LoginHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 44 dp in pixels: at density 2.0 this is 88 px.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        leftBtn = new ImageView(context);
        rightBtn = new ImageView(context);
        addView(leftBtn, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(rightBtn, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        // Both buttons stay GONE until setLeftBtn or setRightBtn gives them an image.
        leftBtn.setVisibility(GONE);
        rightBtn.setVisibility(GONE);
        leftBtn.setOnClickListener(v -> {
            // A click before any listener is set is ignored.
            if (clickListener != null) {
                clickListener.onLeftClick();
            }
        });
        rightBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onRightClick();
            }
        });
    }

    public void setHeaderClickListener(IOnLoginHeaderClick listener) {
        clickListener = listener;
    }

    public void setLeftBtn(int drawableRes) {
        leftBtn.setImageResource(drawableRes);
        leftBtn.setVisibility(VISIBLE);
    }

    public void setRightBtn(int drawableRes) {
        rightBtn.setImageResource(drawableRes);
        rightBtn.setVisibility(VISIBLE);
    }

    public void hideLeftBtn() {
        leftBtn.setVisibility(View.GONE);
    }

    public void hideRightBtn() {
        rightBtn.setVisibility(View.GONE);
    }
}
