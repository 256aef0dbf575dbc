/*
 * Screen for exercising app upgrade flows by hand. initView wires each item: a switch that
 * persists the channel-verify flag, a sample update dialog, a channel input, a direct
 * AppUpgradeManagerV2 request, an AppUpgradeUtil check and a trigger picker. The callback classes
 * report back through logger, which appends to the shared StringBuilder sb and redraws the
 * debug_record text. Clicking that text copies the log and clears it. defalutChannel is read by
 * requests and replaced by ChannelInputCallback.
 */
package com.app.debug

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import com.app.base.config.ZTSwitchContant
import com.app.base.helper.ZTSharePrefs
import com.app.base.ui.ZBaseActivity
import com.app.base.upgrade.AppUpgradeUtil
import com.app.base.upgrade.Trigger
import com.app.base.utils.AppUtil
import com.app.base.widget.ZTTextView
import com.app.debug.business.widget.InputDialog
import com.app.debug.widget.DebugItemView
import com.app.debug.widget.DebugSwitchWrapper
import com.app.main.R
import ctrip.android.basebusiness.env.Env
import ctrip.android.basecupui.toast.ToastUtil
import ctrip.android.service.appupgrade.AppUpgradeManagerV2
import ctrip.android.service.appupgrade.ChannelPackage
import kotlin.jvm.internal.Ref

class ZTDebugUpdateActivity:ZBaseActivity() {

    override fun provideLayoutId(): Int {
        return R.layout.activity_zt_debug_update
    }

    override fun initView() {
        title = "升级调试"

        // The switch starts from the value saved under this key, or false if nothing was saved.
        var closeVerify = ZTSharePrefs.getInstance().getBoolean("debug_close_upgrade_channel_verify",false)
        findViewById<DebugSwitchWrapper>(R.id.debug_update_switch).setDebugChecked(closeVerify)
        findViewById<DebugSwitchWrapper>(R.id.debug_update_switch).setOnDebugCheckChangeListener(object : DebugSwitchWrapper.CheckChangeListener{
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                // Each toggle sets the global flag and saves it under the key read above, so
                // reopening the screen restores the switch.
                ZTSwitchContant.isTestUpdate = isChecked
                ZTSharePrefs.getInstance().commitData("debug_close_upgrade_channel_verify",isChecked);
                logger("更新渠道校验开关:" + ZTSwitchContant.isTestUpdate)
            }
        })

