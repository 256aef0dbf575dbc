/*
 * Serializable holder of one payment submit. It holds the order's identity, boolean flags for
 * which pay ways take part, and a PriceType amount for each. Strings start empty and the amount
 * and order fields start as new objects, so only payResult and takeSpendStageViewPageModel start
 * null.
 */
package ctrip.android.pay.business.viewmodel;

import java.io.Serializable;

import ctrip.business.handle.PriceType;

/**
 * What one submit of an ordinary payment carries: the order, the pay ways used and their amounts.
 */
public class OrderSubmitPaymentModel implements Serializable {
    public long orderID;
    public String billNO = "";
    public int businessTypeEnum;
    public PayOrderInfoViewModel orderInfoModel = new PayOrderInfoViewModel();
    public int payEType;
    public int opAdapterBitMap;
    public int selectThirdPayType;
    public boolean isUseTravelMoney;
    public boolean isUseWallet;
    public boolean isUseCreditCard;
    public boolean isUseThirdPay;
    public boolean isUseCash;
    public boolean isUseIntegralGuarantee;
    public boolean isUseTakeSpend;
    public boolean isUseLargeRemittance;
    public boolean isNotNeedDelivery;
    public String travelMoneyOfPaymentWayID = "";
    /**
     * Each amount gets its own PriceType instance, so changing one does not change another.
     */
    public PriceType travelMoneyOfUsed = new PriceType();
    public PriceType walletMoneyOfUsed = new PriceType();
    public PriceType foreignCardFee = new PriceType();
    public PriceType tripPointAmount = new PriceType();
    public PayResult payResult;
    /**
     * Written with its full package name since it is not imported. Java serialization of the whole
     * model needs this type to be Serializable too.
     */
    public ctrip.android.pay.view.viewmodel.TakeSpendStageViewPageModel takeSpendStageViewPageModel;
}
