/*
 * Keeps the messages the store could not save in one shared in-memory list; each batch is appended
 * in order under the instance lock.
 */
package com.ctrip.ubt.mobilev2.collect;

import com.ctrip.ubt.mobile.common.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds in memory the messages the store could not keep.
 */
public class Collector {
    private static final Collector instance = new Collector();

    private final List<Message> saveFailMessages = new ArrayList<>();

    public static Collector getInstance() {
        return instance;
    }

    public synchronized void addSaveFailMessage(List<Message> messages) {
        saveFailMessages.addAll(messages);
    }
}
