package ctrip.android.pay.view.viewmodel;

import java.io.Serializable;

import ctrip.android.pay.foundation.http.model.PayDiscountInfo;

/**
 * The discount the user has currently chosen on the pay page.
 */
public class DiscountCacheModel implements Serializable {
    public PayDiscountInfo currentDiscountModel;
    public PayDiscountInfo newCardDiscountModel;
}
