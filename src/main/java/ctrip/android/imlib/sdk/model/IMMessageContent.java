package ctrip.android.imlib.sdk.model;

/**
 * Body of a chat message; each kind of message (text, custom card, system notice) has its own
 * subclass.
 */
public abstract class IMMessageContent {
}
