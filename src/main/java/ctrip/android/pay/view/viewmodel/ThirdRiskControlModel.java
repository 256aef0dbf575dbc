package ctrip.android.pay.view.viewmodel;

import ctrip.android.pay.business.viewmodel.RiskSubmitRequestInfo;
import ctrip.android.pay.business.viewmodel.RiskSubtypeInfo;
import ctrip.business.ViewModel;

/**
 * The risk control a third-party payment has to pass.
 */
public class ThirdRiskControlModel extends ViewModel {
    public RiskSubmitRequestInfo requestInfo = new RiskSubmitRequestInfo();
    public RiskSubtypeInfo subtypeInfo = new RiskSubtypeInfo();
}
