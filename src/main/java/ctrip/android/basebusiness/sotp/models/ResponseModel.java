package ctrip.android.basebusiness.sotp.models;

import java.io.Serializable;

/**
 * The answer to a business request: its token, result code (0 success) and message, and the
 * response body.
 */
public class ResponseModel implements Serializable {
    public String token;
    public int resultCode;
    public String errorInfo;
    public Object responseBean;
}
