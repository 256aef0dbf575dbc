/*
 * Builds a debug screen for JavaScript runtime settings kept in the JSDebugConfig singleton and in
 * ZTSharePrefs. initView attaches listeners to a force-reload switch, a JSCore switch and a local
 * IP row, and initData then fills in the current config through refreshViews. The JSCore switch
 * works in reverse, and the local IP row appears only while JSCore is off. Turning the reload
 * switch saves the flag, reloads scripts through JsFactory and requests the script version from
 * BaseService, storing the reply in ZTConfig.
 */
package com.zt.debug

import android.view.View
import android.widget.CompoundButton

import com.zhixingapp.jsc.BaseService
import com.zhixingapp.jsc.JSDebugConfig
import com.zhixingapp.jsc.JsFactory
import com.zt.base.business.ZTCallbackBase
import com.zt.base.config.ZTConfig
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.ui.ZBaseActivity
import com.zt.base.utils.StringUtil
import com.zt.debug.widget.DebugItemView
import com.zt.debug.widget.DebugSwitchWrapper
import com.zt.debug.widget.InputDialog

class ZTDebugScriptActivity : ZBaseActivity() {
    override fun initView() {
        setTitle("")
        initReloadSwitch()
        bindJsCoreSwitch()
        bindLocalIpClick()
    }

    private fun bindLocalIpClick() {
        this.findViewById<DebugItemView>(R.id.local_ip).setOnClickListener({ editLocalIp(this, it) })
    }

    private fun bindJsCoreSwitch() {
        this.findViewById<DebugSwitchWrapper>(R.id.js_core_toggle).setOnDebugCheckChangeListener({ v, b -> onJsCoreChanged(this, v, b) })
    }

    private fun initReloadSwitch() {
        val checked = ZTSharePrefs.getInstance().getBoolean("", false)
        // The listener is attached only after the saved state is restored, so restoring it cannot
        // start a reload.
        this.findViewById<DebugSwitchWrapper>(R.id.force_reload_js_toggle).setDebugChecked(checked, false)
        this.findViewById<DebugSwitchWrapper>(R.id.force_reload_js_toggle).setOnDebugCheckChangeListener({ v, b -> onReloadSwitchChanged(this, v, b) })
    }

    override fun provideLayoutId(): Int {
        return R.layout.activity_debug_js
    }

    override fun initData() {
        refreshViews()
    }

    private fun refreshViews() {
        val config = JSDebugConfig.get()
        // The switch is checked when JSCore is not in use
        this.findViewById<DebugSwitchWrapper>(R.id.js_core_toggle).setDebugChecked(!config.isUseJSCore())
        // The local IP row is hidden while JSCore is in use, but its description is still
        // refreshed, so it is current when the row is shown again.
        if (config.isUseJSCore()) {
            this.findViewById<DebugItemView>(R.id.local_ip).visibility = View.GONE
        } else {
            this.findViewById<DebugItemView>(R.id.local_ip).visibility = View.VISIBLE
        }
        this.findViewById<DebugItemView>(R.id.local_ip).setDebugDesc(config.getLocalIP())
    }

    companion object {
        private fun onJsCoreChanged(activity: ZTDebugScriptActivity, v: CompoundButton?, isChecked: Boolean) {
            // isChecked is negated to match the reversed display in refreshViews. For example,
            // checking the switch stores useJSCore as false and shows the local IP row.
            JSDebugConfig.get().setUseJSCore(!isChecked)
            activity.refreshViews()
        }

        private fun onReloadSwitchChanged(activity: ZTDebugScriptActivity, v: CompoundButton?, isChecked: Boolean) {
            // Runs on every toggle, whichever way it goes. The flag is saved before reloadJS is
            // called, and the version is written only if onSuccess is called.
            ZTSharePrefs.getInstance().commitData("", isChecked)
            JsFactory.reloadJS(activity.context)
            BaseService.getInstance().getJScriptVersion(object : ZTCallbackBase<String>() {
                override fun onSuccess(rst: String?) {
                    super.onSuccess(rst)
                    // rst may be null and is stored unchanged.
                    ZTConfig.LOCAL_SCRIPT_VERSION_VALUE = rst
                }
            })
        }

        /**
         * Public wrapper around refreshViews. The input dialog listener calls it after saving.
         */
        fun refreshActivity(activity: ZTDebugScriptActivity) {
            activity.refreshViews()
        }

        /**
         * Opens an input dialog that starts with the current local IP. Input that
         * StringUtil.strIsEmpty rejects is dropped with no save and no redraw; any other input is
         * stored exactly as typed.
         */
        private fun editLocalIp(activity: ZTDebugScriptActivity, view: View) {
            val inputDialog = InputDialog.InputDialogBuilder(activity.context)
                    .setTitle("")
                    .setDefaultText(JSDebugConfig.get().getLocalIP())
                    .setListener(object : InputDialog.InputDialogListener {
                        override fun onInput(value: String) {
                            if (!StringUtil.strIsEmpty(value)) {
                                JSDebugConfig.get().setLocalIP(value)
                                refreshActivity(activity)
                            }
                        }
                    })
                    .build()
            inputDialog.show()
        }
    }
}
