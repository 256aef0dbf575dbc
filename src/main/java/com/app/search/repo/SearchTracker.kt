/*
 * Builds analytics payloads for the search pages and sends each one through ZTUBTLogUtil.logTrace,
 * under either a fixed event key or a key the caller passes. Every public method has the same
 * shape. A PatchProxy.proxy check can end the call early. An AppMethodBeat.i/o pair wraps the
 * body. The body then fills a fresh HashMap with fields such as PageId, Item, ItemList and
 * OutFlowLine, directly or through one of the two private helpers, and makes at most one logTrace
 * call. getPageId supplies PageId to every event, and the object holds no state besides the shared
 * changeQuickRedirect field.
 */
package com.app.search.repo

import android.text.TextUtils
import com.app.base.log.ZTUBTLogUtil
import com.app.base.search.ITag
import com.app.base.search.LocalRecommendItemModel
import com.app.base.search.LocalRecommendModel
import com.app.base.search.SearchRecommendData
import com.app.base.search.SearchResult
import com.app.base.utils.AppUtil
import com.app.base.utils.PubFun
import com.app.search.data.SearchData
import com.app.search.data.SearchResultHistory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

object SearchTracker {
    /**
     * Handed to every PatchProxy.proxy call below, together with that method's own numeric id and
     * its argument and return types.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** This object, as the widgets name it. */
    @JvmField
    val instance: SearchTracker = this

    /**
     * The i/o pair has nothing between them, so it only marks the object's initialisation in the
     * method trace.
     */
    init {
        AppMethodBeat.i(13594)
        AppMethodBeat.o(13594)
    }

