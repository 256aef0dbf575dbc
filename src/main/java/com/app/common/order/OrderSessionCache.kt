/*
 * Holds the latest order arrays and a login-status value supplied by callers, and copies them into
 * the CRN session cache when a tab is selected. The setters only store fields; nothing reaches the
 * session cache until onTabSelected runs. That call writes the array for the chosen tab, if there
 * is one, and then always writes the login data.
 */
package com.app.common.order

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.app.base.crn.cache.CRNSessionCacheManager
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.SYLog
import com.app.base.utils.UserUtil

object OrderSessionCache {
    val instance: OrderSessionCache
        get() = this

    private var allOrderCache: JSONArray? = null
    private var willGoOutOrderCache: JSONArray? = null
    private var t6LoginStatus: Any? = null

    /**
     * 缓存所有订单
     */
    private fun cacheAllOrders() {
        if (allOrderCache != null) {
            CRNSessionCacheManager.getInstance().addSessionCache("ZX_ALL_ORDER", allOrderCache)
        }
    }

    /**
     * 缓存登录状态
     */
    private fun cacheLoggedState() {
        // Builds the object cached under CHECK_LOGGED_SIMPLE. currentAccount and t6LoginStatus are
        // each added only when present, so the cached object can be empty.
        val loginSessionData = JSONObjectBuilder.get()
        val t6User = UserUtil.getUserInfo().t6User
        if (t6User != null)
            loginSessionData.add("currentAccount", JSON.toJSON(t6User))
        // The local copy allows a smart cast after the null check, which a mutable property does
        // not.
        val t6LoginStatus = t6LoginStatus
        if (t6LoginStatus != null) {
            // If the add fails, the error is logged and the rest of the object is still cached.
            try {
                loginSessionData.add("t6LoginStatus", t6LoginStatus)
            } catch (e: Exception) {
                SYLog.d("OrderBCache", "error :$e")
            }
        }
        CRNSessionCacheManager.getInstance().addSessionCache("CHECK_LOGGED_SIMPLE",loginSessionData.build())
    }

    /**
     * 缓存待出行订单
     */
    private fun cacheWillGoOutOrders() {
        if (willGoOutOrderCache != null) {
            CRNSessionCacheManager.getInstance().addSessionCache("ZX_WILL_GOOUT_ORDER", willGoOutOrderCache)
        }
    }

    /**
     * 需要在各个列表中将对应的数据装入缓存中
     */
    fun onTabSelected(tabName: String?) {
        // TO_TRAVEL and ALL push their arrays. TO_BE_PAID, CHANGE_TICKET, any other name and null
        // push no order data.
        tabName?.also {
            when(it) {
                "TO_BE_PAID" -> {

                }
                "TO_TRAVEL" -> {
                    cacheWillGoOutOrders()
                }
                "CHANGE_TICKET" -> {

                }
                "ALL" -> {
                    cacheAllOrders()
                }
            }
        }
        cacheLoggedState()
    }

    /**
     *  判断缓存中是否有订单数据
     */
    fun hasCachedOrders(): Boolean {
        // This is true once either array has been set, even if that array is empty.
        return (null != allOrderCache || null != willGoOutOrderCache)
    }

    fun setAllOrderCache(allOrderCache: JSONArray?) {
        OrderSessionCache.allOrderCache = allOrderCache
    }

    fun setWillGoOutOrderCache(willGoOutOrderCache: JSONArray?) {
        OrderSessionCache.willGoOutOrderCache = willGoOutOrderCache
    }

    fun setT6LoginStatus(t6LoginStatus: Any?) {
        OrderSessionCache.t6LoginStatus = t6LoginStatus
    }
}
