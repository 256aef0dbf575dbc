/*
 * Handles upgrade work in init. It compares the previously recorded app version with the current
 * one, flags a member-rights migration hint for old versions, and then records the current
 * version. It also moves a stored login name and user phone from plain preference keys into
 * encoded ZTSharePrefs entries, but only when they hold valid mobile numbers. The previous version
 * must be read before last_app_version is overwritten, because both the hint check and the upgrade
 * check depend on it.
 */
package com.app.main.init

import android.app.Application

import com.app.base.helper.SharedPreferencesHelper
import com.app.base.helper.ZTSharePrefs
import com.app.base.init.InitTask
import com.app.base.utils.AppUtil
import com.app.base.utils.RegularUtil
import com.app.base.utils.StringUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.security.SecurityPref
import ctrip.common.MainApplication

/**
 * 应用升级时执行的清理任务
 * 处理版本升级相关的数据迁移和清理工作
 */
object ZTUpgradeClearTask : InitTask() {

    /**
     * Read by the PatchProxy.proxy calls here; a supported call makes the method return without
     * running its body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 根据上次安装的版本号判断是否需要展示会员权益迁移提示：
     * 版本号去掉点后的前三位数字小于 820 时打上标记
     */
    private fun checkMemberRightMigration(lastVersionName: String?) {
        if (PatchProxy.proxy(arrayOf(lastVersionName), this, changeQuickRedirect, false, 33069, arrayOf(String::class.java), Void.TYPE).isSupported) return

        AppMethodBeat.i(142553)
        try {
            if (lastVersionName == null || lastVersionName.isBlank()) {
                AppMethodBeat.o(142553)
                return
            }
            // For "8.1.5", stripping dots gives "815", and 815 < 820 sets the flag. A major number
            // of two or more digits, such as "10.2.0", is newer and leaves it unset. "7.9" gives "79", which is too
            // short and leaves the flag unset. A non-numeric prefix throws, and the exception is
            // swallowed.
            val versionNum = lastVersionName.replace(".", "")
            if (versionNum.length >= 3 && lastVersionName.substringBefore(".").length == 1) {
                val majorVersion = versionNum.substring(0, 3).toInt()
                if (820 > majorVersion) {
                    // This method only ever sets the flag to true; it never clears it.
                    ZTSharePrefs.getInstance()
                            .putBoolean("need_show_member_right_migrate", true)

                }
            }
        } catch (e: Exception) {

        }
        AppMethodBeat.o(142553)
    }

    override fun init(app: Application) {
        if (PatchProxy.proxy(arrayOf<Any?>(app), this, changeQuickRedirect, false, 33068, arrayOf(Application::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(142540)
        
        // Read before the put below, so that checkMemberRightMigration and the upgrade test both
        // see the previous version.
        val lastApp = ZTSharePrefs.getInstance().getString("last_app_version")
        val currentVersionName = AppUtil.getVersionName(app)
        // Check whether the member right migration hint needs to be shown
        checkMemberRightMigration(lastApp)

        // Runs only when the version changed: a first install has no stored version, and a
        // relaunch of the same version matches.
        if (StringUtil.strIsNotEmpty(lastApp) && lastApp != currentVersionName) {
            SecurityPref.getInstance(MainApplication.getInstance())
                    .readEvent("crash")
        }
        // Written after both checks so they compare against the previous value.
        ZTSharePrefs.getInstance().putString("last_app_version", currentVersionName)

        // 老版本数据清理逻辑：迁移登录手机号到加密存储
        var loginName = ZTSharePrefs.getInstance().getString("ctrip_login_name", "")
        // The login name is migrated only when it is non-blank and passes RegularUtil.isMobileNo;
        // otherwise it becomes null and the plain key is left in place.
        if (loginName != null && !(loginName.isBlank() || !RegularUtil.isMobileNo(loginName))) {

        } else {
            loginName = null
        }
        loginName?.let {
            // The encoded copy is written before the plain key is removed.
            ZTSharePrefs.getInstance().setEncodeString("ctrip_login_name_secret", it)
            ZTSharePrefs.getInstance().remove("ctrip_login_name")
        }

        // 老版本数据清理逻辑：迁移用户绑定手机号到加密存储
        var userphone = SharedPreferencesHelper.getString("userphone", "")
         if (userphone != null && !(userphone.isBlank() || !RegularUtil.isMobileNo(userphone))) {

         } else {
             userphone = null
         }
        userphone?.let {
            ZTSharePrefs.getInstance().setEncodeString("userphone_secret", it)
            SharedPreferencesHelper.remove("userphone")
        }
        AppMethodBeat.o(142540)
    }
}
