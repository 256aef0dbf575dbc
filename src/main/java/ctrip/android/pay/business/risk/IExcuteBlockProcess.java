package ctrip.android.pay.business.risk;

import ctrip.android.pay.business.viewmodel.RiskSubtypeInfo;

/**
 * Goes on with the blocked payment once the user has answered the risk-control check.
 */
public interface IExcuteBlockProcess {
    void excuteBlockProcess(RiskSubtypeInfo subtypeInfo);
}
