/*
 * Decides whether to show a migration popup for one business key and reports the outcome through a
 * callback. pushMigrateDialog sends a network request and takes the first popup entry whose
 * bizType matches the key through matchKey. A normal webview popup is throttled by a timestamp in
 * shared prefs before it goes to HomeMarketingManager. A three-second countdown runs alongside the
 * request, and two local flags shared by both decide whether the request or the countdown reports.
 */
package com.app.base.dialog.manager

import android.content.Context
import com.app.base.helper.ZTSharePrefs
import com.app.base.model.market.AppTransferModel
import com.app.base.model.market.DisplayRule
import com.app.base.utils.AppUtil
import com.app.lib.display.DisplayManager
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.netScope
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import ctrip.common.MainApplication
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.util.Timer
import java.util.TimerTask

object MigrateCacheBusiness {

    const val TAG = "MigrateCacheBusiness"

    private const val KEY_SHOW_GAPTIME = "key_show_gaptime_"
    /**
     * 30 minutes in milliseconds, 1,800,000.
     */
    private const val GAP_TIME = 30 * 60 * 1000L

    /**
     * The stored value is the next time a show is allowed, not the last show time, and a missing
     * key reads as 0, so the first call passes. For example, a show at 10:00 stores 10:30, so a
     * call at 10:15 returns false.
     */
    private fun allowGapShow(expectedBusiness: String): Boolean {
        val lastTime = ZTSharePrefs.getInstance().getLong("$KEY_SHOW_GAPTIME$expectedBusiness", 0L)
        val desc = System.currentTimeMillis()
        return desc > lastTime
    }

    private fun matchKey(serviceKey: String?, inputBusinessKey: String): Boolean {
        // Maps the four home keys to short service names and lowercases any other key. The
        // comparison ignores case, so "HOME_BUS" matches "BUS", while a null serviceKey never
        // matches.
        val binding = when (inputBusinessKey) {
            "HOME_HOTEL" -> "hotel"
            "HOME_TRAIN" -> "train"
            "HOME_FLIGHT" -> "flight"
            "HOME_BUS" -> "bus"
            else -> inputBusinessKey.lowercase()
        }
        return binding.equals(serviceKey, ignoreCase = true)
    }

    /**
     * The first tick runs with no delay, so with seconds = 3 the ticks at 0, 1 and 2 count down
     * and onFinish runs about three seconds in, on the Timer thread.
     */
    fun countdown(seconds: Int, onFinish: () -> Unit) {
        var time = seconds
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (time > 0) {
                    time--
                } else {
                    onFinish()
                    timer.cancel()
                }
            }
        }, 0, 1000)
    }

    @JvmOverloads
    fun pushMigrateDialog(
        context: Context?,
        business: String = "",
        immediateShow: Boolean = true,
        needShowHud: (() -> Unit)? = null,
        callback: ((show: Boolean, hasShow: Boolean, toastMsg: String?) -> Unit)? = null
    ) {
        // ZX builds report "not shown" at once, without the HUD or a request.
        if (AppUtil.isZX() || AppUtil.isZXLight()) {
            callback?.invoke(false, false, null)
            return
        }

        needShowHud?.invoke()

        // This text is kept when marketId is missing or blocked and is reported on timeout; only a
        // normal popup clears it.
        var toastMsg: String? = "亲爱的用户，您已同意品牌升级，请您前往星途火车票下单。还有百元礼包在星途待您领取～"

        // loadSucess stops the countdown from reporting; stopLoadPop, set only by the countdown,
        // stops a popup that loads late from showing and a late answer from reporting again.
        var loadSucess = false
        var stopLoadPop = false//主动停止加载营销弹窗

        netScope {
            val appTransferArg = StatusCode(15791, "GetAppTransferPop")
            val appTransferModel = RequestBuilder.factory
                .ofService(appTransferArg.code, appTransferArg.name, AppTransferModel::class.java)
                .withConfig(mDefaultConfig)
                .withConfig(null)
                .setBody(null)
                .awaitNullable()

            val item = appTransferModel?.bizPopList?.firstOrNull {
                matchKey(it.bizType, business)
            }

            item?.pop?.showInPage = business
            // Creates a DisplayRule when the popup has none, so these settings always apply.
            item?.pop?.displayRule = (item?.pop?.displayRule ?: DisplayRule()).apply {
                limit = -1//不判断缓存展示
                isLight = true
            }

            if (item?.pop?.type?.contains("webview", ignoreCase = true) == true) {
                item.pop?.marketId?.let {
                    // A BLOCK marketId, in any case, skips the gap check and keeps toastMsg, then
                    // still reaches addDisplay below.
                    if (it.contains("BLOCK", true)) {
                        //拦截
                    } else {
                        toastMsg = null//正常弹窗，不显示拦截土司
                        if (allowGapShow(business)) {
                            val nextShowTime = System.currentTimeMillis() + GAP_TIME
                            ZTSharePrefs.getInstance()
                                .commitData(KEY_SHOW_GAPTIME + business, nextShowTime)
                        } else {
                            // The gap has not passed, so this reports "not shown" with toastMsg
                            // already null.
                            loadSucess = true
                            if (!stopLoadPop) callback?.invoke(false, false, toastMsg)
                            return@netScope
                        }
                    }
                }

                val ctx = context ?: MainApplication.getCurrentActivity()
                HomeMarketingManager.addDisplay(ctx, item.pop!!) {
                    if (stopLoadPop) return@addDisplay
                    // When immediateShow is false, nothing reports here and loadSucess stays
                    // false, so the countdown reports "not shown" after three seconds.
                    if (immediateShow) {
                        DisplayManager.showPending()
                        loadSucess = true
                        callback?.invoke(true, true, null)
                    }
                }
                return@netScope
            }

            // No matching webview popup was found.
            loadSucess = true
            if (!stopLoadPop) callback?.invoke(false, false, null)
        }.catch {
            loadSucess = true
            if (!stopLoadPop) callback?.invoke(false, false, null)
        }

        countdown(3) {
            if (loadSucess.not()) {
                stopLoadPop = true
                // The countdown fires on a Timer thread, so the callback is moved to the UI
                // thread.
                ThreadUtils.runOnUiThread {
                    callback?.invoke(false, false, toastMsg)
                }
            }
        }
    }

}
