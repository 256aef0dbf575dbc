/*
 * Builds a settings row in code: a weighted text column with title and description, followed by a
 * SwitchCompat at the row's end. The switch's own listener is the only caller of the registered
 * CheckChangeListener, and the muted flag decides whether a change is passed on; setDebugChecked
 * raises that flag around its setChecked call. Tapping anywhere on the row toggles the switch as
 * the user would, so that change is reported.
 */
package com.app.debug.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.app.base.utils.AppViewUtil;
import com.app.main.R;

/**
 * A debug menu row: a title, an optional description and a switch. The listener hears the user's
 * changes, and changes made through setDebugChecked unless it is told not to notify.
 */
public class DebugSwitchWrapper extends LinearLayout {

    public interface CheckChangeListener {
        void onCheckedChanged(CompoundButton button, boolean isChecked);
    }

    /** The name the older debug pages give the listener. */
    public interface OnDebugCheckChangeListener extends CheckChangeListener {
    }

    private final TextView tvTitle;
    private final TextView tvDesc;
    private final SwitchCompat switchView;
    private CheckChangeListener listener;
    private boolean muted;

    public DebugSwitchWrapper(Context context) {
        this(context, null);
    }

    public DebugSwitchWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(AppViewUtil.dp2px(50));
        int padding = AppViewUtil.dp2px(15);
        setPadding(padding, 0, padding, 0);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(15);
        tvDesc = new TextView(context);
        tvDesc.setTextSize(12);
        tvDesc.setVisibility(GONE);
        texts.addView(tvTitle);
        texts.addView(tvDesc);
        // Width 0 with weight 1 lets the text column take all the space the switch leaves, which
        // pushes the switch to the right edge.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DebugSwitchWrapper);
        // Runs before switchView is assigned, which works because setDebugTitle touches only
        // tvTitle; a missing debug_title attribute yields null, which setDebugTitle ignores,
        // leaving the title empty.
        setDebugTitle(attributes.getString(R.styleable.DebugSwitchWrapper_debug_title));
        attributes.recycle();

        switchView = new SwitchCompat(context);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        switchView.setOnCheckedChangeListener((button, isChecked) -> {
            // setChecked calls this synchronously, so muted still holds the value setDebugChecked
            // put there; a change made while no listener is set is dropped.
            if (!muted && listener != null) {
                listener.onCheckedChanged(button, isChecked);
            }
        });
        setOnClickListener(v -> {
            // Once enableCheck(false) disables the switch, a row tap does nothing either.
            if (switchView.isEnabled()) {
                switchView.toggle();
            }
        });
    }

    public static DebugSwitchWrapper buildSwitchView(Context context, String title) {
        DebugSwitchWrapper wrapper = new DebugSwitchWrapper(context);
        wrapper.setDebugTitle(title);
        return wrapper;
    }

    public void setDebugTitle(String title) {
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    public CharSequence getDebugTitle() {
        return tvTitle.getText();
    }

    public void setDebugDesc(String desc) {
        // Null leaves both the earlier text and the visibility as they were, so the description
        // stays hidden until a non-null one is set.
        if (desc != null) {
            tvDesc.setText(desc);
            tvDesc.setVisibility(VISIBLE);
        }
    }

    public void setDebugChecked(boolean checked) {
        setDebugChecked(checked, true);
    }

    /** With notify false the listener does not hear this change (used to show a saved state). */
    public void setDebugChecked(boolean checked, boolean notify) {
        // Reset to false right after, so later user taps notify again; CompoundButton fires its
        // listener only when the state actually changes, so setting the current value notifies
        // nobody either way.
        muted = !notify;
        switchView.setChecked(checked);
        muted = false;
    }

    public boolean isDebugChecked() {
        return switchView.isChecked();
    }

    public void enableCheck(boolean enable) {
        switchView.setEnabled(enable);
    }

    public void setOnDebugCheckChangeListener(CheckChangeListener listener) {
        this.listener = listener;
    }
}
