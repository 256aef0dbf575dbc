package com.zt.train.model;

import java.io.Serializable;

/**
 * A quick question about an order and the page that answers it.
 */
public class ScenceInfoModel implements Serializable {

    private String scenceContent;
    private String scenceUrl;

    public String getScenceContent() {
        return scenceContent;
    }

    public void setScenceContent(String scenceContent) {
        this.scenceContent = scenceContent;
    }

    public String getScenceUrl() {
        return scenceUrl;
    }

    public void setScenceUrl(String scenceUrl) {
        this.scenceUrl = scenceUrl;
    }
}
