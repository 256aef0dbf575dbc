package ctrip.android.service.exposure;

import java.util.Map;

/**
 * One tracked view as exposure tracking reports it: its key, the page it is on, its extra data,
 * when it came into view and, once it has left, how long it was seen.
 */
public class ExposureViewInfo {
    public final String key;
    public final String pageName;
    public final Map<String, String> data;
    public long startTime;
    public long duration;

    public ExposureViewInfo(String key, String pageName, Map<String, String> data) {
        this.key = key;
        this.pageName = pageName;
        this.data = data;
    }
}
