/*
 * Builds the queue bar's contents in init, not in the constructor: a tip that fills the free width
 * and a quit button that calls the listener given to init. init clears the existing children
 * first, so calling it again rebuilds the bar rather than duplicating it.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.utils.DensityUtils;

/**
 * The bar shown while the user queues for an agent, with a button to leave the queue.
 */
public class IMKitWaitingLayout extends LinearLayout {

    public interface OnWaitingListener {
        void onQuit();
    }

    public IMKitWaitingLayout(Context context) {
        this(context, null);
    }

    public IMKitWaitingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void init(ChatDetailContact.IPresenter presenter, final OnWaitingListener listener) {
        removeAllViews();
        int padding = DensityUtils.dp2px(12);
        setPadding(padding, padding / 2, padding, padding / 2);
        TextView tip = new TextView(getContext());
        tip.setText("正在为您转接人工客服，请稍候");
        tip.setTextColor(Color.DKGRAY);
        // Width 0 with weight 1 lets the tip take all the space the quit button leaves, which
        // pushes the button to the end.
        addView(tip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView quit = new TextView(getContext());
        quit.setText("退出排队");
        quit.setTextColor(Color.parseColor("#0086F6"));
        quit.setPadding(padding, 0, 0, 0);
        quit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the quit button does nothing.
                if (listener != null) {
                    listener.onQuit();
                }
            }
        });
        addView(quit);
    }
}
