/*
 * Gives a Flutter caller access to native hotel features through static methods. Each method takes
 * a MethodProxy, reads its arguments from the proxy's params and answers with callSuccess or
 * callFailed. Methods that only open a page or change UI state send no answer. Pickers run in one
 * of two ways: native activities started through ActivityResultManager, whose returned
 * serializable extras are turned back into JSON, or dialogs whose listeners answer later. The
 * list-cache methods share the HotelListCache singleton: cacheHotelList stores a result under its
 * query model, getCachedHotelList reads it back only while isCacheValid holds, and
 * clearHotelListCache empties it. Sharing is a chain: fill a share card view, fetch share info
 * from HotelService, load the icon into the card, and only then render the card to a bitmap for
 * the share board.
 */
package com.app.hotel.flutter

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.base.bridge.proxy.base.BaseBridgeProxy
import com.app.base.bridge.proxy.base.MethodProxy
import com.app.base.business.TZError
import com.app.base.business.ZTCallback
import com.app.base.business.ZTCallbackBase
import com.app.base.calender3.CalendarDialog
import com.app.base.calender3.SelectionMode
import com.app.base.config.Config
import com.app.base.crn.util.CRNUtil
import com.app.base.helper.BaseActivityHelper
import com.app.base.model.ShareInfoModel
import com.app.base.model.coupon.CouponTip
import com.app.base.share.FeedbackShareClick
import com.app.base.share.SharePlatform
import com.app.base.share.ZTShareModel
import com.app.base.share.util.ShareCompatUtil
import com.app.base.utils.AlarmManagerUtil
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.JsonTools
import com.app.base.utils.JsonUtil
import com.app.base.utils.PubFun
import com.app.base.utils.uri.URIUtil
import com.app.hotel.cache.HotelListCache
import com.app.hotel.config.HotelConfig
import com.app.hotel.coupon.HotelExtendDialog
import com.app.hotel.coupon.HotelRoomNumberDialog
import com.app.hotel.filter.FilterNode
import com.app.hotel.filter.HotelCommonFilterItem
import com.app.hotel.helper.HotelCouponManager
import com.app.hotel.helper.HotelCouponViewHelper
import com.app.hotel.helper.HotelNavigator
import com.app.hotel.helper.HotelPriceCalendarDecorator
import com.app.hotel.model.GeoItemModel
import com.app.hotel.model.HotelAddInfoModel
import com.app.hotel.model.HotelDetailModel
import com.app.hotel.model.HotelHomeWindowInfo
import com.app.hotel.model.HotelListExtendInfo
import com.app.hotel.model.HotelModel
import com.app.hotel.model.HotelPriceCalendarItemModel
import com.app.hotel.model.HotelPriceCalendarModel
import com.app.hotel.model.HotelQueryModel
import com.app.hotel.model.HotelQueryResultModel
import com.app.hotel.service.HotelService
import com.app.hotel.util.FilterUtils
import com.app.hotel.util.HotelQueryHelper
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.app.lib.foundation.activityresult.ActivityResultManager
import com.app.main.R
import ctrip.android.service.clientinfo.ClientID
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic

object HotelFlutterBridge : BaseBridgeProxy() {

    /**
     * 获取当前定位城市
     * @Param : 无
     * @return : json:
     * {
     *     cityId:"", 城市id
     *     cityName:"" 城市name
     * }
     */
    @JvmStatic
    fun getCurrentCity(methodProxy: MethodProxy) {
        // Only cityId and cityName of the returned query model are sent back, under the keys
        // listed in the doc comment above.
        val queryModel = HotelQueryHelper.getCurrentCity()
        val jsonObject = JSONObject().apply {
            put("cityId", queryModel.cityId)
            put("cityName", queryModel.cityName)
        }
        methodProxy.callSuccess(jsonObject)
    }

