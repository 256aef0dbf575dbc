package ctrip.business.comm;

/**
 * How a sent task ended, as far as the server address it used is concerned.
 */
public enum TaskFailEnum {
    NO_FAIL,
    CONNECTION_FAIL,
    SERIALIZE_REQUEST_FAIL
}
