/*
 * Backs a debug settings screen for mock and proxy options. loadItems builds the rows from saved
 * preferences. select and updateValue send taps to the editor dialogs and the switch handlers.
 * attachFragment can apply a JSON script kept in the saved state. Each change is written to
 * ZTSharePrefs and passed to MockConfig, and some changes also set the "debug_enable_prod_mock"
 * flag in CTKVStorage. The fragment reference set by loadItems or attachFragment must exist first,
 * because dialogs, reloads and the restart prompt all go through it.
 */
package com.app.debug.crn.settings

import android.os.Bundle
import android.text.InputType

import androidx.fragment.app.FragmentActivity

import com.app.base.helper.ZTSharePrefs
import com.app.base.mock.MockConfig
import com.app.base.uc.ToastView
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.StringUtil
import com.app.base.reboot.RebootService
import com.app.base.uc.OnSelectDialogListener
import com.app.debug.business.interact.CommonModel
import com.app.debug.business.interact.FragmentView
import com.app.debug.business.interact.InteractDataSource
import com.app.debug.business.widget.InputDialog
import com.app.debug.pretty.ui.DebugBaseFragment

import ctrip.foundation.storage.CTKVStorage

import org.json.JSONException
import org.json.JSONObject

import norverix.core.NorveRixEnv

class MockSettingsPresenter : FragmentView<Any> {
    private var fragment: DebugBaseFragment<*, *>? = null
    /**
     * Cached text of the saved workspace id, used as the default in the editor dialog; a saved 0
     * is kept as "" so the dialog opens empty.
     */
    private var workspaceId: String

    /**
     * Row ids that are compared against CommonModel.itemId to route switch toggles and editor
     * taps.
     */
    companion object {
        const val ITEM_RESERVED = "0"
        const val ITEM_WORKSPACE_ID = "1"
        const val ITEM_MOCK_SWITCH = "2"
        const val ITEM_MOCK_STATUS = "3"
        const val ITEM_PROXY_RECORD = "sm1"
        const val ITEM_PROXY_REPLAY = "sm2"
        const val ITEM_PROXY_CASE_ID = "sm3"
        const val ITEM_PROXY_SWITCH = "4"
        const val ITEM_PROXY_MOCK_SWITCH = "5"
        const val ITEM_WANDERING_SWITCH = "6"
    }

    init {
        // A missing preference reads as 0, which becomes "" just as in saveWorkspaceId.
        workspaceId = ZTSharePrefs.getInstance().getInt("sp_mock_workspace", 0).toString()
        if (workspaceId == "0") {
            workspaceId = ""
        }
    }

