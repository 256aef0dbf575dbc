package com.ctrip.ubt.protobuf;

import java.util.List;

/**
 * One metric of the behaviour log: the page view and page it was taken on, its name, value and
 * tags, when it was taken, and its place in the session.
 */
public class UserMetric {
    public Long pvid;
    public Long sid;
    public Long sequence;
    public Long ts;
    public String page;
    public String metric_name;
    public Double metric_value;
    public List<MapFieldEntry> tags;
}
