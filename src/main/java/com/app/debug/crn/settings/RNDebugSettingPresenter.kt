/*
 * Builds the rows of a React Native debug settings screen and reacts to taps and switch changes on
 * them. loadItems stores the host fragment and turns CRNDebugConfig, shared preferences, key-value
 * storage and package-manager settings into a list of CommonModel rows, each tagged with an ID
 * from the companion object. select routes taps to handleItemClick, which opens pages or dialogs,
 * and updateValue routes switch changes to applyItemSwitch, which writes the new state back to its
 * store. Edits that change which rows exist, or what they show, call refreshData so the fragment
 * fetches the list again; loadItems must run first, because taps are ignored until the fragment is
 * stored.
 */
package com.app.debug.crn.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.app.base.crn.util.CRNDebugConfig
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.StringUtil
import com.app.debug.DebugCRNSettingActivity
import com.app.debug.business.activity.DebugCRNVersionActivity
import com.app.debug.business.impl.RnV2DebugItem
import com.app.debug.business.impl.RnV3DebugItem
import com.app.debug.business.interact.CommonModel
import com.app.debug.business.interact.FragmentView
import com.app.debug.business.interact.InteractDataSource
import com.app.debug.business.widget.InputDialog
import com.app.debug.business.widget.ListSelectDialog
import com.app.debug.logging.showToast
import com.app.debug.pretty.ui.DebugBaseFragment
import com.app.debug.pretty.ui.ZTPrettyChunkActivity

import ctrip.android.basebusiness.env.Env
import ctrip.android.devtools.DevToolsManager
import ctrip.android.pkg.PackageManager
import ctrip.flipper.business.FlipperBusinessUtil
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.storage.CTKVStorage

/**
 * Acts as the FragmentView for the debug list; every row it builds and every tap or switch it
 * receives is keyed by the string IDs in the companion object.
 */
class RNDebugSettingPresenter : FragmentView<Any> {

    /**
     * Set only in loadItems; while it is null, handleItemClick returns at once and refreshData
     * does nothing.
     */
    private var fragment: DebugBaseFragment<*, *>? = null

    /** RN 模块名列表 */
    private val moduleNames = arrayListOf(
        "train",
        "zt_train_after_sale",
        "zt_train_independent",
        "hotel",
        "robTicket",
        "zt_flight_inland",
        "zt_flight_inland_after_sale",
        "zt_flight_intl",
        "zt_flight_support",
        "taro_flight",
        "Member",
        "useCar",
        "bus",
        "SmartTrip",
        "travelBus",
        "ship",
        "ztcommonInfo",
        "wallet",
        "letter",
        "ticket",
        "ztcar_hailing",
        "talnotra_home",
        "setting",
        "order",
        "ticketFolder",
        "rn_payment_middle_plat",
        "hailing",
        "usecar",
        "rn_car_app",
        "ztbus_home",
        "taro_train",
        "pay_complete"
    )

    /**
     * Only defers to the default; the fragment used later is captured in loadItems, not here.
     */
    override fun attachFragment(fragment: DebugBaseFragment<*, *>, bundle: Bundle?) {
        super.attachFragment(fragment, bundle)
    }

