/*
 * Two-option toggle built on a LinearLayout: it inflates a layout holding two text views, styles
 * them from XML attributes and keeps one side selected. The constructor reads the attributes into
 * fields, then initView applies them and routes every click on either text view or on the
 * container to onClick. onClick uses clickMode to choose between toggling on any tap and selecting
 * only the tapped item. clickLeft and clickRight are the only writers of mIsLeft. Each method
 * first asks ChangeRegistry for a handler under its own index; if one exists, it forwards the call
 * and skips its body.
 */
package com.zt.base.uc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.R;

import hotfix.patch.redirect.ChangeRegistry;

/**
 * 航段切换按钮
 */
public class FlightSwitchButton extends LinearLayout implements OnClickListener {
    static final int MODE_CLICK_ALL = 0;        //点击任意一个都可以改变状态
    /**
     * A click outside both text views changes nothing here, but the listener is still told the
     * current side.
     */
    static final int MODE_CLICK_ITEM = 1;        //必须点击item

    /**
     * True when the left view is selected; it starts false, so the first toggle in initView lands
     * on the left.
     */
    private boolean mIsLeft = false;
    private TextView mLeftButton;
    private TextView mRightButton;
    private LinearLayout mLayout;
    private SwitchButtonClickListener mListener;

    private int layout_background;
    private String leftText;
    private String rightText;
    private int textSize;
    private int textDefaultColor;
    private int textSelectedColor;
    private int buttonBackground;

    /**
     * 选择模式
     */
    private int clickMode;

    public interface SwitchButtonClickListener {
        void onclick(boolean isLeft);
    }

    public void setSwitchClickListener(SwitchButtonClickListener listener) {
        if (ChangeRegistry.lookup("", 3) != null) {
            ChangeRegistry.lookup("", 3).dispatch(3, new Object[]{listener}, this);
            return;
        }

        this.mListener = listener;
    }

    public FlightSwitchButton(Context context) {
        this(context, null);
    }

    public FlightSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index: 0 click mode, 1 container background, 2 and 3 the two
        // labels, 4 item background, 5 and 6 unselected and selected text colour, 7 text size. The
        // labels have no fallback and stay null when absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.switch_button);
        clickMode = ta.getInt(0, MODE_CLICK_ALL);            //默认全部点击
        layout_background = ta.getResourceId(1, com.zt.main.R.drawable.bg_ty_green_zx_blue_oval_stroke);
        leftText = ta.getString(2);
        rightText = ta.getString(3);
        // TextView.setTextSize treats this value as scaled pixels, so the default size is 15sp.
        textSize = ta.getInteger(7, 15);
        textDefaultColor = ta.getColor(5, getResources().getColor(R.color.text_ty_black));
        textSelectedColor = ta.getColor(6, getResources().getColor(R.color.main_green));
        buttonBackground = ta.getResourceId(4, com.zt.main.R.drawable.bg_switch_button_green_selector);
        buttonBackground = ta.getResourceId(4, com.zt.main.R.drawable.bg_switch_button_ty_green_zx_blue_selector);
        ta.recycle();

        initView(context);
    }

    private void initView(Context context) {
        if (ChangeRegistry.lookup("", 1) != null) {
            ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{context}, this);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_switchbutton_ty, this);

        mLayout = findViewById(R.id.layHotelTop);
        mLeftButton = findViewById(R.id.tvOneTicket);
        mRightButton = findViewById(R.id.tvRoundTicket);

        mLayout.setBackgroundResource(layout_background);
        mLeftButton.setText(leftText);
        mRightButton.setText(rightText);
        mLeftButton.setTextSize(textSize);
        mRightButton.setTextSize(textSize);

        mLeftButton.setBackgroundResource(buttonBackground);
        mRightButton.setBackgroundResource(buttonBackground);

        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
        // Registering the container as well sends a tap outside both text views to onClick with an
        // id that matches neither. The performClick that follows selects the left side: in toggle
        // mode mIsLeft is false, so clickAll moves to the left, and in item mode clickItem matches
        // the left id. No callback fires, because the listener is still null during construction.
        setOnClickListener(this);

        //默认选中
        mLeftButton.performClick();
    }

    /**
     * 不论点击哪里，都切换状态
     */
    private void clickAll() {
        if (ChangeRegistry.lookup("", 5) != null) {
            ChangeRegistry.lookup("", 5).dispatch(5, new Object[0], this);
            return;
        }

        // Toggles relative to the current side: when the left side is selected, a tap anywhere,
        // including on the left view itself, selects the right.
        if (mIsLeft) {
            clickRight();
        } else {
            clickLeft();
        }

        if (mListener != null) {
            mListener.onclick(mIsLeft);
        }
    }

    /**
     * 只点击item才会选中
     */
    private void clickItem(View v) {
        if (ChangeRegistry.lookup("", 6) != null) {
            ChangeRegistry.lookup("", 6).dispatch(6, new Object[]{v}, this);
            return;
        }

        // The two ids differ, so at most one branch runs, and a tap on the container runs neither.
        int id = v.getId();
        if (id == R.id.tvOneTicket) {
            clickLeft();
        }
        if (id == R.id.tvRoundTicket) {
            clickRight();
        }

        if (mListener != null) {
            mListener.onclick(mIsLeft);
        }
    }

    private void clickLeft() {
        if (ChangeRegistry.lookup("", 7) != null) {
            ChangeRegistry.lookup("", 7).dispatch(7, new Object[0], this);
            return;
        }

        // The flag, the selected state and the text colours are always set together, so they stay
        // in step.
        mIsLeft = true;
        mLeftButton.setSelected(true);
        mRightButton.setSelected(false);
        mLeftButton.setTextColor(textSelectedColor);
        mRightButton.setTextColor(textDefaultColor);
    }

    private void clickRight() {
        if (ChangeRegistry.lookup("", 8) != null) {
            ChangeRegistry.lookup("", 8).dispatch(8, new Object[0], this);
            return;
        }

        mIsLeft = false;
        mLeftButton.setSelected(false);
        mRightButton.setSelected(true);
        mLeftButton.setTextColor(textDefaultColor);
        mRightButton.setTextColor(textSelectedColor);
    }

    /**
     * 手动选择状态
     */
    public void selectLeft(boolean isLeft) {
        if (ChangeRegistry.lookup("", 2) != null) {
            ChangeRegistry.lookup("", 2).dispatch(2, new Object[]{new Byte(isLeft ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        // The listener is notified even when the requested side was already selected.
        if (isLeft) {
            clickLeft();
        } else {
            clickRight();
        }

        if (mListener != null) {
            mListener.onclick(mIsLeft);
        }
    }

    @Override
    public void onClick(View v) {
        if (ChangeRegistry.lookup("", 4) != null) {
            ChangeRegistry.lookup("", 4).dispatch(4, new Object[]{v}, this);
            return;
        }

        // Any clickMode value other than the two constants falls back to toggle-on-any-tap.
        switch (clickMode) {
            case MODE_CLICK_ALL:
                clickAll();
                break;
            case MODE_CLICK_ITEM:
                clickItem(v);
                break;
            default:
                clickAll();
                break;
        }
    }
}