    /**
     * 酒店联系人信息页
     * @parama :  priceInfo  价格
     *            orderHotelInfo  酒店信息
     *            query  查询条件信息
     *            traceData  traceId
     *            url
     * @return :  无
     */
    @JvmStatic
    fun openEnquiryUserInfoPage(methodProxy: MethodProxy) {

        // priceInfo, orderHotelInfo, query and traceData arrive as JSON strings and are parsed
        // with JSON.parse, so the React Native page gets nested objects rather than escaped
        // strings; url stays a plain string.
        val params = methodProxy.params
        val fParam = JSONObject().apply {
            put("priceInfo", JSON.parse(params.getString("priceInfo")))
            put("orderHotelInfo", JSON.parse(params.getString("orderHotelInfo")))
            put("query", JSON.parse(params.getString("query")))
            put("traceData", JSON.parse(params.getString("traceData")))
            put("url", params.getString("url"))
        }

        // The React Native page receives the assembled fields wrapped under a single "params" key.
        val crnData = JSONObject().apply {
            put("params", fParam)
        }

        // This opens the HotelEnquiryUserInfoPage initial page of the Hotel module, and no answer
        // is sent back to the caller.
        val pageURL = "/rn_hotel/index.android.js?CRNModuleName=Hotel&CRNType=1&reuseInstance=1&initialPage=HotelEnquiryUserInfoPage"
        CRNUtil.switchCRNPageWithData(methodProxy.activity, pageURL, crnData)
    }

    /**
     * 获取cid
     */
    @JvmStatic
    fun getClientId(methodProxy: MethodProxy) {
        val jsonObject = JSONObject().apply {
            put("cid", ClientID.getClientID())
        }
        methodProxy.callSuccess(jsonObject)
    }

    /**
     * 选择位置信息
     */
    @JvmStatic
    fun selectStation(methodProxy: MethodProxy) {
        val params = methodProxy.params
        val intent = Intent().apply {
            // conciseEdition defaults to false, so a missing flag sends openType 18; true sends
            // 19.
            if (params.getBoolean("conciseEdition", false)) {
                putExtra("openType", 19)
            } else {
                putExtra("openType", 18)
            }

            // The queryModel string is decoded into a HotelQueryModel; the nullable Serializable
            // cast lets a failed decode still be put as a null extra.
            val queryModel = JsonTools.getBean(params.getString("queryModel"), HotelQueryModel::class.java)
            putExtra("queryModel", queryModel as Serializable?)

            // The target activity is named by a string, so it is resolved only when the intent is
            // started.
            setClassName(methodProxy.activity, "com.app.hotel.activity.HotelStationSelectActivity")

        }

        ActivityResultManager.startActivityForResult(methodProxy.activity, intent, object : ActivityResultListener {
            override fun onResult(resultCode: Int, data: Intent?) {
                // With RESULT_OK, an answer is sent only when data is present and carries a
                // cityModel extra; any other result code, cancel included, fails with an empty
                // message.
                if (resultCode == Activity.RESULT_OK) {
                    data?.let {

                        if (it.hasExtra("cityModel")) {
                            val resultParams = JSONObject().apply {
                                // The serializable cityModel extra is converted to a JSON object
                                // before it goes back to the caller.
                                put("cityModel", JsonUtil.toJsonObject(it.getSerializableExtra("cityModel")))

                                // The keyword is added only when the extra exists and is non-null;
                                // it is read as a FilterNode and only its data is sent.
                                if (it.hasExtra("hotelKeyWordModel")) {
                                    if (data.getSerializableExtra("hotelKeyWordModel") != null) {
                                        val hotelKeyWordModel: FilterNode = data.getSerializableExtra("hotelKeyWordModel") as FilterNode

                                        put("hotelKeyWordModel", JsonUtil.toJsonObject(hotelKeyWordModel.data))
                                    }
                                }
                            }

                            methodProxy.callSuccess(resultParams)
                        }
                    }
                } else {
                    methodProxy.callFailed("")
                }
            }
        }
        )
    }

