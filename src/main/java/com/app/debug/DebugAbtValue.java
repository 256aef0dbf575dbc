package com.app.debug;

/**
 * One AB experiment shown on the debug pages: its code, its versions joined by commas (for example
 * "A,B") and a short description.
 */
public class DebugAbtValue {

    private final String name;
    private final String value;
    private final String desc;

    public DebugAbtValue(String name, String value, String desc) {
        this.name = name;
        this.value = value;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
