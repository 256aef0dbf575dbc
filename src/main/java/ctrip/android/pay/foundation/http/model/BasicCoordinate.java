package ctrip.android.pay.foundation.http.model;

import java.io.Serializable;

/**
 * A position sent to the payment services.
 */
public class BasicCoordinate implements Serializable {
    public String latitude;
    public String longitude;
    public String coordinateType;
}
