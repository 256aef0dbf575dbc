package com.ctrip.ubt.protobuf;

import java.util.List;

/**
 * What one behaviour-log message carries: who sends it (payload_meta) and the record, here a
 * metric.
 */
public class Payload {
    public PayloadMeta payload_meta;
    public UserMetric metric;

    /**
     * The sender: the app, its client and visit ids, the agent and the custom variables.
     */
    public static class PayloadMeta {
        public String appid;
        public String cid;
        public String vid;
        public List<MapFieldEntry> agent;
        public List<MapFieldEntry> custvars;
    }
}
