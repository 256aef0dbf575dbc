/*
 * Keeps one shared copy of the flight popup data and decides when it may be fetched again.
 * loadData asks shouldRefresh, which always allows a fetch when the logged-in user differs from
 * the one recorded, and otherwise allows one at most every 20 seconds if checkInterval is set. It
 * records the user and the fetch time before calling FlightService, and the callback then replaces
 * the read-only public fields. On success it posts an event so screens can read the new values.
 * saveTimeout and isExpired separately keep an expiry timestamp per source in shared preferences,
 * under a key built by cacheKey.
 */
package com.app.flight.common.widget.pop

import android.text.TextUtils
import com.app.base.core.api.ApiCallback
import com.app.base.helper.ZTSharePrefs
import com.app.flight.common.service.FlightService
import com.app.flight.main.model.pop.FlightDateTag
import com.app.flight.main.model.pop.FlightPopExtendData
import com.app.flight.main.model.pop.FlightPopExtendHeadHover
import com.app.flight.main.model.pop.FlightPopIndexResponse
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.login.manager.LoginManager
import ctrip.android.login.provider.LoginUserInfoViewModel
import org.simple.eventbus.EventBus

class FlightPopManager {

    /**
     * The SYNCHRONIZED lazy means that first calls from several threads at once still create only
     * one manager, and getInstance and getInstanceLazy both return that same instance.
     */
    companion object {
        /**
         * 直接通过懒加载初始化
         */
        private val instanceLazy: Lazy<FlightPopManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FlightPopManager() }

        fun getInstance(): FlightPopManager {
            AppMethodBeat.i(26174)
            val flightPopManager = instanceLazy.value
            AppMethodBeat.o(26174)
            return flightPopManager
        }

        fun getInstanceLazy(): FlightPopManager = instanceLazy.value
    }


    /**
     * 接口数据
     */
    var extendHeadHovers: List<FlightPopExtendHeadHover>? = null
        private set
    var extendData: FlightPopExtendData? = null
        private set

    var buttonAnimationUrl: String? = null
        private set

    var intlButtonAnimationUrl: String? = null
        private set

    var flightSearch: FlightDateTag? = null
        private set

    private var userModel: LoginUserInfoViewModel? = null

    //上次请求的时间
    private var lastFetchTime: Long = 0

    //数据来源
    var source: String = ""

    /**
     * The user is recorded at construction, so the first loadData can tell whether someone logged
     * in or out since then.
     */
    init {
        userModel = LoginManager.safeGetUserModel()
    }

    private fun cacheKey(source: String?): String {
        AppMethodBeat.i(52489)
        val sb = "HomeCacheCode_$source"
        AppMethodBeat.o(52489)
        return sb
    }

    private fun shouldRefresh(checkInterval: Boolean): Boolean {
        AppMethodBeat.i(52453)
        // 用户变更时一定重搜
        if (isUserChanged()) {
            AppMethodBeat.o(52453)
            return true
        }
        val result =
            // 开启间隔检查时，20秒内不重新请求
            if (checkInterval) {
                // Example: with a fetch at 100000 ms and a call at 115000 ms, the gap is 15000,
                // which is under 20000, so the request is skipped.
                System.currentTimeMillis() - lastFetchTime >= 20000
            } else {
                true
            }
        AppMethodBeat.o(52453)
        return result
    }


    /**
     * 判断用户是否变化
     */
    private fun isUserChanged(): Boolean {
        AppMethodBeat.i(52468)
        val newUserModel = LoginManager.safeGetUserModel()
        val lastModel = userModel
        val userChanged: Boolean
        // Two present users are compared by userID.
        if (newUserModel != null && lastModel != null) {
            userChanged = !TextUtils.equals(newUserModel.userID, lastModel.userID)
        } else {
            // When at least one side is null, this is true only if exactly one is null. Two nulls
            // count as unchanged.
            userChanged = if (newUserModel != null) lastModel == null else lastModel != null
        }
        AppMethodBeat.o(52468)
        return userChanged
    }

    fun clearExtendData() {
        extendData = null
    }

    fun saveTimeout(source: String?, timeout: Long) {
        AppMethodBeat.i(52483)
        ZTSharePrefs.getInstance().putLong(cacheKey(source), timeout)
        AppMethodBeat.o(52483)
    }

    /**
     * A source that was never saved defaults to the current time, so it reads as expired.
     * Otherwise the source stays unexpired until the stored timestamp has passed. Example: if
     * saveTimeout stored now+60000, this returns false for the next minute.
     */
    fun isExpired(source: String?): Boolean {
        AppMethodBeat.i(52477)
        val expiredTime: Long
        val timeout =
            ZTSharePrefs.getInstance().getLong(cacheKey(source), System.currentTimeMillis())
        expiredTime = if (timeout > System.currentTimeMillis()) {
            timeout
        } else {
            System.currentTimeMillis()
        }
        AppMethodBeat.o(52477)
        return expiredTime <= System.currentTimeMillis()
    }


    /**
     * 主动请求数据
     */
    fun loadData(checkInterval: Boolean) {
        AppMethodBeat.i(52441)
        if (!shouldRefresh(checkInterval)) {
            AppMethodBeat.o(52441)
            return
        }
        // The user and fetch time are updated before the request is sent. A second loadData(true)
        // within 20 seconds is then skipped even while the first request is still pending.
        userModel = LoginManager.getUserModel()
        lastFetchTime = System.currentTimeMillis()
        FlightService.getInstance()
            .requestPopupIndex(source, object : ApiCallback<FlightPopIndexResponse>() {
                public override fun onError(code: Int, error: String?) {
                    AppMethodBeat.i(65774)
                    // On error the hover list becomes empty rather than null. The button URLs and
                    // flightSearch keep their old values, and no event is posted.
                    extendHeadHovers = emptyList()
                    extendData = null
                    AppMethodBeat.o(65774)
                }

                public override fun onSuccess(t: FlightPopIndexResponse) {
                    AppMethodBeat.i(65769)
                    // Null entries from the response are dropped. A null list stays null.
                    extendHeadHovers = t.extendHeadHovers?.filterNotNull()
                    extendData = t.extendData
                    buttonAnimationUrl = t.buttonAnimationUrl
                    intlButtonAnimationUrl = t.intlButtonAnimationUrl
                    flightSearch = t.flightSearch

                    // Observers of this tag are told only on success. They then read the fields
                    // above.
                    EventBus.getDefault().post(1, "event_main_activity_coupon_change")

                    AppMethodBeat.o(65769)
                }

            })
        AppMethodBeat.o(52441)
    }
}
