package com.app.base.model;

import java.io.Serializable;

/** Answer of finishing a member-credit task: the credit sent and the text to show about it. */
public class FinishVipCreditResponse implements Serializable {
    private int sendCredit;
    private String copyWriting;

    public int getSendCredit() {
        return sendCredit;
    }

    public void setSendCredit(int sendCredit) {
        this.sendCredit = sendCredit;
    }

    public String getCopyWriting() {
        return copyWriting;
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }
}
