package ctrip.android.httpv2;

/**
 * An SOA answer whose ack is not success; it carries the answer's status with the errors.
 */
public class SOAACKException extends Exception {
    public final CTSOAReponseBean responseStatus;

    public SOAACKException(String message, CTSOAReponseBean responseStatus) {
        super(message);
        this.responseStatus = responseStatus;
    }
}
