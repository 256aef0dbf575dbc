/*
 * Builds the rows of a script-debugging settings screen and applies changes made on them.
 * loadItems stores the fragment and returns two toggle rows. It adds an address row only while
 * JSDebugConfig is not using JSCore. The companion ids route toggles to applyToggle and taps to
 * showIpDialog. Both methods return early until loadItems has stored a fragment with a context.
 * Changing the debug switch or the address updates JSDebugConfig and then calls the fragment's
 * fetchData.
 */
package com.app.debug.crn.settings

import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.StringUtil
import com.app.debug.business.interact.CommonModel
import com.app.debug.business.interact.FragmentView
import com.app.debug.business.widget.InputDialog
import com.app.debug.pretty.ui.DebugBaseFragment
import com.app.jsc.BaseService
import com.app.jsc.JSDebugConfig
import com.app.jsc.JsFactory

class ScriptDebugPresenter : FragmentView<CommonModel?> {

    companion object {
        /**
         * Matched against CommonModel.itemId in applyToggle and showIpDialog.
         */
        const val ITEM_ID_LOCAL_SCRIPT = "0"
        const val ITEM_ID_DEBUG_SWITCH = "1"
        const val ITEM_ID_IP_ADDRESS = "2"
    }

    /**
     * Set by loadItems; until then every action returns without effect.
     */
    private var debugFragment: DebugBaseFragment<*, *>? = null

    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): List<CommonModel> {
        debugFragment = fragment
        val dataList = mutableListOf<CommonModel>()
        /**
         * 加载本地脚本
         */
        val loadLocalScript = CommonModel(ITEM_ID_LOCAL_SCRIPT, "加载本地脚本", "", true, ZTSharePrefs.getInstance().getBoolean("load_local_script", false))
        // The row's checked state comes from the load_local_script preference, false when unset.
        dataList.add(loadLocalScript)
        val jsDebugConfig = JSDebugConfig.get()
        // Checked means debugging is on, the inverse of isUseJSCore.
        val debugJSSwitch = CommonModel(ITEM_ID_DEBUG_SWITCH, "脚本调试开关", "", true, !jsDebugConfig.isUseJSCore)
        dataList.add(debugJSSwitch)
        // The address row shows the current localIP and exists only while debugging is on.
        if (!jsDebugConfig.isUseJSCore) {
            /**
             * 脚本调试地址
             */
            val scriptLocalIP = CommonModel(ITEM_ID_IP_ADDRESS, "调试脚本地址", jsDebugConfig.localIP)
            dataList.add(scriptLocalIP)
        }
        return dataList
    }

    override fun updateValue(data: CommonModel?, isChecked: Boolean) {
        applyToggle(data, isChecked)
    }

    override fun select(data: CommonModel?) {
        showIpDialog(data)
    }

    fun applyToggle(data: CommonModel?, check: Boolean) {
        val context = debugFragment?.context ?: return
        when (data?.itemId) {
            ITEM_ID_LOCAL_SCRIPT -> {
                // Saves the flag, reloads scripts, then requests the script version;
                // ScriptVersionCallback stores the reply.
                ZTSharePrefs.getInstance().commitData("load_local_script", check)
                JsFactory.reloadJS(context)
                BaseService.getInstance().getJScriptVersion(ScriptVersionCallback())
            }
            ITEM_ID_DEBUG_SWITCH -> {
                // Inverted again: switching on sets isUseJSCore to false, which makes loadItems
                // include the address row.
                JSDebugConfig.get().isUseJSCore = !check
                reloadFragmentData()
            }
        }
    }

    fun showIpDialog(data: CommonModel?) {
        val context = debugFragment?.context ?: return
        // Taps on rows other than the address row are ignored.
        if (data?.itemId == ITEM_ID_IP_ADDRESS) {
            InputDialog.Builder(context)
                .setContent("设置脚本调试 IP 地址，端口是 5389")
                .setDefaultValue(JSDebugConfig.get().localIP)
                .setConfirmListener(object : InputDialog.OnInputConfirmListener {
                    override fun onInputConfirm(value: String) {
                        // Empty input leaves the address unchanged; no format check is made.
                        if (!StringUtil.strIsEmpty(value)) {
                            JSDebugConfig.get().localIP = value
                            reloadFragmentData()
                        }
                    }
                })
                .build()
                .show()
        }
    }


    fun reloadFragmentData() {
        debugFragment?.fetchData()
    }
}
