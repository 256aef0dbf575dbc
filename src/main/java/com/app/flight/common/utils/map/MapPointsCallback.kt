/*
 * Callback contract for receiving a finished list of map coordinates.
 */
package com.app.flight.common.utils.map

import ctrip.android.map.CtripMapLatLng

interface MapPointsCallback {
    fun onPointsReady(points: List<CtripMapLatLng>)
}