    /**
     * Stores the fragment so later callbacks can reach its context and activity, then returns one
     * row per setting, each read fresh from the preferences.
     */
    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): Any {
        this.fragment = fragment
        val list = ArrayList<CommonModel>()
        // Shows the raw stored int, so an unset workspace displays "0" here even though the cached
        // field holds "".
        list.add(CommonModel(ITEM_WORKSPACE_ID, "Mock 空间 ID", ZTSharePrefs.getInstance().getInt("sp_mock_workspace", 0).toString()))
        val mockSwitch = ZTSharePrefs.getInstance().getBoolean("sp_mock_switch", false)
        list.add(CommonModel(ITEM_MOCK_SWITCH, "Mock 服务开关", "", true, mockSwitch))
        // The status text follows the same "sp_mock_switch" value as the switch row above, so both
        // change together after reloadData.
        list.add(CommonModel(ITEM_MOCK_STATUS, "Mock 状态", if (mockSwitch) "已开启" else "未开启", false, false, true))
        list.add(CommonModel(ITEM_PROXY_SWITCH, "接口抓包代理", "", true, ZTSharePrefs.getInstance().getBoolean("sp_mock_proxy_switch", false)))
        list.add(CommonModel(ITEM_PROXY_MOCK_SWITCH, "接口代理Mock", "", true, ZTSharePrefs.getInstance().getBoolean("sp_mock_proxy_mock_switch", false)))
        list.add(CommonModel(ITEM_WANDERING_SWITCH, "流浪地球测试", "", true, ZTSharePrefs.getInstance().getBoolean("sp_mock_wandering_switch", false)))
        // The record, replay and case-id rows exist only while NorveRixEnv is enabled, so their
        // ids never reach the click handlers otherwise.
        if (NorveRixEnv.isEnabled()) {
            list.add(CommonModel(ITEM_PROXY_RECORD, "模拟录制", "", true, ZTSharePrefs.getInstance().getBoolean("sp_mock_proxy_record_switch", false)))
            list.add(CommonModel(ITEM_PROXY_REPLAY, "模拟回放", "", true, ZTSharePrefs.getInstance().getBoolean("sp_mock_proxy_replay_switch", false)))
            // Falls back to placeholder text when no case id has been stored.
            list.add(CommonModel(ITEM_PROXY_CASE_ID, "模拟测试用例id", ZTSharePrefs.getInstance().getString("sp_mock_proxy_case_id", "未设置")))
        }
        return list
    }

    /**
     * optString gives "" and optBoolean gives false for missing keys, so applyScriptData always
     * gets non-null values, and an absent serverIp stops it at the empty check. Malformed JSON is
     * only logged.
     */
    override fun attachFragment(frag: DebugBaseFragment<*, *>, savedInstanceState: Bundle?) {
        this.fragment = frag
        var scriptData: String? = savedInstanceState?.getString("script_data")
        if (StringUtil.strIsNotEmpty(scriptData)) {
            try {
                val item = JSONObject(scriptData!!)
                val ip = item.optString("serverIp")
                val wId = item.optString("workspaceId")
                val enable = item.optBoolean("enable")
                applyScriptData(ip, wId, enable)
            } catch (ignored: JSONException) {
                ignored.printStackTrace()
            }
        }
    }

    override fun select(item: Any?) {
        // The cast throws if the item is null or not a CommonModel.
        showItemEditor(item as CommonModel)
    }

    override fun updateValue(item: Any?, isCheck: Boolean) {
        onSwitchItem(item as CommonModel, isCheck)
    }

    override fun getDataSource(): InteractDataSource? {
        return super.getDataSource()
    }

    /**
     * Dispatches on the row id; a null item or an unknown id does nothing.
     */
    fun onSwitchItem(item: CommonModel?, isCheck: Boolean) {
        when (item?.itemId) {
            ITEM_MOCK_SWITCH -> {
                // Turning the mock switch on needs a positive workspace id in MockConfig. With 0
                // only a toast appears, nothing is saved, and the reload redraws the switch from
                // the stored value. Turning it off is always applied.
                if (isCheck) {
                    val wId = MockConfig.getMockWorkspace()
                    if (wId.toInt() <= 0) {
                        ToastView.showToast("请检查项目 ID 是否填写正确")
                    } else {
                        applyMockSwitch(isCheck)
                    }
                } else {
                    applyMockSwitch(isCheck)
                }
                refreshMockConfig()
                reloadData()
            }
            // Each of the proxy-style switches stores its value, pushes it to MockConfig and, when
            // turned on, also turns on the prod mock flag. Turning one off leaves that flag as it
            // was.
            ITEM_PROXY_SWITCH -> {
                ZTSharePrefs.getInstance().putBoolean("sp_mock_proxy_switch", isCheck)
                MockConfig.setMockProxyMode(isCheck)
                saveProdMockEnabled(isCheck)
            }
            ITEM_PROXY_MOCK_SWITCH -> {
                ZTSharePrefs.getInstance().putBoolean("sp_mock_proxy_mock_switch", isCheck)
                MockConfig.setMockProxyMockMode(isCheck)
                saveProdMockEnabled(isCheck)
            }
            ITEM_WANDERING_SWITCH -> {
                ZTSharePrefs.getInstance().putBoolean("sp_mock_wandering_switch", isCheck)
                MockConfig.setMockWanderingMode(isCheck)
                saveProdMockEnabled(isCheck)
            }
            ITEM_PROXY_RECORD -> {
                ZTSharePrefs.getInstance().putBoolean("sp_mock_proxy_record_switch", isCheck)
                MockConfig.setMockProxyRecord(isCheck)
                saveProdMockEnabled(isCheck)
            }
            ITEM_PROXY_REPLAY -> {
                ZTSharePrefs.getInstance().putBoolean("sp_mock_proxy_replay_switch", isCheck)
                MockConfig.setMockProxyReplay(isCheck)
                saveProdMockEnabled(isCheck)
            }
        }
    }

    /**
     * Does nothing until a fragment with a context is attached. Only the workspace and case-id
     * rows open an editor.
     */
    fun showItemEditor(item: CommonModel?) {
        fragment?.context?.also {
            when (item?.itemId) {
                ITEM_WORKSPACE_ID -> {
                    InputDialog.Builder(it)
                            .setContent("设置 Mock 调试工作空间 ID\n例如 18，请在工作空间设置中查看")
                            .setDefaultValue(workspaceId)
                            .setInputType(InputType.TYPE_CLASS_NUMBER)
                            .setConfirmListener(object : InputDialog.OnInputConfirmListener {
                                override fun onInputConfirm(value: String) {
                                    // Empty input is ignored and non-integer input only shows a
                                    // toast. For example, "18" saves 18, caches "18", reloads the
                                    // rows and refreshes MockConfig; "0" is saved as 0 and cached
                                    // as "".
                                    if (!StringUtil.strIsEmpty(value)) {
                                        val num = value.toIntOrNull()
                                        if (num == null) {
                                            ToastView.showToast("空间 id 不正确，空间 id 为正整数")
                                        } else {
                                            saveWorkspaceId(num)
                                            reloadData()
                                            refreshMockConfig()
                                        }
                                    }
                                }
                            }).build().show()
                }
                ITEM_PROXY_CASE_ID -> {
                    InputDialog.Builder(it)
                            .setContent("设置模拟测试用例ID\n例如 1234567")
                            .setDefaultValue(ZTSharePrefs.getInstance().getString("sp_mock_proxy_case_id", ""))
                            .setConfirmListener(object : InputDialog.OnInputConfirmListener {
                                // The case id is saved as free text with no format check and set
                                // straight on MockConfig, with no refresh call.
                                override fun onInputConfirm(value: String) {
                                    if (!StringUtil.strIsEmpty(value)) {
                                        ZTSharePrefs.getInstance().putString("sp_mock_proxy_case_id", value)
                                        MockConfig.setMockProxyCaseId(value)
                                        reloadData()
                                    }
                                }
                            }).build().show()
                }
            }
        }
    }

    /**
     * Needs a non-empty ip and a workspace id that parses as an int. For example, workspaceId "18"
     * with enable true saves 18, sets the switch (which may show the restart prompt) and refreshes
     * MockConfig, while "abc" applies nothing.
     */
    private fun applyScriptData(ip: String?, wId: String?, enable: Boolean?) {
        if (ip != null && ip.isNotEmpty() && wId != null && enable != null) {
            if (!ip.contains(":")) {
                // The address with the default port is built but not applied anywhere.
                val serverAddress = "$ip:5389"
            }
            val num = wId.toIntOrNull()
            if (num != null) {
                saveWorkspaceId(num)
                applyMockSwitch(enable)
                refreshMockConfig()
            }
        }
    }

    /**
     * Keeps the preference and the cached field in step, so the dialog default matches what was
     * saved.
     */
    private fun saveWorkspaceId(id: Int) {
        ZTSharePrefs.getInstance().putInt("sp_mock_workspace", id)
        workspaceId = if (id == 0) "" else id.toString()
    }

    /**
     * The preference is written only while the fragment has an activity, because the restart
     * prompt needs one. If the prod mock flag is off when enabling, the switch is still saved and
     * the user is asked to turn the flag on and restart.
     */
    private fun applyMockSwitch(isCheck: Boolean) {
        fragment?.activity?.let {
            ZTSharePrefs.getInstance().putBoolean("sp_mock_switch", isCheck)
            val prodEnable = CTKVStorage.getInstance().getBoolean("SystemParams", "debug_enable_prod_mock", false)
            if (isCheck && !prodEnable) {
                BaseBusinessUtil.selectDialog(it, ProdMockConfirmListener(it), "温馨提示", "Mock 服务需要开启【网络接口抓包功能】，是否打开？", "我不", "打开并重启")
            }
        }
    }

    private fun reloadData() {
        // Asks the attached fragment to fetch its rows again; without a fragment nothing is
        // reloaded.
        fragment?.fetchData()
    }

    private fun refreshMockConfig() {
        MockConfig.refresh()
    }

    /**
     * Only ever sets values: enabling writes the prod mock flag and the "debugHttpDecrypt" marker,
     * while disabling writes nothing.
     */
    private fun saveProdMockEnabled(enable: Boolean) {
        if (enable) {
            CTKVStorage.getInstance().setBoolean("SystemParams", "debug_enable_prod_mock", enable)
            ZTSharePrefs.getInstance().commitData("debugHttpDecrypt", "1")
        }
    }

    /**
     * A nested class that cannot reach the presenter, so it keeps the activity needed for the
     * restart. Confirming sets the prod mock flag and restarts; declining does nothing.
     */
    class ProdMockConfirmListener(private val activity: FragmentActivity) : OnSelectDialogListener {
        override fun onSelect(sure: Boolean) {
            if (sure) {
                CTKVStorage.getInstance().setBoolean("SystemParams", "debug_enable_prod_mock", true)
                RebootService.reboot(activity)
            }
        }
    }
}
