/*
 * Network debug screen whose rows are bound to persisted debug settings. Each switch's stored
 * state is set before its shared listener is attached, so restoring cannot reach the listener. The
 * sub-environment row opens an input dialog whose callback saves and displays the value.
 */
package com.app.debug

import android.content.Intent
import android.text.InputType
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.base.config.ZTConfig
import com.app.base.helper.ZTSharePrefs
import com.app.base.ui.ZBaseActivity
import com.app.debug.business.widget.InputDialog
import com.app.main.R
import ctrip.foundation.storage.CTKVStorage
import kotlinx.android.synthetic.main.activity_zt_debug_network.*

@Route(path = "/debug/network")
class ZTDebugNetworkActivity : ZBaseActivity() {

    private var mNetworkRegion: List<String> = arrayListOf("默认", "SHAJQ", "SHAOY", "SHARB", "LATEST", "SHAXY")
    override fun provideLayoutId(): Int {
        return R.layout.activity_zt_debug_network
    }

    override fun initParams(intent: Intent) {
    }

    override fun initView() {
        setTitle("网络调试")

        setDebugIgnoreHttps()
        setDebugEnableMock()
        setDebugEncrypt()
        setDebugNetworkSubEnv()
    }

    override fun initData() {

    }

    private fun setDebugIgnoreHttps() {
        // The fallback is the debug-build flag, so the switch starts checked in debug builds until
        // the key is written.
        debugIgnoreHttps.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("debug_ignore_https", ZTConfig.isDebug), false)
        debugIgnoreHttps.setOnDebugCheckChangeListener(IgnoreHttpsSwitchListener.instance)
    }

    private fun setDebugEnableMock() {
        // Mirrors the key MockSwitchListener writes; the switch shows unchecked when the key is
        // absent.
        debugEnableMock.setDebugChecked(CTKVStorage.getInstance().getBoolean("SystemParams", "debug_enable_prod_mock", false), false)
        debugEnableMock.setOnDebugCheckChangeListener(MockSwitchListener.instance)
    }

    private fun setDebugEncrypt() {
        // Only the boolean key is read back; the debugHttpDecrypt string written alongside it is
        // ignored here.
        debugEncrypt.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("closeEncrypt", false), false)
        debugEncrypt.setOnDebugCheckChangeListener(EncryptSwitchListener.instance)
    }


    private fun setDebugNetworkSubEnv() {
        // The placeholder "未设置" is shown when no sub-environment has been saved.
        val serverSubEnv = CTKVStorage.getInstance().getString("SystemParams", "server_sub_env", "未设置")
        debugNetworkSubEnv.setDebugDesc(serverSubEnv)
        debugNetworkSubEnv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Storage is read again at click time, so the dialog defaults to any value saved
                // earlier this session; when nothing is saved, the placeholder becomes the default
                // text.
                InputDialog.Builder(context).setContent("设置服务集群子环境 SubEnv（仅支持 FAT 环境）").setDefaultValue(CTKVStorage.getInstance().getString("SystemParams", "server_sub_env", "未设置")).setInputType(InputType.TYPE_CLASS_TEXT)
                        .setConfirmListener(SubEnvInputCallback(this@ZTDebugNetworkActivity))
                        .build().show()
            }
        })
    }
}
