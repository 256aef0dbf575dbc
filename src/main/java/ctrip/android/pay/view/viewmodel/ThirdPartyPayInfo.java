package ctrip.android.pay.view.viewmodel;

import ctrip.business.ViewModel;

/**
 * The third-party pay way of a payment.
 */
public class ThirdPartyPayInfo extends ViewModel {
}
