/*
 * Draws smart trip routes on a CtripUnitedMapView. drawSmartLines clears the map, then for each
 * route group adds markers and a polyline coloured by the first trip line's locationType. It
 * gathers every point and zooms to fit them inside padding taken from the card sizes.
 * focusOnLocation clears the map and frames one point instead. The private helpers each add one
 * marker or polyline, and every coordinate is built as BD09.
 */
package com.app.common.home.smart

import android.graphics.Color
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.common.home.data.SmartLineGroupModel
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.map.CtripMapLatLng
import ctrip.android.map.CtripMapMarkerModel
import ctrip.android.map.CtripUnitedMapView
import ctrip.geo.convert.GeoType

object SmartMapRenderer {

    /**
     * 根据行程线路绘制地图线路
     */
    fun drawSmartLines(
        smartLines: ArrayList<SmartLineGroupModel>?,
        mapView: CtripUnitedMapView,
        productCardWidth: Int,
        mapMargin: Int,
        currentViewTop: Int,
        productCardHeight: Int,
        isFillScreen: Boolean,
    ) {
        AppMethodBeat.i(59634)
        // Clearing first keeps repeated calls from stacking old markers and lines; with null
        // smartLines the map is just left empty and not zoomed.
        clearMap(mapView)
        smartLines?.let {
            // Colour and icon are looked up by locationType; an unknown type falls back to the
            // "TS" entry, so the later !! unwraps cannot hit null.
            val colorMap = hashMapOf(
                "T" to "#198CFF",
                "TS" to "#808080",
                "F" to "#03B86F",
                "B" to "#FF9D00",
                "S" to "#6F59FF",
            )

            val iconImgMap = hashMapOf(
                "T" to "zx_smart_map_train@2x.png",
                "TS" to "zx_smart_map_car@2x.png",
                "F" to "zx_smart_map_air@2x.png",
                "B" to "zx_smart_map_bus@2x.png",
                "S" to "zx_smart_map_boat@2x.png",
            )

            // Every point of every drawn group goes in here so the final zoom frames the whole
            // trip.
            val coordinateOverall = arrayListOf<CtripMapLatLng>()
            smartLines.forEachIndexed { index, smartGroup ->
                if (!smartGroup.tripLines.isNullOrEmpty()) {
                    val smartLine = smartGroup.tripLines[0]
                    // The first group gets no card; every later group gets a card titled with its
                    // first line's location at its start point, e.g. three groups give cards on
                    // groups 1 and 2.
                    if (index != 0) {
                        // 添加卡片icon
                        addCardMarker(mapView, smartLine.lat, smartLine.lng, smartLine.location)
                    }
                    // 行程icon
                    val iconName = iconImgMap[smartLine.locationType] ?: iconImgMap["TS"]
                    addIconMarker(mapView, smartLine.lat, smartLine.lng, iconName!!)
                    // 添加最后的icon
                    if (index == smartLines.size - 1) {
                        val lastLine = smartGroup.tripLines[smartGroup.tripLines.size - 1]
                        addPointMarker(mapView, lastLine.lat, lastLine.lng)
                        addFinalMarker(mapView, lastLine.lat, lastLine.lng)
                    }
                    // 线条
                    val list = arrayListOf<CtripMapLatLng>()
                    // The same CtripMapLatLng goes into this group's polyline and the overall list
                    // used for zooming.
                    smartGroup.tripLines.forEach {
                        val mapLatLng = CtripMapLatLng(GeoType.BD09, it.lat, it.lng)
                        list.add(mapLatLng)
                        coordinateOverall.add(mapLatLng)
                    }
                    var colorStr = colorMap[smartLine.locationType]
                    if (colorStr == null) {
                        colorStr = colorMap["TS"]
                    }
                    drawPolyline(mapView, list, colorStr!!)
                }
            }

            // Padding maps as left = productCardWidth, top = currentViewTop, right = mapMargin,
            // bottom = productCardHeight.
            zoomToSpan(
                mapView,
                coordinateOverall,
                productCardWidth,
                mapMargin,
                currentViewTop,
                productCardHeight
            )
        }
        AppMethodBeat.o(59634)
    }

    /**
     * 清理地图
     */
    fun clearMap(mapView: CtripUnitedMapView) {
        AppMethodBeat.i(59543)
        // Removes polylines, polygons and markers, so anything else drawn on this map view is
        // wiped too.
        mapView.clearAllPolyLineForProxyView()
        mapView.clearPolygons()
        mapView.clearMarker()
        AppMethodBeat.o(59543)
    }

    /**
     * 聚焦到指定点位
     */
    fun focusOnLocation(lat: Double, lng: Double, mapView: CtripUnitedMapView, productCardWidth: Int) {
        AppMethodBeat.i(59575)
        clearMap(mapView)
        addPointMarker(mapView, lat, lng)
        val list = ArrayList<CtripMapLatLng>()
        list.add(CtripMapLatLng(GeoType.BD09, lat, lng))
        // Two thirds of the window width after px2dp, truncated; e.g. if px2dp gives 360 the
        // padding is 240.
        val padding = (AppViewUtil.px2dp(AppUtil.getWindowWidth(mapView.context)) * 2.0 / 3).toInt()
        // The zoom level is set before zoomToSpan is asked to frame the single point.
        mapView.setZoomLevel(10.0)
        // By position, padding becomes the left inset, top and right are 0, and productCardWidth
        // becomes the bottom inset.
        zoomToSpan(mapView, list, padding, 0, 0, productCardWidth)
        AppMethodBeat.o(59575)
    }

