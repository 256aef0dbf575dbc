/*
 * Shows a reminder dialog that cannot be cancelled, spans the full width, and has an icon, HTML
 * texts and a five-second countdown that calls a JumpAction when it runs out. The caller fills the
 * texts with setData before showing. onCreate then resets the count and inflates the layout, and
 * onAttachedToWindow binds the countdown TextView and posts the first tick to a static Handler.
 * Each tick lowers the count, redraws it and reposts itself a second later until the count reaches
 * zero. The count, the TextView and the action are static and so shared by all instances;
 * detaching clears them and stops the ticks.
 */
package com.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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

import com.zt.base.R;
import com.app.base.utils.StringUtil;

import hotfix.patch.redirect.ChangeRegistry;

/**
 * 提醒弹框
 * 上方有个图标，倒计时结束后执行跳转
 */
public class CommonRemindDialog extends Dialog {

    private LayoutInflater mInflater;
    private ViewGroup mViewGroup;
    private String mTitle;
    private int mTopIconId;
    private String mSubTitle;
    private String mDesc;
    private String mBtnTxt;
    /**
     * Static Handler that drives the countdown; each TYPE_COUNTDOWN message is one second.
     */
    private static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            // If ChangeRegistry supplies an interface for this index, the call goes to its
            // accessDispatch and none of the code below runs; most methods in these files open
            // with the same check.
            if (ChangeRegistry.getInterface("", 1) != null) {
                ChangeRegistry.getInterface("", 1).accessDispatch(1, new Object[]{msg}, this);
                return;
            }
            if (msg.what == TYPE_COUNTDOWN){
                // From 5: attach shows 5, then ticks show 4, 3, 2, 1, 0 after one to five seconds;
                // the sixth tick finds 0 and jumps. Nothing is reposted then, so the action fires
                // once.
                if (countDownTime > 0){
                    countDownTime -= 1;
                    updateCountDownTxt();
                    // Dropping any pending tick before reposting keeps at most one queued, so the
                    // count never falls faster than once a second.
                    mHandler.removeMessages(TYPE_COUNTDOWN);
                    mHandler.sendEmptyMessageDelayed(TYPE_COUNTDOWN, 1000);
                }else{
                    doCountDownEndAction();
                }
            }
        }
    };
    private static final int TYPE_COUNTDOWN = 10;
    /**
     * Static copy read by the static end-of-countdown method; mJumpAction is the per-instance
     * copy.
     */
    private static JumpAction jumpAction;
    private JumpAction mJumpAction;
    /**
     * Shared by all instances; initData puts it back to 5.
     */
    private static int countDownTime = 5;
    /**
     * Null whenever no dialog is attached; updateCountDownTxt then skips the redraw.
     */
    private static TextView countDownTv;

    public CommonRemindDialog(@NonNull Context context){
        super(context, R.style.costomDialog);
        // Neither back nor an outside touch closes the dialog, so it ends through the jump action
        // or a call to dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mInflater = LayoutInflater.from(context);
        LinearLayout linearLayout = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mViewGroup = linearLayout;
    }

    private void initData(){
        if (ChangeRegistry.getInterface("", 4) != null) {
            ChangeRegistry.getInterface("", 4).accessDispatch(4, new Object[0], this);
            return;
        }
        // Runs in onCreate, which a Dialog calls on its first show before onAttachedToWindow, so
        // the count is 5 again before the first tick is posted.
        countDownTime = 5;
    }

    private void setLayoutParams(){
        if (ChangeRegistry.getInterface("", 5) != null) {
            ChangeRegistry.getInterface("", 5).accessDispatch(5, new Object[0], this);
            return;
        }
        Window window = this.getWindow();
        if (window != null){
            //去掉两边必填的margin
            View decorView = window.getDecorView();
            decorView.setPadding(0,0,0,0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full screen width and content height, centered, so the inflated layout sets the
            // visible size.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }
    }

    private void initView(){
        if (ChangeRegistry.getInterface("", 7) != null) {
            ChangeRegistry.getInterface("", 7).accessDispatch(7, new Object[0], this);
            return;
        }
        // With attachToRoot true the returned view is the constructor's container, so the lookups
        // below search it.
        View rootView = mInflater.inflate(R.layout.dialog_common_tips, mViewGroup, true);
        ImageView topIcon = (ImageView) rootView.findViewById(R.id.tv_common_tips_iv_icon);
        topIcon.setImageResource(mTopIconId);
        TextView mainTitle = (TextView) rootView.findViewById(R.id.tv_common_tips_title);
        // Empty or null texts leave the layout's own text; others are parsed as HTML, so tags
        // render as styling.
        if (StringUtil.strIsNotEmpty(mTitle)){
            CharSequence msg = Html.fromHtml(mTitle);
            mainTitle.setText(msg);
        }
        TextView subTitle = (TextView) rootView.findViewById(R.id.tv_common_tips_tv_subtitle);
        if (StringUtil.strIsNotEmpty(mSubTitle)) {
            CharSequence msg = Html.fromHtml(mSubTitle);
            subTitle.setText(msg);
        }
        View descDot = rootView.findViewById(R.id.view_common_tips_dot);
        TextView desc = (TextView) rootView.findViewById(R.id.tv_common_tips_tv_desc);
        // Only the dot is hidden for an empty description; the description view keeps its layout
        // visibility.
        if (StringUtil.strIsNotEmpty(mDesc)){
            descDot.setVisibility(View.VISIBLE);
            CharSequence msg = Html.fromHtml(mDesc);
            desc.setText(msg);
        }else{
            descDot.setVisibility(View.GONE);
        }
        TextView btn = (TextView) rootView.findViewById(R.id.tv_common_tips_tv_btn);
        if (StringUtil.strIsNotEmpty(mBtnTxt)) {
            CharSequence msg = Html.fromHtml(mBtnTxt);
            btn.setText(msg);
        }
        // The countdown text and the first tick are set up in onAttachedToWindow.
    }

    private static void updateCountDownTxt() {
        if (ChangeRegistry.getInterface("", 1) != null) {
            ChangeRegistry.getInterface("", 1).accessDispatch(1, new Object[0], null);
            return;
        }
        if (countDownTv != null) {
            // Appending "" turns the int into its decimal text, e.g. 3 becomes "3".
            countDownTv.setText(countDownTime + "");
        }
    }

    private static void doCountDownEndAction() {
        if (ChangeRegistry.getInterface("", 2) != null) {
            ChangeRegistry.getInterface("", 2).accessDispatch(2, new Object[0], null);
            return;
        }
        // Null when no action was set or a detach cleared it; the countdown then ends with no
        // jump.
        if (null != jumpAction) {
            jumpAction.doJump();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        if (ChangeRegistry.getInterface("", 3) != null) {
            ChangeRegistry.getInterface("", 3).accessDispatch(3, new Object[]{savedInstanceState}, this);
            return;
        }
        // setContentView comes first so the window has content before its size is set and the
        // layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(mViewGroup);
        setLayoutParams();
        initData();
        initView();
    }

    public void setData(String title, String subTitle, String desc, String btnTxt, int iconId, JumpAction action){
        if (ChangeRegistry.getInterface("", 6) != null) {
            ChangeRegistry.getInterface("", 6).accessDispatch(6, new Object[]{title, subTitle, desc, btnTxt, new Integer(iconId), action}, this);
            return;
        }
        mTitle = title;
        mSubTitle = subTitle;
        mDesc = desc;
        mTopIconId = iconId;
        // Stored twice so onAttachedToWindow can restore the static copy after another dialog's
        // detach nulled it. Call before show, since initView reads these values in onCreate.
        jumpAction = action;
        mJumpAction = action;
        mBtnTxt = btnTxt;
    }

    /**
     * 停止倒计时handler
     */
    public void destroy(){
        if (ChangeRegistry.getInterface("", 8) != null) {
            ChangeRegistry.getInterface("", 8).accessDispatch(8, new Object[0], this);
            return;
        }
        // Only stops pending ticks; the count, TextView and action stay until detach.
        if (null != mHandler){
            mHandler.removeMessages(TYPE_COUNTDOWN);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Looked up once the view tree is attached; the most recently attached dialog takes over
        // the shared static fields.
        countDownTv = (TextView) findViewById(R.id.tv_common_tips_tv_countdown);
        jumpAction = mJumpAction;
        // Shows the current count at once; the first decrement comes a second later.
        updateCountDownTxt();
        mHandler.removeMessages(TYPE_COUNTDOWN);
        mHandler.sendEmptyMessageDelayed(TYPE_COUNTDOWN, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        // Ticks are stopped before the shared fields are cleared, so no queued tick redraws or
        // jumps for a dialog that is off screen.
        mHandler.removeMessages(TYPE_COUNTDOWN);
        countDownTv = null;
        jumpAction = null;
        super.onDetachedFromWindow();
    }

    public interface JumpAction{
        void doJump();
    }
}
