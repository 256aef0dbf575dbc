package ctrip.android.httpv2;

/**
 * Why a request failed: ERROR_NETWORK when no answer came, ERROR_SERVER (-9002) when the server
 * answered with an error, whose body is kept.
 */
public class CTHTTPException extends Exception {
    public static final int ERROR_NETWORK = -9001;
    public static final int ERROR_SERVER = -9002;
    public static final int ERROR_PARSE = -9003;

    public int errorCode;
    private final byte[] responseRawBodyData;

    public CTHTTPException(int errorCode, String message, Throwable cause, byte[] responseRawBodyData) {
        super(message, cause);
        this.errorCode = errorCode;
        this.responseRawBodyData = responseRawBodyData;
    }

    public byte[] getResponseRawBodyData() {
        return responseRawBodyData;
    }
}
