/*
 * Drives the mock debugging screen: each row or switch takes its start state from ZTSharePrefs,
 * and user changes write back to the same keys and push into MockConfig. initParams can apply a
 * workspace id and enable flag taken from scriptData. initView wires the workspace dialog, the
 * main mock switch and the proxy switches, and initData syncs the workspace and switch rows from
 * prefs. WorkspaceInputListener and CaseIdInputListener call back into saveWorkspace,
 * updateMockDebugConfigView and refreshConfig, which is why those are public. Turning mock on can
 * set the shared debug_enable_prod_mock flag in CTKVStorage, either after a reboot prompt or
 * directly from the proxy switches.
 */
package com.app.debug

import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.base.helper.ZTSharePrefs
import com.app.base.mock.MockConfig
import com.app.base.reboot.RebootService
import com.app.base.uc.OnSelectDialogListener
import com.app.base.uc.ToastView
import com.app.base.ui.ZBaseActivity
import com.app.base.utils.BaseBusinessUtil
import com.app.debug.business.widget.InputDialog
import com.app.debug.widget.DebugItemView
import com.app.debug.widget.DebugSwitchWrapper
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.storage.CTKVStorage
import mock.proxy.env.ZTSMT

@Route(path = "/debug/mock")
class ZTDebugMockActivity : ZBaseActivity() {

    private var mMockModule: List<String> = arrayListOf("train", "hotel", "flight", "bus", "ship")

    override fun provideLayoutId(): Int = R.layout.activity_zt_debug_mock

    override fun initParams(intent: Intent) {
        AppMethodBeat.i(103410)
        scriptData?.also { jsonObject ->
            val workspaceId = jsonObject.optString("workspaceId")
            val enable = jsonObject.optBoolean("enable")
            saveMockDebugSetting(workspaceId, enable)
        }
        AppMethodBeat.o(103410)
    }

    override fun initView() {
        AppMethodBeat.i(103396)
        setTitle("Mock 调试")
        setMockDebugSpace()
        setMockDebugSwitch()
        setMockProxySwitch()
        setMockProxyCaseId()
        AppMethodBeat.o(103396)
    }

    override fun initData() {
        AppMethodBeat.i(103415)
        updateMockDebugConfigView()
        AppMethodBeat.o(103415)
    }

    /**
     * Applies a workspace and on/off state in one step, but only if the id parses as an Int. With
     * "18" and true it saves 18, runs enableSetting(true), which may show the reboot prompt, and
     * refreshes MockConfig; with "abc" nothing is saved or refreshed.
     */
    private fun saveMockDebugSetting(workspaceId: String?, enable: Boolean?) {
        AppMethodBeat.i(103491)
        // Returns before touching prefs; the trace exit call is repeated here so the entry call
        // above is still closed.
        if (workspaceId == null || enable == null) {
            AppMethodBeat.o(103491)
            return
        }
        workspaceId.toIntOrNull()?.also { id ->
            saveWorkspace(id)
            enableSetting(enable)
            refreshConfig()
        }
        AppMethodBeat.o(103491)
    }

    /**
     * Only writes the pref. Every caller in this code follows it with refreshConfig so MockConfig
     * reloads.
     */
    fun saveWorkspace(id: Int) {
        AppMethodBeat.i(103497)
        ZTSharePrefs.getInstance().putInt("sp_mock_workspace", id)
        AppMethodBeat.o(103497)
    }

    private fun setMockDebugSpace() {
        AppMethodBeat.i(103426)
        // Read once when the view is set up, so the dialog is pre-filled with the id stored at
        // that moment. A stored 0 (never set) becomes an empty field instead of "0".
        val default = ZTSharePrefs.getInstance().getInt("sp_mock_workspace", 0).toString()
        val defaultStr = if (default == "0") "" else default
        findViewById<DebugItemView>(R.id.debugMockModule).setOnClickListener {
            AppMethodBeat.i(103097)
            InputDialog.Builder(context)
                    .setContent("设置 Mock 调试工作空间 ID\n例如 18，请在工作空间设置中查看")
                    .setDefaultValue(defaultStr)
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                    .setConfirmListener(WorkspaceInputListener(this))
                    .build()
                    .show()
            AppMethodBeat.o(103097)
        }
        AppMethodBeat.o(103426)
    }

