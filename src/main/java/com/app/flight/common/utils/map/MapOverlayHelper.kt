/*
 * Places markers, straight and arc polylines, and curved routes with a midpoint marker on a
 * CtripUnitedMapView, and can also clear overlays or frame a set of points. Each marker model here
 * is tagged BD09, and each line is drawn 3 dp wide in a color parsed from a string. Curved routes
 * take one of two paths depending on the concrete view. For CBaiduMapView, getCurvePoints projects
 * the end points to screen space, samples a curve and projects each sample back, all
 * synchronously. For CGoogleMapView, drawGoogleCurve starts two asynchronous conversions,
 * PointsConvertCallback and then LatLngResultListener; they share one growing point list, and
 * drawing happens only when the second finishes.
 */
package com.app.flight.common.utils.map

import android.graphics.Color
import com.app.base.utils.AppViewUtil
import ctrip.android.map.CtripMapLatLng
import ctrip.android.map.CtripMapMarkerModel
import ctrip.android.map.CtripUnitedMapView
import ctrip.android.map.OnMapLoadedCallback
import ctrip.android.map.OnConvertCoordinatesCallback
import ctrip.android.map.OnMapPointsConvertedToCoordinatesListener
import ctrip.android.map.baidu.CBaiduMapView
import ctrip.android.map.google.CGoogleMapView
import ctrip.android.map.model.Point
import ctrip.android.map.util.MapUtil
import ctrip.geo.convert.GeoType

/**
 * 地图覆盖物辅助类，用于创建和管理地图上的标记、线、多边形等元素。
 */
object MapOverlayHelper {
    
    /**
     * 清除地图上所有的覆盖物，包括Polyline、Polygon和Marker。
     *
     * @param mapView 地图视图实例。
     */
    fun clearMapOverlays(mapView: CtripUnitedMapView) {
        mapView.clearAllPolyLineForProxyView()
        mapView.clearPolygons()
        mapView.clearMarker()
    }
    
    /**
     * 为地图设置加载完成的回调监听器。
     *
     * @param mapView 地图视图实例。
     * @param callback 地图加载完成后的回调。
     */
    fun setMapLoadedCallback(mapView: CtripUnitedMapView, callback: OnMapLoadedCallback) {
        mapView.setMapLoadedCallbackListener(callback)
    }
    
    
    /**
     * 在地图上指定位置添加一个使用默认图标的标记。
     *
     * @param mapView 地图视图实例。
     * @param cityLat 标记的纬度。
     * @param cityLng 标记的经度。
     */
    fun addDefaultMarker(mapView: CtripUnitedMapView, cityLat: Double, cityLng: Double) {
        // Unlike addIconMarker, no offsetDirection is set, so the icon keeps the model's default
        // anchor.
        val marker = CtripMapMarkerModel()
        // The coordinate is labelled BD09 without any conversion, so cityLat and cityLng must
        // already be BD09 values.
        marker.mCoordinate = CtripMapLatLng(GeoType.BD09, cityLat, cityLng)
        marker.mType = CtripMapMarkerModel.MarkerType.ICON
        marker.mIconType = CtripMapMarkerModel.MarkerIconType.CUSTOM
        marker.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT
        marker.mIconName = "zx_smart_map_final@2x.png"
        mapView.addMarker(marker, null)
    }
    
    /**
     * 在地图上指定位置添加自定义图标标记。
     *
     * @param mapView 地图视图实例。
     * @param lat 标记的纬度。
     * @param lng 标记的经度。
     * @param iconName 图标的名称或资源路径。
     */
    fun addIconMarker(mapView: CtripUnitedMapView, lat: Double, lng: Double, iconName: String) {
        // Builds the same centre-anchored, BD09-tagged model as createIconMarker, but adds it to
        // the view at once.
        val marker = CtripMapMarkerModel()
        marker.mCoordinate = CtripMapLatLng(GeoType.BD09, lat, lng)
        marker.mType = CtripMapMarkerModel.MarkerType.ICON
        marker.mIconType = CtripMapMarkerModel.MarkerIconType.CUSTOM
        marker.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT
        marker.offsetDirection = CtripMapMarkerModel.MarkerOffsetDirection.CENTER
        marker.mIconName = iconName
        mapView.addMarker(marker, null)
    }
    
