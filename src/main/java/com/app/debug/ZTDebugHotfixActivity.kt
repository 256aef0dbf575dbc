/*
 * Debug screen for testing hotfix patches. initView wires three rows to handlers, and two of them
 * open input dialogs prefilled with the current patch name or download URL. The confirm listeners
 * write back into patchName and patchFilePath, so these mutable fields are the state shared
 * between the dialogs and the loading step.
 */
package com.app.debug

import com.app.base.ui.ZBaseActivity
import com.app.debug.business.widget.InputDialog
import com.app.debug.widget.DebugItemView
import com.app.main.R

class ZTDebugHotfixActivity : ZBaseActivity() {
    /**
     * This default is used until the name dialog replaces it, and it is passed to runPatch.
     */
    var patchName: String = "ZTDebug"
    var patchFilePath: String = "http://203.0.113.10:8080/upload/patch_ZTDebug_xxxx.zip"

    override fun provideLayoutId(): Int {
        return R.layout.activity_zt_debug_hotfix
    }

    override fun initView() {
        setTitle("Hotfix 测试")
        setPatchName()
        setLoadHotfixPatch()
        setUnLoadHotfixPatch()
    }

    private fun setPatchName() {
        findViewById<DebugItemView>(R.id.debugHotfixModule).setOnClickListener {
            InputDialog.Builder(context)
                .setContent("输入 patch 模块名称")
                .setDefaultValue(patchName)
                .setConfirmListener(PatchNameInputListener(this))
                .build()
                .show()
        }
    }

    private fun setLoadHotfixPatch() {
        // A new listener is created on each click, and it reads the activity's fields when the
        // dialog is confirmed.
        findViewById<DebugItemView>(R.id.debugLoadPatch).setOnClickListener {
            InputDialog.Builder(context)
                .setContent("输入 patch 包的下载地址")
                .setDefaultValue(patchFilePath)
                .setConfirmListener(PatchPathInputListener(this))
                .build()
                .show()
        }
    }

    private fun setUnLoadHotfixPatch() {
        findViewById<DebugItemView>(R.id.debugUnloadPatch).setOnClickListener(UnloadPatchClickListener.UNLOAD_LISTENER)
    }

    override fun initData() {
    }
}
