package ctrip.business.model.header;

import java.io.Serializable;

/**
 * One key/value entry of a business request's header, the form SOTP cookies take.
 */
public class Extention implements Serializable {
    public String Key;
    public String Value;

    public Extention(String key, String value) {
        Key = key;
        Value = value;
    }
}
