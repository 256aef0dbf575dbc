package com.ctrip.ubt.protobuf;

/**
 * One key and value of a map field of a behaviour-log record.
 */
public class MapFieldEntry {
    public final String key;
    public final String value;

    public MapFieldEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
