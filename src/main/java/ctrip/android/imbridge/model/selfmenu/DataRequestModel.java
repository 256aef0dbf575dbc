package ctrip.android.imbridge.model.selfmenu;

import java.io.Serializable;

/**
 * Request for the data of one self-help menu: the business type and the service URL its menu
 * model names.
 */
public class DataRequestModel implements Serializable {
    public int bizType;
    public String soaUrl;
}
