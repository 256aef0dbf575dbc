package ctrip.android.imlib.sdk.implus.ai;

/**
 * A service bulletin shown at the top of an AI chat.
 */
public class AIAnnouncement {
    public long id;
    public String bizType;
    public String title;
    public String content;
    public String contentNew;
    public long effectiveTime;
    public long expireTime;
    public int status;
    public String language;
}
