/*
 * Shows two personal-center dialogs. In the avatar flow, showAvatarChangeDialog opens the avatar
 * picker, updateUserAvatar saves the chosen file name with a saveUserInfo request, and only on
 * success PersonalService.refreshUserAvatar runs and its result goes to selectAvatar. The same
 * Context is cast to FragmentActivity and LifecycleOwner without checks, so it must be both. The
 * upgrade-package popup fetches a model and, when it carries a jump URL, hands a market web-view
 * dialog to DisplayManager instead of showing it directly.
 */
package com.app.train.main.personal.dialog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.market.ZTMarketWebViewDialog
import com.app.base.login.ZTLoginManager
import com.app.base.uc.ToastView
import com.app.base.utils.JSONObjectBuilder
import com.app.common.mycenter.avatar.AvatarChangeDialog
import com.app.common.mycenter.avatar.model.AvatarInfo
import com.app.lib.display.DisplayManager
import com.app.lib.display.model.DisplayExt
import com.app.lib.network.core.await
import com.app.lib.network.netScope
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import com.app.train.main.personal.dialog.model.ZTVipUpgradePackagePopWindowNativeModel
import com.app.train.main.personal.model.TripUserInfo
import com.app.train.main.personal.services.PersonalService
import com.app.train.network.launch
import org.json.JSONArray

object MyCenterDialogManager {

    /**
     * 更新用户头像
     *
     * @param fragmentActivity Activity
     * @param avatarUrl String 图片名称
     * @param callback Function1<Boolean, Unit> 回调 是否修改成功
     */
    private fun updateUserAvatar(
        fragmentActivity: Context,
        avatarUrl: String,
        callback: (Boolean) -> Unit
    ) {
        // The request is bound to the context cast to LifecycleOwner; a Context that is not one
        // throws ClassCastException here, before any request is made.
        launch(fragmentActivity as LifecycleOwner) {
            // The server receives the bare file name with a leading slash, e.g. "a.png" becomes
            // "/a.png".
            val newUserInfo = JSONObjectBuilder.get()
                .add("avatarPictureURL", "/$avatarUrl")
                .build()
            // ParameterList is an array holding this single key/value entry.
            val paramList = JSONObjectBuilder.get()
                .add("key", "bizType")
                .add("value", "BASE")
                .build()
            val status = StatusCode(11838, "saveUserInfo")
            val params = JSONObjectBuilder.get()
                .add("ThisUserInfo", newUserInfo)
                .add("ParameterList", JSONArray().put(paramList))
                .add("UID", ZTLoginManager.getUserId())
                .build()
            val request = RequestBuilder.create(status.code, status.name, TripUserInfo.UserInfoResult::class.java)
                .config(mDefaultConfig)
                .configure {
                    useCache(false)
                    addTag("result")
                }
                .setBody(params)
            val result = request.await()
            // Only resultCode 0 counts as success; any other code shows the server's errMessage,
            // or the fallback text when it is null.
            if (result.resultCode == 0) {
                ToastView.showToast("提交成功")
                callback.invoke(true)
            } else {
                ToastView.showToast(result.errMessage ?: "提交失败")
                callback.invoke(false)
            }
        }.catch {
            println(it.message)
            ToastView.showToast("提交失败")
            callback.invoke(false)
        }
    }

    /**
     * 显示我的头像选择弹窗
     */
    fun showAvatarChangeDialog(
        context: Context?,
        avatar: String?,
        selectAvatar: ((String?) -> Unit)? = null
    ) {
        // A null context returns silently and no dialog is shown.
        if (context == null) {
            return
        }
        AvatarChangeDialog.create(avatar)
            .show(
                (context as FragmentActivity).supportFragmentManager,
                object : AvatarChangeDialog.Callback {
                    override fun onAvatarSelected(data: AvatarInfo) {
                        // Only the last path segment is sent, e.g. "img/head/a.png" becomes
                        // "a.png" and then "/a.png" in the request.
                        updateUserAvatar(context, data.url.split("/").last()) {
                            if (it) {
                                // The avatar is refreshed only after a successful save, and the
                                // refreshed value is passed to selectAvatar.
                                PersonalService.refreshUserAvatar(context as LifecycleOwner, true) {
                                    selectAvatar?.invoke(it)
                                }
                            }
                        }
                    }

                    // Closing the picker without a choice leaves the avatar unchanged.
                    override fun onDismiss() {
                    }
                }
            )
    }

    /**
     * 显示会员升级包弹窗
     */
    fun vipUpgradePackagePopWindowNative(context: Context) {
        // The empty catch swallows every failure, so a failed request simply shows no popup.
        netScope {
            val status = StatusCode(14593, "VipUpgradePackagePopWindowNative")
            val params = newParams().build()
            val request = RequestBuilder.create(status.code, status.name, ZTVipUpgradePackagePopWindowNativeModel::class.java)
                .config(mDefaultConfig)
                .configure(null)
                .setBody(params)
            val result = request.await()
            // A dialog is built only when both the popup model and its jumpUrl are non-null.
            result.vipUpgradePackagePopWindowNative?.apply {
                jumpUrl?.let { url ->
                    val priority = priority
                    // A missing marketId becomes an empty string rather than skipping the popup.
                    val markerId = marketId ?: ""
                    // Missing values default to an interval of 0 and a show limit of 1 on the USER
                    // page.
                    val showParams = DisplayExt(
                        SupportedPage.USER.name,
                        markerId,
                        timeout = intervalTime ?: 0,
                        limit = showCount ?: 1,
                        needLogin = needLogin,
                    )
                    val display = ZTMarketWebViewDialog
                        .newInstance(url, priority, showParams)
                    DisplayManager
                        .addDisplay(display)
                }
            }
        }.catch { }
    }
}
