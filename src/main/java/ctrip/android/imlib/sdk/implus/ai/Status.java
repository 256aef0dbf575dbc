package ctrip.android.imlib.sdk.implus.ai;

/**
 * Status of an IM service response; code 0 is success.
 */
public class Status {
    public int code;
    public String msg;
}
