/*
 * Serializable holder of the order being paid, whose clone copies the two amounts so a clone can
 * be repriced on its own.
 */
package ctrip.android.pay.business.viewmodel;

import java.io.Serializable;

import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel;
import ctrip.business.handle.PriceType;

/**
 * The order being paid: its common ids, title and amounts.
 */
public class PayOrderInfoViewModel implements Serializable, Cloneable {
    public PayOrderCommModel payOrderCommModel = new PayOrderCommModel();
    public String orderTitle = "";
    public String orderDesc = "";
    public String mainCurrency = "";
    public String slaveCurrency = "";
    public PriceType mainOrderAmount = new PriceType();
    public PriceType slaveOrderAmount = new PriceType();
    public String externalNOForGroup = "";
    public boolean showDiscountDesc;

    /**
     * super.clone copies fields shallowly, so payOrderCommModel and the strings stay shared with
     * the original; only the two amounts are cloned.
     */
    @Override
    public PayOrderInfoViewModel clone() {
        try {
            PayOrderInfoViewModel model = (PayOrderInfoViewModel) super.clone();
            // A null amount stays null in the copy instead of failing.
            model.mainOrderAmount = mainOrderAmount == null ? null : mainOrderAmount.clone();
            model.slaveOrderAmount = slaveOrderAmount == null ? null : slaveOrderAmount.clone();
            return model;
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for classes that are not Cloneable, and this class is
            // Cloneable.
            return this;
        }
    }
}
