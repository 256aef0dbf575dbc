/*
 * Shows one centred line of grey text below the list. It reads the loading text until the refresh
 * layout calls setNoMoreData(true), and then the no-more text. The noMoreData flag is the only
 * state. Each text change goes through showText, so the label always matches the flag.
 */
package ctrip.android.imkit.listv4.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.main.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer of the chat lists: a line of text saying that more is loading, or that there
 * is no more.
 */
public class LoaderMoreFooter extends SimpleComponent implements RefreshFooter {
    /**
     * Added once in the constructor and never replaced. Every text change is made on this view.
     */
    private final TextView textView;
    /**
     * Starts false, so a new footer shows the loading text. It is changed only by setNoMoreData.
     */
    private boolean noMoreData;

    public LoaderMoreFooter(Context context) {
        super(context, null, 0);
        // Translate is a library spinner style: the footer moves up with the list content instead
        // of staying behind it.
        mSpinnerStyle = SpinnerStyle.Translate;
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        // Turns 12 dp into pixels for the top and bottom padding. For example, a density of 3
        // gives 36 px, and 2.75 gives 33 after the cast drops the fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView, params);
        // Sets the first text, so the footer is never blank before the layout first calls in.
        showText();
    }

    /**
     * The one place that maps the flag to a string resource.
     */
    private void showText() {
        textView.setText(noMoreData ? R.string.im_list_no_more : R.string.im_list_loading_more);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        showText();
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (!noMoreData) {
            showText();
        }
    }
}
