// Stand-in for the Baidu map SDK: map.BitmapDescriptorFactory.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(android.view.View view) {
        return new BitmapDescriptor(view);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
