/*
 * Builds a debug home screen that ties each control in its layout to a click handler, most of
 * which open another debug screen through DebugPageLauncher, URIUtil or ZTPrettyChunkActivity by
 * chunk id. initView colours the status bar, then attaches the quick-action, module, main-entry
 * and version handlers. initData then fills in the description on the environment row. Picking an
 * environment saves it through Env, reloads local JS, refreshes that row and then asks whether to
 * reboot through RebootService. The version text is built by joining key/value lines taken from
 * build, script, version, channel and asset data.
 */
package com.zt.debug

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.Keep
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.jsc.JsFactory
import com.app.base.activity.CtripLoginCodeActivity
import com.app.base.config.ZTConfig
import com.app.base.qrcode.CaptureActivity
import com.app.base.reboot.RebootService
import com.app.base.ui.ZBaseActivity
import com.app.base.utils.AppUtil
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.StatusBarUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.debug.ZTDebugConfigListActivity
import com.app.debug.ZTDebugMockActivity
import com.app.debug.ZTDebugNetworkActivity
import com.app.debug.ZTDebugOpenUrlActivity
import com.app.debug.ZTDebugOtherActivity
import com.app.debug.ZTDebugRNActivity
import com.app.debug.ZTDebugScriptActivity
import com.app.debug.business.widget.ListSelectDialog
import com.app.debug.pretty.ui.ZTPrettyChunkActivity
import com.app.debug.widget.DebugItemView
import ctrip.android.apkchannelreader.CtripChannelReader
import ctrip.android.basebusiness.env.Env
import ctrip.common.CtripAppInitializer
import ctrip.foundation.util.AssetUtil
import java.util.Locale

@Route(path = "/debug/main")
@Keep
public class ZTDebugActivity : ZBaseActivity() {

    override fun provideLayoutId(): Int {
        return R.layout.activity_debug
    }

    /**
     * Returns false so ZBaseActivity shows no title bar, and the close icon set up in
     * setQuickOperateEntrance takes the place of a back control.
     */
    override fun hasTitleBar(): Boolean {
        return false
    }

    /**
     * The status bar is made white with light mode so that its icons stay visible. This method
     * only attaches listeners and sets the version text; the environment label is filled later by
     * initData.
     */
    override fun initView() {
        StatusBarUtil.setColor(this, Color.WHITE, 0)
        StatusBarUtil.setLightMode(this)

        // 快捷操作入口
        setQuickOperateEntrance()
        // 模块级调试入口
        setModuleDebugEntrance()
        // 调试主入口
        setMainDebugEntrance()
        // 版本信息
        setVersionInfo()
    }

    /**
     * Close ends this activity only, while scan and custom settings open their own screens on top
     * of it.
     */
    private fun setQuickOperateEntrance() {
        // 关闭
        findViewById<ImageView>(R.id.iv_close_page_menu).setOnClickListener {
            finish()
        }
        // 扫码
        findViewById<ImageView>(R.id.iv_scan_qrcode_btn).setOnClickListener {
            DebugPageLauncher.start(this, CaptureActivity::class.java)
        }
        // 自定义开关
        findViewById<ImageView>(R.id.iv_custom_setting_btn).setOnClickListener {
            DebugPageLauncher.start(context, DebugSettingActivity::class.java)
        }
    }

    private fun setModuleDebugEntrance() {
        // 框架
        findViewById<ZTTextView>(R.id.tv_debug_frame_entry).setOnClickListener {
            URIUtil.openURI(this, "")
        }
        // 电商
        findViewById<ZTTextView>(R.id.tv_debug_business_entry).setOnClickListener {
            URIUtil.openURI(this, "")
        }
        // 低碳
        findViewById<ZTTextView>(R.id.tv_debug_low_carbon_entry).setOnClickListener {
            URIUtil.openURI(this, "")
        }
        // 金融
        findViewById<ZTTextView>(R.id.tv_debug_finance_entry).setOnClickListener {
            URIUtil.openURI(this, "")
        }
    }

