/*
 * Inflates its row layout into itself, finds the four child views by id, and fills the label and
 * hint from the edit_name and edit_hint XML attributes. The child views are public fields, so a
 * screen can change them directly; the methods here cover the input text and the error tip.
 */
package com.zt.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.train.R;

/**
 * A form row: a label (edit_name), an input with its hint (edit_hint), an arrow for rows that open a
 * page, and an error tip under them.
 */
public class EditLayout extends LinearLayout {

    public final TextView mTextViewName;
    public final EditText mEditText;
    public final ImageView mImageIndicator;
    public final TextView mErrorTip;

    public EditLayout(Context context) {
        this(context, null);
    }

    public EditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this view makes the inflated views its children, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_edit_layout, this, true);
        mTextViewName = findViewById(R.id.edit_layout_name);
        mEditText = findViewById(R.id.edit_layout_edit);
        mImageIndicator = findViewById(R.id.edit_layout_indicator);
        mErrorTip = findViewById(R.id.edit_layout_error);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditLayout);
        mTextViewName.setText(a.getString(R.styleable.EditLayout_edit_name));
        mEditText.setHint(a.getString(R.styleable.EditLayout_edit_hint));
        // The TypedArray is returned for reuse once both strings have been read.
        a.recycle();
    }

    /** The text entered. */
    public String getEditText() {
        // Surrounding whitespace is dropped, so an input of only spaces reads as empty.
        return mEditText.getText().toString().trim();
    }

    public void setEditText(String text) {
        mEditText.setText(text);
    }

    public void setErrorTip(String tip) {
        mErrorTip.setText(tip);
    }
}
