/*
 * Holds the cashier-desk response, filled by fastjson from the JSON keys named in each @JSONField,
 * and serves it through the PayTypeProvider view. Most members are plain accessors. Two methods do
 * real work: getErrorInfoByCode delegates to ErrorInfoFinder with this object's errorInfos, and
 * setTopPayType reorders paymentTypes in place. The getters return the stored lists themselves, so
 * a reorder is visible to anyone already holding the list from getPaymentTypes.
 */
package com.app.pay.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PaymentSummary implements Serializable, PayTypeProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "cashDeskTitle")
    private String  cashDeskTitle;// 收银台标题
    @JSONField(name = "confirmMessage")
    private ConfirmMessage confirmMessage;// 确认信息
    @JSONField(name = "endTime")
    private String  endTime;// 支付到期时间
    @JSONField(name = "errorInfos")
    private List<ErrorInfo> errorInfos;// 错误信息
    @JSONField(name = "lowPriceCodes")
    private List<String> lowPriceCodes;
    /**
     * Kept apart from paymentTypes; setTopPayType never touches this list or morePaymentTypes.
     */
    @JSONField(name = "middlePaymentTypes")
    private List<PaymentType> middlePaymentTypes;
    @JSONField(name = "morePaymentTypes")
    private List<PaymentType> morePaymentTypes;
    /**
     * BigDecimal keeps the decimal amount exact and is null when the key is absent.
     */
    @JSONField(name = "orderFee")
    private BigDecimal orderFee;// 订单金额
    @JSONField(name = "pageId")
    private String  pageId;// 页面ID
    @JSONField(name = "paymentTypes")
    private List<PaymentType> paymentTypes;// 可用支付方式List
    @JSONField(name = "vipNoticeInfo")
    private VipNoticeInfo vipNoticeInfo;
    @JSONField(name = "walletPayInfo")
    private WalletPayInfo walletPayInfo;// 钱包支付相关信息

    public String getCashDeskTitle() {
        return cashDeskTitle;
    }

    public ConfirmMessage getConfirmMessage() {
        return confirmMessage;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns null for an empty code or no match; for "overTime" with no server entry it returns
     * the built-in timeout error.
     */
    public ErrorInfo getErrorInfoByCode(String errorCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, 33289, new Class[]{String.class}, ErrorInfo.class);
        if (proxyResult.isSupported) {
            return (ErrorInfo) proxyResult.result;
        }
        AppMethodBeat.i(19647);
        ErrorInfo findErrorInfo = ErrorInfoFinder.findErrorInfo(errorCode, this.errorInfos);
        AppMethodBeat.o(19647);
        return findErrorInfo;
    }

    public List<ErrorInfo> getErrorInfos() {
        return this.errorInfos;
    }

    public List<String> getLowPriceCodes() {
        return this.lowPriceCodes;
    }

    @Override
    public List<PaymentType> getMiddlePaymentTypes() {
        return this.middlePaymentTypes;
    }

    @Override
    public List<PaymentType> getMorePaymentTypes() {
        return this.morePaymentTypes;
    }

    public BigDecimal getOrderFee() {
        return this.orderFee;
    }

    public String getPageId() {
        return this.pageId;
    }

    @Override
    public List<PaymentType> getPaymentTypes() {
        return this.paymentTypes;
    }

    public VipNoticeInfo getVipNoticeInfo() {
        return this.vipNoticeInfo;
    }

    @Override
    public WalletPayInfo getWalletPayInfo() {
        return this.walletPayInfo;
    }

    public void setCashDeskTitle(String cashDeskTitle) {
        this.cashDeskTitle = cashDeskTitle;
    }

    public void setConfirmMessage(ConfirmMessage confirmMessage) {
        this.confirmMessage = confirmMessage;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setErrorInfos(List<ErrorInfo> errorInfos) {
        this.errorInfos = errorInfos;
    }

    public void setLowPriceCodes(List<String> lowPriceCodes) {
        this.lowPriceCodes = lowPriceCodes;
    }

    public void setMiddlePaymentTypes(List<PaymentType> middlePaymentTypes) {
        this.middlePaymentTypes = middlePaymentTypes;
    }

    public void setMorePaymentTypes(List<PaymentType> morePaymentTypes) {
        this.morePaymentTypes = morePaymentTypes;
    }

    public void setOrderFee(BigDecimal orderFee) {
        this.orderFee = orderFee;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPaymentTypes(List<PaymentType> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    /**
     * Returns true only when an entry with the given code was found and moved to index 0, and
     * false with the list unchanged otherwise.
     */
    @Override
    public boolean setTopPayType(String code) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 33290, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(19699);
        // A null or empty list, or an empty code, returns false before any search.
        if (this.paymentTypes == null || this.paymentTypes.isEmpty() || TextUtils.isEmpty(code)) {
            AppMethodBeat.o(19699);
            return false;
        }
        int targetPosition = -1;
        int N = this.paymentTypes.size();
        for (int i = 0; i < N; i++) {
            // Only the first entry with a matching code is used; a PaymentType with a null code
            // never matches.
            if (code.equals(this.paymentTypes.get(i).getCode())) {
                targetPosition = i;
                break;
            }
        }
        if (targetPosition < 0) {
            AppMethodBeat.o(19699);
            return false;
        }
        // remove returns the moved element, which is reinserted at the front, so the others keep
        // their order: for [A, B, C] and code "C", removing index 2 leaves [A, B], and the insert
        // gives [C, A, B]. A code already first is removed and put back at 0, and the method still
        // returns true. The list must support remove and add, or this line throws
        // UnsupportedOperationException.
        this.paymentTypes.add(0, this.paymentTypes.remove(targetPosition));
        AppMethodBeat.o(19699);
        return true;
    }

    public void setVipNoticeInfo(VipNoticeInfo vipNoticeInfo) {
        this.vipNoticeInfo = vipNoticeInfo;
    }

    public void setWalletPayInfo(WalletPayInfo walletPayInfo) {
        this.walletPayInfo = walletPayInfo;
    }
}
