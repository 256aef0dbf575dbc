/*
 * A single tab of the calendar's top tab bar: a title text and an indicator view inflated from a
 * layout. setTabColor stores the colour used for the selected state, and setSelected then switches
 * the indicator's visibility and the title colour between that colour and a fixed dark grey.
 */
package ctrip.base.ui.ctcalendar.tabview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CalendarTopTabItem extends FrameLayout {

    private TextView mTitleTv;
    private View mIndicatorView;

    /**
     * This is 0, a transparent colour int, until setTabColor is called. setTabColor therefore has
     * to run before a tab is shown as selected.
     */
    private int mSelectedColorInt;

    public CalendarTopTabItem(Context context) {
        super(context);
        AppMethodBeat.i(65903);
        initView(context);
        AppMethodBeat.o(65903);
    }

    private void initView(Context context) {
        AppMethodBeat.i(65911);
        View itemView = LayoutInflater.from(context).inflate(R.layout.common_calendar_top_tab_item_layout, this, true);
        this.mTitleTv = itemView.findViewById(R.id.calendar_tab_item_title_tv);
        this.mIndicatorView = itemView.findViewById(R.id.calendar_tab_item_indicator_view);
        AppMethodBeat.o(65911);
    }

    /**
     * super is not called, so View's own selected flag and drawable state are left unchanged; only
     * the indicator and the title colour change. INVISIBLE keeps the indicator's space, so the
     * title does not shift when the tab is toggled.
     */
    @Override
    public void setSelected(boolean selected) {
        AppMethodBeat.i(65927);
        mIndicatorView.setVisibility(selected ? VISIBLE : INVISIBLE);
        if (selected) {
            mTitleTv.setTextColor(mSelectedColorInt);
        } else {
            mTitleTv.setTextColor(Color.parseColor("#111111"));
        }
        AppMethodBeat.o(65927);
    }

    public void setTabColor(int colorInt) {
        AppMethodBeat.i(65921);
        mIndicatorView.setBackgroundColor(colorInt);
        this.mSelectedColorInt = colorInt;
        AppMethodBeat.o(65921);
    }

    public void setTitle(String title) {
        AppMethodBeat.i(65916);
        this.mTitleTv.setText(title);
        AppMethodBeat.o(65916);
    }
}
