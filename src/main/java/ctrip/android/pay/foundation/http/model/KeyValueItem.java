package ctrip.android.pay.foundation.http.model;

import java.io.Serializable;

/**
 * A key and its value, as the payment services send extra data.
 */
public class KeyValueItem implements Serializable {
    public String key;
    public String value;
    public String value_a;
}
