/*
 * Reads payment switches, links and thresholds from the mobile config service and keeps each value
 * in a field of this singleton. Every getter goes through getPayMobileConfig, which fetches the
 * category model, parses it and returns its JSON object. It returns null when the category has no
 * model or an exception is thrown, so each getter falls back to a built-in default. Caching rules
 * differ per getter: some keep any value once read, others re-read until they see a positive,
 * non-empty or true value.
 */
package ctrip.android.pay.business.utils

import android.text.TextUtils

import ctrip.android.pay.foundation.http.model.KeyValueItem
import ctrip.android.pay.foundation.util.JSONs
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.service.mobileconfig.CtripMobileConfigManager

import org.json.JSONObject

object PayMobileConfig {
    private var mEnterPayAlarmTimes: Long? = null
    private var mEnterPayAlarmCount: Int? = null
    private var mCrnPayLink: String? = null
    private var prePayLink: String? = null
    private var fastPayLink: String? = null
    /**
     * Starts as false rather than null, but parallelModeIsOpen treats false as not yet read, so
     * the first call still queries the config.
     */
    private var isOpen: Boolean? = false
    private var parallelModeTimeout: Long? = null
    private var mIsEnableAppScene: Boolean? = null

    private const val PAY_ENTER_ALARM_CONFIG = "PayEnterAlarm"
    private const val ENTER_PAY_ALARM_TIMES = "enterPayAlarmTimes"
    private const val ENTER_PAY_ALARM_COUNT = "enterPayAlarmCount"
    private const val CRN_PAYLINK = "crn_paylink"//配置的CRNPayLink
    private const val CRN_PARALLEL_MODE_CONFIG = "android_is_openV2"//是否开启CRN优化首页
    private const val MOBILE_CONFIG_CATEGORY_PAT = "PayIndex"     //支付框架配置开关
    private const val IS_ENABLE_APP_SCENE = "isEnableAppScene"
    private const val CRN_LINK_INDEX = "PayParallelModeIndex"   //框架优化首页
    private const val CRN_LINK_INDEX_FAST = "FastPayParallelModeIndex" //首页秒准备

    /**
     * A null category falls back to PayIndex; any exception is logged and turned into a null
     * result.
     */
    private fun getPayMobileConfig(category: String?): JSONObject? {
        try {
            var mConfigCategory = category
            if (mConfigCategory == null) {
                mConfigCategory = MOBILE_CONFIG_CATEGORY_PAT
            }
            val modelByCategory =
                CtripMobileConfigManager.getMobileConfigModelByCategory(mConfigCategory)
            // The model is parsed before jsonObjContent is read, and both steps are skipped when
            // the category has no model.
            modelByCategory?.parseToJsonObject()
            return modelByCategory?.jsonObjContent
        } catch (e: Exception) {
            PayLogUtil.logExceptionWithDevTrace(e, "o_pay_parse_mobile_config_error")
        }
        return null
    }

    /**
     * 获取mobileConfig参数
     */
    fun enterPayAlarmCount(): Int {
        // Only a positive count is treated as cached, so a configured 0 or negative value is
        // returned but re-read on the next call; the default is 3.
        if (mEnterPayAlarmCount != null && mEnterPayAlarmCount!! > 0) {
            return mEnterPayAlarmCount!!
        }
        val config = getPayMobileConfig(PAY_ENTER_ALARM_CONFIG)
        val count = config?.optInt(ENTER_PAY_ALARM_COUNT, 3) ?: 3
        mEnterPayAlarmCount = count
        return count
    }

    /**
     * 获取mobileConfig参数
     */
    fun enterPayAlarmTimes(): Long {
        // Same caching rule as the alarm count: non-positive values are re-read on every call, and
        // the default is 6000.
        if (mEnterPayAlarmTimes != null && mEnterPayAlarmTimes!! > 0) {
            return mEnterPayAlarmTimes!!
        }
        val config = getPayMobileConfig(PAY_ENTER_ALARM_CONFIG)
        val timesLong = config?.optLong(ENTER_PAY_ALARM_TIMES, 6000L) ?: 6000L
        mEnterPayAlarmTimes = timesLong
        return timesLong
    }