    /**
     * 选关键字选择页
     */
    @JvmStatic
    fun selectHotelKeyword(methodProxy: MethodProxy) {
        val params = methodProxy.params
        val intent = Intent().apply {
            putExtra("queryModel", JsonTools.getBean(params.getString("queryModel"), HotelQueryModel::class.java) as Serializable?)
            // The keyword arrives as a HotelCommonFilterItem, but the activity gets the FilterNode
            // that FilterUtils.buildFilterNode builds from it; a failed decode puts no keyword
            // extra.
            val hotelKeyWordModel = JsonTools.getBean(params.getString("hotelKeyWordModel"), HotelCommonFilterItem::class.java)
            val type = params.getInt("type")
            if (hotelKeyWordModel != null) {
                putExtra("hotelKeyWordModel", FilterUtils.buildFilterNode(hotelKeyWordModel))
            }
            // type 1 adds openType 21; any other type leaves openType unset.
            if (type == 1) {
                putExtra("openType", 21)
            }
            setClassName(methodProxy.activity, "com.app.hotel.activity.HotelKeyWordActivity")
        }

        ActivityResultManager.startActivityForResult(methodProxy.activity, intent, object : ActivityResultListener {
            override fun onResult(resultCode: Int, data: Intent?) {
                if (resultCode == Activity.RESULT_OK) {
                    // Unlike selectStation, a RESULT_OK here always answers with success, and a
                    // null data intent gives an empty JSON object.
                    val resultParams = JSONObject()
                    data?.let {
                        if (it.hasExtra("queryModel")) {
                            resultParams.put("queryModel", JsonUtil.toJsonObject(data.getSerializableExtra("queryModel")))
                        }
                        if (it.hasExtra("hotelKeyWordModel")) {
                            if (data.getSerializableExtra("hotelKeyWordModel") != null) {
                                val hotelKeyWordModel: FilterNode = data.getSerializableExtra("hotelKeyWordModel") as FilterNode

                                resultParams.put("hotelKeyWordModel", JsonUtil.toJsonObject(hotelKeyWordModel.data))
                            } else {
                                // When the extra exists but holds null, the key is put with a null
                                // value; when the extra is absent, the key is not put at all.
                                resultParams.put("hotelKeyWordModel", null)
                            }
                        }
                    }
                    methodProxy.callSuccess(resultParams)
                } else {
                    methodProxy.callFailed("")
                }
            }
        }
        )
    }

    /**
     * 打开地图
     */
    @JvmStatic
    fun openHotelQueryResultMap(methodProxy: MethodProxy) {
        val params = methodProxy.params
        val intent = Intent().apply {
            // The caller's queryModel is passed under the extra name hotelQueryModel, not
            // queryModel.
            putExtra("hotelQueryModel", JsonTools.getBean(params.getString("queryModel"), HotelQueryModel::class.java) as Serializable?)
            putExtra("resultModel", JsonTools.getBean(params.getString("resultModel"), HotelQueryResultModel::class.java) as Serializable?)

            val roomFilterString = params.getString("filterItems")
            // Filter items are decoded only when the string is non-empty; the ArrayList cast lets
            // putExtra take the list as a Serializable.
            if (!TextUtils.isEmpty(roomFilterString)) {
                val roomFilterItems = JsonTools.getBeanList(roomFilterString, HotelCommonFilterItem::class.java) as ArrayList<HotelCommonFilterItem>
                putExtra("filterItems", roomFilterItems)
            }
            // FLAG_ACTIVITY_CLEAR_TOP means that an existing map activity in the task is brought
            // forward, with the activities above it finished, instead of another copy being
            // stacked. Assigning flags replaces any earlier flags.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            setClassName(methodProxy.activity, "com.app.hotel.activity.HotelQueryResultMapActivity")
        }

        // This is a plain start with no result listener, so nothing is returned to the caller.
        methodProxy.activity.startActivity(intent)
    }

    /**
     * 缓存酒店列表
     */
    @JvmStatic
    fun cacheHotelList(methodProxy: MethodProxy) {
        val params = methodProxy.params

        val queryModelStr = params.getString("queryModel")
        val queryModel = JsonTools.getBean(queryModelStr, HotelQueryModel::class.java)
        val resultModelStr = params.getString("resultModel")


        // The entry is saved only when the query model decodes and resultModel is present;
        // otherwise it is skipped, and no answer is sent either way.
        if (queryModel != null && resultModelStr != null) {

            // The parsed result is wrapped under "data", which is the key getCachedHotelList
            // unwraps when it reads the entry back.
            val jsonObject = JSONObject().apply {
                put("data", JSON.parse(resultModelStr))
            }

            val cache = HotelListCache.getInstance()
            cache?.saveCache(queryModel, jsonObject)
        }
    }

