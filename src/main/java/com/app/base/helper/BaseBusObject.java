package com.app.base.helper;

import ctrip.android.bus.BusObject;

/**
 * A bus module of this program: Bus hands it the whole name it was called with ("train/getX"), and
 * {@link #getBiz(String)} gives the action part after the module's host ("getX").
 */
public abstract class BaseBusObject extends BusObject {

    public BaseBusObject(String host) {
        super(host);
    }

    /** The action of a bus name: the part after the first '/', or the whole name when it has none. */
    public String getBiz(String bizName) {
        if (bizName == null) {
            return "";
        }
        int slash = bizName.indexOf('/');
        return slash < 0 ? bizName : bizName.substring(slash + 1);
    }
}