    /**
     * 读取CollectBanks配置
     */
    fun getCollectBanks(): List<KeyValueItem>? {
        // Nothing is cached here, so each call reads and logs the whole PayIndex config.
        val config = getPayMobileConfig(MOBILE_CONFIG_CATEGORY_PAT)
        PayLogUtil.payLogDevTrace("o_pay_parse_mobile_config", config?.toString())
        val banks = config?.optString("CollectBanks") ?: ""
        // An absent or empty CollectBanks value yields null; otherwise the string is parsed as a
        // JSON array of KeyValueItem.
        if (!TextUtils.isEmpty(banks)) {
            val list: MutableList<KeyValueItem> =
                JSONs.parseArray<KeyValueItem>(banks, KeyValueItem::class.java)
            return list
        }
        return null
    }

    fun getCrnPayLink(): String {
        // An empty result is not kept as cached, so while the link is missing every call queries
        // FastPayParallelModeIndex again.
        if (TextUtils.isEmpty(mCrnPayLink)) {
            val config = getPayMobileConfig(CRN_LINK_INDEX_FAST)
            mCrnPayLink = config?.optString(CRN_PAYLINK, "")
        }
        return mCrnPayLink ?: ""
    }

    fun getPrePayLink(): String {
        // Same re-read-while-empty rule as the CRN link, using the pre_payLink key.
        if (TextUtils.isEmpty(prePayLink)) {
            val config = getPayMobileConfig(CRN_LINK_INDEX_FAST)
            prePayLink = config?.optString("pre_payLink", "")
        }
        return prePayLink ?: ""
    }

    fun getFastPayLink(): String {
        // Same re-read-while-empty rule, using the fast_payLink key.
        if (TextUtils.isEmpty(fastPayLink)) {
            val config = getPayMobileConfig(CRN_LINK_INDEX_FAST)
            fastPayLink = config?.optString("fast_payLink", "")
        }
        return fastPayLink ?: ""
    }

    /**
     * Computed once on first access and never refreshed; "A" is used when the PayParallelModeIndex
     * category has no config.
     */
    val getParallelModeTextCode: String by lazy { //ab值
        val mobileConfig = getPayMobileConfig(CRN_LINK_INDEX)
        if (mobileConfig != null) {
            PayLogUtil.payLogDevTrace("o_pay_parse_mobile_config", mobileConfig.toString())
            mobileConfig.optString("test_code") ?: "A"
        } else {
            "A"
        }
    }

    fun parallelModeIsOpen(): Boolean {
        // Once true the result sticks, while false is re-checked on each call; only
        // android_is_openV2 equal to 1 counts as open, and a missing key counts as closed.
        if (isOpen == null || isOpen == false) {
            val mobileConfig = getPayMobileConfig(CRN_LINK_INDEX)
            isOpen = if (mobileConfig != null) {
                mobileConfig.optInt(CRN_PARALLEL_MODE_CONFIG) == 1
            } else {
                false
            }
        }
        return isOpen ?: false
    }

    fun parallelModeTimeout(): Long {
        // Read once and kept even when it is the default 3000, because any non-null value skips
        // this block.
        if (parallelModeTimeout == null) {
            val mobileConfig = getPayMobileConfig(CRN_LINK_INDEX_FAST)
            parallelModeTimeout = mobileConfig?.optLong("android_time_out", 3000) ?: 3000
        }
        return parallelModeTimeout ?: 3000
    }

    /**
     * Computed once on first access; a missing category or buildId key gives 0.
     */
    val getCRNBuildId: Int by lazy {
        val mobileConfig = getPayMobileConfig(CRN_LINK_INDEX_FAST)
        mobileConfig?.optInt("buildId", 0) ?: 0
    }

    fun isEnableAppScene(): Boolean {
        // Any cached value, false included, is reused, and each cached read is logged.
        if (mIsEnableAppScene != null) {
            PayLogUtil.payLogDevTrace("o_pay_read_isEnableAppScene", "isEnableAppScene:" + mIsEnableAppScene)
            return mIsEnableAppScene ?: false
        }
        val config = getPayMobileConfig(MOBILE_CONFIG_CATEGORY_PAT)
        val appScene = config?.optBoolean(IS_ENABLE_APP_SCENE, false) ?: false
        mIsEnableAppScene = appScene
        return appScene
    }
}
