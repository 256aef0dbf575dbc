package com.ctrip.ubt.mobile.common;

import com.ctrip.ubt.protobuf.Payload;

/**
 * One behaviour-log message to be sent or stored.
 */
public class Message {
    private final Payload payload;

    public Message(Payload payload) {
        this.payload = payload;
    }

    public Payload getPayload() {
        return payload;
    }
}
