/*
 * Builds a plain dialog whose only content is a padded text view holding a fixed guide message.
 * Tapping the text dismisses it, and setCanceledOnTouchOutside lets a tap outside the window
 * cancel it too.
 */
package com.app.search.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.app.base.utils.AppViewUtil;

/**
 * Tells what the search box finds. Any tap closes it.
 */
public class SearchGuideDialog extends Dialog {

    public SearchGuideDialog(Context context) {
        super(context);
        TextView content = new TextView(context);
        int padding = AppViewUtil.dp2px(20);
        content.setPadding(padding, padding, padding, padding);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setText("输入城市、车站、机场、景点或酒店名称，即可搜索相关的车票、机票、酒店和出行服务");
        content.setOnClickListener(v -> dismiss());
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }
}
