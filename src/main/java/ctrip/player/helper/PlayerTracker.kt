/*
 * Reports VR video player analytics events through UBTLogUtil.logTrace. Each public log method
 * fills a fresh map with its own string fields, then hands it to logEvent, which appends the
 * business type, mode, URL, current network type and the JSON-serialised extra map fixed at
 * construction. Empty or null values are dropped rather than sent as blanks. Booleans are sent as
 * Y or N, and durations in whole seconds.
 */
package ctrip.player.helper

import com.alibaba.fastjson.JSON
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.util.NetworkStateUtil
import ctrip.foundation.util.UBTLogUtil

/**
 * Constructor values are attached to every event this instance logs, and null or empty ones are
 * simply left out.
 */
class PlayerTracker(
    private val bizType: String?,
    private val model: String?,
    private val url: String?,
    private val extra: Map<String, Any>?
) {
    companion object {
        private const val CALL_EVENT = "o_vr_video_player_call"
        private const val LENGTH_EVENT = "o_vr_video_player_length"
        private const val CALL_PARAM_EVENT = "o_vr_video_player_call_param"
        private const val ONBOARDING_EVENT = "o_vr_video_player_call_onboarding"

        private const val MUTED_EVENT = "c_vr_video_player_ismuted"
        private const val CLOSE_EVENT = "c_vr_video_player_close"
        private const val PLAY_EVENT = "c_vr_video_player_play"
        private const val PAUSE_EVENT = "c_vr_video_player_pause"
        private const val SWIPE_EVENT = "c_vr_video_player_swipe"

        private const val BIZ_TYPE_KEY = "biztype"
        private const val MODE_KEY = "mode"
        private const val URL_KEY = "url"
        private const val AUTOPLAY_KEY = "autoplay"
        private const val LOOPPLAY_KEY = "loopplay"
        private const val ISMUTED_KEY = "ismuted"
        private const val NETWORK_KEY = "network"
        private const val EXTRA_KEY = "extra"

        private const val TOTAL_DURATION_KEY = "total_duration"
        private const val PLAY_DURATION_KEY = "play_duration"

        private const val PARAM_DATA_KEY = "param_data"

        private const val EQUIPMENT_KEY = "equipment"
    }

    /**
     * Null and false both map to N, so a missing flag is reported the same as an explicit false.
     * The result is never empty, so it always survives putIfNotEmpty.
     */
    private fun toYesNo(boolValue: Boolean?): String {
        AppMethodBeat.i(162058)
        val value = if (boolValue == true) "Y" else "N"
        AppMethodBeat.o(162058)
        return value
    }

    /**
     * Integer division truncates toward zero: 1999 ms gives 1, 999 ms gives 0 and -1500 ms gives
     * -1.
     */
    private fun toSeconds(ms: Long): String {
        AppMethodBeat.i(162066)
        val value = (ms / 1000).toString()
        AppMethodBeat.o(162066)
        return value
    }

    /**
     * Guards every map write: the entry is skipped when the map is null or the key or value is
     * null or empty, which leaves any earlier entry for that key untouched.
     */
    private fun putIfNotEmpty(map: MutableMap<String, String>?, key: String?, value: String?) {
        AppMethodBeat.i(162048)
        if (map != null && !key.isNullOrEmpty() && !value.isNullOrEmpty()) {
            map[key] = value
        }
        AppMethodBeat.o(162048)
    }

    /**
     * Shared fields are written after the caller's entries, so a non-empty shared value replaces a
     * caller entry under the same key. The network type is read when the event is logged, not at
     * construction. An empty extra map still serialises to {} and is sent.
     */
    private fun logEvent(eventName: String, eventMap: MutableMap<String, String>) {
        AppMethodBeat.i(162041)
        putIfNotEmpty(eventMap, BIZ_TYPE_KEY, bizType)
        putIfNotEmpty(eventMap, MODE_KEY, model)
        putIfNotEmpty(eventMap, URL_KEY, url)
        putIfNotEmpty(eventMap, NETWORK_KEY, NetworkStateUtil.getNetworkTypeInfo())
        extra?.let {
            putIfNotEmpty(eventMap, EXTRA_KEY, JSON.toJSONString(it))
        }

        UBTLogUtil.logTrace(eventName, eventMap)
        AppMethodBeat.o(162041)
    }

    /**
     * 调起
     * @param autoPlay 自动播放
     * @param loopPlay 循环播放
     * @param isMuted 是否静音
     */
    fun logCall(autoPlay: Boolean?, loopPlay: Boolean?, isMuted: Boolean?) {
        AppMethodBeat.i(161971)
        val eventMap = HashMap<String, String>()
        // All three keys are always present because toYesNo never returns an empty string.
        putIfNotEmpty(eventMap, AUTOPLAY_KEY, toYesNo(autoPlay))
        putIfNotEmpty(eventMap, LOOPPLAY_KEY, toYesNo(loopPlay))
        putIfNotEmpty(eventMap, ISMUTED_KEY, toYesNo(isMuted))
        logEvent(CALL_EVENT, eventMap)
        AppMethodBeat.o(161971)
    }

    /**
     * 调起时的参数数据
     * @param paramData 参数数据
     */
    fun logCallParam(paramData: String?) {
        AppMethodBeat.i(161987)
        val eventMap = HashMap<String, String>()
        // A null or empty paramData leaves the event with only the shared fields.
        putIfNotEmpty(eventMap, PARAM_DATA_KEY, paramData)
        logEvent(CALL_PARAM_EVENT, eventMap)
        AppMethodBeat.o(161987)
    }

    /**
     * 进入新手引导埋点
     */
    fun logOnboarding() {
        AppMethodBeat.i(161993)
        val eventMap = HashMap<String, String>()
        logEvent(ONBOARDING_EVENT, eventMap)
        AppMethodBeat.o(161993)
    }

    /**
     * @param totalDuration 当前视频总时长
     * @param playDuration 当前视频已播放时长
     * @param videoUrl 当前视频url
     */
    fun logLength(totalDuration: Long, playDuration: Long, videoUrl: String?) {
        AppMethodBeat.i(161981)
        val eventMap = HashMap<String, String>()
        putIfNotEmpty(eventMap, URL_KEY, videoUrl)
        // For example, 125400 ms total and 61999 ms played are sent as 125 and 61.
        putIfNotEmpty(eventMap, TOTAL_DURATION_KEY, toSeconds(totalDuration))
        putIfNotEmpty(eventMap, PLAY_DURATION_KEY, toSeconds(playDuration))
        logEvent(LENGTH_EVENT, eventMap)
        AppMethodBeat.o(161981)
    }

    /**
     * @param equipment 当前设备硬件是否支持全景播放
     * @param isMuted 当前设备静音模式是否开启
     */
    fun logMuted(equipment: Boolean, isMuted: Boolean?) {
        AppMethodBeat.i(162003)
        val eventMap = HashMap<String, String>()
        // Equipment is encoded as 1 or 0, unlike the Y or N used for isMuted in the same event.
        putIfNotEmpty(eventMap, EQUIPMENT_KEY, if (equipment) "1" else "0")
        putIfNotEmpty(eventMap, ISMUTED_KEY, toYesNo(isMuted))
        logEvent(MUTED_EVENT, eventMap)
        AppMethodBeat.o(162003)
    }

    /**
     * 关闭时埋点
     */
    fun logClose() {
        AppMethodBeat.i(162010)
        val eventMap = HashMap<String, String>()
        // Close, play, pause, swipe and onboarding events carry no fields of their own, only what
        // logEvent adds.
        logEvent(CLOSE_EVENT, eventMap)
        AppMethodBeat.o(162010)
    }

    /**
     * 播放时埋点
     */
    fun logPlay() {
        AppMethodBeat.i(162016)
        val eventMap = HashMap<String, String>()
        logEvent(PLAY_EVENT, eventMap)
        AppMethodBeat.o(162016)
    }

    /**
     * 暂停时埋点
     */
    fun logPause() {
        AppMethodBeat.i(162022)
        val eventMap = HashMap<String, String>()
        logEvent(PAUSE_EVENT, eventMap)
        AppMethodBeat.o(162022)
    }

    /**
     * 滑动时埋点
     */
    fun logSwipe() {
        AppMethodBeat.i(162031)
        val eventMap = HashMap<String, String>()
        logEvent(SWIPE_EVENT, eventMap)
        AppMethodBeat.o(162031)
    }
}
