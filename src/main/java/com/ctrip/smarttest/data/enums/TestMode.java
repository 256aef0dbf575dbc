package com.ctrip.smarttest.data.enums;

/**
 * How the app runs: normally, or under an automated test.
 */
public enum TestMode {
    NORMAL_MODE, TEST_MODE
}