    private fun setMockDebugSwitch() {
        AppMethodBeat.i(103435)
        findViewById<DebugSwitchWrapper>(R.id.debugMockSwitch).apply {
            // Restored before the listener is attached, so restoring the saved state cannot run
            // the handler below.
            setDebugChecked(ZTSharePrefs.getInstance().getBoolean("sp_mock_switch", false))
            setOnDebugCheckChangeListener(object : DebugSwitchWrapper.CheckChangeListener {
                override fun onCheckedChanged(belowView: CompoundButton?, checked: Boolean) {
                    AppMethodBeat.i(109444)
                    // Enabling needs a workspace from MockConfig. With 0, the toast is shown and
                    // the switch is turned back off instead of calling enableSetting; turning the
                    // switch off always goes through enableSetting.
                    if (checked) {
                        val mockWorkspace = MockConfig.getMockWorkspace()
                        if (mockWorkspace == 0) {
                            ToastView.showToast("请检查服务项目 ID 是否填写正确")
                            this@ZTDebugMockActivity.findViewById<DebugSwitchWrapper>(R.id.debugMockSwitch).setDebugChecked(false)

                        } else {
                            this@ZTDebugMockActivity.enableSetting(checked)
                        }
                    } else {
                        this@ZTDebugMockActivity.enableSetting(checked)
                    }
                    // Runs on every change, including the rejected one above.
                    this@ZTDebugMockActivity.refreshConfig()
                    AppMethodBeat.o(109444)
                }
            })
        }
        AppMethodBeat.o(103435)
    }

    /**
     * Persists the main switch and updates the status row text. When it is turned on while the
     * CTKVStorage flag is false, the user is asked. Only a confirm sets the flag and calls
     * RebootService.reboot; declining leaves the switch stored as on with the flag still false.
     */
    private fun enableSetting(checked: Boolean) {
        AppMethodBeat.i(103512)
        ZTSharePrefs.getInstance().putBoolean("sp_mock_switch", checked)
        findViewById<DebugItemView>(R.id.debugMockStatus).apply {
            setDebugDesc(if (checked) "已开启" else "未开启")
        }
        val enableProdMock = CTKVStorage.getInstance().getBoolean("SystemParams", "debug_enable_prod_mock", false)
        if (checked && !enableProdMock) {
            BaseBusinessUtil.selectDialog(this, object : OnSelectDialogListener {
                override fun onSelect(isOk: Boolean) {
                    AppMethodBeat.i(104121)
                    if (isOk) {
                        CTKVStorage.getInstance().setBoolean("SystemParams", "debug_enable_prod_mock", true)
                        RebootService.reboot(this@ZTDebugMockActivity)
                    }
                    AppMethodBeat.o(104121)
                }
            }, "温馨提示", "Mock 服务需要开启【网络接口抓包功能】，是否打开？", "我不", "打开并重启")
        }
        AppMethodBeat.o(103512)

    }

    /**
     * Public so the input listeners can make MockConfig reload after they change a setting.
     */
    fun refreshConfig() {
        AppMethodBeat.i(103528)
        MockConfig.refresh()
        AppMethodBeat.o(103528)
    }

