package com.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.base.R;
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

    private final LayoutInflater mInflater;
    private final ViewGroup mViewGroup;
    private String mTitle;
    private int mTopIconId;
    private String mSubTitle;
    private String mDesc;
    private String mBtnTxt;

    public CommonRemindDialog(@NonNull Context context) {
        super(context, R.style.costomDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mInflater = LayoutInflater.from(context);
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
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }
        countDownTime = 5;
        initView();
    }

    private void initView() {
        View rootView = mInflater.inflate(R.layout.dialog_common_tips, mViewGroup, true);
        ImageView topIcon = rootView.findViewById(R.id.tv_common_tips_iv_icon);
        topIcon.setImageResource(mTopIconId);
        TextView mainTitle = rootView.findViewById(R.id.tv_common_tips_title);
        if (StringUtil.strIsNotEmpty(mTitle)) {
            mainTitle.setText(Html.fromHtml(mTitle));
        }
        TextView subTitle = rootView.findViewById(R.id.tv_common_tips_tv_subtitle);
        if (StringUtil.strIsNotEmpty(mSubTitle)) {
            subTitle.setText(Html.fromHtml(mSubTitle));
        }
        View descDot = rootView.findViewById(R.id.view_common_tips_dot);
        TextView desc = rootView.findViewById(R.id.tv_common_tips_tv_desc);
        if (StringUtil.strIsNotEmpty(mDesc)) {
            descDot.setVisibility(View.VISIBLE);
            desc.setText(Html.fromHtml(mDesc));
        } else {
            descDot.setVisibility(View.GONE);
        }
        TextView btn = rootView.findViewById(R.id.tv_common_tips_tv_btn);
        if (StringUtil.strIsNotEmpty(mBtnTxt)) {
            btn.setText(Html.fromHtml(mBtnTxt));
        }
        countDownTv = rootView.findViewById(R.id.tv_common_tips_tv_countdown);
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
