package com.ctrip.ubt.mobilev2.collect;

import com.ctrip.ubt.mobile.common.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives messages the session they belong to. The agent here keeps no sessions, so each message
 * keeps the session id it was made with.
 */
public class FillSid {
    public static List<Message> fillSid(List<Message> messages) {
        return messages == null ? null : new ArrayList<>(messages);
    }
}
