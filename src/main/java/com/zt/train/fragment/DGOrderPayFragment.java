package com.zt.train.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.base.BaseFragment;
import com.app.base.adapter.PayListAdapter;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.ZTConfig;
import com.app.base.model.CommonPayType;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.app.jsc.BaseService;
import com.app.train.main.helper.TrainNavigator;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.train.R;
import com.zt.train.activity.DGOrderDetailActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * Pays a DG order from its detail page: the pay popup's view lists the pay channels (WeChat, Alipay); a
 * channel picked asks the order service to pay (through the script engine's orderPayAll, which answers
 * unavailable in this build), and a payment made polls the order until it is paid. Also keeps the pay
 * countdown's state (timer, deadline, tip text) for the detail page.
 */
public abstract class DGOrderPayFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String ORDER_TYPE = "DG";

    protected DGOrderDetailActivity orderActivity;
    /** The pay popup's content: the pay channels. */
    protected View payPopView;
    /** Set once a payment went through; the detail then shows what follows a payment once. */
    protected boolean hasPaid;
    /** The pay countdown's timer, while one runs. */
    protected Timer pollTimer;
    /** The pay deadline ("yyyy-MM-dd HH:mm:ss") the countdown counts to. */
    protected String payMessage;
    /** The countdown's tip; %s takes the time left. */
    protected String orderTipFormat = "请在<font color='#fc6e51'>%s</font>内完成支付。";
    private DGOrderDetailModel payOrder;
    private List<CommonPayType> payTypes;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        orderActivity = (DGOrderDetailActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payTypes = new ArrayList<>();
        payTypes.add(payType("weixin", "微信支付"));
        payTypes.add(payType("alipay", "支付宝"));
        payPopView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_base_pay_pop, null);
        ListView payList = (ListView) payPopView.findViewById(R.id.payList);
        payList.setAdapter(new PayListAdapter(getActivity(), payTypes));
        payList.setOnItemClickListener(this);
    }

    private static CommonPayType payType(String code, String name) {
        CommonPayType type = new CommonPayType();
        type.setCode(code);
        type.setName(name);
        return type;
    }

    /** The order the pay popup pays. */
    protected void bindOrderDetail(DGOrderDetailModel order) {
        payOrder = order;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommonPayType type = payTypes.get(position);
        // WeChat needs its app; without it the popup stays for another channel.
        if ("weixin".equalsIgnoreCase(type.getCode()) && !BaseBusinessUtil.isWxPaySupport(getActivity())) {
            showToast("很抱歉，手机未安装微信或版本不支持。");
            onWeixinFeeDeclined();
            return;
        }
        pay(type);
    }

    private void pay(CommonPayType type) {
        if (payOrder == null) {
            return;
        }
        setPayPopVisible(false);
        showProgressDialog("正在获取支付信息...");
        BaseService.getInstance().orderPayAll(ORDER_TYPE, payOrder.getTyOrderNo(), "", type, 0, new ZTCallbackBase<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                dissmissDialog();
                if (o instanceof JSONObject && "success".equalsIgnoreCase(((JSONObject) o).optString("payResult"))) {
                    hasPaid = true;
                    notifyOrderChanged();
                    refreshOrderAfterPay(10000);
                } else {
                    onPayNotSucceeded();
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
                showToast(error.getMessage());
                onPayNotSucceeded();
            }
        });
    }

    /** The time left to the deadline as "mm分ss秒", or "" once it has passed (or is not a date). */
    protected String formatCountdown(String deadline) {
        Date end = DateUtil.StrToDate(deadline);
        if (end == null) {
            return "";
        }
        long left = (end.getTime() - PubFun.getServerTime().getTime()) / 1000;
        if (left <= 0) {
            return "";
        }
        return String.format("%02d分%02d秒", left / 60, left % 60);
    }

    /** Tells the page that opened this one that the order changed. */
    protected void notifyOrderChanged() {
        if (orderActivity != null) {
            orderActivity.setResult(Activity.RESULT_OK);
        }
    }

    /** The giveaway insurance of a paid order: its page, when the config names one. */
    protected void openInsuranceGiveaway() {
        String url = ZTConfig.getString("dg_zengxian_url");
        if (!TextUtils.isEmpty(url)) {
            TrainNavigator.openWebPage(getActivity(), "赠险", url);
        }
    }

    /** WeChat could not pay: the page offers the channels again. */
    protected abstract void onWeixinFeeDeclined();

    protected abstract void setPayPopVisible(boolean isVisible);

    /** The payment did not go through (or the order changed): the page loads the order again. */
    public abstract void onPayNotSucceeded();

    /** Polls the order for keepTime milliseconds until it is paid. */
    public abstract void refreshOrderAfterPay(long keepTime);

    @Override
    public void onClick(View v) {
    }
}
