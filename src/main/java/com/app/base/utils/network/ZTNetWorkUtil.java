package com.app.base.utils.network;

import com.app.base.utils.AppUtil;

import ctrip.foundation.FoundationContextHolder;

/**
 * Network facts.
 */
public class ZTNetWorkUtil {

    /** "WIFI", "2G".."5G", "Unknown" or "None". */
    public static String getNetWorkTypeInfo() {
        return AppUtil.GetNetworkType(FoundationContextHolder.getContext());
    }
}
