package com.app.base;

import android.text.TextUtils;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.app.base.log.ZTUBTLogUtil;
import com.app.base.uc.ToastView;
import com.app.base.uc.UITitleBarView;
import com.app.base.utils.AppUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.StatusBarUtil;
import com.app.base.utils.UmengEventUtil;
import com.app.jsc.BaseService;
import com.app.main.R;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.foundation.util.UBTLogUtil;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's native pages: event counting, page views, toasts, the loading dialog and the
 * status bar.
 */
public class BaseActivity extends CtripBaseActivity {

    /** This page, for the code that needs a context (set before the subclass's own fields). */
    public Context context = this;

    /** Ids of the service calls this page made; their answers are dropped when the page goes. */
    protected ArrayList<Long> callbackIds = new ArrayList<>();

    /** How the page was opened, as its intent says (e.g. 155: back goes to the home page). */
    protected int openActivityType;

    /** The page hears the event bus (its @Subcriber methods) from creation to destruction. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initStatusBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        for (Long id : callbackIds) {
            BaseService.getInstance().breakCallback(id);
        }
        callbackIds.clear();
    }

    /** Sets the status bar look when the page is created; the base page leaves it as it is. */
    public void initStatusBar() {
    }

    /** The back key goes to onKeyBack first; when that consumes it, nothing else happens. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && onKeyBack(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the back key; true consumes it. The base page does not, so the usual back
     * handling runs.
     */
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        return false;
    }

    public void addUmentEventWatch(String eventId) {
        UmengEventUtil.addUmentEventWatch(this, eventId);
    }

    public void addUmentEventWatch(String eventId, String label) {
        UmengEventUtil.addUmentEventWatch(eventId, label);
    }

    public void logTrace(String key, String bizKey) {
        ZTUBTLogUtil.logBizTrace(key, bizKey);
    }

    public void logTrace(String key, Map<String, ?> data) {
        ZTUBTLogUtil.logTrace(key, data);
    }

    /** A popup the page shows over itself, when it has one open. */
    protected PopupWindow mPopopWindow;

    /** Logs an order made on this page, under the page id of the running build. */
    public void logOrder(String orderNumber, String zxPageId, String tyPageId) {
        Map<String, Object> data = new HashMap<>();
        data.put("orderNumber", orderNumber);
        data.put("pageId", AppUtil.isZXApp() ? zxPageId : tyPageId);
        ZTUBTLogUtil.logTrace("o_order_create", data);
    }

    /** Page view under the page id of the running build (main app or partner app). */
    public void actionZTLogPage(String zxPageId, String tyPageId) {
        UBTLogUtil.logPageView(AppUtil.isZXApp() ? zxPageId : tyPageId, null);
    }

    /** Page view under this page's own id. */
    public void actionLogPage() {
        UBTLogUtil.logPageView(generatePageId(), null);
    }

    /** Id of this page in tracking: its id for the running build, or its class name when it has none. */
    public String generatePageId() {
        String pageId = AppUtil.isZXApp() ? zxGeneratePageId() : tyGeneratePageId();
        return TextUtils.isEmpty(pageId) ? getClass().getSimpleName() : pageId;
    }

    /** This page's id in the main app's tracking; "" when it has none. */
    public String zxGeneratePageId() {
        return "";
    }

    /** This page's id in the partner app's tracking; "" when it has none. */
    public String tyGeneratePageId() {
        return "";
    }

    public void showToastMessage(String message) {
        ToastView.showToast(message, this);
    }

    public void showProgressDialog(String message) {
        BaseBusinessUtil.showLoadingDialog(this, message);
    }

    /** Loading dialog for a service call; cancelling it drops the call's answer. */
    public void showProgressDialog(String message, final long callId) {
        BaseBusinessUtil.showLoadingDialog(this, message, dialog -> BaseService.getInstance().breakCallback(callId));
    }

    public void dissmissDialog() {
        BaseBusinessUtil.dissmissDialog(this);
    }

    public void setStatusBarColor(int color, int alpha) {
        StatusBarUtil.setColor(this, color, alpha);
    }

    /**
     * Transparent status bar over a header image; the view (if any) moves down by the status bar
     * height so it stays below it.
     */
    public void setStatusBarForImageView(int alpha, View needOffsetView) {
        StatusBarUtil.setTransparent(this);
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            params.topMargin += StatusBarUtil.getStatusBarHeight(this);
            needOffsetView.setLayoutParams(params);
        }
    }

    /** Shows the title in the page's title bar; see {@link #initTitle(String, String)}. */
    public UITitleBarView initTitle(String title) {
        return initTitle(title, "");
    }

    /**
     * Shows the title and the right button's text in the page's title bar: the layout's
     * title_bar_view, or a bar put at the top of the page when the layout has none.
     */
    public UITitleBarView initTitle(String title, String right) {
        UITitleBarView bar = findTitleBar();
        bar.setTitleText(title);
        bar.setRightText(right);
        return bar;
    }

    /** As {@link #initTitle(String, String)}, with the right button in the given colour. */
    public UITitleBarView initTitleSetColor(String title, String right, int color) {
        UITitleBarView bar = initTitle(title, right);
        bar.setRightTextColor(color);
        return bar;
    }

    /** As {@link #initTitle(String)}, on a title bar of the given colour. */
    public UITitleBarView initTitleSetColor(String title, int color) {
        UITitleBarView bar = initTitle(title);
        bar.setTitleBackgroundByColor(color);
        return bar;
    }

    /** The page's title, shown in its title bar too where it has one (a web page's script sets it so). */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        View bar = findViewById(R.id.title_bar_view);
        if (bar instanceof UITitleBarView) {
            ((UITitleBarView) bar).setTitleText(title == null ? null : title.toString());
        }
    }

    private UITitleBarView findTitleBar() {
        View found = findViewById(R.id.title_bar_view);
        if (found instanceof UITitleBarView) {
            return (UITitleBarView) found;
        }
        UITitleBarView bar = new UITitleBarView(this);
        bar.setId(R.id.title_bar_view);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        ViewGroup content = findViewById(android.R.id.content);
        View page = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (page instanceof LinearLayout && ((LinearLayout) page).getOrientation() == LinearLayout.VERTICAL) {
            ((LinearLayout) page).addView(bar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            content.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return bar;
    }

    /** Page view under one page id, the same in every build. */
    public void actionZTLogPage(String pageId) {
        actionZTLogPage(pageId, pageId);
    }

    /** Shows or hides the line under the page's title bar, where the layout has one. */
    public void setTitleBottomLineVisible(int visibility) {
        View line = findViewById(R.id.title_bottom_line);
        if (line != null) {
            line.setVisibility(visibility);
        }
    }
}
