package com.ctrip.ubt.mobile.common;

import java.util.ArrayList;
import java.util.List;

/**
 * One record as the collector takes it: its type and version, the positional common fields (who
 * sends it) and the positional body.
 */
public class UBTData {
    private final String type;
    private final String version;
    private final List<Object> common = new ArrayList<>();
    private List<Object> body = new ArrayList<>();

    public UBTData(String type, String version) {
        this.type = type;
        this.version = version;
    }

    public void addCommon(Object value) {
        common.add(value);
    }

    public void putBody(List<Object> body) {
        this.body = body;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public List<Object> getCommon() {
        return common;
    }

    public List<Object> getBody() {
        return body;
    }
}
