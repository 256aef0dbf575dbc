/*
 * Shows a one-time popup bubble with three text parts (left title, grab count, right title) taken
 * from a HomePageShow. The constructor only inflates the layout and sets up the window. Text is
 * filled in only when showAboveAnchor runs, which also places the bubble above the anchor view on
 * screen. showAboveAnchor returns false when it shows nothing, so callers can tell whether the
 * bubble appeared.
 */
package com.app.base.widget.tab;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.app.base.model.HomePageShow;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.widget.ZTTextView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * tab气泡提示
 */
public class DailyTicketTipsPopView extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 数据源
    private HomePageShow mHomePageShow;

    // 气泡容器
    private LinearLayout mContainerLl;
    // 气泡文字
    private ZTTextView mLeftTv, mCenterTv, mRightTv;

    public DailyTicketTipsPopView(Activity context, HomePageShow homePageShow) {
        super(context);
        AppMethodBeat.i(205852);
        this.mHomePageShow = homePageShow;
        View layout = View.inflate(context, R.layout.view_daily_ticket_tips, null);
        mContainerLl = layout.findViewById(R.id.daily_ticket_tips_container_ll);
        mLeftTv = layout.findViewById(R.id.daily_ticket_tips_left_text_ztv);
        mCenterTv = layout.findViewById(R.id.daily_ticket_tips_center_text_ztv);
        mRightTv = layout.findViewById(R.id.daily_ticket_tips_right_text_ztv);
        // Being focusable and outside-touchable lets the bubble be dismissed by the back key or a
        // touch outside it; the fully transparent background keeps the window from drawing its own
        // frame.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        setContentView(layout);
        setAnimationStyle(android.R.style.Animation_Dialog);
        AppMethodBeat.o(205852);
    }

    /**
     * 显示气泡
     */
    public boolean showAboveAnchor(View container) {
        // If PatchProxy reports the call as supported, its boxed Boolean is returned in place of
        // the body below. Every other return path pairs AppMethodBeat.i with a matching o, so keep
        // that pairing when adding new returns.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 13439, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(205853);
        // All three texts must be non-empty. If, say, getTitleRight() is "", nothing is shown and
        // false is returned, so a partly filled bubble never appears.
        if (container == null ||
                mHomePageShow == null ||
                TextUtils.isEmpty(mHomePageShow.getGrabCount()) ||
                TextUtils.isEmpty(mHomePageShow.getTitleLeft()) ||
                TextUtils.isEmpty(mHomePageShow.getTitleRight())) {
            AppMethodBeat.o(205853);
            return false;
        }
        // The alternate background applies only outside the ZX app; otherwise the layout's own
        // background stays.
        if (!AppUtil.isZXApp()) {
            mContainerLl.setBackground(container.getResources().getDrawable(R.drawable.bg_daily_ticket_tips_pop_ty));
        }
        mLeftTv.setText(mHomePageShow.getTitleLeft());
        mCenterTv.setText(mHomePageShow.getGrabCount());
        mRightTv.setText(mHomePageShow.getTitleRight());
        int[] location = new int[2];
        container.getLocationOnScreen(location);
        // Any exception from showAtLocation is printed and turned into false, so true means the
        // window was actually shown.
        try {
            // Screen coordinates are used with NO_GRAVITY, so the window's top-left corner lands 4
            // dp right of and 58 dp above the anchor's top-left. For an anchor at (200, 1700) px,
            // the bubble starts just above and slightly right of it.
            showAtLocation(container, Gravity.NO_GRAVITY, location[0] + AppViewUtil.dp2px(4), location[1] - AppViewUtil.dp2px(58));
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(205853);
            return false;
        }
        AppMethodBeat.o(205853);
        return true;
    }
}
