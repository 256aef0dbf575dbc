/*
 * Decides whether the app runs in online-audit mode and keeps the activation result in memory.
 * isOnLine is the negation of needSwitch. needSwitch returns true only when the locally stored
 * closed flag is off, getPackageType yields "2", and the current channel and version are not both
 * in the remote show lists. It also returns false when the remote closed flag is off and
 * updateOnlineStatus has already stored the current version as the release version. State lives in
 * ZTSharePrefs, remote config and the companion's promotionService field.
 */
package com.app.base.upgrade

import com.app.base.config.ZTConfig
import com.app.base.config.ZTConfigManager
import com.app.base.helper.ZTSharePrefs
import com.app.base.promotion.model.PromotionServiceModel
import com.app.base.utils.AppUtil
import com.app.base.utils.StringUtil
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.common.MainApplication
import kotlin.jvm.JvmStatic

/**
 * Never instantiated; all behaviour is reached through the companion.
 */
class ZTAppAuditUtil private constructor() {

    companion object {

        /**
         * 是否在线审核
         */
        @JvmStatic
        fun isOnLine(): Boolean {
            AppMethodBeat.i(208527)
            val isCheck = !needSwitch()
            AppMethodBeat.o(208527)
            return isCheck
        }

        /**
         * 是否需要后台修改开关
         */
        @JvmStatic
        fun needSwitch(): Boolean {
            AppMethodBeat.i(208525)
            // 是否关闭在线审核
            if (ZTSharePrefs.getInstance().getBoolean("zt_onlineAudit_closed", false)) {
                AppMethodBeat.o(208525)
                return false
            }
            // Both values fall back to empty strings, so a missing channel or version never
            // matches a non-empty list entry below.
            val aPackage = MainApplication.getInstance().applicationContext
            val channel = AppUtil.getUMChannel(aPackage).orEmpty()
            val appVersion = AppUtil.getVersionName(aPackage).orEmpty()
            // 是否关闭在线审核标识
            val closedFlag =
                ZTConfigManager.getConfig("zt_close_onlineFlag", "closed", Boolean::class.java, false)
            // 开关未关闭且当前版本已记录为正式版本时不切换
            if (closedFlag != null && !closedFlag && getPackageType() == "2" && appVersion == ZTSharePrefs.getInstance()
                    .getString("key_app_release_version", "")
            ) {
                AppMethodBeat.o(208525)
                return false
            }
            // Only package type "2" can switch. For example, type "1" is returned when the saved
            // auto-update version equals the current version, and then this returns false.
            if (getPackageType() != "2") {
                AppMethodBeat.o(208525)
                return false
            }
            // 渠道和版本都在展示名单内时不切换
            val showVersionList = ZTConfigManager.getConfigList(
                "nqh_jqh_show",
                "showVersionList",
                String::class.java,
                null
            )
            val showChannelsList = ZTConfigManager.getConfigList(
                "nqh_jqh_show",
                "useForChannels",
                String::class.java,
                null
            )
            // Both lists must contain their value; a null list makes the safe call yield null, so
            // the check fails and the method returns true.
            if (showChannelsList?.contains(channel) == true && showVersionList?.contains(appVersion) == true) {
                AppMethodBeat.o(208525)
                return false
            }
            AppMethodBeat.o(208525)
            return true
        }

        /**
         * 记录当前版本号为正式版本
         */
        fun updateOnlineStatus() {
            AppMethodBeat.i(208526)
            val packageInfo = MainApplication.getInstance().applicationContext
            val appVersion = AppUtil.getVersionName(packageInfo).orEmpty()
            // Stores the version that the release-version check in needSwitch compares against, so
            // after this call needSwitch returns false while the remote closed flag stays off.
            ZTSharePrefs.getInstance().putString("key_app_release_version", appVersion)
            AppMethodBeat.o(208526)
        }

        /**
         * 激活信息更新
         * @param result
         */
        @JvmStatic
        fun updateActivation(result: PromotionServiceModel) {
            AppMethodBeat.i(208529)
            ZTAppAuditUtil.promotionService = result
            AppMethodBeat.o(208529)
        }

        /**
         * 查询已保存的激活信息
         */
        @JvmStatic
        fun getActivation(): PromotionServiceModel? {
            AppMethodBeat.i(208530)
            AppMethodBeat.o(208530)
            return promotionService
        }

        /**
         * Memory only: null until updateActivation is called, and lost when the process restarts.
         */
        private var promotionService: PromotionServiceModel? = null

        /**
         * 审核包标识
         */
        @JvmStatic
        fun getPackageType(): String {
            AppMethodBeat.i(208528)
            val appVersion = AppUtil.getVersionName(
                    MainApplication.getInstance()
                        .applicationContext
                ).orEmpty()
            val nqhJqhVersion = ZTSharePrefs.getInstance().getString("auto_update_version", "")
            // Checked first, so a matching auto-update version yields "1" even in a final package.
            // Otherwise the result is "0" for a non-final package and "2" for a final one.
            if (StringUtil.strIsNotEmpty(nqhJqhVersion) && nqhJqhVersion == appVersion) {
                AppMethodBeat.o(208528)
                return "1"
            }
            if (!ZTConfig.isFinalPkg) {
                AppMethodBeat.o(208528)
                return "0"
            }
            AppMethodBeat.o(208528)
            return "2"
        }
    }
}
