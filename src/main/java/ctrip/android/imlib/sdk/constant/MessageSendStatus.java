package ctrip.android.imlib.sdk.constant;

/**
 * Send state of an own message: on its way, sent, or failed (the bubble then offers a resend).
 */
public enum MessageSendStatus {
    SENDING,
    SENT,
    ERROR
}
