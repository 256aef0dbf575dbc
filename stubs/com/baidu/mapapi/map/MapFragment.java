// Stand-in for the Baidu map SDK: map.MapFragment; its view is the stand-in map view.
package com.baidu.mapapi.map;

import android.app.Fragment;

public class MapFragment extends Fragment {
    private MapView mapView;

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        return mapView;
    }

    public MapView getMapView() {
        return mapView;
    }
}
