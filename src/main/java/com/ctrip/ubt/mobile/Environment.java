package com.ctrip.ubt.mobile;

/**
 * Which collection environment the behaviour log runs in.
 */
public enum Environment {
    DEV, PRD
}
