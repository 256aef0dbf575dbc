package ctrip.android.pay.http.model;

import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;

/**
 * Card instalment query: the order's pay token, the amount in fen, the card and the discount
 * applied.
 */
public class CardStageInfoQueryRequestType extends PayHttpBaseRequest {
    public String payToken;
    public long amount;
    public BankCardInfo bankCardInfo;
    public String discountTitle;
    public Integer discountType;
}
