/*
 * Builds the message center screen in code from the push cache. onCreate sets a vertical page as
 * the content view and reads the cached notifications from PushCacheUtils. It turns each
 * notification into one text row, then shows either a padded placeholder text or a ListView of the
 * rows.
 */
package com.app.train.main.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.base.ZTBaseActivity;
import com.app.base.push.utils.PushCacheUtils;
import com.app.base.push.utils.PushNotify;

import java.util.ArrayList;
import java.util.List;

/**
 * The message center: the notifications the app received last, newest first, each with the time
 * it came and its kind; a page that says so when there is none.
 */
public class NotifyListActivity extends ZTBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        setContentView(page);
        initTitle("消息中心");

        List<String> rows = new ArrayList<>();
        // Each row is the receive time, two spaces, then the type. A null type is shown as
        // nothing, so such a row ends in the two spaces.
        for (PushNotify notify : PushCacheUtils.INSTANCE.getPushJson()) {
            rows.add(notify.getReceiveTime() + "  " + (notify.getType() != null ? notify.getType() : ""));
        }
        if (rows.isEmpty()) {
            TextView empty = new TextView(this);
            // Converts 24 dp to pixels for the current screen density. At density 3 this is 72 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            empty.setPadding(padding, padding, padding, padding);
            empty.setText("暂无消息");
            page.addView(empty);
            return;
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // Height 0 with weight 1 lets the list take all the vertical space left in the vertical
        // page.
        page.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }
}