    /**
     * Each row either launches a debug activity class directly or opens a chunk page by a fixed id
     * such as "h5", "flutter" or "pay". The environment row is wired last, through setEnvSwitch.
     */
    private fun setMainDebugEntrance() {
        // 标准库
        findViewById<DebugItemView>(R.id.div_standard).setOnClickListener {
            URIUtil.openURI(this, "")
        }
        // RN
        findViewById<DebugItemView>(R.id.div_react_native).setOnClickListener {
            DebugPageLauncher.start(this, ZTDebugRNActivity::class.java)
        }
        // H5
        findViewById<DebugItemView>(R.id.div_h5).setOnClickListener {
            ZTPrettyChunkActivity.launchByChunkId(this, "h5")
        }
        // Flutter
        findViewById<DebugItemView>(R.id.div_flutter).setOnClickListener {
            ZTPrettyChunkActivity.launchByChunkId(this, "flutter")
        }
        // 中间层
        findViewById<DebugItemView>(R.id.div_interceptor).setOnClickListener {
            DebugPageLauncher.start(this, ZTDebugNetworkActivity::class.java)
        }
        // 脚本
        findViewById<DebugItemView>(R.id.div_script).setOnClickListener {
            DebugPageLauncher.start(this, ZTDebugScriptActivity::class.java)
        }
        // Mock
        findViewById<DebugItemView>(R.id.div_mock).setOnClickListener {
            DebugPageLauncher.start(this, ZTDebugMockActivity::class.java)
        }
        // Deeplink
        findViewById<DebugItemView>(R.id.div_deeplink).setOnClickListener {
            DebugPageLauncher.start(this, ZTDebugOpenUrlActivity::class.java)
        }
        // 登录
        findViewById<DebugItemView>(R.id.div_login).setOnClickListener {
            DebugPageLauncher.start(this, CtripLoginCodeActivity::class.java)
        }
        // 配置
        findViewById<DebugItemView>(R.id.div_setting).setOnClickListener {
            DebugPageLauncher.start(this, ZTDebugConfigListActivity::class.java)
        }
        // 其他
        findViewById<DebugItemView>(R.id.div_other).setOnClickListener {
            DebugPageLauncher.start(this, ZTDebugOtherActivity::class.java)
        }
        // 支付
        findViewById<DebugItemView>(R.id.div_pay).setOnClickListener {
            ZTPrettyChunkActivity.launchByChunkId(this, "pay")
        }

        // 环境切换
        setEnvSwitch()
    }

    private fun setEnvSwitch() {
        Env.getNetworkEnvType()

        findViewById<DebugItemView>(R.id.div_env_switch).setOnClickListener {
            // The environment is chosen by the selected item's position and not by its text, so
            // the four items must stay in the order FAT, UAT, BAOLEI, PRD for the when branches
            // below to match.
            ListSelectDialog.Builder(context)
                    .setTitle("")
                    .setItems(arrayListOf("", "", "", ""))
                    .setItemSelectListener(object : ListSelectDialog.OnItemSelectListener {
                        override fun onItemSelect(index: Int, item: String) {
                            when (index) {
                                0 -> {
                                    Env.saveNetworkEnv(Env.eNetworkEnvType.FAT)
                                    // Only FAT and UAT call refreshServerIp after saving. BAOLEI
                                    // and PRD just store the new type.
                                    CtripAppInitializer.refreshServerIp()
                                }
                                1 -> {
                                    Env.saveNetworkEnv(Env.eNetworkEnvType.UAT)
                                    // UAT is the only branch that also writes a rec environment
                                    // type before refreshing the server IP.
                                    Env.saveRecEnvType("")
                                    CtripAppInitializer.refreshServerIp()
                                }
                                2 -> {
                                    Env.saveNetworkEnv(Env.eNetworkEnvType.BAOLEI)
                                }
                                3 -> {
                                    Env.saveNetworkEnv(Env.eNetworkEnvType.PRD)
                                }
                            }
                            // These three steps run after every pick, whatever the branch. The
                            // label is refreshed before the reboot prompt, so the row already
                            // shows the saved environment while the dialog is open.
                            JsFactory.reloadJS(context) // 更新本地JS
                            updateEnvView() //更新Debug界面的环境显示
                            showRebootDialog() // 重启
                        }
                    })
                    .build().show()
        }

    }

