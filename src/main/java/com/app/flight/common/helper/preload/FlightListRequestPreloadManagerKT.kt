/*
 * Follows the user's actions on the flight home page and matches them, one step at a time, against
 * preload routes. When a route is fully matched, it starts a list search in the background. The
 * search's response is cached under a key that the real list request later reads back through
 * getPreloadData. All state lives in the companion and is shared by the domestic and international
 * paths: the current step, the routes still possible, the last fired path and the full action
 * path. resetPreloadState must run first so that the routes are loaded and the step is zeroed.
 * Trace events are logged along the way for actions, triggers, clicks and hits.
 */
package com.app.flight.common.helper.preload

import android.util.SparseArray
import com.alibaba.fastjson.JSON
import com.app.base.config.ZTConfigManager
import com.app.base.utils.JsonUtil
import com.app.base.utils.SYLog
import com.app.base.utils.UmengEventUtil
import com.app.flight.api.FlightApi
import com.app.flight.common.service.launchFlightScopeDetached
import com.app.flight.inland.model.FlightListRequest
import com.app.flight.request.FlightRequestBuilder
import com.app.lib.network.config.RequestInfo
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import ctrip.foundation.config.AppInfoConfig
import org.json.JSONArray
import org.json.JSONObject
import ctrip.android.httpv2.CTHTTPClient
import util.hash.HashUtil

