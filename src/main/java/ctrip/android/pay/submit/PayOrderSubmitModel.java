package ctrip.android.pay.submit;

import ctrip.android.pay.business.viewmodel.OrderSubmitPaymentModel;

/**
 * The submit model built from the pay page's cache bean.
 */
public class PayOrderSubmitModel extends OrderSubmitPaymentModel {
}
