package ctrip.crn.instance;

/**
 * The JavaScript engine a CRN instance runs on.
 */
public enum JSExecutorType {
    JSC,
    HERMES
}
