/*
 * Keeps at most one PopupWindow for a chat page. showAnnouncements builds a scrolling list of
 * TextViews in code and shows it at the bottom of root, raised by the input bar's height. Each
 * show calls dismiss first, so a new pop-up replaces the old one. dismiss closes the window and
 * forgets it. OnPopOrderClickListener declares the callbacks an order pop-up reports.
 */
package ctrip.android.imkit.widget.customai;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imlib.sdk.implus.ai.AIAnnouncement;
import ctrip.android.imlib.sdk.implus.ai.AIOrderInfo;

/**
 * The chat pages' pop-ups: the user's orders to choose from (its listener is told of the pick,
 * of a failure to load the orders, and of the pop-up closing), and the chat's announcements.
 */
public class IMKitPopWindow {

    public interface OnPopOrderClickListener {
        void onOrderClick(AIOrderInfo orderInfo);

        void onFailed();

        void onPopClose(boolean failed, String orderId);
    }

    private final Context context;
    /**
     * The pop-up now shown, or null; it is replaced on each show and cleared by dismiss.
     */
    private PopupWindow popupWindow;

    public IMKitPopWindow(int bizType, Context context) {
        this.context = context;
    }

    /**
     * Shows all announcements (title over content) above the input bar, over root.
     */
    public void showAnnouncements(ChatDetailContact.IPresenter presenter, List<AIAnnouncement> announcements, View root, View inputBar) {
        // Returns before dismiss, so with no context, no root or no announcements any pop-up
        // already open stays up.
        if (context == null || root == null || announcements == null || announcements.isEmpty()) {
            return;
        }
        dismiss();
        int padding = DensityUtils.dp2px(16);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(padding, padding, padding, padding);
        for (AIAnnouncement announcement : announcements) {
            // Null entries are skipped. An entry with an empty title gets only its content line.
            if (announcement == null) {
                continue;
            }
            if (!TextUtils.isEmpty(announcement.title)) {
                TextView title = new TextView(context);
                title.setTextColor(Color.BLACK);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                title.setText(announcement.title);
                list.addView(title);
            }
            TextView content = new TextView(context);
            content.setTextColor(Color.DKGRAY);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // contentNew is preferred when non-empty; otherwise the plain content is shown.
            content.setText(TextUtils.isEmpty(announcement.contentNew) ? announcement.content : announcement.contentNew);
            // The 16 dp bottom padding is the gap between one announcement and the next.
            content.setPadding(0, DensityUtils.dp2px(4), 0, padding);
            list.addView(content);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Color.WHITE);
        scrollView.addView(list);
        // Half the root's height, e.g. a 1600 px root gives 800 px. Before root is laid out its
        // height is 0, so the window wraps its content.
        int height = root.getHeight() > 0 ? root.getHeight() / 2 : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width and focusable.
        popupWindow = new PopupWindow(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        // A background drawable together with outside-touchable lets a touch outside the window
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Used as the offset from the bottom edge, so the pop-up sits just above the input bar, or
        // at the very bottom when there is no bar.
        int bottom = inputBar != null ? inputBar.getHeight() : 0;
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, bottom);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when the window was already hidden, so the next show starts fresh.
        popupWindow = null;
    }
}
