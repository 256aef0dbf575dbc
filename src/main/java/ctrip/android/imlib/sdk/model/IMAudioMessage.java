package ctrip.android.imlib.sdk.model;

/**
 * Voice message body: the local file, its address once uploaded, and its length in seconds.
 */
public class IMAudioMessage extends IMMessageContent {
    private String path;
    private String url;
    private int duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
