/*
 * A debug page for app upgrade checks. It builds a list of rows (one persisted switch, several
 * action rows and an optional log text) and handles row taps and switch changes. loadItems stores
 * the fragment, and the later handlers need it both for a context and to ask for a refetch. Each
 * log entry asks the fragment to fetch its data again, so the growing log appears as the last row.
 * The channel id is kept in memory only, while the channel-verify switch is saved to shared prefs
 * and copied into ZTSwitchContant.isTestUpdate.
 */
package com.app.debug.crn.settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.app.base.config.ZTSwitchContant
import com.app.base.helper.ZTSharePrefs
import com.app.base.upgrade.AppUpgradeUtil
import com.app.base.upgrade.Trigger
import com.app.debug.business.interact.CommonModel
import com.app.debug.business.interact.FragmentView
import com.app.debug.business.widget.InputDialog
import com.app.debug.logging.isNotEmptyText
import com.app.debug.pretty.ui.DebugBaseFragment

import ctrip.android.basebusiness.env.Env
import ctrip.android.service.appupgrade.AppUpgradeCallBackV2
import ctrip.android.service.appupgrade.AppUpgradeManagerV2
import ctrip.android.service.appupgrade.ChannelPackage

/**
 * Serves as the FragmentView for the page; the item ids below are compared with CommonModel.itemId
 * in select and updateValue.
 */
class UpgradeDebugPresenter : FragmentView<Any?> {

    companion object {
        /**
         * Only this id is handled by setTestUpdateEnabled; the other ids are handled in
         * handleItemClick.
         */
        const val ITEM_CLOSE_CHANNEL_VERIFY = "0"

        const val ITEM_DEBUG_DIALOG = "1"

        const val ITEM_SET_CHANNEL = "2"

        const val ITEM_MOCK_UPGRADE = "3"

        const val ITEM_CHECK_UPDATE_API = "4"

        const val ITEM_CHECK_UPDATE_FORMAL = "5"
    }

    /**
     * Stays null until loadItems runs, and while it is null, taps are ignored and refreshData does
     * nothing.
     */
    private var fragment: DebugBaseFragment<*, *>? = null

    /**
     * The channel sent to the mock upgrade call; it is changed through the input dialog and never
     * saved, so each new presenter starts from this value.
     */
    private var channelId = "ZXA_huawei"

    /**
     * Passed as the third argument of AppUpgradeManagerV2.checkUpgrade and never changed here.
     */
    private var maxCount = 20

    /**
     * Keeps growing for the life of the presenter; every entry starts with a newline, so the shown
     * text begins with an empty line.
     */
    private val logBuilder = StringBuilder()

    /**
     * Appends first and then refreshes, so the refetch already sees the new entry.
     */
    private fun appendLog(s: CharSequence) {
        logBuilder.append("\n").append(s)
        refreshData()
    }

    /**
     * Returns null for a null package, and the caller then concatenates it as the text "null",
     * e.g. "true-" + null gives "true-null".
     */
    private fun describeChannelPackage(cp: ChannelPackage?): String? {
        return cp?.let { "appId:" + it.appId + ";" + "channelId:" + it.channelId + ";" + "channelName:" + it.channelName + ";" + "versionCode:" + it.versionCode + ";" + "versionName:" + it.versionName + ";" + "title:" + it.title + ";" + "image:" + it.image + ";" + "packageUrl:" + it.packageUrl + ";" }
    }

    private fun refreshData() {
        fragment?.fetchData()
    }

