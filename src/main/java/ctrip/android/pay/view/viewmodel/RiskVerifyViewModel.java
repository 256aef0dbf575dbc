package ctrip.android.pay.view.viewmodel;

import ctrip.business.ViewModel;

/**
 * The risk verification a third-party payment asked for.
 */
public class RiskVerifyViewModel extends ViewModel {
}