    /**
     * 绘制line
     */
    private fun drawPolyline(mapView: CtripUnitedMapView, list: ArrayList<CtripMapLatLng>, color: String) {
        AppMethodBeat.i(59655)
        // The line is 3 dp wide, converted to pixels; Color.parseColor accepts the "#RRGGBB"
        // strings from colorMap.
        mapView.drawPolyline(list, Color.parseColor(color), AppViewUtil.dp2px(3), false, false)
        AppMethodBeat.o(59655)
    }

    /**
     * 缩放至合适点位
     */
    private fun zoomToSpan(
        mapView: CtripUnitedMapView,
        list: ArrayList<CtripMapLatLng>,
        productCardWidth: Int,
        mapMargin: Int,
        currentViewTop: Int,
        productCardHeight: Int
    ) {
        AppMethodBeat.i(59649)
        // zoomToSpanWithPadding reads the insets from the keys "left", "top", "right" and
        // "bottom".
        val padding = HashMap<String, Int>()
        padding["left"] = productCardWidth
        padding["top"] = currentViewTop
        padding["right"] = mapMargin
        padding["bottom"] = productCardHeight
        mapView.zoomToSpanWithPadding(list, padding, true)
        AppMethodBeat.o(59649)
    }

    /**
     * 添加icon
     */
    private fun addIconMarker(mapView: CtripUnitedMapView, lat: Double, lng: Double, iconName: String) {
        AppMethodBeat.i(59707)
        val mapMarkerModel = CtripMapMarkerModel()
        mapMarkerModel.mCoordinate = CtripMapLatLng(GeoType.BD09, lat, lng)
        mapMarkerModel.mType = CtripMapMarkerModel.MarkerType.ICON
        mapMarkerModel.mIconType = CtripMapMarkerModel.MarkerIconType.CUSTOM
        mapMarkerModel.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT
        // Centred on the coordinate, like the point marker, so the icon sits on the route point.
        mapMarkerModel.offsetDirection = CtripMapMarkerModel.MarkerOffsetDirection.CENTER
        mapMarkerModel.mIconName = iconName
        mapView.addMarker(mapMarkerModel, null)
        AppMethodBeat.o(59707)
    }

    /**
     * 在地图上添加地点卡片
     */
    private fun addCardMarker(mapView: CtripUnitedMapView, lat: Double, lng: Double, title: String) {
        AppMethodBeat.i(59718)
        val mapMarkerModel = CtripMapMarkerModel()
        mapMarkerModel.mCoordinate = CtripMapLatLng(GeoType.BD09, lat, lng)
        mapMarkerModel.mType = CtripMapMarkerModel.MarkerType.CARD
        // A lite card showing only the title.
        mapMarkerModel.mCardType = CtripMapMarkerModel.MarkerCardType.DEFAULT_LITE
        mapMarkerModel.mTitle = title
        mapView.addMarker(mapMarkerModel, null)
        AppMethodBeat.o(59718)
    }

    /**
     * 添加点位icon
     */
    private fun addPointMarker(mapView: CtripUnitedMapView, lat: Double, lng: Double) {
        AppMethodBeat.i(59687)
        val mapMarkerModel = CtripMapMarkerModel()
        mapMarkerModel.mCoordinate = CtripMapLatLng(GeoType.BD09, lat, lng)
        mapMarkerModel.mType = CtripMapMarkerModel.MarkerType.ICON
        mapMarkerModel.mIconType = CtripMapMarkerModel.MarkerIconType.CUSTOM
        mapMarkerModel.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT
        mapMarkerModel.offsetDirection = CtripMapMarkerModel.MarkerOffsetDirection.CENTER
        // A fixed point icon, used for a focused location and for the route's destination.
        mapMarkerModel.mIconName = "zx_smart_map_point@2x.png"
        mapView.addMarker(mapMarkerModel, null)
        AppMethodBeat.o(59687)
    }

    /**
     * 添加终点icon
     */
    private fun addFinalMarker(mapView: CtripUnitedMapView, lat: Double, lng: Double) {
        AppMethodBeat.i(59671)
        val mapMarkerModel = CtripMapMarkerModel()
        mapMarkerModel.mCoordinate = CtripMapLatLng(GeoType.BD09, lat, lng)
        mapMarkerModel.mType = CtripMapMarkerModel.MarkerType.ICON
        mapMarkerModel.mIconType = CtripMapMarkerModel.MarkerIconType.CUSTOM
        mapMarkerModel.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT
        // offsetDirection is not set here, unlike the other icon markers, so the model's default
        // offset applies.
        mapMarkerModel.mIconName = "zx_smart_map_final@2x.png"
        mapView.addMarker(mapMarkerModel, null)
        AppMethodBeat.o(59671)
    }
}
