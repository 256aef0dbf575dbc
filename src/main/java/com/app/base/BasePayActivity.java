/*
 * Shows a bottom popup of payment methods for an order, sends the chosen method to the pay
 * service, and refreshes the order when a result comes back as success. While the pay deadline is
 * still ahead of server time, it also keeps a one-second tick running. Subclasses supply the order
 * number, type, method list and deadline, and do the refresh. Control runs onPay, which builds the
 * popup lazily, then onItemClick, dispatchPay, performPay and the orderPayAll callback; WeChat and
 * Alipay results arrive separately as event-bus posts. Each method first lets the patch redirect
 * handle the call and returns early if it did.
 */
package com.app.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.base.adapter.PayListAdapter;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.model.CommonPayType;
import com.app.base.uc.OnSelectDialogListener;
import com.app.base.uc.UIBottomPopupView;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.PubFun;
import com.app.jsc.BaseService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subcriber;

/**
 * 支付
 *
 */
public abstract class BasePayActivity extends ZTBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Consulted by every PatchProxy.proxy call below; when the proxy reports isSupported, the
     * local body is skipped and methods with a result return the proxy's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int PAY_REQUEST_CODE = 10111;

    /**
     * The what code of the countdown tick; mHandler reacts only to messages carrying it.
     */
    private final int MSG_PAY_COUNTDOWN = 538316840;            //支付倒计时

    /**
     * Set when a tick first finds the deadline passed, so refreshOrder runs once per expiry rather
     * than on every tick; cleared again whenever a tick finds payment still valid.
     */
    private boolean invalidRefreshed;

    /**
     * Stays null until the first onPay builds it, then is reused; onItemClick relies on it being
     * set because clicks only come from its list.
     */
    private UIBottomPopupView mPayPopupView;                  //支付页面


    public abstract String getOrderNumber();

    public abstract String getOrderType();

    public abstract List<CommonPayType> getPayTypeList();

    public abstract Date getLastPayDate();

    public abstract void refreshOrder();

    /**
     * Called by performPay with the chosen method's code just before the request goes out; empty
     * here, so subclasses override it only when they need to track the choice.
     */
    public void notifyPayType(String type) {
        //通知支付方式
    }

    private void dispatchPay(CommonPayType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 204, new Class[]{CommonPayType.class}, Void.TYPE).isSupported) {
            return;
        }
        // The code is matched ignoring case, and only WeChat gets an install/version check; any
        // other method goes straight to performPay.
        if ("weixin".equalsIgnoreCase(type.getCode())) {
            if (BaseBusinessUtil.isWxPaySupport(BasePayActivity.this)) {
                performPay(type);
            } else {
                showToastMessage("很抱歉，手机未安装微信或版本不支持。");
            }
        } else {
            performPay(type);
        }
    }


    private View getPayContentView() {
        View payContentView;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 202, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated without a parent; the view becomes the popup's content in initPayPopupWindow.
        payContentView = LayoutInflater.from(this).inflate(com.app.main.R.layout.layout_base_pay_pop, null);
        ListView listView = payContentView.findViewById(com.app.main.R.id.payList);
        List<CommonPayType> payTypeList = getPayTypeList();
        PayListAdapter adapter = new PayListAdapter(this, payTypeList);
        // The activity is the item listener, so taps reach onItemClick, which reads the tapped
        // CommonPayType back through this adapter.
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        return payContentView;
    }

    private void initPayPopupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The subclass layout must contain a view with id pop_pay_view; getPayTypeList is read
        // only during this first build.
        UIBottomPopupView uiBottomPopupView = findViewById(com.app.main.R.id.pop_pay_view);
        uiBottomPopupView.setContentView(getPayContentView());
        mPayPopupView = uiBottomPopupView;

    }

    /**
     * 发起真正支付
     *
     * @param payType
     */
    private void performPay(CommonPayType payType) {
        if (PatchProxy.proxy(new Object[]{payType}, this, changeQuickRedirect, false, 205, new Class[]{CommonPayType.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null payType skips the notification but is still passed on to the request.
        if (payType != null) {
            notifyPayType(payType.getCode());
        }
        // Sends the order type and number, with an empty string and 0 for the remaining arguments,
        // and the callback below receives the reply; onSuccess dismisses the dialog.
        showProgressDialog("正在获取支付信息...", BaseService.getInstance().orderPayAll(getOrderType(), getOrderNumber(), "", payType, 0, new ZTCallbackBase<Object>() {

            @Override
            public void onSuccess(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 216, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // AppMethodBeat.i and AppMethodBeat.o bracket the body with the same id for method
                // timing.
                AppMethodBeat.i(114293);
                super.onSuccess(o);
                dissmissDialog();
                // Refreshes only for a JSONObject whose payResult equals "success" ignoring case;
                // for example, {"payResult":"SUCCESS"} refreshes, while {"payResult":"pending"} or
                // a non-JSON reply leaves the order as shown.
                if (o instanceof JSONObject && "success".equalsIgnoreCase(((JSONObject) o).optString("payResult"))) {
                    refreshOrder();
                }
                AppMethodBeat.o(114293);
            }

            @Override
            public void onError(TZError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 217, new Class[]{TZError.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(114299);
                super.onError(error);
                // Only code -999 leads to asking the user; every other error is left to
                // super.onError.
                if (error != null && error.getCode() == -999) {
                    //询问用户支付结果
                    showPayResultDialog();
                }
                AppMethodBeat.o(114299);
            }
        }));
    }

    private void showPayResultDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both buttons lead to refreshOrder because isLeftSelected is ignored, so the refreshed
        // order state, not the user's answer, decides what is shown.
        BaseBusinessUtil.selectDialog(BasePayActivity.this, new OnSelectDialogListener() {

            @Override
            public void onSelect(boolean isLeftSelected) {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(isLeftSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 218, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(196836);
                refreshOrder();
                AppMethodBeat.o(196836);
            }
        }, "支付提示", "我们支持支付宝、微信、银行卡等多种支付方式，请根据情况选择", "支付出现问题", "支付完成", true);
    }

    /**
     * Receives the WeChat result posted under this tag as a numeric string.
     */
    @Subcriber(tag = "WXPAY_RESULT")
    public void wxPayResult(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 208, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        //<==-1-->支付失败；<==-2-->用户取消；<==0-->支付成功
        String ret = "支付失败";
        // Codes other than -2, -1 and 0 keep the default failure text; for example, "-2" shows
        // 用户取消 with no refresh, and "0" shows 支付成功 and refreshes.
        switch (Integer.parseInt(result)) {
            case -2:
                ret = "用户取消";
                break;
            case -1:
                ret = "支付失败";
                break;
            case 0:
                ret = "支付成功";
                break;
        }
        showToastMessage(ret);
        if ("0".equals(result)) {
            refreshOrder();
        }
    }

    @Subcriber(tag = "ALIPAY_RESULT")
    public void alipayResult(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 207, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.equals accepts null, so a null result falls through to 支付失败.
        if (TextUtils.equals(result, "9000")) {
            showToastMessage("支付成功");
        } else {
            // 判断resultStatus 为非"9000"则代表可能支付失败
            // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
            if (TextUtils.equals(result, "8000")) {
                showToastMessage("支付结果确认中");
            } else {
                //取消或者支付失败
                if (TextUtils.equals(result, "6001")) {
                    showToastMessage("用户取消");
                } else {
                    showToastMessage("支付失败");
                }
            }
        }
        // Only 9000 refreshes; 8000 shows a pending message and leaves the order untouched.
        if ("9000".equals(result)) {
            refreshOrder();
        }
    }

    public void onPay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built on first use only; later calls just show the same popup again.
        if (mPayPopupView == null) {
            initPayPopupWindow();
        }
        mPayPopupView.show();
    }

    @SuppressLint({"HandlerLeak"})
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 219, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(207080);
            if (msg.what == MSG_PAY_COUNTDOWN) {
                if (isPayValid()) {
                    // Removing before re-posting keeps at most one tick queued, so the chain
                    // advances once per second.
                    mHandler.removeMessages(MSG_PAY_COUNTDOWN);
                    mHandler.sendEmptyMessageDelayed(MSG_PAY_COUNTDOWN, 1000);
                    invalidRefreshed = false;
                } else {
                    if (!invalidRefreshed) {
                        invalidRefreshed = true;
                        refreshOrder();
                    }
                }
            }
            AppMethodBeat.o(207080);
        }
    };

    /**
     * 如果还在支付期，那么重新开始倒计时
     */
    public void countdownIfNeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing first stops repeated calls from stacking ticks. For example, with a deadline of
        // 10:00:05 and a server time of 10:00:00, ticks repeat each second until one runs at or
        // after 10:00:05, finds payment invalid and refreshes once. If payment is already invalid
        // here, nothing is queued and no refresh happens.
        mHandler.removeMessages(MSG_PAY_COUNTDOWN);
        if (isPayValid()) {
            mHandler.sendEmptyMessage(MSG_PAY_COUNTDOWN);
        }
    }

    private boolean isPayValid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        Date serverTime = PubFun.getServerTime();
        Date lastPayTime = getLastPayDate();
        // With no deadline the order counts as unpayable, so no countdown starts.
        if (lastPayTime == null) {
            return false;
        }
        // before is strict, so a server time equal to the deadline already counts as expired.
        return serverTime.before(lastPayTime);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Drops any queued tick so refreshOrder cannot run after the activity is destroyed.
        mHandler.removeMessages(MSG_PAY_COUNTDOWN);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Fast repeat taps are dropped through PubFun.isFastDoubleClick, which is checked only
        // after the patch redirect declines the call.
        if (PatchProxy.proxy(new Object[]{parent, view, Integer.valueOf(position), new Long(id)}, this, changeQuickRedirect, false, 203, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported || PubFun.isFastDoubleClick()) {
            return;
        }
        // The popup is hidden before dispatch so the toast or progress dialog appears over the
        // page.
        mPayPopupView.hiden();
        dispatchPay(((PayListAdapter) parent.getAdapter()).getItem(position));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 215, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change to the Matrix tracer along with the activity.
        AppMethodBeat.at(this, hasFocus);
    }
}
