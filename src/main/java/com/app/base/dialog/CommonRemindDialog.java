package com.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.base.utils.StringUtil;

/**
 * Reminder dialog with an icon on top; when its countdown ends it runs the jump action.
 */
public class CommonRemindDialog extends Dialog {

    private static final int TYPE_COUNTDOWN = 10;
    private static JumpAction jumpAction;
    private static int countDownTime = 5;
    private static TextView countDownTv;
    private static final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TYPE_COUNTDOWN) {
                if (countDownTime > 0) {
                    countDownTime -= 1;
                    updateCountDownTxt();
                    mHandler.removeMessages(TYPE_COUNTDOWN);
                    mHandler.sendEmptyMessageDelayed(TYPE_COUNTDOWN, 1000);
                } else {
                    doCountDownEndAction();
                }
            }
        }
    };

    private final ViewGroup mViewGroup;
    private String mTitle;
    private int mTopIconId;
    private String mSubTitle;
    private String mDesc;
    private String mBtnTxt;

    public CommonRemindDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mViewGroup = linearLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mViewGroup);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(dp(40), 0, dp(40), 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }
        countDownTime = 5;
        initView();
    }

    private TextView addText(float sizeSp, int color, int topMarginDp) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(topMarginDp);
        mViewGroup.addView(textView, params);
        return textView;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /** Icon, title, subtitle, description, button text and countdown, top to bottom on a white card. */
    private void initView() {
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(dp(12));
        mViewGroup.setBackground(card);
        mViewGroup.setPadding(dp(24), dp(24), dp(24), dp(24));
        if (mTopIconId != 0) {
            ImageView topIcon = new ImageView(getContext());
            topIcon.setImageResource(mTopIconId);
            mViewGroup.addView(topIcon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        }
        TextView mainTitle = addText(17, Color.parseColor("#333333"), 12);
        if (StringUtil.strIsNotEmpty(mTitle)) {
            mainTitle.setText(Html.fromHtml(mTitle));
        }
        TextView subTitle = addText(13, Color.parseColor("#666666"), 8);
        if (StringUtil.strIsNotEmpty(mSubTitle)) {
            subTitle.setText(Html.fromHtml(mSubTitle));
        }
        TextView desc = addText(12, Color.parseColor("#999999"), 8);
        if (StringUtil.strIsNotEmpty(mDesc)) {
            desc.setText(Html.fromHtml(mDesc));
        } else {
            desc.setVisibility(View.GONE);
        }
        TextView btn = addText(15, Color.parseColor("#198CFF"), 16);
        if (StringUtil.strIsNotEmpty(mBtnTxt)) {
            btn.setText(Html.fromHtml(mBtnTxt));
        }
        btn.setOnClickListener(v -> doCountDownEndAction());
        countDownTv = addText(13, Color.parseColor("#999999"), 8);
        countDownTv.setText(String.valueOf(countDownTime));
        mHandler.removeMessages(TYPE_COUNTDOWN);
        mHandler.sendEmptyMessageDelayed(TYPE_COUNTDOWN, 1000);
    }

    private static void updateCountDownTxt() {
        if (countDownTv != null) {
            countDownTv.setText(String.valueOf(countDownTime));
        }
    }

    private static void doCountDownEndAction() {
        if (jumpAction != null) {
            jumpAction.doJump();
        }
    }

    public void setData(String title, String subTitle, String desc, String btnTxt, int iconId, JumpAction action) {
        mTitle = title;
        mSubTitle = subTitle;
        mDesc = desc;
        mTopIconId = iconId;
        jumpAction = action;
        mBtnTxt = btnTxt;
    }

    /** Stops the countdown. */
    public void destroy() {
        mHandler.removeMessages(TYPE_COUNTDOWN);
    }

    public interface JumpAction {
        void doJump();
    }
}
