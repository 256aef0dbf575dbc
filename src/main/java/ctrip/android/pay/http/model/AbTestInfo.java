package ctrip.android.pay.http.model;

import java.io.Serializable;

/**
 * Experiment versions the pay service hands out with the payment list ("A", "B" ...).
 */
public class AbTestInfo implements Serializable {
    private String requirePolling = "";

    public String getRequirePolling() {
        return requirePolling;
    }

    public void setRequirePolling(String requirePolling) {
        this.requirePolling = requirePolling;
    }
}
