package com.app.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog that rises from the bottom of the screen across its full width. The content layout is
 * inflated into {@link #mFrame} when the dialog is constructed, and {@link #initView()} runs right
 * after, so a subclass can look its views up from its own constructor on.
 */
public abstract class BaseBottomCustomDialog extends Dialog {

    protected FrameLayout mFrame;

    public BaseBottomCustomDialog(Context context) {
        this(context, 0);
    }

    public BaseBottomCustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mFrame = new FrameLayout(getContext());
        mFrame.setBackgroundColor(Color.WHITE);
        LayoutInflater.from(getContext()).inflate(getContentLayoutRes(), mFrame, true);
        setContentView(mFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        setCanceledOnTouchOutside(true);
        initView();
    }

    public abstract int getContentLayoutRes();

    public abstract void initView();
}
