package ctrip.android.pay.view.viewmodel;

import ctrip.business.ViewModel;

/**
 * The risk control a third-party payment has to pass.
 */
public class ThirdRiskControlModel extends ViewModel {
}
