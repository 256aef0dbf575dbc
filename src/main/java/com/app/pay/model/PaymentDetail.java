/*
 * Models the payment detail response, with each field bound to a JSON key of the same name through
 * fastjson @JSONField. As a PayTypeProvider it exposes three payment-type lists and the wallet
 * info. It also offers two operations beyond plain accessors: getErrorInfoByCode looks up an
 * ErrorInfo in errorInfos, and setTopPayType reorders paymentTypes in place so that a chosen code
 * comes first. The middle and more payment-type lists are only read and replaced, never reordered
 * here.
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

public class PaymentDetail implements Serializable, PayTypeProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The JSON key is spelled exactly like the field, "annoucement", and the response is matched
     * on that spelling, so changing either side breaks the mapping.
     */
    @JSONField(name = "annoucement")
    private String annoucement;

    @JSONField(name = "confirmMessage")
    private ConfirmMessage confirmMessage;

    @JSONField(name = "detailButtonColor")
    private String detailButtonColor;

    @JSONField(name = "endTime")
    private String endTime;

    @JSONField(name = "errorInfos")
    private List<ErrorInfo> errorInfos;

    @JSONField(name = "lowPriceCodes")
    private List<String> lowPriceCodes;

    @JSONField(name = "middlePaymentTypes")
    private List<PaymentType> middlePaymentTypes;

    @JSONField(name = "morePaymentTypes")
    private List<PaymentType> morePaymentTypes;

    @JSONField(name = "orderDetail")
    private List<PayOrderDetail> orderDetail;

    /**
     * The fee is kept as BigDecimal, so decimal amounts from the response are stored without
     * binary floating-point rounding.
     */
    @JSONField(name = "orderFee")
    private BigDecimal orderFee;

    @JSONField(name = "orderSummary")
    private PayOrderSummary orderSummary;

    @JSONField(name = "pageId")
    private String pageId;

    @JSONField(name = "paymentDescs")
    private List<String> paymentDescs;

    @JSONField(name = "paymentTypes")
    private List<PaymentType> paymentTypes;

    @JSONField(name = "vipNoticeInfo")
    private VipNoticeInfo vipNoticeInfo;

    @JSONField(name = "walletPayInfo")
    private WalletPayInfo walletPayInfo;

    public String getAnnoucement() {
        return this.annoucement;
    }

    public ConfirmMessage getConfirmMessage() {
        return this.confirmMessage;
    }

    public String getDetailButtonColor() {
        return this.detailButtonColor;
    }

    public String getEndTime() {
        return this.endTime;
    }

    /**
     * The lookup is delegated entirely to ErrorInfoFinder, which receives the current errorInfos
     * list exactly as deserialized or set, including null.
     */
    public ErrorInfo getErrorInfoByCode(String businessResultCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{businessResultCode}, this, changeQuickRedirect, false, 33287, new Class[]{String.class}, ErrorInfo.class);
        if (result.isSupported) {
            return (ErrorInfo) result.result;
        }
        AppMethodBeat.i(22140);
        ErrorInfo errorInfo = ErrorInfoFinder.findErrorInfo(businessResultCode, this.errorInfos);
        AppMethodBeat.o(22140);
        return errorInfo;
    }

    public List<ErrorInfo> getErrorInfos() {
        return this.errorInfos;
    }

    public List<String> getLowPriceCodes() {
        return this.lowPriceCodes;
    }

    @Override // com.app.pay.model.PayTypeProvider
    public List<PaymentType> getMiddlePaymentTypes() {
        return this.middlePaymentTypes;
    }

    @Override // com.app.pay.model.PayTypeProvider
    public List<PaymentType> getMorePaymentTypes() {
        return this.morePaymentTypes;
    }

    public List<PayOrderDetail> getOrderDetail() {
        return this.orderDetail;
    }

    public BigDecimal getOrderFee() {
        return this.orderFee;
    }

    public PayOrderSummary getOrderSummary() {
        return this.orderSummary;
    }

    public String getPageId() {
        return this.pageId;
    }

    public List<String> getPaymentDescs() {
        return this.paymentDescs;
    }

    @Override // com.app.pay.model.PayTypeProvider
    public List<PaymentType> getPaymentTypes() {
        return this.paymentTypes;
    }

    public VipNoticeInfo getVipNoticeInfo() {
        return this.vipNoticeInfo;
    }

    @Override // com.app.pay.model.PayTypeProvider
    public WalletPayInfo getWalletPayInfo() {
        return this.walletPayInfo;
    }

    public void setAnnoucement(String annoucement) {
        this.annoucement = annoucement;
    }

    public void setConfirmMessage(ConfirmMessage confirmMessage) {
        this.confirmMessage = confirmMessage;
    }

    public void setDetailButtonColor(String detailButtonColor) {
        this.detailButtonColor = detailButtonColor;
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

    public void setOrderDetail(List<PayOrderDetail> orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setOrderFee(BigDecimal orderFee) {
        this.orderFee = orderFee;
    }

    public void setOrderSummary(PayOrderSummary orderSummary) {
        this.orderSummary = orderSummary;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPaymentDescs(List<String> paymentDescs) {
        this.paymentDescs = paymentDescs;
    }

    public void setPaymentTypes(List<PaymentType> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    /**
     * Returns true only when the first entry whose code equals defaultPayType has been moved to
     * index 0. It returns false without changing anything when the list is null or empty, when
     * defaultPayType is null or empty, or when no code matches. Because the list object itself is
     * changed, any other holder of the same reference sees the new order.
     */
    @Override // com.app.pay.model.PayTypeProvider
    public boolean setTopPayType(String defaultPayType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{defaultPayType}, this, changeQuickRedirect, false, 33288, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(22198);
        // TextUtils.isEmpty is true for both null and "", so the later defaultPayType.equals call
        // can never be reached with a null receiver.
        if (this.paymentTypes == null || this.paymentTypes.isEmpty()) {
            AppMethodBeat.o(22198);
            return false;
        } else if (TextUtils.isEmpty(defaultPayType)) {
            AppMethodBeat.o(22198);
            return false;
        } else {
            // -1 means no match was found. With codes [A, B, C] and defaultPayType "C", the loop
            // stops at i = 2, and after the move the list reads [C, A, B].
            int moveFromSubIndex = -1;
            int size = this.paymentTypes.size();
            for (int i = 0; i < size; i++) {
                // equals is called on defaultPayType, so an entry whose getCode returns null
                // simply fails to match instead of throwing, and the break keeps only the first
                // match.
                if (defaultPayType.equals(this.paymentTypes.get(i).getCode())) {
                    moveFromSubIndex = i;
                    break;
                }
            }
            if (moveFromSubIndex < 0) {
                AppMethodBeat.o(22198);
                return false;
            } else {
                // move the matching pay type to the front of the list
                PaymentType paymentType = this.paymentTypes.remove(moveFromSubIndex);
                // An entry that is already first is removed and reinserted at 0, which leaves the
                // order unchanged but still returns true.
                this.paymentTypes.add(0, paymentType);
                AppMethodBeat.o(22198);
                return true;
            }
        }
    }

    public void setVipNoticeInfo(VipNoticeInfo vipNoticeInfo) {
        this.vipNoticeInfo = vipNoticeInfo;
    }

    public void setWalletPayInfo(WalletPayInfo walletPayInfo) {
        this.walletPayInfo = walletPayInfo;
    }
}
