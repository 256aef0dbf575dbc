/*
 * Builds a progress dialog in code, with no layout file: a rounded translucent panel holding a
 * horizontal progress bar, a percent label, a title and a cancel button that starts hidden.
 * Instances are made only through createDialog, and each setter updates one of these views
 * directly.
 */
package ctrip.base.ui.videoplayer.widget.circleprogress;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.foundation.util.DeviceUtil;

/**
 * A small dialog showing the progress (0..100) of a video task, with its title and an optional
 * cancel button. It cannot be dismissed by tapping outside or by back.
 */
public class VideoTaskCircleProgressDialog extends Dialog {
    private final TextView mTitleView;
    private final ProgressBar mProgressBar;
    private final TextView mProgressText;
    private final Button mCancelBtn;

    private VideoTaskCircleProgressDialog(Activity activity) {
        super(activity);
        // Android requires requestWindowFeature to come before setContentView, so the title is
        // turned off first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DeviceUtil.getPixelFromDip(16);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DeviceUtil.getPixelFromDip(8));
        root.setBackground(background);

        // The horizontal style gives a bar rather than a spinner, so progress values show. A max
        // of 100 matches the clamp in setProgress.
        mProgressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(DeviceUtil.getPixelFromDip(120), LinearLayout.LayoutParams.WRAP_CONTENT));
        mProgressText = new TextView(activity);
        mProgressText.setTextColor(Color.WHITE);
        mProgressText.setText("0%");
        root.addView(mProgressText);
        mTitleView = new TextView(activity);
        mTitleView.setTextColor(Color.WHITE);
        root.addView(mTitleView);
        mCancelBtn = new Button(activity);
        mCancelBtn.setText("取消");
        // The button starts hidden and takes no room until setShowCancelBtn(true).
        mCancelBtn.setVisibility(View.GONE);
        root.addView(mCancelBtn);

        setContentView(root);
        if (getWindow() != null) {
            // Clearing the window background lets the panel's rounded corners show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Neither back nor an outside tap closes it; the caller must dismiss it, for example from
        // the cancel listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static VideoTaskCircleProgressDialog createDialog(Activity activity) {
        return new VideoTaskCircleProgressDialog(activity);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setShowCancelBtn(boolean show) {
        mCancelBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnCancelBtnClickListener(View.OnClickListener listener) {
        mCancelBtn.setOnClickListener(listener);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 130 shows as 100% and -5 as 0%.
        int value = Math.max(0, Math.min(100, progress));
        mProgressBar.setProgress(value);
        mProgressText.setText(value + "%");
    }
}
