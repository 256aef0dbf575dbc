package com.app.hotel.activity;

import android.os.Bundle;

import com.app.base.ZTBaseActivity;
import com.app.hotel.model.GeoItemModel;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelQueryResultModel;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * The hotels of a list result ("resultModel", for "hotelQueryModel") on the map, one marker each
 * at its Baidu coordinate (geo type 1); the map centres on the first.
 */
public class HotelQueryResultMapActivity extends ZTBaseActivity {

    private MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HotelQueryModel queryModel = (HotelQueryModel) getIntent().getSerializableExtra("hotelQueryModel");
        HotelQueryResultModel resultModel = (HotelQueryResultModel) getIntent().getSerializableExtra("resultModel");
        if (queryModel != null) {
            setTitle(queryModel.getCityName());
        }
        mapView = new MapView(this);
        setContentView(mapView);
        BaiduMap map = mapView.getMap();
        if (resultModel == null || resultModel.getHotelList() == null) {
            return;
        }
        boolean centred = false;
        for (HotelModel hotel : resultModel.getHotelList()) {
            LatLng position = baiduPosition(hotel);
            if (position == null) {
                continue;
            }
            map.addOverlay(new MarkerOptions().position(position));
            if (!centred) {
                map.setMapStatus(MapStatusUpdateFactory.newLatLng(position));
                centred = true;
            }
        }
    }

    private static LatLng baiduPosition(HotelModel hotel) {
        if (hotel.getGeoList() == null) {
            return null;
        }
        for (GeoItemModel geo : hotel.getGeoList()) {
            if (geo != null && geo.getType() == 1) {
                try {
                    return new LatLng(Double.parseDouble(geo.getLat()), Double.parseDouble(geo.getLon()));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
