package ctrip.android.pay.business.viewmodel;

import ctrip.android.pay.foundation.server.enumModel.BasicPayTypeEnum;
import ctrip.android.pay.view.viewmodel.BankCardItemModel;
import ctrip.business.ViewModel;

/**
 * One risk-control check of a payment: the pay type it guards, the code the user typed, the
 * reference of the sent code, and whether the check has passed.
 */
public class RiskSubtypeInfo extends ViewModel {
    public BasicPayTypeEnum risk_PayType = BasicPayTypeEnum.NULL;
    public boolean riskCtrlPassed;
    public String verifyCodeFromInput = "";
    public String referenceID = "";
    public BankCardItemModel bindCardInformationModel;
}
