/*
 * Displays an order's state history from a HotelOrderStateChangeInfo passed in the intent. The
 * list of state entries goes to a RecyclerView adapter. The step titles are built in code as a row
 * of text views joined by ">" arrows, with the current step drawn in a darker gray. The state must
 * be read from the intent before the list and the steps are built, because both read it.
 */
package com.zt.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base.ZTBaseActivity;
import com.zt.hotel.R;
import com.zt.hotel.adapter.OrderProgressAdapter;
import com.zt.hotel.model.HotelOrderStateChangeInfo;

import java.util.List;

public class HotelOrderProgressActivity extends ZTBaseActivity {

    /** 通过intent传递过来的状态信息 */
    private HotelOrderStateChangeInfo stateChangeInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_progress);

        readStateFromIntent(getIntent());
        initTitleBar();
        initStateList();
        buildProgressSteps();
    }

    void readStateFromIntent(Intent intent) {
        // Expects a Serializable under the "state" key; initStateList and buildProgressSteps
        // dereference the result without a null check.
        stateChangeInfo = (HotelOrderStateChangeInfo) intent.getSerializableExtra("state");
    }

    /**
     * 初始化标题栏
     */
    void initTitleBar() {
        initTitle("订单状态");
    }

    /**
     * Hands the state entry list to OrderProgressAdapter and lays it out vertically.
     */
    void initStateList() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.order_progress_recycle_view);
        OrderProgressAdapter adapter = new OrderProgressAdapter();
        adapter.setData(stateChangeInfo.getOrderStateList());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 状态进展展示
     */
    void buildProgressSteps() {
        // The row is cleared first so that calling this again does not duplicate the steps.
        ViewGroup layout = (ViewGroup) findViewById(R.id.order_progress_statue_layout);
        layout.removeAllViews();
        List<String> titleList = stateChangeInfo.getTitleList();
        int currentIndex = stateChangeInfo.getCurrentIndex();

        int size = titleList.size();
        for (int i = 0; i < size; i++) {
            String title = titleList.get(i);
            // For example, with titles A, B, C and current index 1, B and the arrow after it get
            // the darker color. An index outside the list leaves every step in the lighter gray.
            boolean isBold = (i == currentIndex);
            boolean isLast = (i == size - 1);
            TextView textView = createStepTextView(layout, isBold);
            textView.setText(title);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            layout.addView(textView);
            // An arrow follows every title but the last, so n titles produce n-1 arrows; an empty
            // list adds nothing.
            if (!isLast) {
                TextView arrow = createStepTextView(layout, isBold);
                arrow.setText(">");
                arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                layout.addView(arrow);
            }
        }
    }

    /**
     * 状态文字子view
     *
     * @param parent 父viewgroup
     * @param boldFont 是否为当前状态
     */
    private TextView createStepTextView(ViewGroup parent, boolean boldFont) {
        // Each step text is centered within a minimum size taken from dimension resources.
        TextView textView = new TextView(this);
        textView.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.height_40));
        textView.setMinimumWidth(getResources().getDimensionPixelOffset(R.dimen.width_22));
        textView.setGravity(Gravity.CENTER);
        // The boldFont flag only changes the text color (gray_3 for the current step, gray_9
        // otherwise); the typeface is not changed.
        if (boldFont) {
            textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray_3, null));
        } else {
            textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray_9, null));
        }
        return textView;
    }
}
