package com.app.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.app.lib.display.core.Displayable;
import com.app.lib.display.model.DisplayExt;

import kotlin.coroutines.Continuation;

/**
 * Centred dialog of the app on a transparent window: the subclass's layout, optionally a round
 * close button below it. Its width is a share of the screen, or the subclass's own size. It can be
 * queued with DisplayManager; subclasses set their priority and display extras.
 */
public abstract class BaseCustomDialog extends Dialog implements Displayable, DialogInterface.OnDismissListener {

    private final float widthRatio;
    /** The frame around the content, a white card by default; subclasses may clear its background. */
    protected FrameLayout mFrame;

    public BaseCustomDialog(Context context) {
        this(context, 0.8f);
    }

    /** widthRatio: the dialog's width as a share of the screen width. */
    public BaseCustomDialog(Context context, float widthRatio) {
        super(context);
        this.widthRatio = widthRatio;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnDismissListener(this);
        buildContent();
    }

    /** Called when the dialog has been dismissed. */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    public abstract int getContentLayoutRes();

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public DisplayExt ext() {
        return new DisplayExt();
    }

    @Override
    public DisplayExt getExt() {
        return ext();
    }

    @Override
    public boolean isDialogModel() {
        return false;
    }

    /** Displayable.display for Java: shows the dialog at once. */
    @Override
    public Object display(FragmentManager manager, String tag, Continuation<? super Boolean> continuation) {
        show();
        return Boolean.TRUE;
    }

    public abstract void initView();

    public void initData() {
    }

    public boolean showBottomCloseBtn() {
        return false;
    }

    /** When true, the content gets getSpecificSize() = {width, height} in px. */
    public boolean isUseSpecificSize() {
        return false;
    }

    public int[] getSpecificSize() {
        return null;
    }

    public void onCloseButtonClick() {
        dismiss();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /** The content is set at construction, so callers may fill its views before show(). */
    private void buildContent() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        mFrame = new FrameLayout(getContext());
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(dp(12));
        mFrame.setBackground(card);
        View content = LayoutInflater.from(getContext()).inflate(getContentLayoutRes(), mFrame, false);
        mFrame.addView(content);
        int[] size = isUseSpecificSize() ? getSpecificSize() : null;
        if (size != null && size.length == 2) {
            root.addView(mFrame, new LinearLayout.LayoutParams(size[0], size[1]));
        } else {
            root.addView(mFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (showBottomCloseBtn()) {
            ImageView close = new ImageView(getContext());
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setOnClickListener(v -> onCloseButtonClick());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(32), dp(32));
            params.topMargin = dp(20);
            root.addView(close, params);
        }
        setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] size = isUseSpecificSize() ? getSpecificSize() : null;
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = size != null && size.length == 2 ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        initView();
        initData();
    }

    /** A dialog in the given theme, 0.8 of the screen wide. */
    public BaseCustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.widthRatio = 0.8f;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnDismissListener(this);
        buildContent();
    }
}
