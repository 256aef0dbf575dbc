/*
 * Holds one channel package record as plain public fields with no logic or validation; each field
 * keeps its Java default (null, false or zero) until set, and implementing Serializable lets the
 * whole record go through Java serialization.
 */
package ctrip.android.service.appupgrade;

import java.io.Serializable;

/**
 * A released app package for a channel: identity, version, texts, download address and rollout
 * settings.
 */
public class ChannelPackage implements Serializable {
    public long mcdPkgId;
    public String appId;
    public String channelId;
    public String channelName;
    public String channelCode;
    public String platform;
    public String versionCode;
    public String versionName;
    public String env;
    public String identity;
    public String language;
    public String title;
    public String content;
    public String packageUrl;
    public String image;
    public boolean html;
    public boolean force;
    public boolean diff;
    public long parent;
    public int percent;
    public boolean gray;
    public String grayKey;
    public float miniApiLevel;
}
