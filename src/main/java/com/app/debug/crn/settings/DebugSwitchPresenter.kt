/*
 * Builds a debug settings list of three switches and one text row, reads each current value from
 * ZTSharePrefs or from the SystemParams domain of CTKVStorage, and writes changes back.
 * updateValue sends a toggled switch to applySwitch, where the save flag becomes the new checked
 * state. select sends a tapped row to showSubEnvDialog, which acts only on the sub-env row.
 * loadItems must run first, because it stores the fragment that supplies the dialog's context and
 * is asked to refetch after a sub-env change. Most changes show a toast saying they take effect
 * after a restart.
 */
package com.app.debug.crn.settings

import android.text.InputType
import com.app.base.config.ZTConfig
import com.app.base.helper.ZTSharePrefs
import com.app.base.uc.ToastView
import com.app.debug.business.interact.CommonModel
import com.app.debug.business.interact.FragmentView
import com.app.debug.business.widget.InputDialog
import com.app.debug.pretty.ui.DebugBaseFragment
import ctrip.foundation.storage.CTKVStorage

class DebugSwitchPresenter : FragmentView<Any> {

    companion object {
        const val itemIdIgnoreHttps = "0"
        const val itemIdEnableCapture = "1"
        const val itemIdCloseEncrypt = "2"
        const val itemIdSubEnv = "3"  //服务子环境
    }

    /**
     * Stored by loadItems; while it is null, reloadData and showSubEnvDialog do nothing.
     */
    private var fragment: DebugBaseFragment<*, *>? = null

    private fun reloadData() {
        // Asks the fragment to fetch its data again after a new sub-env is saved.
        fragment?.fetchData()
    }

    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): Any? {
        this.fragment = fragment
        val items = ArrayList<CommonModel>()
        // When nothing has been stored, this switch falls back to ZTConfig.isDebug, so it starts
        // on in debug builds and off otherwise.
        items.add(
            CommonModel(
                itemIdIgnoreHttps,
                "忽略 HTTPS",
                "",
                true,
                ZTSharePrefs.getInstance().getBoolean("debug_ignore_https", ZTConfig.isDebug)
            )
        )
        // Read from the SystemParams domain of CTKVStorage instead of ZTSharePrefs, and off when
        // nothing has been stored.
        val openDebugModeInProductionEnv = CTKVStorage.getInstance().getBoolean(
                "SystemParams",
                "debug_enable_prod_mock", false)
        items.add(
            CommonModel(
                itemIdEnableCapture,
                "开启网络接口抓包功能",
                "",
                true,
                openDebugModeInProductionEnv
            )
        )
        items.add(
            CommonModel(
                itemIdCloseEncrypt,
                "关闭网络接口加密",
                "",
                true,
                ZTSharePrefs.getInstance().getBoolean("closeEncrypt", false)
            )
        )

        // When no sub-env has been stored, the row's subtitle shows the placeholder text.
        val subEnv = CTKVStorage.getInstance()
            .getString("SystemParams", "server_sub_env", "未设置")

        items.add(
            CommonModel(
                itemIdSubEnv,
                "服务 subEnv（仅支持FAT环境）",
                subEnv
            )
        )
        return items
    }

    override fun updateValue(value: Any?, save: Boolean) {
        // The save flag is passed on as the switch's new checked state.
        applySwitch(value as CommonModel?, save)
    }

    fun applySwitch(data: CommonModel?, isChecked: Boolean) {
        // A null item or a null itemId returns at once; the sub-env id matches no branch, since
        // that row is edited through select.
        val id = data?.itemId ?: return
        when (id) {
            itemIdIgnoreHttps -> {
                ZTSharePrefs.getInstance()
                    .commitData("debug_ignore_https", isChecked)
            }
            itemIdEnableCapture -> {
                CTKVStorage.getInstance().setBoolean(
                    "SystemParams",
                    "debug_enable_prod_mock",
                    isChecked
                )
                ToastView.showToast("重启后生效")
            }
            itemIdCloseEncrypt -> {
                // Two keys are written: the boolean read back by loadItems, and a "1" or "0"
                // string, so turning the switch on stores true and "1".
                ZTSharePrefs.getInstance().putBoolean("closeEncrypt", isChecked)
                ZTSharePrefs.getInstance().commitData("debugHttpDecrypt", if (isChecked) "1" else "0")
                ToastView.showToast("重启后生效")
            }

        }
    }

    override fun select(value: Any?) {
        showSubEnvDialog(value as CommonModel?)
    }

    fun showSubEnvDialog(item: CommonModel?) {
        val activity = this.fragment?.context ?: return
        // Taps on the switch rows also arrive here and are ignored.
        if (item?.itemId == itemIdSubEnv) {
            // The dialog is prefilled with the stored value, or with the placeholder text when
            // none has been stored.
            val subEnv = CTKVStorage.getInstance()
                .getString("SystemParams", "server_sub_env", "未设置")
            val dlg = InputDialog.Builder(activity)
                .setContent("设置服务集群子环境 SubEnv（仅支持 FAT 环境）")
                .setDefaultValue(subEnv)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setConfirmListener(object : InputDialog.OnInputConfirmListener {
                    override fun onInputConfirm(value: String) {
                        // The confirmed text is stored as typed, with no checks on it.
                        CTKVStorage.getInstance().setString(
                            "SystemParams",
                            "server_sub_env",
                            value
                        )
                        ToastView.showToast("重启后生效")
                        reloadData()
                    }
                })
                .build()
            dlg.show()
        }
    }
}
