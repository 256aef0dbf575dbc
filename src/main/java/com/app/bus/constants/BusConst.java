package com.app.bus.constants;

/**
 * Bus request codes that sit beside BusLauncher's (REQUEST_BASE 4096 plus an unused offset).
 */
public class BusConst {

    public static final int REQUEST_JUMP_BUS_LIST_FROM_ORDER = (1 << 12) + 28;
}
