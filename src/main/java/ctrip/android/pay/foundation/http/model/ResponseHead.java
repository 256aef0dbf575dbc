/*
 * Compares response heads by value: two heads are equal when code and message both match, and
 * equal heads hash alike.
 */
package ctrip.android.pay.foundation.http.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Head of every payment service response: result code (0 is success) and message.
 */
public class ResponseHead implements Serializable {
    public Integer code;
    public String message;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ResponseHead)) {
            return false;
        }
        ResponseHead that = (ResponseHead) obj;
        // Objects.equals counts two nulls as equal, so two heads with nothing set are equal.
        return Objects.equals(code, that.code) && Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, message);
    }
}
