// Stand-in for the Flutter boost library's page container (obfuscated name), with the members the app calls.
package com.idlefish.flutterboost.containers;

import ctrip.android.flutter.router.TripFlutterURL;

public abstract class f {
    public PerformanceData cTFlutterPerformanceData = new PerformanceData();

    public abstract TripFlutterURL getTripFlutterURL();

    public abstract String getUniqueId();

    public static class PerformanceData {
        public boolean isRenderStatusRecord;
        public long containerCreateTime = System.currentTimeMillis();
        public long containerFirstShowTime = -1;
    }
}