    /**
     * Builds the rows in a fixed order, reading the current config each time, so a later refresh
     * reflects any changed settings.
     */
    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): Any {
        this.fragment = fragment

        val config = CRNDebugConfig.get()

        val tableList = mutableListOf<CommonModel>()

        // The V2 and UAT rows come from their debug items, but their itemId is overwritten so
        // handleItemClick can route them by ID.
        val rnV2Model = RnV2DebugItem().createModel()
        rnV2Model.itemId = ITEM_RN_V2_DEBUG
        tableList.add(rnV2Model)

        val uatModel = RnV3DebugItem().createModel()
        uatModel.itemId = ITEM_UAT
        tableList.add(uatModel)

        tableList.add(
            CommonModel(
                ITEM_FORCE_UPDATE,
                "RN 强拉增量",
                "重启生效",
                true,
                isForceUpdateEnabled()
            )
        )

        // The switch reads as on only when the tools package is available and the preference was
        // saved as true; the preference defaults to false.
        val supportDebugTools = FlipperBusinessUtil.isTripToolsEnable() &&
                ZTSharePrefs.getInstance().getBoolean("debug_show_dev_tools", false)
        tableList.add(
            CommonModel(
                ITEM_DEVTOOLS_SWITCH,
                "RN调试DevTools开关",
                "需重启",
                true,
                supportDebugTools
            )
        )

        tableList.add(
            CommonModel(
                ITEM_RN_DEBUG_SWITCH, "打开 RN 调试按钮", "", true, isRNDebugEnabled()
            )
        )

        tableList.add(CommonModel(ITEM_RN_VERSION, "RN 版本信息", "查看业务 RN 版本信息"))
        tableList.add(CommonModel(ITEM_CRN_CONFIG, "CRN 配置中心", "各业务 RN 配置中心"))
        tableList.add(CommonModel(ITEM_OPEN_PAGE, "打开 RN 页面", "输入地址或者扫码二维码"))
        tableList.add(
            CommonModel(
                ITEM_IP_MODE, "RN 使用测试地址", "", true, config.isUseIPMode
            )
        )
        // Address and module rows exist only while IP mode is on: with isUseIPMode true, the
        // toggle row is followed by one row showing config.ipAddress and one showing
        // config.useIPModule.
        if (config.isUseIPMode) {
            tableList.add(CommonModel(ITEM_IP_ADDRESS, "RN 测试地址", config.ipAddress))
            tableList.add(CommonModel(ITEM_IP_MODULE, "RN 测试模块", config.useIPModule))
        }

        tableList.add(
            CommonModel(
                ITEM_IP_MODE2, "其他RN 使用测试地址", "", true, config.isUseIPMode2
            )
        )
        // Same pattern for the second IP mode, which reads its own address and module fields.
        if (config.isUseIPMode2) {
            tableList.add(CommonModel(ITEM_IP_ADDRESS2, "RN 测试地址", config.ipAddress2))
            tableList.add(CommonModel(ITEM_IP_MODULE2, "RN 测试模块", config.useIPModule2))
        }
        tableList.add(CommonModel(ITEM_DEVTOOLS_PAGE, "携程DEBUG DevTools", "携程提供的debug页"))

        return tableList
    }

    /**
     * Adds nothing beyond the default data source.
     */
    override fun getDataSource(): InteractDataSource? {
        return super.getDataSource()
    }

    /**
     * A null item stays null after the cast, and handleItemClick then ignores it.
     */
    override fun select(item: Any?) {
        handleItemClick(item as CommonModel?)
    }

    /**
     * Needs a stored fragment, a context from it and a non-null itemId; if any is missing the tap
     * does nothing, as do IDs that belong to switch rows.
     */
    fun handleItemClick(item: CommonModel?) {
        val hostFragment = this.fragment ?: return
        val activity = hostFragment.context ?: return
        val itemId = item?.itemId ?: return
        when (itemId) {
            ITEM_RN_V2_DEBUG -> {
                ZTPrettyChunkActivity.launchByChunkId(activity, "rn_v2")
            }

            ITEM_UAT -> {
                ZTPrettyChunkActivity.launchByChunkId(activity, "rn_v3")
            }
            ITEM_RN_VERSION -> {
                // Starts from the app-wide context and adds FLAG_ACTIVITY_NEW_TASK when that
                // context is not an Activity, because Android requires it there. Resolving the
                // intent first shows a toast instead of the exception startActivity throws when
                // nothing handles it.
                FoundationContextHolder.context?.let { ctx ->
                    val it = Intent(ctx, DebugCRNVersionActivity::class.java)
                    if (ctx !is Activity) {
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    if (ctx.getPackageManager().queryIntentActivities(it, 0).isEmpty()) {
                        showToast("actNotFound")
                    } else {
                        ctx.startActivity(it)
                    }
                }
            }

            ITEM_CRN_CONFIG -> {
                // Same launch path as the version page, targeting the CRN setting activity.
                FoundationContextHolder.context?.let { ctx ->
                    val it = Intent(ctx, DebugCRNSettingActivity::class.java)
                    if (ctx !is Activity) {
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    if (ctx.getPackageManager().queryIntentActivities(it, 0).isEmpty()) {
                        showToast("actNotFound")
                    } else {
                        ctx.startActivity(it)
                    }
                }
            }

            ITEM_OPEN_PAGE -> {
                ZTPrettyChunkActivity.launchByChunkId(activity, "router")
            }

            ITEM_DEVTOOLS_PAGE -> {
                // Uses the fragment's activity rather than the context checked above; it can be
                // null if the fragment is detached.
                val secondEntranceActivity = hostFragment.activity
                DevToolsManager.getInstance().startDevTools(secondEntranceActivity)
            }

            // An empty input is ignored and leaves the address unchanged. Input without a colon
            // gets the default port, so "host" is stored as "host:5389", while "host:8081" is kept
            // as typed.
            ITEM_IP_ADDRESS -> {
                InputDialog.Builder(activity)
                    .setContent("设置 RN 调试本地地址\n例如 10.32.122.126:5389，端口不输入默认 5389")
                    .setDefaultValue(CRNDebugConfig.get().ipAddress)
                    .setConfirmListener(object : InputDialog.OnInputConfirmListener {
                        override fun onInputConfirm(value: String) {
                            if (!StringUtil.strIsEmpty(value)) {
                                if (!value.contains(":")) {
                                    CRNDebugConfig.get().ipAddress = value.plus(":5389")
                                } else {
                                    CRNDebugConfig.get().ipAddress = value
                                }
                                refreshData()
                            }
                        }
                    }).build().show()
            }

            // The position is ignored; the chosen module name from moduleNames is stored as-is,
            // then the list is refreshed so the module row shows it.
            ITEM_IP_MODULE -> {
                ListSelectDialog.Builder(activity)
                    .setTitle("选择 RN 调试模块")
                    .setItems(moduleNames)
                    .setItemSelectListener(object : ListSelectDialog.OnItemSelectListener {
                        override fun onItemSelect(position: Int, value: String) {
                            CRNDebugConfig.get().useIPModule = value
                            refreshData()
                        }
                    }).build().show()
            }

            // Same input rules as the first address, written to ipAddress2.
            ITEM_IP_ADDRESS2 -> {
                InputDialog.Builder(activity)
                    .setContent("设置 RN 调试本地地址\n例如 10.32.122.126:5389，端口不输入默认 5389")
                    .setDefaultValue(CRNDebugConfig.get().ipAddress2)
                    .setConfirmListener(object : InputDialog.OnInputConfirmListener {
                        override fun onInputConfirm(value: String) {
                            if (!StringUtil.strIsEmpty(value)) {
                                if (!value.contains(":")) {
                                    CRNDebugConfig.get().ipAddress2 = value.plus(":5389")
                                } else {
                                    CRNDebugConfig.get().ipAddress2 = value
                                }
                                refreshData()
                            }
                        }
                    }).build().show()
            }

            // Same selection flow as the first module, written to useIPModule2.
            ITEM_IP_MODULE2 -> {
                ListSelectDialog.Builder(activity)
                    .setTitle("选择 另一个RN 调试模块")
                    .setItems(moduleNames)
                    .setItemSelectListener(object : ListSelectDialog.OnItemSelectListener {
                        override fun onItemSelect(position: Int, value: String) {
                            CRNDebugConfig.get().useIPModule2 = value
                            refreshData()
                        }
                    }).build().show()
            }
        }
    }

    /**
     * Casts like select; a null item matches no ID and changes nothing.
     */
    override fun updateValue(item: Any?, isChecked: Boolean) {
        applyItemSwitch(item as CommonModel?, isChecked)
    }

    /**
     * Only the two IP mode switches refresh the list, because they add or remove the address and
     * module rows; the other switches just persist their value, and their subtitles say they apply
     * after a restart.
     */
    fun applyItemSwitch(item: CommonModel?, isChecked: Boolean) {
        when (item?.itemId) {
            ITEM_IP_MODE -> {
                CRNDebugConfig.get().isUseIPMode = isChecked
                refreshData()
            }

            ITEM_IP_MODE2 -> {
                CRNDebugConfig.get().isUseIPMode2 = isChecked
                refreshData()
            }

            ITEM_FORCE_UPDATE -> {
                // The force-update flag is set for the current network environment type only.
                PackageManager.forceUpdatePackagesSwitch(Env.getNetworkEnvType(), isChecked)
            }

            ITEM_DEVTOOLS_SWITCH -> {
                // The preference is written only when the tools package is available; otherwise a
                // toast is shown and the stored value stays the same.
                if (FlipperBusinessUtil.isTripToolsEnable()) {
                    ZTSharePrefs.getInstance().commitData("debug_show_dev_tools", isChecked)
                } else {
                    showToast("DevTools包未导入,不支持RNDev调试")
                }
            }

            ITEM_RN_DEBUG_SWITCH -> {
                // Same storage domain and key that isRNDebugEnabled reads.
                CTKVStorage.getInstance().setBoolean("debug_rn", "enableRNDebug", isChecked)
            }
        }
    }

    /**
     * Asks the fragment to fetch its data again, which rebuilds the rows from the current
     * settings; before loadItems has run it does nothing.
     */
    fun refreshData() {
        fragment?.fetchData()
    }

    /** 列表项 ID */
    companion object {
        /**
         * Each row ID must be unique, because handleItemClick and applyItemSwitch match on exact
         * string equality; "0" and "0-0" are separate rows.
         */
        const val ITEM_RN_V2_DEBUG = "0-0"
        const val ITEM_FORCE_UPDATE = "0-1"
        const val ITEM_DEVTOOLS_PAGE = "0-2"
        const val ITEM_RN_DEBUG_SWITCH = "0-3"
        const val ITEM_RN_VERSION = "0"
        const val ITEM_CRN_CONFIG = "1"
        const val ITEM_OPEN_PAGE = "2"
        const val ITEM_DEVTOOLS_SWITCH = "3"
        const val ITEM_IP_MODE = "4"
        const val ITEM_IP_ADDRESS = "4_0"
        const val ITEM_IP_MODULE = "4_1"
        const val ITEM_IP_MODE2 = "5"
        const val ITEM_IP_ADDRESS2 = "5_0"
        const val ITEM_IP_MODULE2 = "5_1"
        const val ITEM_UAT = "ID_UAT"

    }

    /** RN 调试开关 */
    private fun isRNDebugEnabled(): Boolean {
        // Reads as enabled when the key has never been written, since the default passed here is
        // true.
        return CTKVStorage.getInstance()
            .getBoolean("debug_rn", "enableRNDebug", true)
    }

    /**
     * The switch state is the second value of the pair that getForceUpdateSettings returns.
     */
    private fun isForceUpdateEnabled(): Boolean {
        return PackageManager.getForceUpdateSettings().second
    }
}