    /**
     * 得到缓存
     */
    @JvmStatic
    fun getCachedHotelList(methodProxy: MethodProxy) {

        val queryModelStr = methodProxy.params.getString("queryModel")

        val queryModel = JsonTools.getBean(queryModelStr, HotelQueryModel::class.java)
        // When queryModel does not decode, nothing is replied.
        queryModel?.let {
            // Validity is checked before loading. An invalid or missing entry fails at once with
            // the same message as an empty load.
            if (HotelListCache.getInstance()?.isCacheValid(it) == true) {
                //拿到数据
                HotelListCache.getInstance()?.loadCached(it, object : ZTCallback<JSONObject>() {

                    override fun onSuccess(obj: JSONObject) {
                        if (obj.getJSONObject("data") != null) {
                            // Only the inner "data" object is returned. For example, a stored
                            // {"data": {...}} hands back the {...} part.
                            methodProxy.callSuccess(obj.getJSONObject("data"))
                        } else {
                            methodProxy.callFailed("hotel list cache empty")
                        }
                    }

                    override fun onFinish() {

                    }

                    override fun onError(error: TZError?) {
                        methodProxy.callFailed("hotel list cache empty")
                    }


                })

            } else {
                methodProxy.callFailed("hotel list cache empty")
            }
        }


    }

    /**
     * 清空缓存
     */
    @JvmStatic
    fun clearHotelListCache(methodProxy: MethodProxy) {

        // The singleton may be null, in which case nothing is cleared. No answer is sent.
        HotelListCache.getInstance()?.clear()
    }

    /**
     * 显示loading框
     */
    @JvmStatic
    fun showLoadingDialog(methodProxy: MethodProxy) {

        // The value read from "updateContent" is the text shown in the loading dialog.
        val queryModelStr = methodProxy.params.getString("updateContent")

        BaseBusinessUtil.showLoadingDialog(methodProxy.activity, queryModelStr)
    }

    /**
     * 关闭loading框
     */
    @JvmStatic
    fun dismissLoading(methodProxy: MethodProxy) {
        // Closes the dialog opened by showLoadingDialog for the same activity; no answer is sent.
        BaseBusinessUtil.dissmissDialog(methodProxy.activity)

    }

    /**
     * 前往地图选点
     */
    @JvmStatic
    fun openHotelDetailPage(methodProxy: MethodProxy) {

        // Builds a HotelModel from the params and opens the hotel map through HotelNavigator,
        // sending no answer.
        val hParam = methodProxy.getParams()
        val hotelModel = HotelModel().apply {
            hotelId = hParam.getString("hotelId")
            cityId = hParam.getString("cityId")
            name = hParam.getString("name")
            address = hParam.getString("address")
            // The caller's hotelType becomes the model's bizType.
            bizType = hParam.getInt("hotelType")
            geoList = JsonUtil.toList(hParam.getJSONArray("geoList"), GeoItemModel::class.java)

        }
        // poiGeoList is decoded separately and passed as its own list, apart from the hotel's
        // geoList.
        val filteredGeoList = JsonUtil.toList(hParam.getJSONArray("poiGeoList"), GeoItemModel::class.java)
        val checkinDate = hParam.getString("checkInDate")
        val checkoutDate = hParam.getString("checkOutDate")

        val poiName = hParam.getString("poiName")

        HotelNavigator.openHotelMap(methodProxy.getActivity(), hotelModel, 0, checkinDate, checkoutDate, filteredGeoList, poiName)

    }

