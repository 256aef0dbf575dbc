package ctrip.android.imlib.sdk.implus.ai;

/**
 * A group (of a business account) as the blacklist service gives it.
 */
public class C2BGroupInfo {
    public long gid;
    public String name;
    public String avatar;
}