    /**
     * 获取PageId
     */
    private fun getPageId(): String {
        // Every event built here carries this value under PageId, so changing it changes the
        // PageId of all search events at once.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33883,
            arrayOf<Class<*>>(), String::class.java
        )
        // When the PatchProxy result reports isSupported, its result value is returned instead of
        // the page ID chosen below.
        if (result.isSupported) {
            return result.result as String
        }
        AppMethodBeat.i(13589)
        // Picks one of two fixed page IDs from AppUtil.isZXApp(); the o call is repeated before
        // each return so every i has a matching o on both paths.
        if (AppUtil.isZXApp()) {
            AppMethodBeat.o(13589)
            return "10650059109"
        }
        AppMethodBeat.o(13589)
        return "10650059111"
    }

    /**
     * 搜索结果页曝光
     */
    fun trackSearchExposure(data: SearchData, keyword: String) {
        // A supported PatchProxy result ends the call here, skipping both the AppMethodBeat pair
        // and the log; every method in this object starts with the same check.
        if (PatchProxy.proxy(
                arrayOf<Any?>(data, keyword), this, changeQuickRedirect, false, 33882,
                arrayOf<Class<*>>(SearchData::class.java, String::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13585)
        val results = data.results
        // An empty result list sends no exposure event, though o is still called below. Each item
        // becomes word_code, so a result with word abc and code X1 gives abc_X1.
        if (!PubFun.isEmpty(results)) {
            val itemList: MutableList<String> = ArrayList()
            for (result in results) {
                itemList.add(result.word + "_" + result.code)
            }
            val logMap = HashMap<String, Any>()
            logMap["ItemList"] = itemList // 内容列表
            logMap["Name"] = keyword //Keyword
            logMap["PageId"] = getPageId()
            // A missing queryCode or queryRule is sent as an empty string, so both keys are always
            // present in this event.
            logMap["QueryCode"] = data.queryCode ?: "" //QueryCode
            logMap["QueryRule"] = data.queryRule ?: "" //QueryRule
            ZTUBTLogUtil.logTrace("TZASearch_exposure", logMap)
        }
        AppMethodBeat.o(13585)
    }

    /**
     * 搜索列表item点击
     */
    fun trackSearchClick(
        result: SearchResult, keyword: String, historyKeyword: String,
        data: SearchData?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(result, keyword, historyKeyword, data), this, changeQuickRedirect,
                false, 33881, arrayOf<Class<*>>(
                    SearchResult::class.java, String::class.java,
                    String::class.java, SearchData::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13560)
        val logMap = HashMap<String, Any>()
        // Item prefixes the history keyword only when it differs from the clicked word: history ab
        // with word abc and code X1 gives ab_abc_X1, while history abc gives abc_X1.
        // TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(historyKeyword, result.word)) {
            logMap["Item"] = result.word + "_" + result.code
        } else {
            logMap["Item"] =
                historyKeyword + "_" + result.word + "_" + result.code
        }
        logMap["Name"] = keyword
        logMap["OutFlowLine"] = result.outFlowLine
        logMap["PageId"] = getPageId()
        // Unlike the exposure event, a null data drops the QueryCode and QueryRule keys entirely
        // instead of sending empty strings.
        if (data != null) {
            logMap["QueryCode"] = data.queryCode ?: ""
            logMap["QueryRule"] = data.queryRule ?: ""
        }
        ZTUBTLogUtil.logTrace("TZASearch_click", logMap)
        AppMethodBeat.o(13560)
    }

    /**
     * 搜索推荐曝光
     */
    fun trackSearchRecExposure(searchRecommendData: SearchRecommendData) {
        if (PatchProxy.proxy(
                arrayOf<Any>(searchRecommendData), this, changeQuickRedirect, false, 33871,
                arrayOf<Class<*>>(SearchRecommendData::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13448)
        // Default words come first, then recommended words, each in list order. A null list is
        // skipped, and the event is still sent with an empty ItemList when both lists are missing.
        val itemList = ArrayList<Any>()
        val defaults = searchRecommendData.defaults
        defaults?.let {
            for (i in it.indices) {
                itemList.add(it[i].displayWord)
            }
        }
        val recommends = searchRecommendData.recommends
        recommends?.let {
            for (i in it.indices) {
                itemList.add(it[i].displayWord)
            }
        }

        val logMap = HashMap<String, Any>()
        logMap["ItemList"] = itemList
        logMap["PageId"] = getPageId()
        ZTUBTLogUtil.logTrace("TZASearch_SearchRec_exposure", logMap)
        AppMethodBeat.o(13448)
    }

    /**
     * 搜索推荐点击执行搜索操作
     * PageId,Item,OutFlowLine
     */
    fun trackSearchRecClick(result: ITag) {
        if (PatchProxy.proxy(
                arrayOf<Any>(result), this, changeQuickRedirect, false, 33872,
                arrayOf<Class<*>>(ITag::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13459)
        val logMap = HashMap<String, Any>()
        logMap["PageId"] = getPageId()
        // The tag must be a SearchResult, since it is cast directly and any other ITag makes this
        // cast throw ClassCastException.
        val searchResult = result as SearchResult
        logMap["Item"] = searchResult.displayWord
        logMap["OutFlowLine"] = searchResult.outFlowLine
        ZTUBTLogUtil.logTrace("TZASearch_SearchRec_click", logMap)
        AppMethodBeat.o(13459)
    }

    /**
     * 历史记录点击执行搜索操作
     * "PageId":{PageId},"Item":keyword,OutFlowLine
     */
    fun trackHistoryClick(result: ITag) {
        if (PatchProxy.proxy(
                arrayOf<Any>(result), this, changeQuickRedirect, false, 33870,
                arrayOf<Class<*>>(ITag::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13422)
        val logMap = HashMap<String, Any>()
        // The same rule applies here: the tag must be a SearchResultHistory.
        val resultHistory = result as SearchResultHistory
        logMap["Item"] = resultHistory.displayWord
        logMap["PageId"] = getPageId()
        logMap["OutFlowLine"] = resultHistory.outFlowLine
        ZTUBTLogUtil.logTrace("TZASearch_HistorySearch_click", logMap)
        AppMethodBeat.o(13422)
    }

    /**
     * ItemList:{[keyword]}
     */
    fun trackHistoryExposure(historyList: List<SearchResultHistory>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(historyList), this, changeQuickRedirect, false, 33869,
                arrayOf<Class<*>>(List::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13414)
        // An empty history list still sends the event, with an empty ItemList.
        val itemList = ArrayList<Any>()
        for (i in historyList.indices) {
            itemList.add(historyList[i].displayWord)
        }

        val logMap = HashMap<String, Any>()
        logMap["ItemList"] = itemList
        logMap["PageId"] = getPageId()
        ZTUBTLogUtil.logTrace("TZASearch_HistorySearch_exposure", logMap)
        AppMethodBeat.o(13414)
    }

    /**
     * 通用事件
     * {"PageId":{PageId}}
     */
    fun trackEvent(trace: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(trace), this, changeQuickRedirect, false, 33873,
                arrayOf<Class<*>>(String::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13467)
        val logMap = HashMap<String, Any>()
        logMap["PageId"] = getPageId()
        // The caller's string is used unchanged as the event key, so any event name can be logged
        // with only the page ID.
        ZTUBTLogUtil.logTrace(trace, logMap)
        AppMethodBeat.o(13467)
    }

    /**
     * {"PageId":{PageId},"OutFlowLine":OutFlowLine}
     */
    fun trackOutFlow(trace: String, outFlowLine: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(trace, outFlowLine), this, changeQuickRedirect, false,
                33874, arrayOf<Class<*>>(
                    String::class.java,
                    String::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13473)
        val logMap = HashMap<String, Any>()
        logMap["PageId"] = getPageId()
        // OutFlowLine is sent exactly as the caller gives it, whereas the SPOT and HTL clicks pass
        // fixed values.
        logMap["OutFlowLine"] = outFlowLine
        ZTUBTLogUtil.logTrace(trace, logMap)
        AppMethodBeat.o(13473)
    }

    /**
     * SPOT 曝光
     */
    fun trackSpotExposure(model: LocalRecommendModel?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(model), this, changeQuickRedirect, false, 33875,
                arrayOf<Class<*>>(LocalRecommendModel::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13479)
        // A null model or an empty item list is handled inside logItemListExposure, which then
        // sends nothing.
        logItemListExposure("TZASearch_DestinationSPOT_exposure", model)
        AppMethodBeat.o(13479)
    }

    /**
     * SPOT：{Item:产品名，OutFlowLine:SPOT}
     */
    fun trackSpotClick(model: LocalRecommendItemModel) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(model), this, changeQuickRedirect, false, 33876,
                arrayOf<Class<*>>(LocalRecommendItemModel::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13483)
        // OutFlowLine is fixed to SPOT here, and the item title comes from the model.
        logItemClick("TZASearch_DestinationSPOT_click", "SPOT", model)
        AppMethodBeat.o(13483)
    }

    /**
     * HTL 酒店 曝光
     */
    fun trackHtlExposure(model: LocalRecommendModel?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(model), this, changeQuickRedirect, false, 33877,
                arrayOf<Class<*>>(LocalRecommendModel::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13484)
        logItemListExposure("TZASearch_DestinationHTL_exposure", model) //酒店
        AppMethodBeat.o(13484)
    }

    /**
     * HTL:{Item:酒店标题，OutFlowLine:HTL}
     */
    fun trackHtlClick(model: LocalRecommendItemModel) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(model), this, changeQuickRedirect, false, 33878,
                arrayOf<Class<*>>(LocalRecommendItemModel::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13487)
        // Same as the SPOT click, but with OutFlowLine fixed to HTL and its own event key.
        logItemClick("TZASearch_DestinationHTL_click", "HTL", model)
        AppMethodBeat.o(13487)
    }

    /**
     * ItemList:{list.title}
     */
    private fun logItemListExposure(key: String, model: LocalRecommendModel?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(key, model), this, changeQuickRedirect, false, 33880,
                arrayOf<Class<*>>(
                    String::class.java,
                    LocalRecommendModel::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13518)
        val itemList: MutableList<Any> = ArrayList()
        val list = model?.localRecommendDTOs
        // A null model and an empty localRecommendDTOs list both skip the event. The o call sits
        // in both branches, so the trace pair closes either way. Titles are collected in list
        // order.
        if (list != null && list.size != 0) {
            for (i in 0 until list.size) {
                itemList.add(list[i].title)
            }
            val logMap = HashMap<String, Any>()
            logMap["ItemList"] = itemList
            logMap["PageId"] = getPageId()
            ZTUBTLogUtil.logTrace(key, logMap)
            AppMethodBeat.o(13518)
        } else {
            AppMethodBeat.o(13518)
        }
    }

    /**
     * {Item:产品名，OutFlowLine:outFlowLine}
     */
    private fun logItemClick(
        key: String,
        outFlowLine: String,
        model: LocalRecommendItemModel
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(key, outFlowLine, model), this, changeQuickRedirect, false,
                33879, arrayOf<Class<*>>(
                    String::class.java, String::class.java, LocalRecommendItemModel::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13502)
        val logMap = HashMap<String, Any>()
        logMap["PageId"] = getPageId()
        // Item is the model's title, and the caller's outFlowLine string is sent unchanged.
        logMap["Item"] = model.title
        logMap["OutFlowLine"] = outFlowLine
        ZTUBTLogUtil.logTrace(key, logMap)
        AppMethodBeat.o(13502)
    }
}
