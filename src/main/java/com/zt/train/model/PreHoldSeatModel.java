/*
 * Plain serializable holder of one seat-hold result, set field by field and read back through
 * getters, with no checks or logic of its own.
 */
package com.zt.train.model;

import java.io.Serializable;

/**
 * The state of a seat hold: result (1 held, 2 holding, 3 failed, 5 verify at optionUrl), failure reason, poll rate in seconds, progress steps and message.
 */
public class PreHoldSeatModel implements Serializable {

    /**
     * Until it is set, this reads 0, which is none of the listed result codes, so callers see an
     * unset model as an unknown state rather than a success or failure.
     */
    private int resultCode;
    private int failReasonCode;
    private int requestRate;
    private int holdSchedule;
    /**
     * Stays null unless it is set. The listed codes pair it only with result 5.
     */
    private String optionUrl;
    /**
     * Null until it is set, so code that shows it must allow for a missing message.
     */
    private String resultMessage;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getFailReasonCode() {
        return failReasonCode;
    }

    public void setFailReasonCode(int failReasonCode) {
        this.failReasonCode = failReasonCode;
    }

    public int getRequestRate() {
        return requestRate;
    }

    public void setRequestRate(int requestRate) {
        this.requestRate = requestRate;
    }

    public int getHoldSchedule() {
        return holdSchedule;
    }

    public void setHoldSchedule(int holdSchedule) {
        this.holdSchedule = holdSchedule;
    }

    public String getOptionUrl() {
        return optionUrl;
    }

    public void setOptionUrl(String optionUrl) {
        this.optionUrl = optionUrl;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