        findViewById<DebugItemView>(R.id.debug_update_dialog).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                checkUpdateTest()
            }
        })

        findViewById<DebugItemView>(R.id.debug_update_channel).setDebugDesc(defalutChannel)
        findViewById<DebugItemView>(R.id.debug_update_channel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The dialog is prefilled with the current channel and hands the confirmed text to
                // ChannelInputCallback.
                InputDialog.Builder(this@ZTDebugUpdateActivity).setContent("输入测试的channel渠道").setDefaultValue(defalutChannel).setConfirmListener(ChannelInputCallback(this@ZTDebugUpdateActivity)).build().show()
            }
        })

        findViewById<DebugItemView>(R.id.debug_update_update).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Goes straight to AppUpgradeManagerV2 with the current network environment name,
                // defalutChannel and defalutChannelVersion (20 unless changed). The channel set on
                // this screen is therefore the one queried.
                AppUpgradeManagerV2.checkUpgrade(Env.getNetworkEnvType().getName(), defalutChannel,defalutChannelVersion, false,AppUpdateCallback(this@ZTDebugUpdateActivity))
            }
        })
        findViewById<DebugItemView>(R.id.debug_update_check).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Runs the check through AppUpgradeUtil with true as the flag and reports through
                // AppCheckCallback.
                AppUpgradeUtil.checkUpdate(this@ZTDebugUpdateActivity, true,AppCheckCallback(this@ZTDebugUpdateActivity))
            }
        })

        // A single holder is shared by the selection listener and the confirm listener, and it
        // lives across dialog openings. TriggerDialogClickListener resets it to -1 after each
        // confirm.
        val selectedIndex: Ref.IntRef = Ref.IntRef()
        findViewById<DebugItemView>(R.id.debug_update_page).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The order of these labels must match the index-to-Trigger mapping in
                // TriggerDialogClickListener: index 0 is the home cycle check and index 3 is the
                // query-train gift trigger.
                var choiceItems = arrayOf("首页常规周期触发","设置页关于我们点击触发","首页升级领积分触发","首页点击领加速包触发")
                AlertDialog.Builder(context).setTitle("选择触发类型")
                        .setSingleChoiceItems(choiceItems, 0, TriggerSelectListener(selectedIndex)) //第二个参数是默认选项，此处设置为0
                        .setPositiveButton("确定", TriggerDialogClickListener(selectedIndex,this@ZTDebugUpdateActivity))
                        .show()
            }
        })



        // Copies the whole log to the clipboard under the label debug, then empties sb and the
        // view.
        findViewById<ZTTextView>(R.id.debug_record).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                AppUtil.clipString("debug",sb.toString())
                ToastUtil.show("copy && clear")
                sb.clear()
                findViewById<ZTTextView>(R.id.debug_record).setText(sb.toString())
            }
        })
    }

    override fun initData() {

    }

    internal var defalutChannel: String = "ZXA_huawei"
    private var defalutChannelVersion: Int = 20
    /**
     * Holds the accumulated log text, which grows until debug_record is clicked.
     */
    private val sb: StringBuilder = StringBuilder()

    /**
     * Each entry starts on a new line, and the whole buffer is redrawn on every call, so the view
     * shows the full history.
     */
    internal fun logger(s:CharSequence){
        sb.append("\n").append(s)
        findViewById<ZTTextView>(R.id.debug_record).setText(sb.toString())
    }

    /**
     * Returns null for a null package and otherwise joins eight key:value; pairs. For example,
     * appId 1003 and channelId ZXA_xiaomi give "appId:1003;channelId:ZXA_xiaomi;…", and null
     * fields print as null.
     */
    internal fun showChannelSteam(channelPackage: ChannelPackage?): String? {
        if (channelPackage == null)
            return null

        val appId = "appId:" + channelPackage.appId + ";"
        val channelId = "channelId:" + channelPackage.channelId + ";"
        val channelName = "channelName:" + channelPackage.channelName + ";"
        val versionCode = "versionCode:" + channelPackage.versionCode + ";"
        val versionName = "versionName:" + channelPackage.versionName + ";"
        val title = "title:" + channelPackage.title + ";"
        val image = "image:" + channelPackage.image + ";"
        val packageUrl = "packageUrl:" + channelPackage.packageUrl + ";"

        return appId + channelId + channelName + versionCode + versionName + title + image + packageUrl
    }

    /**
     * Builds a fixed gray, non-forced, non-diff ChannelPackage in memory and shows the update
     * dialog for it, with no upgrade request made from this screen.
     */
    private fun checkUpdateTest(){
        val channelPackage = ChannelPackage()
        channelPackage.mcdPkgId = 9660L
        channelPackage.appId = "1003"
        channelPackage.channelId = "ZXA_xiaomi"
        channelPackage.channelName = "小米"
        channelPackage.channelCode = "ZXA_xiaomi"
        channelPackage.platform = "Android"
        channelPackage.versionCode = "706.69"
        channelPackage.versionName = "android-6.9.0"
        channelPackage.env = "PROD"
        channelPackage.identity = "1003-Android-706.690-ZXA_xiaomi-zh-CN"
        channelPackage.language = "zh-CN"
        channelPackage.title = "示例火车票Android6.9.0"
        channelPackage.content = "1.全新首页改版，信息一目了然，更新了船票火车票飞机票等一堆新功能，好用到不得了<br>2.消息中心，获取最及时的消息；<br>3.新增签到功能，每日签到领奖品.新增签到功能，每日签到领奖品<br>4.新增签到功能，每日签到领奖品<br>5.新增签到功能，每日签到领奖品，新增签到功能，每日签到领奖品，新增签到功能，每日签到领奖品，新增签到功能，每日签到领奖品，新增签到功能，每日签到领奖品"
        channelPackage.packageUrl = "http://download.example/html5/demo_Vandroid-6.9.0_1003_5957825_ZXA_xiaomi_5957889_ZXA_xiaomi.apk"
        channelPackage.image = ""
        channelPackage.html = false
        channelPackage.force = false
        channelPackage.diff = false
        channelPackage.parent = 0L
        channelPackage.percent = 0
        channelPackage.gray = true
        channelPackage.grayKey = ""
        channelPackage.miniApiLevel = 0.0F

        // The true flag and the CLICK_SETTING_ABOUT_US trigger are fixed here, independent of the
        // trigger picker.
        AppUpgradeUtil(this, true).showUpdateDialog(channelPackage, Trigger.CLICK_SETTING_ABOUT_US)
    }

}