    /**
     * Fills a fixed package locally and shows the dialog from it, so no upgrade request is made;
     * the trigger passed is the about-us click.
     */
    private fun showSampleUpdateDialog(context: Context) {
        val remoteData = ChannelPackage().apply {
            mcdPkgId = 9660
            appId = "1003"
            channelId = "ZXA_xiaomi"
            channelName = "小米"
            channelCode = "ZXA_xiaomi"
            platform = "Android"
            versionCode = "706.69"
            versionName = "android-6.9.0"
            env = "PROD"
            identity = "1003-Android-706.690-ZXA_xiaomi-zh-CN"
            language = "zh-CN"
            title = "示例应用Android6.9.0"
            content =
                "1.全新首页改版，信息一目了然，更新了船票火车票飞机票等一堆新功能，好用到不得了<br>2.消息中心，获取最及时的消息；<br>3.新增签到功能，每日签到领奖品.新增签到功能，每日签到领奖品<br>4.新增签到功能，每日签到领奖品<br>5.新增签到功能，每日签到领奖品，新增签到功能，每日签到领奖品，新增签到功能，每日签到领奖品，新增签到功能，每日签到领奖品，新增签到功能，每日签到领奖品，新增签到功能，每日签到领奖品，新增签到功能，每日签到领奖品"
            packageUrl =
                "http://download.example/html5/Demo_Vandroid-6.9.0_Demo690ShengJiCeShi_1003_5957825_ZXA_xiaomi_5957889_ZXA_xiaomi.apk"
            image = ""
            html = false
            force = false
            diff = false
            parent = 0
            percent = 0
            gray = true
            grayKey = ""
            miniApiLevel = 0.0f
        }
        AppUpgradeUtil(context, true).showUpdateDialog(remoteData, Trigger.CLICK_SETTING_ABOUT_US)
    }

