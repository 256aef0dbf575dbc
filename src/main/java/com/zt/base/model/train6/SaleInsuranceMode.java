/*
 * Carries one insurance offer as plain fields with a getter and setter each, with no validation
 * and no derived values.
 */
package com.zt.base.model.train6;

import java.io.Serializable;

/** An insurance offered with an unpaid train order: its id, name, description, tag, page, price a ticket (whole yuan) and whether it starts chosen. */
public class SaleInsuranceMode implements Serializable {

    /**
     * Kept as a String with no format check; it is null until set.
     */
    private String insuranceId;
    private String insuranceName;
    private String insuranceDesc;
    private String tag;
    private String insuranceUrl;
    /**
     * Kept as a String, so anything that totals it over several tickets has to parse it, and a
     * null or non-numeric value is not caught here.
     */
    private String insurancePrice;
    /**
     * A primitive boolean: if it is never set it reads false, which cannot be told apart from an
     * explicit false.
     */
    private boolean checkFlag;

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsuranceDesc() {
        return insuranceDesc;
    }

    public void setInsuranceDesc(String insuranceDesc) {
        this.insuranceDesc = insuranceDesc;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getInsuranceUrl() {
        return insuranceUrl;
    }

    public void setInsuranceUrl(String insuranceUrl) {
        this.insuranceUrl = insuranceUrl;
    }

    public String getInsurancePrice() {
        return insurancePrice;
    }

    public void setInsurancePrice(String insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }
}
