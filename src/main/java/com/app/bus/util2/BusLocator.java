/*
 * Keeps the last coordinate reported by the platform location manager in one lazily created shared
 * instance. startLocating2 asks for a fix, and its callback overwrites latitude and longitude,
 * which stay at -1.0 until the first success.
 */
package com.app.bus.util2;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;

public class BusLocator {
    private static BusLocator instance;

    private double longitude = -1.0;
    private double latitude = -1.0;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static BusLocator getInstance() {
        if (instance == null) {
            synchronized (BusLocator.class) {
                if (instance == null) {
                    instance = new BusLocator();
                }
            }
        }
        return instance;
    }

    /***
     *
     * @return -1为默认值,不表示位置
     */
    public double getLatitude() {
        return latitude;
    }

    /***
     *
     * @return -1为默认值,不表示位置
     */
    public double getLongitude() {
        return longitude;
    }

    public void startLocating2() {
        CTLocationManager.getInstance().startLocating("bus", new CTLocationListener() {
            @Override
            public void onCoordinateSuccess(CTCoordinate2D ctCoordinate2D) {
                super.onCoordinateSuccess(ctCoordinate2D);
                // A null coordinate leaves the previous values, so readers keep the last good fix
                // or -1.0.
                if (ctCoordinate2D == null) {
                    return;
                }
                latitude = ctCoordinate2D.latitude;
                longitude = ctCoordinate2D.longitude;
            }
        });
    }
}