    /**
     * 创建一个带自定义图标的标记模型。
     *
     * @param lat 标记的纬度。
     * @param lng 标记的经度。
     * @param iconName 图标的名称或资源路径。
     * @return 配置好的 CtripMapMarkerModel.
     */
    private fun createIconMarker(lat: Double, lng: Double, iconName: String): CtripMapMarkerModel {
        // Used by drawCurveWithMarker, drawPolylineWithMidMarker and LatLngResultListener for the
        // midpoint icon; it only builds the model, so the caller must add it to a view.
        val marker = CtripMapMarkerModel()
        marker.mCoordinate = CtripMapLatLng(GeoType.BD09, lat, lng)
        marker.mType = CtripMapMarkerModel.MarkerType.ICON
        marker.mIconType = CtripMapMarkerModel.MarkerIconType.CUSTOM
        marker.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT
        marker.offsetDirection = CtripMapMarkerModel.MarkerOffsetDirection.CENTER
        marker.mIconName = iconName
        return marker
    }
    
    /**
     * 在地图上添加一个卡片样式的标记，通常用于显示文本信息。
     *
     * @param mapView 地图视图实例。
     * @param lat 标记的纬度。
     * @param lng 标记的经度。
     * @param title 要在卡片上显示的文本。
     */
    fun addCardMarker(mapView: CtripUnitedMapView, lat: Double, lng: Double, title: String) {
        // A CARD marker shows the title text instead of an image, so no icon fields are set.
        val marker = CtripMapMarkerModel()
        marker.mCoordinate = CtripMapLatLng(GeoType.BD09, lat, lng)
        marker.mType = CtripMapMarkerModel.MarkerType.CARD
        marker.mCardType = CtripMapMarkerModel.MarkerCardType.DEFAULT_LITE
        marker.mTitle = title
        mapView.addMarker(marker, null)
    }
    
