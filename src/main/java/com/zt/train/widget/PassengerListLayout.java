/*
 * A vertical layout inflated from one resource, holding a rows container, an empty-state button
 * and a bar of two buttons. setAdapter links the layout and the adapter both ways, so a call to
 * the adapter's refresh comes back to refresh here. refresh rebuilds every row and chooses between
 * the empty button and the button bar. Click listeners go straight onto those views.
 */
package com.zt.train.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zt.train.R;

/**
 * The passengers of an order form: their rows from the adapter, with "add passenger" (left) and "add child"
 * (right) under them, or only the empty button while there are none.
 */
public class PassengerListLayout extends LinearLayout {

    private final LinearLayout rowsLayout;
    private final View emptyButton;
    private final View buttonsLayout;
    private PassengerBaseAdapter adapter;

    public PassengerListLayout(Context context) {
        this(context, null);
    }

    public PassengerListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before inflating, so the rows, the empty button and the button bar stack from top to
        // bottom.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_passenger_list, this, true);
        rowsLayout = (LinearLayout) findViewById(R.id.list_linear_layout_rows);
        emptyButton = findViewById(R.id.list_linear_layout_empty_button);
        buttonsLayout = findViewById(R.id.list_linear_layout_buttons);
    }

    /**
     * Looks the button up on each call; the inflated views exist once the constructor has run.
     */
    public void setLeftTextClickListener(OnClickListener listener) {
        findViewById(R.id.list_linear_layout_left_button).setOnClickListener(listener);
    }

    public void setRightTextClickListener(OnClickListener listener) {
        findViewById(R.id.list_linear_layout_right_button).setOnClickListener(listener);
    }

    public void setEmptyClickListener(OnClickListener listener) {
        emptyButton.setOnClickListener(listener);
    }

    public void setAdapter(PassengerBaseAdapter adapter) {
        this.adapter = adapter;
        // Two-way link: the adapter can now redraw this layout. Any earlier adapter keeps its own
        // link to this layout.
        adapter.setListLayout(this);
        // Draws the rows at once, so no separate refresh call is needed after setting the adapter.
        refresh();
    }

    void refresh() {
        // Rebuilds from scratch: every old row is removed and createView runs again for each
        // index, from 0 to count minus 1, with no reuse.
        rowsLayout.removeAllViews();
        // With no adapter, the count is 0 and the layout shows the empty state.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            rowsLayout.addView(adapter.createView(rowsLayout, i));
        }
        // With 0 passengers, only the empty button shows; with 2 passengers, there are two rows
        // and the button bar shows, while the empty button is hidden.
        emptyButton.setVisibility(count == 0 ? VISIBLE : GONE);
        buttonsLayout.setVisibility(count == 0 ? GONE : VISIBLE);
    }
}
