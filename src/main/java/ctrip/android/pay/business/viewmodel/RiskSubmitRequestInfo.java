package ctrip.android.pay.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * The request a risk-control check is sent with: the payment's token.
 */
public class RiskSubmitRequestInfo extends ViewModel {
    public String payToken = "";
}
