package com.ctrip.smarttest.data.models;

/**
 * What an automated test run sets up before the app starts: whether the user terms count as
 * agreed.
 */
public class TestInfo {
    private boolean agreed;

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }
}
