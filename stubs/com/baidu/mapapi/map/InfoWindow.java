// Stand-in for the Baidu map SDK: map.InfoWindow.
package com.baidu.mapapi.map;

public class InfoWindow {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
