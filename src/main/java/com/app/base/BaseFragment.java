package com.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.base.uc.ToastView;
import com.app.base.uc.UITitleBarView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.app.base.log.ZTUBTLogUtil;
import com.app.base.utils.AppUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.StatusBarUtil;
import com.app.base.utils.UmengEventUtil;
import com.app.jsc.BaseService;

import java.util.Map;

import ctrip.common.util.LogTraceHelper;
import ctrip.foundation.util.UBTLogUtil;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Base of the app's fragments: event counting, page views and the host's loading dialog.
 */
public class BaseFragment extends Fragment {

    /** The host activity and context while the fragment is attached, else null. */
    protected Activity activity;
    protected Context context;
    /** Data a script hands the page on opening; none in this build, as no script engine runs. */
    protected JSONObject scriptData;

    public BaseFragment() {
        super();
    }

    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
        activity = null;
    }

    /** The page hears the event bus (its @Subcriber methods) from creation to destruction. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * True when visibility is driven by onResume/onPause (max-lifecycle paging) rather than by
     * setUserVisibleHint and onHiddenChanged.
     */
    public boolean isNewLifecycle() {
        return false;
    }

    public void addUmentEventWatch(String eventId) {
        if (getContext() != null) {
            UmengEventUtil.addUmentEventWatch(getContext(), eventId);
        }
    }

    public void addUmentEventWatch(String eventId, String label) {
        UmengEventUtil.addUmentEventWatch(eventId, label);
    }

    public void logTrace(String key) {
        ZTUBTLogUtil.logTrace(key);
    }

    public void logTrace(String key, Map<String, ?> data) {
        ZTUBTLogUtil.logTrace(key, data);
    }

    /** Page view under the page id of the running build (main app or partner app). */
    public void actionZTLogPage(String zxPageId, String tyPageId) {
        UBTLogUtil.logPageView(AppUtil.isZXApp() ? zxPageId : tyPageId, null);
    }

    /** Whether the page view is logged by itself when the page shows; pages that log it themselves answer false. */
    public boolean isAutoLogPage() {
        return true;
    }

    public void tryLogPage() {
        if (isAutoLogPage()) {
            actionLogPage();
        }
    }

    /** Page view under this page's id; a page without an id logs nothing. */
    public void actionLogPage() {
        String pageId = generatePageId();
        if (!TextUtils.isEmpty(pageId)) {
            UBTLogUtil.logPageView(pageId, null);
        }
    }

    /** Id of this page in tracking, for the running build (main app or partner app). */
    public String generatePageId() {
        return AppUtil.isZXApp() ? zxGeneratePageId() : tyGeneratePageId();
    }

    public String zxGeneratePageId() {
        return "";
    }

    public String tyGeneratePageId() {
        return "";
    }

    /** Shows the title and the right button's text in the title bar (title_bar_view) of the fragment's view. */
    public UITitleBarView initTitle(View view, String title, String right) {
        UITitleBarView bar = (UITitleBarView) view.findViewById(R.id.title_bar_view);
        bar.setTitleText(title);
        bar.setRightText(right);
        return bar;
    }

    public void showProgressDialog(String message) {
        BaseBusinessUtil.showLoadingDialog(getActivity(), message);
    }

    /** Loading dialog for a service call; cancelling it drops the call's answer. */
    public void showProgressDialog(String message, final long callId) {
        BaseBusinessUtil.showLoadingDialog(getActivity(), message, dialog -> BaseService.getInstance().breakCallback(callId));
    }

    public void dissmissDialog() {
        BaseBusinessUtil.dissmissDialog(getActivity());
    }

    public void showToastMessage(String message) {
        ToastView.showToast(message);
    }

    /** The status bar of the page holding this fragment. */
    public void setStatusBarColor(int color, int alpha) {
        if (getActivity() != null) {
            StatusBarUtil.setColor(getActivity(), color, alpha);
        }
    }

    /** Logs a tap by its code. */
    public void logCode(String code) {
        LogTraceHelper.logCode(code);
    }

    public void showToast(String message) {
        ToastView.showToast(message);
    }

    public void showToast(int messageRes) {
        ToastView.showToast(getString(messageRes));
    }

    /** True when the device is online; otherwise says so in a toast and returns false. */
    public boolean hasNetworkMsg() {
        boolean available = AppUtil.isNetworkAvailable(getContext());
        if (!available) {
            ToastView.showToast("网络不可用，请检查网络设置");
        }
        return available;
    }

    /** A tap on a JSON view (com.app.base.jsonview) the page listens to; pages act on the view's name. */
    public void onZTViewClick(com.app.base.jsonview.BaseView view) {
    }

    /** The ext string of the route that opened the page; subclasses read what they need. */
    public void initExt(String ext) {
    }
}
