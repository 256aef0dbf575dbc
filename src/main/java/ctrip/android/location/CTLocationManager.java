/*
 * A singleton that runs single-shot location requests. Each request checks permission and picks a
 * provider, then asks for one update on the main looper and arms a timeout. Whichever of the
 * update or the timeout comes first wins, through finish. A found position is stored, with its
 * time, in key-value storage under the "CTLocation" domain. When an address is wanted, the
 * position is geocoded off the main thread and the result is delivered back on the UI thread. The
 * nine-argument form can answer from that stored position instead.
 */
package ctrip.android.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Finds the device's position with the system location service (network, then GPS), looks up its
 * address with the system geocoder, and keeps both as the last known ones.
 */
public class CTLocationManager {
    private static final String DOMAIN = "CTLocation";
    private static final long DEFAULT_TIMEOUT = 15000L;
    private static CTLocationManager instance;
    private final Context context;
    /**
     * Runs the timeout callbacks on the main thread, the same thread that receives the updates.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * System listeners still waiting for a position. A listener's presence here marks its request
     * as unfinished. The list is guarded by its own lock because stopAllLocating may run on
     * another thread.
     */
    private final List<LocationListener> running = new ArrayList<>();

    private CTLocationManager(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The first context passed creates the instance; contexts passed on later calls are ignored.
     */
    public static synchronized CTLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new CTLocationManager(context);
        }
        return instance;
    }

    public static CTLocationManager getInstance() {
        return getInstance(FoundationContextHolder.getContext());
    }

    /**
     * Refreshes the last known position and address.
     */
    public void startLocating() {
        startLocating("default", DEFAULT_TIMEOUT, true, null);
    }

    public void startLocating(CTLocationListener listener) {
        startLocating("default", DEFAULT_TIMEOUT, true, listener);
    }

    public void startLocating(String tag, CTLocationListener listener) {
        startLocating(tag, DEFAULT_TIMEOUT, true, listener);
    }

    /**
     * Like the four-argument form. Unless forceNewLocation, a position found within the
     * configured cache time is answered from the cache. needCtripCity, extra, source and type
     * describe the request for the city service, which this app does not call.
     */
    public void startLocating(String tag, long timeoutMillis, boolean needAddress, CTLocationListener listener,
                              boolean forceNewLocation, boolean needCtripCity, Object extra, String source, CTLocationType type) {
        CTLocationConfig.LocationConfigProvider config = CTLocationConfig.getConfigProvider();
        // Without a config provider, cacheTime is 0, so the freshness test below fails for any
        // stored time in the past.
        long cacheTime = config == null ? 0 : config.getCoordinateCacheEffectiveTime();
        long foundAt = CTKVStorage.getInstance().getLong(DOMAIN, "coordinateTime", 0L);
        CTCoordinate2D cached = CTLocationUtil.getCachedCoordinate();
        // Example: with a cache time of 60000 ms and a position stored 30000 ms ago, 30000 < 60000
        // holds, so the cache answers. If an address is needed, a cached address must also exist,
        // or a fresh request is made.
        if (!forceNewLocation && cached != null && System.currentTimeMillis() - foundAt < cacheTime
                && (!needAddress || CTLocationUtil.getCachedGeoAddress() != null)) {
            if (listener != null) {
                // Cached results are delivered on the UI thread, as fresh ones are.
                ThreadUtils.runOnUiThread(() -> {
                    listener.onCoordinateSuccess(cached);
                    CTGeoAddress address = CTLocationUtil.getCachedGeoAddress();
                    if (needAddress && address != null) {
                        listener.onGeoAddressSuccess(address);
                    }
                });
            }
            return;
        }
        startLocating(tag, timeoutMillis, needAddress, listener);
    }

    /**
     * One position within timeoutMillis, then (when needAddress) its address.
     */
    @SuppressLint("MissingPermission")
    public void startLocating(String tag, long timeoutMillis, final boolean needAddress, final CTLocationListener listener) {
        // Either fine or coarse permission is enough; only when both are missing does the request
        // fail.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(listener, CTLocation.CTLocationFailType.CTLocationFailTypeNoPermission);
            return;
        }
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // The network provider is preferred; GPS is used only when network location is off.
        if (manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            fail(listener, CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled);
            return;
        }
        final LocationListener systemListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // finish removes the request from running and stops system updates before the
                // result is handled.
                finish(manager, this);
                onLocated(location, needAddress, listener);
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String p) {
            }

            @Override
            public void onProviderDisabled(String p) {
            }
        };
        synchronized (running) {
            running.add(systemListener);
        }
        // The listener is added to running before the request and the timeout are started, so
        // finish can find it either way.
        manager.requestSingleUpdate(provider, systemListener, Looper.getMainLooper());
        // This post is not cancelled when a position arrives. It still runs later, but finish then
        // returns false and no timeout is reported.
        handler.postDelayed(() -> {
            if (finish(manager, systemListener)) {
                fail(listener, CTLocation.CTLocationFailType.CTLocationFailTypeTimeout);
            }
        }, timeoutMillis);
    }

    public void stopAllLocating() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        synchronized (running) {
            for (LocationListener listener : running) {
                // Removes the system listeners without telling their callers. Their pending
                // timeouts then find nothing in running and stay silent.
                manager.removeUpdates(listener);
            }
            running.clear();
        }
    }

    /**
     * Returns true only for the first caller for a given listener. This keeps the success and
     * timeout paths from both acting on one request.
     */
    private boolean finish(LocationManager manager, LocationListener listener) {
        synchronized (running) {
            if (!running.remove(listener)) {
                return false;
            }
        }
        manager.removeUpdates(listener);
        return true;
    }

    private void fail(CTLocationListener listener, CTLocation.CTLocationFailType type) {
        if (listener != null) {
            ThreadUtils.runOnUiThread(() -> listener.onLocationFail(type));
        }
    }

    private void onLocated(Location location, boolean needAddress, final CTLocationListener listener) {
        final CTCoordinate2D coordinate = CTLocationUtil.getCoordinateFromLocation(location);
        // The position and its time are stored before the caller is told. These are the
        // "coordinateTime" entries the cache check in the nine-argument form reads.
        CTKVStorage.getInstance().setString(DOMAIN, "coordinate", JSON.toJSONString(coordinate));
        CTKVStorage.getInstance().setLong(DOMAIN, "coordinateTime", System.currentTimeMillis());
        if (listener != null) {
            // Called on the main looper thread that delivered the location, not through
            // runOnUiThread.
            listener.onCoordinateSuccess(coordinate);
        }
        if (!needAddress) {
            return;
        }
        // Geocoding is a blocking lookup, so it is handed to the background runner. Only the
        // outcome hops back to the UI thread.
        ThreadUtils.runOnBackgroundThread(() -> {
            CTGeoAddress address = geocode(coordinate);
            ThreadUtils.runOnUiThread(() -> {
                if (address == null) {
                    if (listener != null) {
                        // The coordinate has already been reported as a success. A listener can
                        // therefore receive onCoordinateSuccess followed by this failure for the
                        // same request.
                        listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeGeoAddressFail);
                    }
                    return;
                }
                // The address is stored only when geocoding succeeds, so a failed lookup leaves
                // the previously stored address in place.
                CTKVStorage.getInstance().setString(DOMAIN, "geoAddress", JSON.toJSONString(address));
                if (listener != null) {
                    listener.onGeoAddressSuccess(address);
                }
            });
        });
    }

    private CTGeoAddress geocode(CTCoordinate2D coordinate) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            // Asks for at most one result, with names in the Chinese locale. Any exception from
            // the lookup is turned into null.
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(coordinate.latitude, coordinate.longitude, 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            Address first = found.get(0);
            CTGeoAddress address = new CTGeoAddress();
            address.coordinate = coordinate;
            address.country = first.getCountryName() == null ? "" : first.getCountryName();
            address.province = first.getAdminArea() == null ? "" : first.getAdminArea();
            address.city = first.getLocality() == null ? "" : first.getLocality();
            address.district = first.getSubLocality() == null ? "" : first.getSubLocality();
            // getMaxAddressLineIndex is -1 when there are no address lines, so the detail address
            // then stays empty.
            address.detailAddress = first.getMaxAddressLineIndex() >= 0 ? first.getAddressLine(0) : "";
            return address;
        } catch (Exception e) {
            return null;
        }
    }
}
