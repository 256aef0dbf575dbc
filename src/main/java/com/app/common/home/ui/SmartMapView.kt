package com.app.common.home.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import com.app.base.utils.AppViewUtil
import com.app.common.home.data.SmartHomeResponse
import com.app.common.home.smart.SmartMapDimens
import com.app.common.home.smart.SmartMapRenderer
import com.baidu.mapapi.map.BaiduMap
import ctrip.android.map.CMapProps
import ctrip.android.map.CtripUnitedMapView
import ctrip.android.map.OnMapLoadedCallback
import ctrip.android.map.model.MapType

/**
 * The smart trip map: draws the lines of the selected plan kind (SmartMapRenderer) so they show
 * in the part of the map the search card leaves free, packed up or unfolded, or the user's place
 * before any search. Touches on the map go to the touch listener first.
 */
class SmartMapView(context: Context) : CtripUnitedMapView(context, MapType.BAIDU, CMapProps()) {

    var isExpand = false
        private set
    var isExpanding = false
        private set
    private var totalHeight = 0
    private var touchListener: BaiduMap.OnMapTouchListener? = null
    private var renderCallback: BaiduMap.OnMapRenderCallback? = null

    fun setIsExpand(expand: Boolean) {
        isExpand = expand
    }

    fun setIsExpanding(expanding: Boolean) {
        isExpanding = expanding
    }

    fun setTotalHeight(height: Int) {
        totalHeight = height
    }

    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        setMapLoadedCallbackListener(callback)
    }

    fun setOnMapTouchListener(listener: BaiduMap.OnMapTouchListener?) {
        touchListener = listener
    }

    fun setOnMapRenderCallback(callback: BaiduMap.OnMapRenderCallback?) {
        renderCallback = callback
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchListener?.onTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun drawLocation(lat: Double, lng: Double) {
        SmartMapRenderer.focusOnLocation(lat, lng, this, coveredHeight(SmartMapDimens.SEARCH_VIEW_MIN_MARGIN_TOP))
        renderCallback?.onMapRenderFinished()
    }

    fun updateMap(result: SmartHomeResponse, selectedIdx: Int, expandedMapHeight: Int, totalHeight: Int) {
        this.totalHeight = totalHeight
        val lines = result.dataList?.getOrNull(selectedIdx)?.smartLines
        val shownHeight = if (isExpand) expandedMapHeight else SmartMapDimens.SEARCH_VIEW_MIN_MARGIN_TOP
        SmartMapRenderer.drawSmartLines(lines, this, MAP_MARGIN, MAP_MARGIN, MAP_MARGIN, coveredHeight(shownHeight) + MAP_MARGIN, isExpand)
        renderCallback?.onMapRenderFinished()
    }

    fun clearMap() {
        SmartMapRenderer.clearMap(this)
    }

    fun snapshot(callback: (Bitmap) -> Unit) {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        callback(bitmap)
    }

    /** The map's height under the search card when shownHeight of it shows. */
    private fun coveredHeight(shownHeight: Int): Int = (totalHeight - shownHeight).coerceAtLeast(0)

    private companion object {
        val MAP_MARGIN = AppViewUtil.dp2px(20)
    }
}
