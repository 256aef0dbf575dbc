package ctrip.android.adlib.filedownloader;


/**
 * A download waiting its turn: its url and where it goes.
 */
public class CallSnapshot {
}