    /**
     * 日期选择
     */
    @JvmStatic
    fun hotelSelectedDate(methodProxy: MethodProxy) {
        val hParam = methodProxy.getParams()
        val inDate = hParam.getString("checkInDate")
        val outDate = hParam.getString("checkOutDate")
        val hourRoomFlag = hParam.getInt("hourRoomFlag")
        val timeZone = hParam.getInt("timeZone")
        val hotelDic = hParam.getInt("hotelType")
        val period = hParam.getInt("period")
        // The selectable span defaults to 365 days, and a period of 1 or more replaces it with
        // period + 1; for example, period 30 gives 31. The span is used only in range mode.
        var days = 365

        if (period >= 1) {
            days = period + 1
        }
        val priceCalendarModel = JsonTools.getBean(hParam.getString("calendarPriceList"), HotelPriceCalendarModel::class.java)

        val list = priceCalendarModel?.getPriceList()
        // Price items are keyed by check-in date for the cell decorator; when two items share a
        // date, the later one wins.
        var map = HashMap<String, HotelPriceCalendarItemModel>()
        if (list != null) {
            for (temp in list) {
                map.put(temp.checkInDate, temp);
            }
        }
        // Server time is parsed and then shifted by timeZone in Calendar.SECOND units, so the hour
        // check below uses the shifted clock.
        val currentCalendar: Calendar = DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd HH:mm:ss")
        val tempCalendar: Calendar = DateUtil.calculateCalendar(currentCalendar, Calendar.SECOND, timeZone)
        // Before 06:00 on the shifted clock, the calendar starts at lastDate from
        // DateUtil.getLastDay instead of the rounded current date. For example, 03:20 starts at
        // lastDate and 09:00 starts at startDate.
        val before6 = tempCalendar.get(Calendar.HOUR_OF_DAY) < 6
        var startDateTimeZone: Date
        val startDate = DateUtil.roundDate(tempCalendar.getTime())
        val lastDate = DateUtil.getLastDay(startDate)
        if (before6) {
            startDateTimeZone = lastDate
        } else {
            startDateTimeZone = startDate
        }
        // Both dates are required; either one empty fails with the message below and shows no
        // dialog.
        if (!TextUtils.isEmpty(inDate) && !TextUtils.isEmpty(outDate)) {

            val builder = CalendarDialog.Builder(methodProxy.getActivity())
            // The decorator receives the price map, and create() is called before the calendar
            // view is read.
            builder.setCalendarCellDecorator(HotelPriceCalendarDecorator(map, methodProxy.getActivity()))
            builder.create()
            val calendarView = builder.getCalendarView()
            val selectedDateList: MutableList<Date> = ArrayList()
            val startDateSelected = DateUtil.StrToDate(inDate, "yyyy-MM-dd")
            val endDateSelected = DateUtil.StrToDate(outDate, "yyyy-MM-dd")
            selectedDateList.add(startDateSelected)
            selectedDateList.add(endDateSelected)
            // When the preselected check-in lies before the computed start, the calendar starts at
            // that check-in instead, so the selection stays inside the shown range. For example, a
            // start of day 10 with check-in on day 9 starts on day 9.
            if (startDateTimeZone.compareTo(startDateSelected) > 0) {
                startDateTimeZone = startDateSelected
            }
            // hourRoomFlag 1 selects a single day holding only the check-in date; any other value
            // uses a range, limited by HotelConfig.defaultDays, with the today flag hidden for
            // hotelType 2 and the shifted "today" date set only before 06:00.
            if (hourRoomFlag == 1) {
                val oneDate = java.util.ArrayList<java.util.Date>()
                oneDate.add(selectedDateList.get(0))
                calendarView.init(startDateTimeZone, SelectionMode.SINGLE).withSelectedDates(
                        oneDate
                )
            } else {
                calendarView.init(startDateTimeZone, SelectionMode.RANGE, days).setLimitIntervalInRange(
                        HotelConfig.defaultDays
                ).withSelectedDates(selectedDateList).setShowTodayFlag(
                        hotelDic != 2
                ).setTimeZoneTodayDate(if (before6) startDate else null)
            }
            builder.setOnCalendarSelectedListener(object : CalendarDialog.Builder.OnCalendarSelectedListener {
                // The first and last selected dates become check-in and check-out. In single mode
                // both come from the same date; an empty selection fails with "error".
                override fun onSelected(dates: List<Date>) {
                    if (dates.isNotEmpty()) {
                        val startDate = DateUtil.DateToStr(dates[0], "yyyy-MM-dd")
                        val endDate = DateUtil.DateToStr(dates[dates.size - 1], "yyyy-MM-dd")

                        val selectDate = JSONObject().apply {
                            put("checkInDate", startDate)
                            put("checkOutDate", endDate)
                        }
                        methodProxy.callSuccess(selectDate)
                    }else{
                        methodProxy.callFailed("error")
                    }


                }

                override fun onDismiss(dialog: DialogInterface) {

                }

            })
            // The price-estimate tip, passed with type 3, is shown only when a price list was
            // supplied.
            if (!PubFun.isEmpty(list)) {
                builder.setWaringTips("日历上价格为平台预估单晚均价，仅供涨跌趋势参考", 3)
            }
            var dateTip = ""
            // When the time is before 06:00 and the check-in is not lastDate, a tip is shown;
            // hotelType 2 gets the local-time wording and other types get the current-time
            // wording.
            if ((startDateSelected.getTime() != lastDate.getTime()) && before6) {
                if (hotelDic == 2) {
                    dateTip = "当地已过0点 如需今天凌晨6点前入住 请选择“今天凌晨”"
                } else {
                    dateTip = "当前已过0点 如需今天凌晨6点前入住 请选择“今天凌晨”"
                }

                builder.setWaringTips(dateTip, 1)
            }
            // For hotelType 2 after 06:00, dateTip was never set above, so the message is just the
            // local-date prefix followed by an empty string.
            if (hotelDic == 2 && !before6) {
                builder.setWaringTips("您选的是酒店当地日期${dateTip}", 1)
            }

            // The dialog is shown first, and setALLWidth is applied after show().
            builder.show()
            builder.setALLWidth()

        } else {
            methodProxy.callFailed("checkInDate or checkOutDate empty")
        }
    }