    /**
     * 在地图上绘制一条由经纬度点集合定义的直线（折线）。
     *
     * @param mapView 地图视图实例。
     * @param list 组成折线的经纬度点列表。
     * @param color 折线的颜色值（ARGB格式字符串）。
     */
    fun drawPolyline(
        mapView: CtripUnitedMapView,
        list: ArrayList<CtripMapLatLng>,
        color: String
    ) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // "#GG0000"; the width is 3 dp converted to pixels.
        mapView.drawPolyline(list, Color.parseColor(color), AppViewUtil.dp2px(3), false, false)
    }
    
    /**
     * 在地图上绘制一条连接两点的弧线。
     *
     * @param mapView 地图视图实例。
     * @param startLatLng 弧线的起始经纬度点。
     * @param endLatLng 弧线的结束经纬度点。
     * @param color 弧线颜色值（ARGB格式字符串）。
     */
    fun drawArcLine(
        mapView: CtripUnitedMapView,
        startLatLng: CtripMapLatLng,
        endLatLng: CtripMapLatLng,
        color: String
    ) {
        // The view builds the arc itself from just the two end points, unlike drawCurveWithMarker,
        // which samples the curve point by point.
        mapView.drawArcLine(startLatLng, endLatLng, Color.parseColor(color), AppViewUtil.dp2px(3), false, false)
    }
    
    /**
     * 绘制一条连接首尾点的曲线，并在曲线的中点位置添加一个指定名称的标记。
     * 百度地图下同步绘制并返回中点；谷歌地图下经坐标转换异步绘制，返回null。
     *
     * @param mapView 地图视图实例。
     * @param startLatLng 曲线的起点。
     * @param endLatLng 曲线的终点。
     * @param middleMarkerName 中点标记的图标名称。
     * @param lineColor 曲线的颜色值（ARGB格式字符串）。
     * @return 百度地图下曲线中点的经纬度对象；曲线点为空、谷歌地图或其他地图类型时返回null。
     */
    fun drawCurveWithMarker(
        mapView: CtripUnitedMapView,
        startLatLng: CtripMapLatLng,
        endLatLng: CtripMapLatLng,
        middleMarkerName: String,
        lineColor: String
    ): CtripMapLatLng? {
        // The branch depends on the concrete map inside the united view; any other type draws
        // nothing and returns null.
        if (mapView.mapView is CBaiduMapView) {
            val baiduMapView = mapView.mapView as CBaiduMapView
            val curvePoints = getCurvePoints(baiduMapView, startLatLng, endLatLng)
            // An empty list means the Baidu map or its projection was unavailable, or no sample
            // projected back; in that case nothing is drawn and null is returned.
            if (curvePoints.isNotEmpty()) {
                mapView.drawPolyline(curvePoints, Color.parseColor(lineColor), AppViewUtil.dp2px(3), false, false)
                // The middle sample is picked by index, e.g. 1000 samples give index 500; dropped
                // null projections can shift it slightly along the curve.
                val centerPos = curvePoints[curvePoints.size / 2]
                mapView.addMarker(createIconMarker(centerPos.latitude, centerPos.longitude, middleMarkerName), null)
                return centerPos
            }
        } else if (mapView.mapView is CGoogleMapView) {
            val googleMapView = mapView.mapView as CGoogleMapView
            // The Google path finishes later in LatLngResultListener, so there is no point to
            // return yet and the method falls through to null.
            drawGoogleCurve(googleMapView, startLatLng, endLatLng, middleMarkerName, lineColor)
        }
        return null
    }
    
    /**
     * 绘制一条折线，并在中点添加一个标记。
     * 恰有两个点时由地图计算中点，否则取列表中间的点。
     *
     * @param mapView 地图视图实例。
     * @param list 组成折线的经纬度点列表。
     * @param middleMarkerName 中点标记的图标名称。
     * @param lineColor 线的颜色值（ARGB格式字符串）。
     * @return 线的中点，如果地图未能计算出中点则返回null。
     */
    fun drawPolylineWithMidMarker(
        mapView: CtripUnitedMapView,
        list: ArrayList<CtripMapLatLng>,
        middleMarkerName: String,
        lineColor: String
    ): CtripMapLatLng? {
        // The line is drawn before the midpoint is looked up, so it appears even when no marker is
        // added.
        mapView.drawPolyline(list, Color.parseColor(lineColor), AppViewUtil.dp2px(3), false, false)
        // With exactly two points, size/2 is 1 and would land on the end point, so the view
        // computes a real midpoint instead.
        val pos = if (list.size == 2) {
            mapView.getMidLatlng(list.first(), list.last())
        } else {
            // Index size/2: 3 points give the second point and 4 points give the third; an empty
            // list throws IndexOutOfBoundsException here.
            list[list.size / 2]
        }
        // A null midpoint from getMidLatlng skips the marker; otherwise the same position is both
        // marked and returned.
        return pos?.apply {
            mapView.addMarker(createIconMarker(this.latitude, this.longitude, middleMarkerName), null)
        }
    }
    
    /**
     * 使地图视野缩放并完整显示给定的所有点。
     *
     * @param mapView 地图视图实例。
     * @param zoomPointList 需要在视野内的经纬度点列表。
     * @param left 左侧内边距。
     * @param right 右侧内边距。
     * @param top 顶部内边距。
     * @param bottom 底部内边距。
     */
    fun zoomToPoints(mapView: CtripUnitedMapView, zoomPointList: List<CtripMapLatLng>, left: Int, right: Int, top: Int, bottom: Int) {
        val paddingMap: MutableMap<String?, Int?> = HashMap<String?, Int?>()
        paddingMap.put("left", left)
        paddingMap.put("top", top)
        paddingMap.put("right", right)
        paddingMap.put("bottom", bottom)
        mapView.zoomToSpanWithPadding(zoomPointList, paddingMap, true)
    }
    
    /**
     * 以一个空的点列表调用百度地图的折线绘制；传入的点列表与回调均未被使用。
     */
    private fun drawBaiduPolyline(
        baiduMapView: CBaiduMapView,
        listLatLong: ArrayList<CtripMapLatLng>,
        color: String,
        callback: MapPointsCallback,
    ) {
        val pointList = ArrayList<CtripMapLatLng>()
        baiduMapView.baiduMap
        baiduMapView.drawPolyline(pointList, Color.parseColor(color), AppViewUtil.dp2px(3), false, false)
    }
    
    /**
     * 在百度地图上，在两点之间计算并返回构成曲线的一系列点。
     * 地图或其投影不可用时返回空列表。
     *
     * @param baiduMapView 百度地图视图实例。
     * @param startLatLong 曲线起点。
     * @param endLatLong 曲线终点。
     * @return 计算出的曲线点列表。
     */
    private fun getCurvePoints(
        baiduMapView: CBaiduMapView?, startLatLong: CtripMapLatLng, endLatLong: CtripMapLatLng,
    ): List<CtripMapLatLng> {
        val result: MutableList<CtripMapLatLng> = arrayListOf()
        // A null view or an unavailable map yields an empty list, which drawCurveWithMarker treats
        // as nothing to draw.
        if (baiduMapView?.baiduMap == null) {
            return emptyList()
        }
        val baiduMap = baiduMapView.baiduMap
        // Without a projection there is no way to move between screen pixels and coordinates, so
        // the curve cannot be built.
        if (baiduMap.projection == null) {
            return emptyList()
        }
        
        // The curve is computed in screen space: both ends become pixel positions for
        // MapUtil.getLatLngOnCurve, and each sample is then mapped back to a coordinate.
        val start = baiduMap.projection.toScreenLocation(startLatLong.convertBD02LatLng())
        val end = baiduMap.projection.toScreenLocation(endLatLong.convertBD02LatLng())
        // A step of 0.001 with t starting at 0 and staying below 1.0 gives about 1000 samples; a
        // smaller step gives a denser line with more points.
        var accuracy = 0.001
        var dt = 0.0
        
        while (dt < 1.0) {
            val middle = MapUtil.getLatLngOnCurve(
                Point.createFromPoint(start),
                Point.createFromPoint(end),
                dt
            )
            // Sample positions are truncated to whole pixels, so neighbouring samples can map back
            // to the same coordinate.
            val point =
                baiduMap.projection.fromScreenLocation(android.graphics.Point(middle.x.toInt(), middle.y.toInt()))
            // Samples that the projection cannot map back are dropped, so the result may hold
            // fewer points than were sampled.
            if (point != null) {
                result.add(CtripMapLatLng(GeoType.BD09, point.latitude, point.longitude))
            }
            dt += accuracy
        }
        return result
    }
    
    /**
     * 在谷歌地图上绘制一条非线性的曲线。
     * 通过调用地图的接口进行坐标转换（需要多次转换）并绘制最终的折线，同时在中点添加标记。
     *
     * @param googleMapView 谷歌地图视图实例。
     * @param startLatLong 曲线起点。
     * @param endLatLong 曲线终点。
     * @param arcMarkerName 中点标记的图标名称。
     * @param arcColor 曲线的颜色值（ARGB格式字符串）。
     */
    private fun drawGoogleCurve(
        googleMapView: CGoogleMapView,
        startLatLong: CtripMapLatLng,
        endLatLong: CtripMapLatLng,
        arcMarkerName: String,
        arcColor: String,
    ) {
        // The start point is added first, so the final path runs from the start, through the
        // sampled points, to the end once LatLngResultListener appends the rest.
        val result: MutableList<CtripMapLatLng> = ArrayList()
        result.add(startLatLong)
        val pointsConvertCallback = PointsConvertCallback(
            googleMapView,
            result,
            endLatLong,
            arcColor,
            arcMarkerName
        )
        // Both end points are converted in one call; the callback reads them by position, with the
        // start at index 0 and the end at index 1.
        googleMapView.convertCoordinates(listOf(startLatLong, endLatLong), pointsConvertCallback)
    }
    
    /**
     * 谷歌地图坐标转换的回调类。
     * 该类处理两次嵌套的坐标转换回调，以将屏幕坐标转换为最终的经纬度路径点。
     * @property view 谷歌地图视图实例。
     * @property listLatLong 用于存储结果经纬度点的列表。
     * @property endLatLng 曲线的终点。
     * @property arcColor 曲线颜色值。
     * @property arcMarkerName 标记的名称。
     */
    internal class PointsConvertCallback(
        private val view: CGoogleMapView,
        private val listLatLong: MutableList<CtripMapLatLng>,
        private val endLatLng: CtripMapLatLng,
        private val arcColor: String,
        private val arcMarkerName: String,
    ) : OnConvertCoordinatesCallback {
        /**
         * 第一次转换回调。
         * 计算起始点和终点之间曲线上的屏幕坐标点，并发起第二次转换。
         *
         * @param pointList 由起始点和终点转换得到的坐标点列表。
         */
        override fun onConvertComplete(pointList: List<Point>?) {
            // A null list or fewer than two converted points ends the chain here: no second
            // conversion runs and nothing is drawn.
            if (pointList != null && pointList.size > 1) {
                val pointArrayList = ArrayList<Point>()
                var i = 0.0
                // A step of 0.0005 gives about 2000 screen samples, twice as dense as the Baidu
                // path.
                while (i < 1) {
                    val middle = MapUtil.getLatLngOnCurve(
                        pointList[0],
                        pointList[1], i
                    )
                    pointArrayList.add(middle)
                    i += 0.0005
                }

                // The second conversion maps the sampled screen points back to coordinates; the
                // shared list and the end point are passed on to the listener.
                view.convertPointsToLatLngs(pointArrayList,
                    LatLngResultListener(listLatLong, endLatLng, view, arcColor, arcMarkerName)
                )
            }
        }
        
        /**
         * Receives the partial path begun in drawGoogleCurve and completes it when the second
         * conversion returns.
         */
        internal class LatLngResultListener(
            private val listLatLong: MutableList<CtripMapLatLng>,
            private val endLatLng: CtripMapLatLng,
            private val view: CGoogleMapView,
            private val arcColor: String,
            private val arcMarkerName: String,
        ) : OnMapPointsConvertedToCoordinatesListener {
            /**
             * 第二次转换回调以及标绘。
             * @param latlngList 转换后的经纬度点列表。
             */
            override fun onResult(latlngList: List<CtripMapLatLng>?) {
                // A null result leaves the map untouched, and listLatLong still holds only the
                // start point.
                if (latlngList != null) {
                    listLatLong.addAll(latlngList)
                    // The end point is appended after the converted samples, giving for example 1
                    // + 2000 + 1 = 2002 points.
                    listLatLong.add(endLatLng)
                    view.drawPolyline(
                        listLatLong,
                        Color.parseColor(arcColor),
                        AppViewUtil.dp2px(3),
                        false,
                        false
                    )
                    // The midpoint is picked by index: 2002 points give index 1001, which is one
                    // of the middle sampled points.
                    val centerPos = listLatLong[listLatLong.size / 2]
                    view.addMarker(MapOverlayHelper.createIconMarker(centerPos.latitude, centerPos.longitude, arcMarkerName))
                }
            }
        }
        
    }
}
