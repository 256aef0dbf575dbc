package com.ctrip.ubt.mobile.common;

/**
 * Which queue a message goes to: real-time messages are sent first, normal ones in batches.
 */
public enum UBTPriorityType {
    REALTIME,
    NORMAL
}