// 请求合并 kotlin实现
class FlightListRequestPreloadManagerKT {
    companion object {
        /**
         * Position inside every route that the next action code is compared with; it goes up once
         * per trigger call that reaches the matching step.
         */
        private var stepIndex: Int = 0
        private var closeInlandPreload: Boolean // 是否关闭机票请求合并
        private var closeIntlPreload: Boolean // 是否关闭国际机票请求合并
        // 请求合并 相关
        private var preloadSegments : List<SparseArray<String>>?= null
        /**
         * Dash-joined route of the most recently fired preload, e.g. route keys 0→"A", 1→"B" give
         * "A-B".
         */
        private var pathKey = "" // 命中路径
        /**
         * Every action code since the last reset, dash-joined, including codes that match no route
         * or come after the route list is empty.
         */
        private var userBehaviorPath = "" // 用户行为预加载路径

        init {
            // A missing config value falls back to false, so preloading stays on unless config
            // closes it; both switches are read only once, when the companion is initialised.
            closeInlandPreload = ZTConfigManager.getConfig("FlightHomePage", "close_inland_preload", Boolean::class.java, false) ?: false
            closeIntlPreload = ZTConfigManager.getConfig("FlightHomePage", "close_intl_preload", Boolean::class.java, false) ?: false
        }

        /**
         * 处理机票预取列表 国内
         */
        fun triggerPreload(actionCode: String, request: FlightListRequest) {
            // 开关来自配置中心配置
            if (closeInlandPreload) return
            // 发送 action 动作
            sendUbtActionCode(actionCode, buildParamsFromRequest(request))
            // 保存用户行为路径
            updateUserBehaviorPath(actionCode)

            // 通过actionCode触发预加载请求
            if (preloadSegments == null || preloadSegments?.isEmpty() == true) return
            // Collects routes that match so far but are longer than the current step; routes whose
            // code at this step differs are dropped.
            val tempList = arrayListOf<SparseArray<String>>()
            preloadSegments?.forEach {
                // SparseArray.get looks up by key and gives null for an absent key, so a route
                // without that key never matches; keys are treated as positions 0..size-1.
                if (actionCode == it.get(stepIndex)) {
                    // Example: routes [A,B] and [A,C,D]. Action A at step 0 keeps both. Action B
                    // at step 1 ends the first route, which fires, and drops the second. The list
                    // is then empty, so later triggers return early.
                    if (it.size() - 1 == stepIndex) { // 当前路径末尾
                        startPreloadRequest(it, request)
                    }else { // 当前路径中间
                        tempList.add(it)
                    }
                }
            }
            // 处理后保留剩下的可能内容
            preloadSegments = tempList
            // Advanced even when nothing matched; the list is then empty, and further calls stop
            // before this line, so the step freezes.
            stepIndex ++
        }

        /**
         * 处理机票预取列表 国际
         */
        fun triggerGlobalPreload(actionCode: String, request: JSONObject) {
            // 开关来自配置中心配置
            if (closeIntlPreload) return
            // 发送 action 动作
            sendUbtActionCode(actionCode, buildParamsFromJson(request))
            // 保存用户行为路径
            updateUserBehaviorPath(actionCode)

            // 通过actionCode触发预加载请求
            if (preloadSegments == null || preloadSegments?.isEmpty() == true) return
            val tempList = arrayListOf<SparseArray<String>>()
            // Same step matching as triggerPreload, but a completed route fires the international
            // search with the raw JSON request.
            preloadSegments?.forEach {
                if (actionCode == it.get(stepIndex)) {
                    if (it.size() - 1 == stepIndex) { // 当前路径末尾
                        startGlobalPreloadRequest(it, request)
                    }else { // 当前路径中间
                        tempList.add(it)
                    }
                }
            }
            // 处理后保留剩下的可能内容
            preloadSegments = tempList
            stepIndex ++
        }

        /**
         *  国内预加载
         */
        private fun startPreloadRequest(array: SparseArray<String>, request: FlightListRequest) {
            // Cleared before rebuilding; otherwise each fired route would be appended to the
            // previous path.
            pathKey = ""
            val size = array.size()
            for (i in 0 until size) {
                pathKey += array.get(i)
                if (i != size - 1) {
                    pathKey += "-"
                }
            }
            // The trace that follows is sent right after this launch call, so it records that a
            // preload was triggered, not that a response arrived.
            launchFlightScopeDetached {
                // Requests with more than one segment go to the round-trip API; all others go to
                // the single-flight API.
                val api = if (FlightRequestBuilder.hasMultipleSegments(request)) FlightApi.FlightRecommendApi.roundFlights else FlightApi.FlightRecommendApi.singleFlights
                val builder = RequestBuilder.ofService(api.code, api.name, Unit::class.java)
                    .configure(mDefaultConfig)
                    .configure {
                        // Logging is on only when the request's cacheUsage is 0.
                        logEnabled = request.cacheUsage == 0
                        // The trace id is the same key getPreloadData rebuilds, so a later request
                        // with an equal api and request finds this response; the TTL of 60 * 1000
                        // = 60000 ms keeps it for one minute.
                        traceId = buildCacheKey(api, request)
                        cacheTtl = 60 * 1000L
                    }.setBody(JsonUtil.toJsonObject(request))
                // The response type is Unit and the result is discarded; the useful data is what
                // the network layer keeps under the cache key.
                await(builder)
            }
            sendUbtPreloadTrigger(pathKey, buildParamsFromRequest(request))
        }

        /**
         *  国际预加载
         */
        private fun startGlobalPreloadRequest(array: SparseArray<String>, request: JSONObject) {
            pathKey = ""
            val size = array.size()
            for (i in 0 until size) {
                pathKey += array.get(i)
                if (i != size - 1) {
                    pathKey += "-"
                }
            }
            launchFlightScopeDetached {
                // International preloads always use the single list-search API, whatever the
                // number of segments.
                val api = FlightApi.IntlFlightSearchApi.intlFlightListSearch
                val builder = RequestBuilder.ofService(api.code, api.name, Unit::class.java)
                    .configure(mDefaultConfig)
                    .configure {
                        logEnabled = true
                        traceId = buildCacheKey(api, request)
                        cacheTtl = 60 * 1000L
                    }.setBody(request)
                await(builder)
            }
            sendUbtPreloadTrigger(pathKey, buildParamsFromJson(request))
        }

        /**
         *  预加载总入口初始化
         */
        fun resetPreloadState() {
            // Reloads the routes and zeroes the step, so a route that already fired can fire again
            // after a reset.
            stepIndex = 0
            preloadSegments = FlightStationPreloader.getInstance().getRoutes()
            userBehaviorPath = ""
        }

        /**
         * 发送 actionCode trace 打点 数据
         */
        private fun sendUbtActionCode(actionCode: String, map: MutableMap<String, Any>) {
            // Writes actionCode into the caller's map before logging it; the map is freshly built
            // by each caller.
            map.apply {
                put("actionCode", actionCode)
                UmengEventUtil.logTrace("O_TRN_ZxFlight_Pre_Search_Action", this);
                SYLog.d("Preload=sendUbtActionCode|$actionCode");
            }
        }

        /**
         * 发送预加载触发 trace 打点 数据
         */
        private fun sendUbtPreloadTrigger(path: String, map: MutableMap<String, Any>?) {
            // An empty map means building the params failed at the first segment, so no trigger
            // trace is sent.
            if (map == null || map.isEmpty()) return
            map["trigger_path"] = path
            UmengEventUtil.logTrace("O_TRN_ZxFlight_Inland_Pre_Search_Trigger", map)
            SYLog.d("Preload=sendUbtPreloadTrigger");
        }

        /**
         * 标记用户选择路径
         */
        private fun updateUserBehaviorPath(actionCode: String) {
            // Example: actions A then B give "A-B".
            if (userBehaviorPath.isEmpty()) {
                userBehaviorPath = actionCode
            } else {
                userBehaviorPath = "$userBehaviorPath-$actionCode";
            }
        }

        /**
         * The kept answer of a preload request for this api and request, as its response text;
         * null when none was preloaded or it has expired.
         */
        fun getPreloadData(api: StatusCode, request: Any): String? {
            // Uses the same key builder as the preload launch, so the api and an equal request
            // must both match; the cached bytes are decoded as UTF-8.
            val response = CTHTTPClient.getInstance().getCache(buildCacheKey(api, request), null, Any::class.java)
            return response?.originData?.let { String(it) }
        }

        /**
         * 构建缓存key,仅供预加载请求合并后实际请求使用
         * @param api 请求地址
         * @param request 请求参数
         * @return 构建后的缓存key
         */
        fun buildCacheKey(api: StatusCode, request: Any): String {
            SYLog.d("preload request : $request")
            // JSON objects and arrays are hashed from their text, while other requests are
            // embedded as full fastjson text. Appending the user auth keeps keys apart between
            // logged-in users.
            val key: String = if (request is JSONObject || request is JSONArray) {
                "$api-${HashUtil.hash(request.toString())}-${AppInfoConfig.getUserAuth()}"
            } else {
                "$api-${JSON.toJSONString(request)}-${AppInfoConfig.getUserAuth()}"
            }
            SYLog.d("preload cacheKey : $key")
            return key
        }

        /**
         * 构建发送打点数据 国内
         */
        private fun buildParamsFromRequest(request: FlightListRequest): MutableMap<String, Any> {
            val map = hashMapOf<String, Any>()
            // Any missing field throws and the map stops where it failed. For example, empty
            // segments return an empty map, and the action trace then carries only actionCode.
            try {
                var itemValue = request.segments[0].dptCode
                map["flight_preload_depart_city_code"] = itemValue
                itemValue = request.segments[0].arrCode
                map["flight_preload_arrive_city_code"] = itemValue
                itemValue = request.segments[0].dptDate
                map["flight_preload_depart_date"] = itemValue
                if (request.segments.size > 1) {
                    itemValue = request.segments[1].dptDate
                    map["flight_preload_return_data"] = itemValue
                }
                // Domestic traces send children and babies as 1/0 flags, while the international
                // builder sends the count strings.
                map["flight_preload_take_child"] = if(request.isHasChild) 1 else 0
                map["flight_preload_take_baby"] = if(request.isHasBaby) 1 else 0
            } catch (ignored: Exception) {
            }
            return map
        }

        /**
         * 构建发送打点数据 国际
         */
        private fun buildParamsFromJson(request: JSONObject): MutableMap<String, Any> {
            val map = hashMapOf<String, Any>()
            try {
                // Expects segmentList[0] with departCity.cityCode, arriveCity.cityCode and
                // departDate; a second segment adds the return date.
                val segmentList = request.getJSONArray("segmentList")
                var itemValue = segmentList.getJSONObject(0).getJSONObject("departCity").getString("cityCode")
                map["flight_preload_depart_city_code"] = itemValue
                itemValue = segmentList.getJSONObject(0).getJSONObject("arriveCity").getString("cityCode")
                map["flight_preload_arrive_city_code"] = itemValue
                itemValue = segmentList.getJSONObject(0).getString("departDate")
                map["flight_preload_depart_date"] = itemValue
                if (segmentList.length() > 1) {
                    itemValue = segmentList.getJSONObject(1).getString("departDate")
                    map["flight_preload_return_data"] = itemValue
                }
                itemValue = request.getString("childCount")
                map["flight_preload_take_child"] = itemValue
                itemValue = request.getString("babyCount")
                map["flight_preload_take_baby"] = itemValue
            } catch (ignored: Exception) {
            }
            return map
        }

        /**
         * 国内首页跳转结果页埋点
         */
        fun trackHomeInlandClickRequest(request: FlightListRequest) {
            // Attaches the action path gathered since the last reset to the domestic click trace.
            val flightPreloadGo = buildParamsFromRequest(request)
            flightPreloadGo["user_behavior_path"] = userBehaviorPath
            UmengEventUtil.logTrace("O_TRN_ZxFlight_Inland_Pre_Search_Home_Inland_Click", flightPreloadGo)
        }

        /**
         * 国际首页跳转结果页埋点
         */
        fun trackHomeInlandClick(request: JSONObject) {
            // Logs the same event name as the domestic click, with params read from the JSON
            // request instead.
            val flightPreloadGo = buildParamsFromJson(request)
            flightPreloadGo["user_behavior_path"] = userBehaviorPath
            UmengEventUtil.logTrace("O_TRN_ZxFlight_Inland_Pre_Search_Home_Inland_Click", flightPreloadGo)
        }

        /**
         * 上报预加载命中来源打点
         */
        fun reportHitResponse(requestInfo: RequestInfo, isRoundTrip: Boolean, isSummaryQuery: Boolean) {
            val map = HashMap<String, Any>();
            // Preloading takes precedence over cache, which takes precedence over network, when
            // classifying where the response came from.
            val responseFrom = if (requestInfo.isPreloading()) "preloadIng" else if (requestInfo.isFromCache()) "cache" else "network"
            map["hit_response_from"] = responseFrom
            map["is_round_trip"] = if(isRoundTrip) 1 else 0
            map["is_summary_query"] = if(isSummaryQuery) 1 else 0
            UmengEventUtil.logTrace("O_TRN_ZxFlight_Inland_Pre_Search_Hit", map);
            SYLog.d("Preload=请求命中 responseFrom:$responseFrom");
        }
    }
}