    /**
     * 分享酒店详情
     */
    @JvmStatic
    fun shareHotelDetail(methodProxy: MethodProxy) {
        val hParam = methodProxy.getParams()
        val logoUrl = hParam.getString("logoUrl")
        val salePrice = hParam.getDouble("salePrice")
        val posrem = hParam.getString("posrem")

        val hotelDetailModel = JsonUtil.toObject(hParam.getJSONObject("hotelDetailModel"), HotelDetailModel::class.java)
        val queryModel = JsonUtil.toObject(hParam.getJSONObject("query"), HotelQueryModel::class.java)

        // The param logoUrl wins, and the detail model's logoUrl is used only when the param is
        // empty and the model's value is not.
        var imageUrl = if (TextUtils.isEmpty(logoUrl) && !TextUtils.isEmpty(hotelDetailModel?.logoUrl)) hotelDetailModel.logoUrl else logoUrl
        // The card is inflated with no parent; it is never attached and is later only rendered to
        // a bitmap.
        val shareViewT = LayoutInflater.from(methodProxy.getActivity()).inflate(R.layout.layout_hotel_detail_wechat_share, null)
        val hotelModel = HotelModel()

        // With a price of 0 or below, the whole price group is hidden.
        if (salePrice > 0) {
            AppViewUtil.setText(shareViewT, R.id.txt_share_price, PubFun.subZeroAndDot(salePrice))
        } else {
            // The price views keep their layout space, so the card layout does not shift when
            // there is no price.
            AppViewUtil.setVisibility(shareViewT, R.id.img_share_price, View.INVISIBLE)
            AppViewUtil.setVisibility(shareViewT, R.id.txt_price_sign, View.INVISIBLE)
            AppViewUtil.setVisibility(shareViewT, R.id.txt_share_price, View.INVISIBLE)
            AppViewUtil.setVisibility(shareViewT, R.id.txt_price_qi, View.INVISIBLE)
            AppViewUtil.setVisibility(shareViewT, R.id.txt_price_desc, View.INVISIBLE)
        }

        hotelDetailModel?.let {
            // The score is written only when it is non-empty and not "0" or "0.0", so a zero score
            // leaves the layout's own text.
            if (!TextUtils.isEmpty(it.commonScore) && it.commonScore != "0" && it.commonScore != "0.0") {
                AppViewUtil.setText(shareViewT, R.id.txt_share_score, it.commonScore)
            }
            if (!TextUtils.isEmpty(it.commentView)) {
                AppViewUtil.setVisibility(shareViewT, R.id.info_line, View.VISIBLE)
                AppViewUtil.setText(shareViewT, R.id.txt_share_info, it.commentView)
            }
            if (!TextUtils.isEmpty(it.address)) {
                AppViewUtil.setVisibility(shareViewT, R.id.txt_share_address, View.VISIBLE)
                AppViewUtil.setText(shareViewT, R.id.txt_share_address, it.address)
            }
            // The HotelModel sent to the share request is filled from the detail model. When that
            // model is null, an empty HotelModel is sent.
            hotelModel.name = it.name;
            hotelModel.hotelAddInfo = HotelAddInfoModel()
            hotelModel.hotelAddInfo.commonScore = it.commonScore
            hotelModel.hotelId = it.hotelId
            hotelModel.cityId = it.cityId
            hotelModel.cityName = it.cName
            hotelModel.geoList = it.geoList
        }
        // Only onSuccess is overridden, so the share board appears only after share info loads.
        // This method never answers the caller.
        HotelService.getInstance().getShareInfo(Config.clientType.name, hotelModel, queryModel, posrem, PubFun.subZeroAndDot(salePrice), imageUrl, object : ZTCallbackBase<ShareInfoModel>() {

            override fun onSuccess(result: ShareInfoModel) {
                super.onSuccess(result)
                val shareView = shareViewT
                val shareIV = shareView.findViewById<ImageView>(R.id.iv_share)
                // The share icon is loaded into the card with ark_logo as the placeholder
                // drawable, and the callback runs once the bitmap is ready.
                ImageLoader.getInstance(methodProxy.getActivity()).display(shareIV, result.iconUrl, R.drawable.ark_logo,
                        ShareImageLoadCallback(shareView, result)
                        )


            }
        }
        )

    }

