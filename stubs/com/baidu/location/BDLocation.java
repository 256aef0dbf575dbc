// Stand-in for the Baidu location SDK: BDLocation.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private int locType;

    public int getLocType() {
        return locType;
    }
}
