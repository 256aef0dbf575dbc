package com.zt.base.model;

import java.io.Serializable;

/**
 * Whether a train and seat can be booked with the service packages, with the reason when not.
 */
public class ServicePackageModel implements Serializable {

    private boolean isBookable;
    private String resultMessage;

    public boolean isIsBookable() {
        return isBookable;
    }

    public void setIsBookable(boolean isBookable) {
        this.isBookable = isBookable;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
