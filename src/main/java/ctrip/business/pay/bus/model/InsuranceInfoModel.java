package ctrip.business.pay.bus.model;

import java.io.Serializable;

/**
 * An insurance bought with the order, as logged with the pay transfer.
 */
public class InsuranceInfoModel implements Serializable {
    public String insuranceName = "";
    public long insuranceAmount;

    @Override
    public String toString() {
        return insuranceName + ":" + insuranceAmount;
    }
}