    private fun showRebootDialog() {
        // The callback gets the user's choice, and only a true answer restarts the app through
        // RebootService. Declining keeps the saved environment in place without restarting.
        BaseBusinessUtil.selectDialog(this, { ok ->
            if (ok) {
                RebootService.reboot(this)
            }
        }, "", "", "", "")
    }

    private fun updateEnvView() {
        // Reads the type back from Env so the label shows what was stored, not the index that was
        // tapped. Any type other than the four listed leaves envTemp at its initial value.
        val envType = Env.getNetworkEnvType()
        var envTemp = ""
        when (envType) {
            Env.eNetworkEnvType.FAT -> envTemp = ""
            Env.eNetworkEnvType.UAT -> envTemp = ""
            Env.eNetworkEnvType.BAOLEI -> envTemp = ""
            Env.eNetworkEnvType.PRD -> envTemp = ""
            else -> {}
        }
        findViewById<DebugItemView>(R.id.div_env_switch).setDebugDesc(envTemp)
    }

    private fun setVersionInfo() {
        findViewById<ZTTextView>(R.id.version_info_tv).text = getAppBaseInfo()
    }

    /**
     * Fills the environment row as soon as the screen opens, so the label is set before any switch
     * is made.
     */
    override fun initData() {
        updateEnvView()

    }

    /**
     * Sections that depend on optional data are appended only when present: build mode, script
     * time, channel map and asset text. The version and correctVersion lines are always included.
     */
    private fun getAppBaseInfo(): String {
        val info = StringBuilder()

        //添加App环境
        val mode = getString(R.string.build_mode)
        if (!TextUtils.isEmpty(mode)) {
            info.append(buildInfoStr("", mode))
        }
        //添加脚本版本时间
        val c = DateUtil.strToCalendar(ZTConfig.LOCAL_SCRIPT_VERSION_VALUE, "")
        // A null Calendar, meaning the script version value could not be turned into a date by
        // strToCalendar, skips the script-time line altogether.
        if (c != null) {
            val timeDate = DateUtil.DateToStr(c.time);
            info.append(buildInfoStr("", timeDate))
        }
        //添加版本组成信息：版本名/版本号
        val version = AppUtil.getVersionName(context) + "" + AppUtil.getVersionCode(context) + ""
        info.append(buildInfoStr("", version))

        val map = CtripChannelReader.getChannelInfoMap(context)
        if (map != null) {
            // Uses the map's own toString, so for a standard map every channel entry appears in
            // key=value form inside braces on one line.
            info.append(buildInfoStr("", map.toString()))
        }

        info.append(buildInfoStr("", ZTConfig.correctVersion.toString()))

        // An asset that is missing or empty returns nothing to show, and the isEmpty check then
        // drops that section.
        val version_dec = AssetUtil.readStringFromAsset(context, "")
        if (!TextUtils.isEmpty(version_dec)) {
            info.append(buildInfoStr("", version_dec))
        }
        val content = ""
        if (!TextUtils.isEmpty(content)) {
            info.append(buildInfoStr("", content))
        }
        return info.toString()
    }

    /**
     * 格式化版本信息 key : value
     */
    private fun buildInfoStr(key: String, value: String): String {
        // The key and value are passed as the two format arguments. A fixed Locale keeps the
        // output the same on every device, whatever the system language.
        return String.format(Locale.CHINA, "", key, value)
    }
}
