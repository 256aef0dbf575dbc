// Stand-in for the Baidu map SDK: map.BitmapDescriptor.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    /**
     * This stub keeps the view itself; Baidu draws the view into a bitmap.
     */
    final android.view.View view;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
        this.view = null;
    }

    BitmapDescriptor(android.view.View view) {
        this.resourceId = 0;
        this.view = view;
    }
}