    /**
     * The fragment is saved before the rows are built so that later taps can reach a context. The
     * switch row reads the saved flag and defaults to false.
     */
    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): Any {
        this.fragment = fragment
        val models = mutableListOf<Any>()
        models.add(
            CommonModel(
                ITEM_CLOSE_CHANNEL_VERIFY,
                "关闭全局channel校验",
                "",
                true,
                ZTSharePrefs.getInstance().getBoolean("debug_close_upgrade_channel_verify", false)
            )
        )
        models.add(CommonModel(ITEM_DEBUG_DIALOG, "弹窗调试", ""))
        models.add(CommonModel(ITEM_SET_CHANNEL, "设置渠道号", channelId))
        models.add(CommonModel(ITEM_MOCK_UPGRADE, "模拟升级接口", "无需校验渠道,call升级"))
        models.add(CommonModel(ITEM_CHECK_UPDATE_API, "检查更新接口", "需要校验渠道,call升级"))
        models.add(CommonModel(ITEM_CHECK_UPDATE_FORMAL, "检查更新 (正式)", "封装后的升级"))
        // The log is added as a plain String after the CommonModel rows, but only once some text
        // has been appended.
        if (logBuilder.toString().isNotEmptyText()) {
            models.add(logBuilder.toString())
        }
        return models
    }

    override fun select(data: Any?) {
        // A null item passes through and matches no branch in handleItemClick.
        handleItemClick(data as CommonModel?)
    }

    override fun updateValue(data: Any?, switchOn: Boolean) {
        setTestUpdateEnabled(data as CommonModel?, switchOn)
    }

    fun handleItemClick(model: CommonModel?) {
        // Without an attached context the tap is dropped before any dialog or request is started.
        val context = fragment?.context ?: return
        when (model?.itemId) {
            ITEM_DEBUG_DIALOG -> showSampleUpdateDialog(context)
            ITEM_SET_CHANNEL -> {
                InputDialog.Builder(context).setContent("输入测试的channel渠道")
                    .setDefaultValue(channelId).setConfirmListener {
                        // Kept only in memory; the next refresh shows it as the subtitle of the
                        // channel row.
                        channelId = it
                        appendLog("渠道号更新为:$channelId")
                    }.build().show()
            }
            ITEM_MOCK_UPGRADE -> {
                // Uses the current network environment name together with the debug channel and
                // maxCount, and logs whatever the callback returns.
                AppUpgradeManagerV2.checkUpgrade(
                    Env.getNetworkEnvType().getName(),
                    channelId,
                    maxCount,
                    false,
                    object : AppUpgradeCallBackV2 {
                        override fun doAppUpgradeCallBack(
                            bool: Boolean?,
                            response: AppUpgradeManagerV2.AppUpgradeResponse?
                        ) {
                            appendLog("模拟升级接口 - 回调成功: $bool-" + describeChannelPackage(response?.channelPackage))
                        }
                    }
                )
            }
            ITEM_CHECK_UPDATE_API -> {
                // Unlike the mock call above, this goes through AppUpgradeUtil and uses the app's
                // own channel checks; the result is only logged.
                AppUpgradeUtil.checkUpdate(
                    context,
                    true,
                    object : AppUpgradeCallBackV2 {
                        override fun doAppUpgradeCallBack(
                            bool: Boolean?,
                            response: AppUpgradeManagerV2.AppUpgradeResponse?
                        ) {
                            appendLog("检查更新接口 - 回调成功: $bool-" + describeChannelPackage(response?.channelPackage))
                        }
                    }
                )
            }
            ITEM_CHECK_UPDATE_FORMAL -> {
                // Holds the checked position. It starts at 0 to match the item that is checked
                // first and changes on every selection.
                var selectType = 0
                // 创建AlertDialog
                AlertDialog.Builder(context)
                    .setTitle("选择触发类型")
                    .setSingleChoiceItems(
                        arrayOf<String>(
                            "首页常规周期触发",
                            "设置页关于我们点击触发",
                            "首页升级领积分触发",
                            "首页点击领加速包触发"
                        ), 0
                    ) { _: DialogInterface?, which: Int ->
                        // 用于获取点击的位置
                        selectType = which
                    }
                    .setPositiveButton(
                        "确定"
                    ) { di: DialogInterface, i: Int ->
                        // 关闭对话框
                        di.dismiss()
                        // Maps the position to a trigger, e.g. picking the second entry gives 1,
                        // which maps to CLICK_SETTING_ABOUT_US; any other value falls back to the
                        // daily home check.
                        val trigger = when (selectType) {
                            0 -> {
                                Trigger.CYCLE_HOME_CHECK_ONE_DAY
                            }
                            1 -> {
                                Trigger.CLICK_SETTING_ABOUT_US
                            }
                            2 -> {
                                Trigger.CYCLE_HOME_CHECK_ONE_WEEK_WITH_GIFT
                            }
                            3 -> {
                                Trigger.CLICK_QUERY_TRAIN_BUTTON_ONE_DAY_WITH_GIFT
                            }
                            else -> {
                                Trigger.CYCLE_HOME_CHECK_ONE_DAY
                            }
                        }
                        AppUpgradeUtil.checkUpdate(
                            context,
                            false,
                            object : AppUpgradeCallBackV2 {
                                override fun doAppUpgradeCallBack(
                                    bool: Boolean?,
                                    appUpgradeCache: AppUpgradeManagerV2.AppUpgradeResponse?
                                ) {
                                    // The flow continues only when the callback reports true and a
                                    // channel package is present. In that case the response goes
                                    // into the shared AppUpgradeUtil cache, and a new
                                    // AppUpgradeUtil runs the check with the chosen trigger. The
                                    // cast requires the fragment's context to be an Activity.
                                    if (bool != null && bool && appUpgradeCache?.channelPackage != null) {
                                        AppUpgradeUtil.appUpgradeCache = appUpgradeCache
                                        val clazz = AppUpgradeUtil(context, true)
                                        clazz.checkUpdate(context as Activity, true, trigger)
                                    }
                                }
                            }
                        )
                        // The trigger has already been captured by the callback, so resetting the
                        // position here does not change the pending request.
                        selectType = -1
                    }
                    .show()
            }
            else -> {
            }
        }
    }

    /**
     * Only the channel-verify row reacts. It sets the runtime flag first and then saves it under
     * the same key that loadItems reads, so the switch keeps its state after the refresh.
     */
    fun setTestUpdateEnabled(data: CommonModel?, switchOn: Boolean) {

        when (data?.itemId) {
            ITEM_CLOSE_CHANNEL_VERIFY -> {
                ZTSwitchContant.isTestUpdate = switchOn
                ZTSharePrefs.getInstance()
                    .commitData("debug_close_upgrade_channel_verify", switchOn)
                // Logs the flag as read back from ZTSwitchContant, which then triggers a refresh
                // of the list.
                appendLog("更新渠道校验开关:" + ZTSwitchContant.isTestUpdate)
            }
            else -> {
            }
        }
    }

}
