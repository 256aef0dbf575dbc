/*
 * Resolves and stores the promotion sub-channel once. handle() returns early when a name is
 * already stored. Otherwise it reads the app's channel info, queries HuaweiChannelTrack only when
 * that channel contains "huawei" (ignoring case), and in debug falls back to a fixed test map. The
 * getters read the stored values back.
 */
package com.app.base.promotion.channel

import android.text.TextUtils
import com.app.base.BaseApplication
import com.app.base.debug.util.ZTDebugUtils
import com.app.base.helper.ZTSharePrefs
import ctrip.android.apkchannelreader.CtripChannelReader

object SubChannelManager {
    const val CHANNEL = "channel"
    const val DOWNLOAD_TIME = "downloadTime"
    private const val PROMOTION_SUB_CHANNEL_NAME = "promotion_sub_channel_name"
    private const val PROMOTION_SUB_CHANNEL_DOWNLOAD_TIME = "promotion_sub_channel_download_time"

    /**
     * Debug needs both the "debug_sub_channel" pref set to "1" and debug mode.
     */
    private fun isDebug(): Boolean =
            ZTSharePrefs.getInstance().getString("debug_sub_channel", "0") == "1" && ZTDebugUtils.isDebugMode()

    fun getSubChannelDownloadTime(): String =
            ZTSharePrefs.getInstance().getString(PROMOTION_SUB_CHANNEL_DOWNLOAD_TIME)

    fun getSubChannelName(): String =
            ZTSharePrefs.getInstance().getString(PROMOTION_SUB_CHANNEL_NAME)

    fun handle() {
        // Any stored name blocks a new query, so a resolved channel is never overwritten.
        if (!TextUtils.isEmpty(getSubChannelName())) return
        val map = CtripChannelReader.getChannelInfoMap(BaseApplication.getContext())
        val subChannel = map?.get("channel")
        val inter = if (subChannel?.contains("huawei", true) == true) HuaweiChannelTrack() else null
        var result = inter?.query()
        if (result == null && isDebug()) {
            result = mapOf(CHANNEL to "ZXA_huawei1",
                    DOWNLOAD_TIME to System.currentTimeMillis().toString())
        }
        // Each key is committed only when present, so a result without DOWNLOAD_TIME leaves any
        // stored time as it is.
        result?.run {
            this[CHANNEL]?.let {
                ZTSharePrefs.getInstance().commitData(PROMOTION_SUB_CHANNEL_NAME, it)
            }
            this[DOWNLOAD_TIME]?.let {
                ZTSharePrefs.getInstance().commitData(PROMOTION_SUB_CHANNEL_DOWNLOAD_TIME, it)
            }
        }
    }
}
