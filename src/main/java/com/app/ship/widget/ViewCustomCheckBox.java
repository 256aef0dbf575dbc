/*
 * Puts one CheckBox made in code into a LinearLayout; the title is the box's own text, and the
 * checked state is read from the box.
 */
package com.app.ship.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * A check box with its title, as one view of the ship forms.
 */
public class ViewCustomCheckBox extends LinearLayout {

    private final CheckBox mCheckBox;

    public ViewCustomCheckBox(Context context) {
        // Passes no attributes, so both constructors create and add the same box.
        this(context, null);
    }

    public ViewCustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCheckBox = new CheckBox(context);
        addView(mCheckBox);
    }

    public CheckBox getmCheckBox() {
        return mCheckBox;
    }

    public void setTextTitle(String title) {
        mCheckBox.setText(title);
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }
}
