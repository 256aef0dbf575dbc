package ctrip.business.ipstrategyv2;

/**
 * Addresses chosen by time zone and carrier before any weights are measured. There is no built-in
 * address table here, so none is given and the weights decide.
 */
public class TimeZoneIPManager {
    private static final TimeZoneIPManager instance = new TimeZoneIPManager();

    public static TimeZoneIPManager INSTANCE() {
        return instance;
    }

    public String getIPByCurrentTimeZone() {
        return "";
    }

    public String getIPByCurrentCarrier() {
        return "";
    }

    public String getIPChinaTelecom() {
        return "";
    }

    /** No table entry to mark: the weights take the result. */
    public void reportIPError(String ip) {
    }
}