    /**
     * Wires five switches on the same pattern. Each restores from its own pref key, and on change
     * writes that key, forwards the state to the matching MockConfig setter, then calls
     * enableDecrypt.
     */
    private fun setMockProxySwitch() {
        AppMethodBeat.i(103465)
        // Hide the proxy record/replay controls when they are not supported
        if (!ZTSMT.getInstance().isEnabled()) {
            // Only the record, replay and case-id rows are hidden; the proxy, wandering and
            // proxy-mock switches stay visible, and all five switches keep their listeners.
            findViewById<DebugSwitchWrapper>(R.id.debugMockProxyRecordSwitch).visibility = View.GONE
            findViewById<DebugSwitchWrapper>(R.id.debugMockProxyReplaySwitch).visibility = View.GONE
            findViewById<DebugItemView>(R.id.debugMockProxyCaseId).visibility = View.GONE
        }
        findViewById<DebugSwitchWrapper>(R.id.debugMockProxyRecordSwitch).apply {
            setDebugChecked(ZTSharePrefs.getInstance().getBoolean("sp_mock_proxy_record_switch", false))
            setOnDebugCheckChangeListener(object : DebugSwitchWrapper.CheckChangeListener {
                override fun onCheckedChanged(belowView: CompoundButton?, checked: Boolean) {
                    AppMethodBeat.i(109425)
                    ZTSharePrefs.getInstance().putBoolean("sp_mock_proxy_record_switch", checked)
                    MockConfig.setMockProxyRecord(checked)
                    this@ZTDebugMockActivity.enableDecrypt(checked)
                    AppMethodBeat.o(109425)
                }
            })
        }
        findViewById<DebugSwitchWrapper>(R.id.debugMockProxyReplaySwitch).apply {
            setDebugChecked(ZTSharePrefs.getInstance().getBoolean("sp_mock_proxy_replay_switch", false))
            setOnDebugCheckChangeListener(object : DebugSwitchWrapper.CheckChangeListener {
                override fun onCheckedChanged(belowView: CompoundButton?, checked: Boolean) {
                    AppMethodBeat.i(104700)
                    ZTSharePrefs.getInstance().putBoolean("sp_mock_proxy_replay_switch", checked)
                    MockConfig.setMockProxyReplay(checked)
                    this@ZTDebugMockActivity.enableDecrypt(checked)
                    AppMethodBeat.o(104700)

                }
            })
        }
        findViewById<DebugSwitchWrapper>(R.id.debugMockProxySwitch).apply {
            setDebugChecked(ZTSharePrefs.getInstance().getBoolean("sp_mock_proxy_switch", false))
            setOnDebugCheckChangeListener(object : DebugSwitchWrapper.CheckChangeListener {
                override fun onCheckedChanged(belowView: CompoundButton?, checked: Boolean) {
                    AppMethodBeat.i(101046)
                    ZTSharePrefs.getInstance().putBoolean("sp_mock_proxy_switch", checked)
                    MockConfig.setMockProxyMode(checked)
                    this@ZTDebugMockActivity.enableDecrypt(checked)
                    AppMethodBeat.o(101046)

                }
            })
        }
        findViewById<DebugSwitchWrapper>(R.id.debugMockWanderingSwitch).apply {
            setDebugChecked(ZTSharePrefs.getInstance().getBoolean("sp_mock_wandering_switch", false))
            setOnDebugCheckChangeListener(object : DebugSwitchWrapper.CheckChangeListener {
                override fun onCheckedChanged(belowView: CompoundButton?, checked: Boolean) {
                    AppMethodBeat.i(106604)
                    ZTSharePrefs.getInstance().putBoolean("sp_mock_wandering_switch", checked)
                    MockConfig.setMockWanderingMode(checked)
                    this@ZTDebugMockActivity.enableDecrypt(checked)
                    AppMethodBeat.o(106604)

                }
            })
        }
        findViewById<DebugSwitchWrapper>(R.id.debugMockProxyMockSwitch).apply {
            setDebugChecked(ZTSharePrefs.getInstance().getBoolean("sp_mock_proxy_mock_switch", false))
            setOnDebugCheckChangeListener(object : DebugSwitchWrapper.CheckChangeListener {
                override fun onCheckedChanged(belowView: CompoundButton?, checked: Boolean) {
                    AppMethodBeat.i(105078)
                    ZTSharePrefs.getInstance().putBoolean("sp_mock_proxy_mock_switch", checked)
                    MockConfig.setMockProxyMockMode(checked)
                    this@ZTDebugMockActivity.enableDecrypt(checked)
                    AppMethodBeat.o(105078)

                }
            })
        }
        AppMethodBeat.o(103465)
    }

    /**
     * One-way: turning any proxy switch on sets debug_enable_prod_mock and commits
     * debugHttpDecrypt as "1", but turning one off clears neither. Unlike enableSetting, it writes
     * the flag directly, with no prompt and no reboot.
     */
    private fun enableDecrypt(checked: Boolean) {
        AppMethodBeat.i(103471)
        if (checked) {
            CTKVStorage.getInstance().setBoolean("SystemParams", "debug_enable_prod_mock", checked)
            ZTSharePrefs.getInstance().commitData("debugHttpDecrypt", "1")
        }
        AppMethodBeat.o(103471)
    }

    /**
     * The row shows the stored case id, or "未设置" when none is stored. In that case the dialog
     * pre-fills with an empty string, so the placeholder is never offered as input.
     */
    private fun setMockProxyCaseId() {
        AppMethodBeat.i(103477)
        findViewById<DebugItemView>(R.id.debugMockProxyCaseId).apply {
            setDebugDesc(ZTSharePrefs.getInstance().getString("sp_mock_proxy_case_id", "未设置"))
            setOnClickListener {
                AppMethodBeat.i(102350)
                InputDialog.Builder(this@ZTDebugMockActivity.context)
                        .setContent("设置模拟测试用例ID\n例如 1234567")
                        .setDefaultValue(ZTSharePrefs.getInstance().getString("sp_mock_proxy_case_id", ""))
                        .setConfirmListener(CaseIdInputListener(this@ZTDebugMockActivity))
                        .build()
                        .show()
                AppMethodBeat.o(102350)
            }
        }
        AppMethodBeat.o(103477)
    }

    /**
     * Redraws the workspace row, the main switch and its status text from prefs, so it must run
     * after saveWorkspace or enableSetting to show their values. An unset workspace displays "0"
     * here, whereas setMockDebugSpace pre-fills its dialog with an empty string.
     */
    fun updateMockDebugConfigView() {
        AppMethodBeat.i(103525)
        val pref = ZTSharePrefs.getInstance()
        findViewById<DebugItemView>(R.id.debugMockModule).setDebugDesc(pref.getInt("sp_mock_workspace", 0).toString())
        val switchChecked = pref.getBoolean("sp_mock_switch", false)
        findViewById<DebugSwitchWrapper>(R.id.debugMockSwitch).setDebugChecked(switchChecked)
        findViewById<DebugItemView>(R.id.debugMockStatus).setDebugDesc(if (switchChecked) "已开启" else "未开启")
        AppMethodBeat.o(103525)
    }

}
