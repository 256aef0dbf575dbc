package com.app.base.core.api.res;

import java.io.Serializable;

/**
 * Common head of the server's answers: resultCode 1 means success, with a message to show.
 */
public class ZTBaseResponse implements Serializable {

    private int resultCode;
    private String resultMessage;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public boolean isSuccess() {
        return resultCode == 1;
    }
}
