package com.app.search.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.app.main.R;

/**
 * The search guide: a short text on what the search box finds; a tap outside closes it.
 */
public class SearchTipsDialog extends Dialog {

    public SearchTipsDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(Color.parseColor("#333333"));
        text.setBackgroundColor(Color.WHITE);
        text.setText(R.string.search_tips_text);
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
