package com.app.base.model;

import com.app.base.core.api.res.ZTBaseResponse;

import java.io.Serializable;

/**
 * Answer of the customer service number query: formatTelJson is a JSON array whose first element's
 * formatTelNum is the number to show.
 */
public class ServiceTelResponse extends ZTBaseResponse implements Serializable {

    private String formatTelJson;

    public String getFormatTelJson() {
        return formatTelJson;
    }

    public void setFormatTelJson(String formatTelJson) {
        this.formatTelJson = formatTelJson;
    }
}
