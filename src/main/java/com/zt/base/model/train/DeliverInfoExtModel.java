package com.zt.base.model.train;

import java.io.Serializable;

/**
 * The delivery note of a DG order: its title and the page that tells more.
 */
public class DeliverInfoExtModel implements Serializable {

    private String title;
    private String deliverUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeliverUrl() {
        return deliverUrl;
    }

    public void setDeliverUrl(String deliverUrl) {
        this.deliverUrl = deliverUrl;
    }
}
