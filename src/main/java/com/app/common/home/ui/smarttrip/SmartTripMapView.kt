/*
 * Hosts a SmartMapView in an inflated layout with a tip view, filter view, route description view
 * and open-image button, and moves those children between packed-up, unfolding and unfolded
 * states. The owner drives the transitions: updateViewsWhenUnfolding while the animation runs,
 * then updateViewsAfterUnfold or updateViewsAfterPackUp when it ends. Each of these sets the map's
 * isExpand and isExpanding flags, which the query methods read back. Route data enters through
 * drawMap, which caches the latest response and redraws with the filter's selected index. User
 * touches and clicks leave this view only as EventBus posts.
 */
package com.app.common.home.ui.smarttrip

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.baidu.mapapi.map.BaiduMap
import com.app.base.utils.AppViewUtil
import com.app.base.utils.LocationUtil
import com.app.base.widget.ZTRoundImageView
import com.app.common.home.data.SmartHomeModel
import com.app.common.home.data.SmartHomeResponse
import com.app.common.home.smart.MapTipMode
import com.app.common.home.smart.SmartHomeDimens
import com.app.common.home.ui.SmartFilterView
import com.app.common.home.ui.SmartMapTipView
import com.app.common.home.ui.SmartMapView
import com.zt.common.home.ui.smarttrip.SmartRouteDescView
import com.zt.main.R

import ctrip.android.map.OnMapLoadedCallback

import org.simple.eventbus.EventBus

/**
 * Every child is looked up with findViewById on each call, so all the IDs used here must exist in
 * home_smart_trip_map_view_layout, which init inflates into this FrameLayout.
 */
class SmartTripMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created once by initMapView during init; the query methods treat a null map as collapsed.
     */
    private var mapView: SmartMapView? = null
    /**
     * Holds the last non-null response given to drawMap; a null result leaves it as it was.
     */
    private var homeResponse:SmartHomeResponse?=null

    init {
        // The inflate must run first, because the lookups below and the container in initMapView
        // come from this layout.
        View.inflate(context, R.layout.home_smart_trip_map_view_layout, this)
        findViewById<SmartMapTipView>(R.id.smart_mapTipView).setMapTipCallback(MapTipCallback())
        initMapView()
        // A tap on the map overlay goes to onTipClick, whose effect depends on the current tip
        // mode.
        findViewById<View>(R.id.smart_map_layout).setOnClickListener {
            onTipClick()
        }
    }

    /**
     * 初始化地图view
     */
    private fun initMapView() {
        mapView = SmartMapView(context)
        mapView?.setOnMapLoadedCallback(object : OnMapLoadedCallback {
            override fun onMapLoaded() {
                // The current location is drawn 800 ms after the map reports it has loaded, not at
                // once.
                postDelayed({
                    drawCurrentLocation()
                }, 800)

            }

            override fun onMapLoadFailed() {
            }
        })
        val params = LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)
        mapView?.setLayoutParams(params)
        // ACTION_UP posts false and every other event, including a null one, posts true, so
        // subscribers see true while a gesture is in progress and false once the finger lifts.
        mapView?.setOnMapTouchListener {
            if (it != null && it.action == MotionEvent.ACTION_UP) {
                EventBus.getDefault().post(false, "")
            } else {
                EventBus.getDefault().post(true, "")
            }
        }
        // Index 0 puts the map beneath the container's other children, so they draw over it.
        findViewById<FrameLayout>(R.id.fl_map_container).addView(mapView, 0)

    }

    /**
     * In LOAD_SUCCESS mode a post is made only while the map is not expanded, CHOOSE_LOCATION
     * always posts, and any other mode does nothing.
     */
    private fun onTipClick() {
        val mode = findViewById<SmartMapTipView>(R.id.smart_mapTipView).getTipMode()
        if (mode == MapTipMode.LOAD_SUCCESS) {
            if (mapView?.isExpand == true) return
            EventBus.getDefault().post(Any(), "")
        } else if (mode == MapTipMode.CHOOSE_LOCATION) {
            EventBus.getDefault().post(Any(), "")
        }
    }

    private fun drawCurrentLocation() {
        val locStr = LocationUtil.getCachedLocationData()
        var loc:Double?=null
        var lat:Double? = null
        // optDouble defaults a missing lng or lat to 0.0, which the check below treats the same as
        // no location.
        locStr?.let {
            val obj = locStr.optJSONObject("")
            obj?.let {
                loc = obj.optDouble("lng",0.0)
                lat = obj.optDouble("lat",0.0)
            }
        }
        // Both values must be non-null and non-zero, or the fixed fallback coordinates are drawn;
        // for example lng 121.47 with lat 0.0 still falls back.
        if(loc!=null&&loc!=0.0&&lat!=null&&lat!=0.0){
            // loc holds the longitude, so it goes in second, after the latitude.
            mapView?.drawLocation(lat!!, loc!!)
        }else{
            mapView?.drawLocation(39.91328, 116.403931)
        }

    }

    /**
     * 设置高度
     */
    fun setMapHeight(height: Int) {
        // The map is told the total height, and the container's layout height is set to the same
        // value.
        mapView?.setTotalHeight(height)
        findViewById<FrameLayout>(R.id.fl_map_container).layoutParams.height = height
    }

    fun isMapExpandedOrExpanding(): Boolean {
        // A null map counts as neither expanded nor expanding.
        return mapView?.let {
            it.isExpand || it.isExpanding
        } ?: false
    }

    fun isMapExpanding(): Boolean {
        return mapView?.isExpanding ?: false
    }

    fun setRouteDescViewData(type: String?, duration: Int, price: Double) {
        findViewById<SmartRouteDescView>(R.id.smart_routeDescView).setData(type,duration,price)
    }

    /**
     * Clears both map flags, hides the route description, the filter and the open image, restores
     * the full-height overlay and redraws with the given response.
     */
    fun updateViewsAfterPackUp(mRouteResult: SmartHomeResponse?, mScrollViewHeight: Int) {
        mapView?.setIsExpanding(false)
        mapView?.setIsExpand(false)
        findViewById<SmartRouteDescView>(R.id.smart_routeDescView).hide()
        // With packUpSearchViewMarginTop at 300 px and 40 dp at 120 px on a 3x screen, the tip
        // view's top margin becomes 180 px.
        val searchViewEndMarginTop = SmartHomeDimens.packUpSearchViewMarginTop - AppViewUtil.dp2px(40)
        val searchViewLayoutParams = findViewById<SmartMapTipView>(R.id.smart_mapTipView).layoutParams as RelativeLayout.LayoutParams
        searchViewLayoutParams.topMargin = searchViewEndMarginTop
        findViewById<SmartMapTipView>(R.id.smart_mapTipView).setPackUpStyle()
        findViewById<View>(R.id.smart_map_layout).visibility = View.VISIBLE
        findViewById<View>(R.id.smart_map_layout).layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        // drawMap ignores a null response, so in that case the map keeps its previous drawing.
        drawMap(mRouteResult, mScrollViewHeight)
        findViewById<SmartFilterView>(R.id.smart_smartFilterView).visibility = View.GONE
        findViewById<ImageView>(R.id.smart_mapOpenImage).visibility = View.GONE
        findViewById<View>(R.id.smart_map_layout).visibility = View.VISIBLE
        findViewById<View>(R.id.smart_map_layout).layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        findViewById<ImageView>(R.id.smart_mapOpenImage).visibility = View.GONE
    }

    /* 缓存结果并按当前筛选项重绘地图 */
    fun drawMap(result: SmartHomeResponse?, totalHeight: Int) {
        result?.let {
            homeResponse = result
            // The expanded height always comes from SmartHomeDimens.expandedMapHeight; only
            // totalHeight varies by caller.
            mapView?.updateMap(result,findViewById<SmartFilterView>(R.id.smart_smartFilterView).getSelectedIdx(), SmartHomeDimens.expandedMapHeight, totalHeight)
        }
    }

    /**
     * Places the tip view 40 dp and the filter 43 dp above searchViewEndMarginTop; at 600 px and
     * 2x density they land at 520 px and 514 px. The overlay shrinks to expandedMapHeight.
     */
    fun updateViewsAfterUnfold(mRouteResult: SmartHomeResponse?, mScrollViewHeight: Int, searchViewEndMarginTop: Int) {
        mapView?.setIsExpand(true)
        mapView?.setIsExpanding(false)
        findViewById<SmartRouteDescView>(R.id.smart_routeDescView).show()
        val tempEndTop = searchViewEndMarginTop - AppViewUtil.dp2px(40)
        val searchViewLayoutParams = findViewById<SmartMapTipView>(R.id.smart_mapTipView).layoutParams as RelativeLayout.LayoutParams
        searchViewLayoutParams.topMargin = tempEndTop
        findViewById<SmartMapTipView>(R.id.smart_mapTipView).hideTipView()
        drawMap(mRouteResult, mScrollViewHeight)
        val filterEndTop = searchViewEndMarginTop - AppViewUtil.dp2px(43)
        val layoutParams = findViewById<SmartFilterView>(R.id.smart_smartFilterView).layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = filterEndTop
        findViewById<SmartFilterView>(R.id.smart_smartFilterView).setLayoutParams(layoutParams)
        findViewById<SmartFilterView>(R.id.smart_smartFilterView).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.smart_mapOpenImage).setVisibility(View.VISIBLE)
        findViewById<View>(R.id.smart_map_layout).setVisibility(View.VISIBLE)
        findViewById<View>(R.id.smart_map_layout).layoutParams.height = SmartHomeDimens.expandedMapHeight
        findViewById<ImageView>(R.id.smart_mapOpenImage).visibility = View.VISIBLE
    }

    /**
     * Sets only isExpanding, so isExpand keeps its previous value until updateViewsAfterUnfold
     * runs. The filter uses the same 43 dp offset as the unfolded state.
     */
    fun updateViewsWhenUnfolding(searchViewEndMarginTop: Int) {
        findViewById<SmartMapTipView>(R.id.smart_mapTipView).hideTipView()
        mapView?.setIsExpanding(true)
        findViewById<SmartRouteDescView>(R.id.smart_routeDescView).hide()
        val filterEndTop = searchViewEndMarginTop - AppViewUtil.dp2px(43)
        val layoutParams = findViewById<SmartFilterView>(R.id.smart_smartFilterView).layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = filterEndTop
        findViewById<SmartFilterView>(R.id.smart_smartFilterView).setLayoutParams(layoutParams)
        findViewById<SmartFilterView>(R.id.smart_smartFilterView).visibility = View.VISIBLE
        findViewById<View>(R.id.smart_map_layout).visibility = View.VISIBLE
        findViewById<View>(R.id.smart_map_layout).layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
    }

    fun getMapTop(): Int {
       // The top is measured in the coordinates of the container's parent inside the inflated
       // layout.
       return findViewById<FrameLayout>(R.id.fl_map_container).top
    }

    /**
     * 绘制智能出行试图
     */
    fun initMap() {
        findViewById<SmartMapTipView>(R.id.smart_mapTipView).setVisibility(View.VISIBLE)
        findViewById<SmartFilterView>(R.id.smart_smartFilterView).setOnHomeSearchRouteListener {
            EventBus.getDefault().post(Any(), "")
        }
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.smart_mapOpenImage),"")
        findViewById<ImageView>(R.id.smart_mapOpenImage).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.smart_mapOpenImage).setOnClickListener {
            EventBus.getDefault().post(Any(), "")
        }
        findViewById<View>(R.id.smart_map_layout).setVisibility(View.VISIBLE)
        findViewById<View>(R.id.smart_map_layout).layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        findViewById<ZTRoundImageView>(R.id.iv_animal_feature).setVisibility(View.GONE)
    }

    fun getTipMode(): MapTipMode {
        return findViewById<SmartMapTipView>(R.id.smart_mapTipView).getTipMode()
    }

    fun onPageShow() {
        // Only CHOOSE_LOCATION mode makes the tip show again when the page returns.
        val tipMode=findViewById<SmartMapTipView>(R.id.smart_mapTipView).getTipMode()
        if(tipMode==MapTipMode.CHOOSE_LOCATION){
            findViewById<SmartMapTipView>(R.id.smart_mapTipView).showTipByMode(MapTipMode.CHOOSE_LOCATION)
        }
    }

    fun onDestroy() {
        // Only the tip view's animations are cancelled; the map is left as it is.
        findViewById<SmartMapTipView>(R.id.smart_mapTipView)?.cancelAnimations()
    }

    fun setOnMapRenderCallback(callback: BaiduMap.OnMapRenderCallback) {
        mapView?.setOnMapRenderCallback(callback)
    }

    fun setRouteFilerData(data: java.util.ArrayList<SmartHomeModel>?) {
        findViewById<SmartFilterView>(R.id.smart_smartFilterView).setData(data)
        // When the map is expanded, the new filter data is shown at once in place of the tip; when
        // it is collapsed, the filter's visibility is unchanged.
        if(isMapExpanded()){
            findViewById<SmartMapTipView>(R.id.smart_mapTipView).hideTipView()
            findViewById<SmartFilterView>(R.id.smart_smartFilterView).visibility = View.VISIBLE
        }
    }

    fun isMapExpanded(): Boolean {
        return mapView?.isExpand ?: false
    }

    fun getSelectedFilterItemIdx(): Int {
        return findViewById<SmartFilterView>(R.id.smart_smartFilterView).getSelectedIdx()
    }

    fun isMapExpandedAndNotExpanding(): Boolean {
        // True only after updateViewsAfterUnfold and before the next unfolding or pack-up call.
        return mapView!!.isExpand && !mapView!!.isExpanding
    }

    fun showTipByMode(mode: MapTipMode) {
        // LOADING clears the map and hides the filter, and LOAD_FAIL only hides the filter. Every
        // mode, these included, is then passed on to the tip view.
        if(MapTipMode.LOADING==mode){
            mapView?.clearMap()
            findViewById<SmartFilterView>(R.id.smart_smartFilterView).visibility = View.GONE
        }
        if(MapTipMode.LOAD_FAIL==mode){
            findViewById<SmartFilterView>(R.id.smart_smartFilterView).visibility = View.GONE
        }
        findViewById<SmartMapTipView>(R.id.smart_mapTipView).showTipByMode(mode)

    }

    fun snapshot(callback: (Bitmap) -> Unit) {
        // If mapView is null, the callback is never invoked.
        mapView?.snapshot(callback)
    }

    fun animLocation() {
    }

}
