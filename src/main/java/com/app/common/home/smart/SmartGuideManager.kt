/*
 * Holds the home smart-guide state: guide models from remote config with built-in defaults, a hide
 * event posted on the default EventBus, and two shared-preference values. One is a dismiss counter
 * that shouldShowGuide compares against 2 and increaseDismissCount raises. The other is the
 * recommendation text joined to the user id: saveRecommend writes it and isRecommendChanged
 * compares against it, so both must build the string the same way. Both recommendation methods do
 * nothing for an empty recommendation or a logged-out user.
 */
package com.app.common.home.smart

import com.app.base.config.ZTConfigManager
import com.app.base.helper.ZTSharePrefs
import com.app.base.login.ZTLoginManager
import com.app.base.utils.AppUtil
import com.app.base.utils.StringUtil
import com.app.common.home.data.SmartGuideModel
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.login.manager.LoginManager
import org.simple.eventbus.EventBus

object SmartGuideManager {

    const val hideGuideViewTag = "tag_hide_guide_view"

    // 当前推荐信息
    private const val recommendKey = "key_smart_guide_recommend"

    // 用户关闭状态
    private const val dismissCountKey = "key_smart_guide_dismiss_count"
    /**
     * Exposed only through getLock; nothing in this object synchronizes on it, so any locking is
     * up to callers.
     */
    private val lock = Object()

    fun getLock() = lock

    /**
     * 更换入口模式
     */
    fun getSwitchModeGuide(): SmartGuideModel {
        AppMethodBeat.i(95796)
        // A config entry for "home_new_switch_mode" / "smartGuide" wins; only when it is absent
        // does the built-in default below apply.
        val model = ZTConfigManager.getConfig(
            "home_new_switch_mode",
            "smartGuide",
            SmartGuideModel::class.java
        )
        if (model != null) {
            AppMethodBeat.o(95796)
            return model
        }
        val defaultModel = SmartGuideModel()
        // The default slogan image depends on AppUtil.isZXApp(); title and button text are the
        // same either way.
        defaultModel.guideSlogan = if (AppUtil.isZXApp()) {
            "https://images.cdn.example/smart/img_zhcx.png"
        } else {
            "https://images.cdn.example/smart/img_zhcx_ty.png"
        }
        defaultModel.title = "省钱省心，一键全程直达"
        defaultModel.buttonTitle = "去查看"
        AppMethodBeat.o(95796)
        return defaultModel
    }

    /**
     * tab模式
     */
    fun getTabModeGuide(): SmartGuideModel {
        AppMethodBeat.i(95784)
        // Same fallback as getSwitchModeGuide, but it reads the "home_new_tab_mode" key; the
        // default model is identical.
        val model = ZTConfigManager.getConfig(
            "home_new_tab_mode",
            "smartGuide",
            SmartGuideModel::class.java
        )
        if (model != null) {
            AppMethodBeat.o(95784)
            return model
        }
        val defaultModel = SmartGuideModel()
        defaultModel.guideSlogan = if (AppUtil.isZXApp()) {
            "https://images.cdn.example/smart/img_zhcx.png"
        } else {
            "https://images.cdn.example/smart/img_zhcx_ty.png"
        }
        defaultModel.title = "省钱省心，一键全程直达"
        defaultModel.buttonTitle = "去查看"
        AppMethodBeat.o(95784)
        return defaultModel
    }

    /**
     * 通知关闭guideView
     */
    fun postHideGuideEvent() {
        AppMethodBeat.i(95763)
        // Posts the value true under hideGuideViewTag, so only subscribers registered for that tag
        // receive it.
        EventBus.getDefault().post(true, hideGuideViewTag)
        AppMethodBeat.o(95763)
    }

    /**
     * 是否应该显示引导
     */
    fun shouldShowGuide(): Boolean {
        AppMethodBeat.i(95774)
        val count = ZTSharePrefs.getInstance().getInt(dismissCountKey, 0)
        AppMethodBeat.o(95774)
        // A missing count reads as 0, so the guide shows after 0 or 1 dismissals and stays hidden
        // once increaseDismissCount has run twice.
        return count < 2
    }

    /**
     * 是否推荐有变化
     */
    fun isRecommendChanged(recommend: String?): Boolean {
        AppMethodBeat.i(96139)
        // An empty recommendation or a logged-out user is reported as unchanged.
        if (StringUtil.emptyOrNull(recommend) || !ZTLoginManager.isLogined()) {
            AppMethodBeat.o(96139)
            return false
        }
        val value = LoginManager.safeGetUserModel()
        // A logged-in user with no user model counts as changed, yet saveRecommend stores nothing
        // in that case, so this keeps returning true.
        if (value == null) {
            AppMethodBeat.o(96139)
            return true
        }
        // 推荐词 + 用户 id，与 sp 中保存的值对比
        val changed =
            (recommend + value.userID) != ZTSharePrefs.getInstance().getString(recommendKey)
        AppMethodBeat.o(96139)
        return changed
    }

    /**
     * 推荐词变化，保存
     */
    fun saveRecommend(recommend: String?) {
        AppMethodBeat.i(95806)
        if (StringUtil.emptyOrNull(recommend) || !ZTLoginManager.isLogined()) {
            AppMethodBeat.o(95806)
            return
        }
        val value = LoginManager.safeGetUserModel()
        if (value == null) {
            AppMethodBeat.o(95806)
            return
        }
        // 推荐词 + 用户 id，保存至 sp
        ZTSharePrefs.getInstance().commitData(recommendKey, recommend + value.userID)
        AppMethodBeat.o(95806)
    }

    /**
     * 增加用户关闭状态
     */
    fun increaseDismissCount() {
        AppMethodBeat.i(95767)
        ZTSharePrefs.getInstance().apply {
            // A missing count starts from 0, so the first dismissal stores 1.
            val dismissCount = getInt(dismissCountKey, 0)
            commitData(dismissCountKey, dismissCount + 1)
        }
        AppMethodBeat.o(95767)
    }
}
