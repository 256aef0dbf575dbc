package ctrip.android.adlib.filedownloader;

/**
 * A download waiting its turn: its key and url.
 */
public class CallSnapshot {
    public final String key;
    public final String url;

    public CallSnapshot(String key, String url) {
        this.key = key;
        this.url = url;
    }
}
