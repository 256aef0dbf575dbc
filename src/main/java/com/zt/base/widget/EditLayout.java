package com.zt.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.R;

/**
 * A form row: its name (left_text) on the left, the field in the middle and an arrow on the
 * right; pages reach the three views directly.
 */
public class EditLayout extends LinearLayout {

    public TextView mTextViewName;
    public EditText mEditText;
    public ImageView mImageIndicator;

    public EditLayout(Context context) {
        this(context, null);
    }

    public EditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.px_20);
        setPadding(padding, padding, padding, padding);

        mTextViewName = new TextView(context);
        mTextViewName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextViewName.setMinWidth(getResources().getDimensionPixelSize(R.dimen.px_160));
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditLayout);
        mTextViewName.setText(array.getString(R.styleable.EditLayout_left_text));
        array.recycle();
        addView(mTextViewName, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setBackground(null);
        mEditText.setSingleLine(true);
        addView(mEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mImageIndicator = new ImageView(context);
        mImageIndicator.setImageResource(R.drawable.ic_arrow_right);
        addView(mImageIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