    /**
     * Renders the whole share card to a bitmap only after the icon has loaded into it, so the
     * image includes the icon, then opens the share board with the fetched title, content, URL,
     * icon, bitmap and mini-program path.
     */
    class ShareImageLoadCallback(private val shareView: View, private val shareInfo: ShareInfoModel) : ImageLoader.CustomBitmapLoadCallBack() {


        override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
            val bitmap = AppViewUtil.convertViewToBitmap(shareView)
            ShareCompatUtil.compatUmShareBoard(shareInfo.title, shareInfo.content, shareInfo.shareUrl, shareInfo.iconUrl, bitmap, shareInfo.weChatMinPath,
                    null, null, null, ShareClickListener(shareInfo))
        }

        class ShareClickListener(private val shareInfo: ShareInfoModel) :FeedbackShareClick {

            /**
             * For any chosen platform, a non-null share model gets its message replaced by title
             * and content joined with no separator.
             */
            override fun onClick(sharePlatform: SharePlatform, shareModel: ZTShareModel?) {

                if (shareModel != null) {
                    shareModel.setMessage(shareInfo.title + shareInfo.content)
                }
            }
        }
    }

    /**
     * 添加日历提醒
     */
    @JvmStatic
    fun addCalendarReminder(methodProxy: MethodProxy) {
        val hParam = methodProxy.getParams()
        val startTime = hParam.getString("startTime")
        hParam.getString("endTime")
        val title = hParam.getString("title")


        // The event is inserted with the given title and startTime, an empty string and the fixed
        // arguments "5" and 24; the result arrives through insertCalender.
        AlarmManagerUtil.insertCalendar(methodProxy.getActivity(), title, "", startTime, "5", 24, object : AlarmManagerUtil.CalendarManagerListener() {
            override fun insertCalender(status: Int, eventId: String) {
                // Status 1 and status 2 both succeed, with different messages; -99 fails; any
                // other status sends no answer.
                when (status) {
                    1 -> {
                        methodProxy.callSuccess("时间点闹钟设置成功")
                    }
                    -99 -> {
                        methodProxy.callFailed("时间点闹钟设置失败")
                    }

                    2 -> {
                        methodProxy.callSuccess("您已添加过这个时间点的日历")
                    }

                }
            }

        })
    }


    /**
     * 选房间数
     */
    @JvmStatic
    fun selectRoomNumber(methodProxy: MethodProxy) {

        val methodParam = methodProxy.getParams()

        // The current room count preselects the picker, and setRoomCount is called after
        // buildDialog.
        val roomNumber = methodParam.getInt("roomNumber")

        val roomNumberPicker = HotelRoomNumberDialog.RoomNumberPicker(methodProxy.getActivity());
        roomNumberPicker.buildDialog();
        roomNumberPicker.setRoomCount(roomNumber);
        roomNumberPicker.setPageType(1)
        roomNumberPicker.setOnRoomNumberSelectedListener(object : HotelRoomNumberDialog.RoomNumberPicker.RoomNumberListener {

            // Only a selection answers; closing the picker without a choice leaves the call
            // unanswered.
            override fun onSelected(roomNumber: Int) {
                val roomNumberJson = JSONObject().apply {
                    put("roomNumber", roomNumber)
                }
                methodProxy.callSuccess(roomNumberJson)
            }

            override fun onDismiss(dialog: DialogInterface) {

            }

        })

        roomNumberPicker.showDialog()
        roomNumberPicker.fitWidthDefault()
    }

    /**
     * 显示公告弹窗 or 跳转公告页面
     */
    @JvmStatic
    fun showNotice(methodProxy: MethodProxy) {

        val methodParam = methodProxy.getParams()

        val content = methodParam.getString("content", "")
        val noticeTitle = methodParam.getString("title", "")
        val noticeJumpUrl = methodParam.getString("jumpUrl", "")

        // A non-empty jumpUrl takes priority and is run as an action. Otherwise non-empty content
        // opens the notice page with the title. When both are empty nothing happens, and no answer
        // is sent in any case.
        if (!TextUtils.isEmpty(noticeJumpUrl)) {
            AppUtil.runAction(methodProxy.getActivity(), noticeJumpUrl);
        } else if (!TextUtils.isEmpty(content)) {
            BaseActivityHelper.ShowPublicNoticeActivity(methodProxy.getActivity(), noticeTitle, content);
        }
    }

    /**
     * 显示劵弹窗
     */
    @JvmStatic
    fun showCouponDialog(methodProxy: MethodProxy) {

        val methodParam = methodProxy.getParams()
        // The couponInfo string is decoded as a HotelListExtendInfo, and both the window list and
        // the coupon list come from it.
        val city = JsonTools.getBean(methodParam.getString("couponInfo"), HotelListExtendInfo::class.java)


        var couponType: Int = 300
        var forceShow: Boolean = false
        // The defaults 300 and false apply only when params are null; otherwise couponType comes
        // straight from getInt.
        if (methodParam != null) {
            couponType = methodParam.getInt("couponType")
            forceShow = methodParam.getBoolean("forceShow", false)
        }

        var homeWindowInfo: HotelHomeWindowInfo? = null
        val homeWindowInfoList = city?.getHomeWindowInfoList()
        if (homeWindowInfoList != null) {
            // The first home window whose window type equals couponType is used.
            for (tempCheckInfo in homeWindowInfoList) {
                if (tempCheckInfo.getWindowType() == couponType) {
                    homeWindowInfo = tempCheckInfo
                    break
                }
            }
        }
        // The window path is taken only when a window matched and HotelCouponManager allows
        // showing it; forceShow does not apply here.
        if (homeWindowInfo != null
                && HotelCouponManager.getInstance().shouldShowInfoWindow(
                        homeWindowInfo
                )
        ) {
            if (methodProxy.activity != null && !methodProxy.activity.isFinishing) {
                try {
                    // The window is disabled through the manager before anything is displayed.
                    HotelCouponManager.getInstance().disableWindow(homeWindowInfo)
                    // A window code equal to "xunjiawindow", ignoring case, shows nothing natively
                    // and replies with failure code -999.
                    if ("xunjiawindow".contentEquals(homeWindowInfo.windowCode, true)) {
                        methodProxy.callFailed(-999, "xunjiawindow show")
                    } else {
                        // A window with a web URL opens that URI; otherwise the window's dialog is
                        // shown.
                        if (!TextUtils.isEmpty(homeWindowInfo.getWebUrl())) {
                            URIUtil.openURI(methodProxy.activity, homeWindowInfo.getWebUrl());
                        } else {
                            HotelExtendDialog(methodProxy.activity, homeWindowInfo, 1).show();
                        }
                    }
                    // Tracking runs for every window branch, including "xunjiawindow". No success
                    // answer is sent on this path, and a caught exception only prints its stack
                    // trace.
                    HotelCouponViewHelper.trackWindowShow(couponType, "activity", "picture", 1, homeWindowInfo.windowCode)

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else if (city?.getUserPreferentailList() != null) {
            var mPreferentailInfo: CouponTip? = null
            // The coupon path uses the first CouponTip whose coupon type equals couponType.
            for (tempWindowInfo in city.getUserPreferentailList()) {
                if (couponType == tempWindowInfo.getCouponType()) {
                    mPreferentailInfo = tempWindowInfo
                    break
                }
            }
            // A coupon package must exist. forceShow then bypasses the manager's
            // shouldShowCouponDialog check, but only on this path.
            if (mPreferentailInfo?.getCouponPackage() != null
                    && (HotelCouponManager.getInstance().shouldShowCouponDialog(
                            couponType,
                            mPreferentailInfo.getCouponPackage()
                    )|| forceShow)
            ) {
                // When the activity is missing or finishing, nothing is shown and no answer is
                // sent.
                if (methodProxy.activity != null && !methodProxy.activity.isFinishing()) {
                    try {
                        HotelCouponViewHelper.showCouponPackageDialog(
                                methodProxy.activity,
                                couponType,
                                mPreferentailInfo.getCouponPackage(),
                                1
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }else{
                // Fails when no coupon matched, when the matched coupon has no package, or when
                // the manager declined without forceShow.
                methodProxy.callFailed("no dialog show")
            }
        }else{
            methodProxy.callFailed("no dialog show")
        }
    }
}
