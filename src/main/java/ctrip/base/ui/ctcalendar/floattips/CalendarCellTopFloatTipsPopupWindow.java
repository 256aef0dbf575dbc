/*
 * Builds a pop-up that shows a short text tip in a themed content view above a calendar cell. The
 * constructor measures the content view before it is shown, so that mWindowHeight is known in
 * advance, and makes the window non-focusable and non-touchable. bindPosition records which
 * position the tip belongs to, for callers to read back later.
 */
package ctrip.base.ui.ctcalendar.floattips;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CalendarCellTopFloatTipsPopupWindow extends PopupWindow {

    private CalendarCellTopFloatTipsView mView;
    private int mPosition;
    /**
     * The content's natural height, measured in the constructor. It is available to callers before
     * the window is shown.
     */
    public int mWindowHeight;

    public CalendarCellTopFloatTipsPopupWindow(Context context, int themeColorType) {
        super(context);
        AppMethodBeat.i(65750);
        mView = CalendarCellTopFloatTipsView.createView(context, themeColorType);
        measureView(mView);
        mWindowHeight = mView.getMeasuredHeight();
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Because the window is neither focusable nor touchable, it takes neither input focus nor
        // touches, and touches reach the window underneath.
        setFocusable(false);
        setTouchable(false);
        setAnimationStyle(R.style.TipsPopupWindowStyle);

        // A ColorDrawable with no colour set is transparent, so only the content view's own
        // background shows.
        setBackgroundDrawable(new ColorDrawable());
        AppMethodBeat.o(65750);
    }

    /**
     * The freshly created view has no layout params, so MATCH_PARENT by WRAP_CONTENT is assumed.
     * With a parent spec of 0 the width comes out UNSPECIFIED. The height is exact only for a
     * positive fixed height; otherwise it is UNSPECIFIED, so the view reports its full content
     * height.
     */
    private void measureView(View view) {
        AppMethodBeat.i(65781);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (null == params) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);

        int heightSpec;
        if (params.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        view.measure(widthSpec, heightSpec);
        AppMethodBeat.o(65781);
    }

    public void bindPosition(int position) {
        this.mPosition = position;
    }

    public int getBindPosition() {
        return mPosition;
    }

    public void setShowText(String text) {
        AppMethodBeat.i(65759);
        if (null != mView) {
            mView.setShowText(text);
        }
        AppMethodBeat.o(65759);
    }


}
