package com.app.base.model;

import java.io.Serializable;

/**
 * Answer of the credit task service: whether the task's credit can be received and how much, and
 * for a claim, resultCode 1 claimed now, 0 claimed before, -1 failed.
 */
public class UserCreditModel implements Serializable {

    private int resultCode;

    private Boolean canReceiveCredit;

    private Integer credit;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Boolean getCanReceiveCredit() {
        return canReceiveCredit;
    }

    public void setCanReceiveCredit(Boolean canReceiveCredit) {
        this.canReceiveCredit = canReceiveCredit;
    }

    public Integer getCredit() {
        return credit;
    }

    public void setCredit(Integer credit) {
        this.credit = credit;
    }
}
