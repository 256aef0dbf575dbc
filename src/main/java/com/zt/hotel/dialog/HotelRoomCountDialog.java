/*
 * Lists one tappable row per room count and reports the tapped count to OnRoomCountSelectListener.
 * The rows are built in show, not in the constructor, so a setMaxCount call made before opening
 * changes the choices.
 */
package com.zt.hotel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zt.hotel.R;

/** The number of rooms to book, 1 up to the most the room allows; the listener hears the pick. */
public class HotelRoomCountDialog extends Dialog {

    /** Hears the number of rooms picked. */
    public interface OnRoomCountSelectListener {
        void onRoomCountSelected(int count);
    }

    private int maxCount;
    private OnRoomCountSelectListener onRoomCountSelectListener;
    private final LinearLayout content;

    public HotelRoomCountDialog(Context context, int maxCount) {
        super(context);
        this.maxCount = maxCount;
        ScrollView scrollView = new ScrollView(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        setContentView(scrollView);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnRoomCountSelectListener(OnRoomCountSelectListener onRoomCountSelectListener) {
        this.onRoomCountSelectListener = onRoomCountSelectListener;
    }

    @Override
    public void show() {
        // Emptied first, so reopening the dialog does not duplicate the rows.
        content.removeAllViews();
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.px_30);
        // At least one row always appears: maxCount 3 gives 1间 to 3间, while 0 or below still gives
        // 1间.
        for (int i = 1; i <= Math.max(maxCount, 1); i++) {
            // Each click listener captures its own final copy of the loop value.
            final int count = i;
            TextView item = new TextView(getContext());
            item.setPadding(padding, padding, padding, padding);
            item.setText(count + "间");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping reports the count but does not close the dialog. Closing is left to
                    // the listener.
                    if (onRoomCountSelectListener != null) {
                        onRoomCountSelectListener.onRoomCountSelected(count);
                    }
                }
            });
            content.addView(item);
        }
        super.show();
    }
}
