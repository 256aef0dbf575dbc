// Stand-in for the Baidu map SDK: map.MapFragment.
package com.baidu.mapapi.map;

import android.app.Fragment;

public class MapFragment extends Fragment {
    private MapView mapView;

    public MapView getMapView() {
        return mapView;
    }
}
