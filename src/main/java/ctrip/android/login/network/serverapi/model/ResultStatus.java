package ctrip.android.login.network.serverapi.model;

/**
 * The status of an answer of the sign-in service: 0 is success.
 */
public class ResultStatus {
    public int returnCode;
    public String message;
}
