/*
 * A serializable holder of the device fields sent with payment requests; each field is a public
 * string, null until set.
 */
package ctrip.android.pay.foundation.http.model;

import java.io.Serializable;

/**
 * The device facts sent with payment requests.
 */
public class DeviceInfo implements Serializable {
    public String userAgent;
    public String accept;
    public String clientId;
    public String sourceId;
    public String rmsToken;
    public String userIp;
    public String screenSize;
    public String keyGuid;
}
