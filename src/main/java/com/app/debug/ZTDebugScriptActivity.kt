/*
 * Script debugging screen with three controls: a switch for loading a local script, a switch
 * choosing remote debugging over JSCore, and an item for the debug IP. Switch and dialog changes
 * write to JSDebugConfig or shared preferences, and updateJSConfigView re-reads JSDebugConfig to
 * sync the remote switch, the IP item's visibility and its text. IpInputCallback calls back into
 * that method after saving a new IP.
 */
package com.app.debug

import android.view.View
import android.widget.CompoundButton
import com.app.base.helper.ZTSharePrefs
import com.app.base.ui.ZBaseActivity
import com.app.debug.business.widget.InputDialog
import com.app.debug.widget.DebugItemView
import com.app.debug.widget.DebugSwitchWrapper
import com.app.jsc.BaseService
import com.app.jsc.JSDebugConfig
import com.app.jsc.JsFactory
import com.app.main.R

class ZTDebugScriptActivity : ZBaseActivity() {


    override fun provideLayoutId(): Int = R.layout.activity_zt_debug_script

    override fun initView() {
        setTitle("脚本调试")
        setSCLoadLocal()
        setSCDebugSwitch()
        setSCDebugIP()
    }

    override fun initData() {
        updateJSConfigView()
    }

    private fun setSCDebugIP() {
        findViewById<DebugItemView>(R.id.debugSCDebugIP).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog opens prefilled with the current IP, and IpInputCallback ignores an
                // empty entry.
                InputDialog.Builder(context)
                        .setContent("设置脚本调试 IP 地址，端口是 5389")
                        .setDefaultValue(JSDebugConfig.get().getLocalIP())
                        .setConfirmListener(IpInputCallback(this@ZTDebugScriptActivity))
                        .build()
                        .show()
            }
        })
    }

    private fun setSCDebugSwitch() {
        findViewById<DebugSwitchWrapper>(R.id.debugSCDebugSwitch).setOnDebugCheckChangeListener(object : DebugSwitchWrapper.CheckChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Checked means debugging against the remote IP instead of the local JSCore
                JSDebugConfig.get().setUseJSCore(!isChecked)
                // Re-syncing hides the IP item when JSCore is back in use and shows it otherwise.
                updateJSConfigView()
            }
        })
    }

    private fun setSCLoadLocal() {
        val local = ZTSharePrefs.getInstance().getBoolean("load_local_script", false)
        // Restores the saved flag (default off) before the listener is attached below.
        findViewById<DebugSwitchWrapper>(R.id.debugSCLocal).setDebugChecked(local, false)
        findViewById<DebugSwitchWrapper>(R.id.debugSCLocal).setOnDebugCheckChangeListener(object : DebugSwitchWrapper.CheckChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Persists the choice, reloads the JS, then asks for the script version so
                // ScriptVersionCallback can record it.
                ZTSharePrefs.getInstance().commitData("load_local_script", isChecked)
                JsFactory.reloadJS(context)
                BaseService.getInstance().getJScriptVersion(ScriptVersionCallback())
            }
        })
    }

    fun updateJSConfigView() {
        val debugConfig: JSDebugConfig = JSDebugConfig.get()
        // The switch shows checked exactly when JSCore is not used, mirroring the inversion in
        // setSCDebugSwitch.
        findViewById<DebugSwitchWrapper>(R.id.debugSCDebugSwitch).setDebugChecked(!debugConfig.isUseJSCore())
        if (debugConfig.isUseJSCore()) {
            findViewById<DebugItemView>(R.id.debugSCDebugIP).visibility = View.GONE
        } else {
            findViewById<DebugItemView>(R.id.debugSCDebugIP).visibility = View.VISIBLE
        }
        findViewById<DebugItemView>(R.id.debugSCDebugIP).setDebugDesc(debugConfig.getLocalIP())
    }
}
