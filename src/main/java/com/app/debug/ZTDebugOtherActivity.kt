/*
 * A debug screen that binds each row of its layout either to a switch, seeded from ZTSharePrefs or
 * ZTConfig, or to a click action that opens another activity, shows a dialog or calls an SDK.
 * initView is the single entry point: it runs a chain of setup methods, and each one looks up its
 * own view ids and attaches a listener, mostly a named listener object or class. After the rows
 * are bound, the page registers with DisplayManager, and onDestroy unregisters it under the DEBUG
 * page name, so displayables such as TestDialog can only show while this activity is alive. onStop
 * stops ShakeManager. EventCenterDumper stands apart from the UI: it reads CtripEventCenter's
 * internal container map by reflection on a Timer thread.
 */
package com.app.debug

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.app.base.config.Config
import com.app.base.config.ZTConfig
import com.app.base.crn.plugin.CRNBridgePlugin
import com.app.base.crn.preload.CRNPreloadManager2
import com.app.base.dialog.SupportedPage
import com.app.base.helper.ZTSharePrefs
import com.app.base.liveness.LivenessManager
import com.app.base.sensor.ShakeManager
import com.app.base.ui.ZBaseActivity
import com.app.base.ui.dialog.loading.ZTLoadingDialog
import com.app.base.utils.AppUtil
import com.app.base.utils.PubFun
import com.app.base.utils.permission.ZTPermission
import com.app.debug.business.activity.DebugPushActivity
import com.app.debug.business.widget.BaseDebugDialog
import com.app.debug.business.widget.InputDialog
import com.app.debug.business.widget.ListSelectDialog
import com.app.debug.widget.DebugItemView
import com.app.debug.widget.DebugSwitchWrapper
import com.app.debug.logging.showToast
import com.app.hotfix.HotfixTools
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.lib.network.launchNetScope
import com.zt.debug.ZTPromotionTestActivity
import com.app.main.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.reactnative.CRNURL
import ctrip.android.service.abtest.CtripABTestingManager
import ctrip.android.webdav.activity.WebDAVServerActivity
import ctrip.foundation.FoundationContextHolder
import java.util.Timer
import java.util.TimerTask

/**
 * The rows come from the layout returned by provideLayoutId, and the view ids used below must
 * exist in it, because findViewById would otherwise return null and the call on it would throw.
 */
class ZTDebugOtherActivity : ZBaseActivity() {
    /**
     * ListSelectDialog shows these in this order, and AppIconSelectListener receives the selection
     * from this list.
     */
    private var mAppIcon: List<String> = arrayListOf("默认","钛金会员","黑钻会员")

    private var isStarted: Boolean = false

    /**
     * Singleton helper that inspects CtripEventCenter's subscriber containers by reflection
     * instead of through any public API.
     */
    object EventCenterDumper {

        /**
         * Every 5 seconds it reads the mContinerMap field of the CtripEventCenter instance and
         * walks its keys, taking the size of each key's set. A missing class or field, a failed
         * cast or a null set throws, and the catch below ends the whole loop.
         */
        fun dumpEventCenter() {
            try {
                while (true) {
                SystemClock.sleep(5000)
                // The class and field are looked up by string, so renaming either in
                // CtripEventCenter shows up only at run time, as ClassNotFoundException or
                // NoSuchFieldException.
                val field_mContinerMap = Class.forName("ctrip.android.basebusiness.eventbus.CtripEventCenter").getDeclaredField("mContinerMap")
                // Without this, reading a non-public field through reflection throws
                // IllegalAccessException.
                field_mContinerMap.setAccessible(true)
                // The cast is unchecked for its generic types, so only a value that is not a
                // HashMap fails here. Wrong element types would surface later, inside the loop.
                val continerMap = field_mContinerMap[CtripEventCenter.getInstance()] as HashMap<Any, HashSet<*>>
                for (key in continerMap.keys) {
                    val interfaceName = key.toString()
                    // The key comes from keys, so the value is present unless the map changes
                    // during iteration. A concurrent change can also raise
                    // ConcurrentModificationException, which the catch absorbs.
                    val count = continerMap[key]!!.size

                    val message = "printCtripEvent: $interfaceName ,size:$count"
                }
                // Loops after each pass, so a single call keeps sleeping and re-dumping
                // until an exception ends it.
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Each call creates a new Timer with its own thread, first firing after 5000 ms. Because
         * dumpEventCenter loops on its own, the first run normally never returns, and this
         * fixed-delay schedule therefore does not start a second run. Calling this twice leaves
         * two threads dumping.
         */
        fun scheduleDump() {
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    dumpEventCenter()
                }
            }, 5000, 5000)
        }
    }

    /**
     * The layout supplying every view id looked up in initView.
     */
    override fun provideLayoutId(): Int {
        return R.layout.activity_zt_debug_other
    }

    /**
     * Every row handler is attached here, so a new row needs both a layout id and a setup call in
     * this list. DisplayManager registration is the last step, after the views are bound.
     */
    override fun initView() {
        title = "其他调试"
        setOnLineAudit()
        openUmengAd()
        setDebugUmengEvent()
        setDebugTraceWarning()
        setDebugUseLocalTime()
        setDebugTestNewLoading()
        setDebugFaceDetect()
        setDebugCheckAB()
        setDebugOpenMiniProgram()
        setDebugHomeVipSale()
        setHackSlideCode()
        setDebugFPS()
        setWebDAV()
        setDebugZTTextView()
        setClientProxy()
        setMapTest()
        setHotfixTest()
        setMailTest()
        setDeviceInfo()
        openAllLog()
        setAbTest()
        setDebugTestShare()
        setPromotionTest()
        setRamLeakTest()
        setSomeTest()
        testIDScan()
        testUmengAd()
        testPermission()
        testDynamicSo()
        testMatrix()
        testIcon()
        testPushInfo()
        testApi()
        testNotifyState()
        testRNPreload2()
        testClick()

        //展示管理：展示调试页
        DisplayManager.registerPage(this, DebugPage())
    }

    /**
     * A Displayable dialog for the DEBUG page under the key TestDialog, marked as a dialog with a
     * fixed priority of 99, which DisplayManager uses when ranking what to show.
     */
    class TestDialog(context: Context) : BaseDebugDialog(context), Displayable {

        override fun getPriority(): Int {
            return 99
        }

        override fun ext(): DisplayExt {
            return DisplayExt(SupportedPage.DEBUG.name, "TestDialog", isDialog = true)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Starts face liveness detection with fixed literal arguments. FaceDetectResultListener
     * receives the outcome.
     */
    private fun goDetectPage() {
        LivenessManager.startFaceDetect(this, "201709141551587033175910", "1", "{}", "1", FaceDetectResultListener())
    }

    private fun openScanPage() {
        // Calls the bridge's camera scan with an empty string and no-op map and callback objects,
        // so only the scan screen itself is exercised.
        CRNBridgePlugin().scanFromCamera(this@ZTDebugOtherActivity,"", UnimplementedReadableMap(), UnimplementedCallback())
    }

    private fun setOnLineAudit() {
        // The switch starts from the zt_onlineAudit_closed preference, which is false when absent.
        // OnlineAuditSwitchListener handles later toggles.
        findViewById<DebugSwitchWrapper>(R.id.onlineAuditClosed).setDebugChecked(ZTSharePrefs.getInstance().getBoolean("zt_onlineAudit_closed", false), false)
        findViewById<DebugSwitchWrapper>(R.id.onlineAuditClosed).setOnDebugCheckChangeListener(OnlineAuditSwitchListener)
    }

    private fun openUmengAd() {
        // The flag is stored as a string, so only the exact value "1" counts as on. A missing key
        // falls back to "0", which is off.
        findViewById<DebugSwitchWrapper>(R.id.openUmengAd).setDebugChecked("1" == ZTSharePrefs.getInstance().getString("debug_umeng_ad", "0"), false)
        findViewById<DebugSwitchWrapper>(R.id.openUmengAd).setOnDebugCheckChangeListener(UmengAdSwitchListener)
    }

    private fun setDebugUmengEvent() {
        // Unlike the other switches, this one is seeded from ZTConfig.showUmengEvent rather than
        // from a preference, through the one-argument overload.
        findViewById<DebugSwitchWrapper>(R.id.debugShowEvent).setDebugChecked(ZTConfig.showUmengEvent)
        findViewById<DebugSwitchWrapper>(R.id.debugShowEvent).setOnDebugCheckChangeListener(UmengEventSwitchListener)
    }

    private fun setDebugTraceWarning() {
        val isOpen = ZTSharePrefs.getInstance().getBoolean("debug_show_trace_warning", false)
        // The switch is seeded from debug_show_trace_warning, defaulting to false, and changes go
        // to TraceWarningSwitchListener.
        findViewById<DebugSwitchWrapper>(R.id.debugTraceWarning).setDebugChecked(isOpen, false)
        findViewById<DebugSwitchWrapper>(R.id.debugTraceWarning).setOnDebugCheckChangeListener(TraceWarningSwitchListener)
    }

    private fun setDebugUseLocalTime() {
        val useLocalTime = ZTSharePrefs.getInstance().getBoolean("use_local_time", false)
        // The same pattern as above, using use_local_time, with changes going to
        // LocalTimeSwitchListener.
        findViewById<DebugSwitchWrapper>(R.id.debugUseLocalTime).setDebugChecked(useLocalTime, false)
        findViewById<DebugSwitchWrapper>(R.id.debugUseLocalTime).setOnDebugCheckChangeListener(LocalTimeSwitchListener)
    }

    private fun setDebugTestNewLoading() {
        findViewById<DebugItemView>(R.id.debugTestNewLoading).setOnClickListener{
            // The loading dialog is built as cancelable, so back or an outside tap can dismiss it.
            ZTLoadingDialog.Builder(context).setContent("测").setCancelable(true).build().show()
        }
    }

    private fun setDebugFaceDetect() {
        findViewById<DebugItemView>(R.id.debugFaceDetect).setOnClickListener{
            goDetectPage()
        }
    }

    private fun setDebugCheckAB() {
        findViewById<DebugItemView>(R.id.debugCheckAB).setOnClickListener{
            // The typed AB code is handed to AbTestInputListener when confirmed. This method does
            // not validate it.
            InputDialog.Builder(this@ZTDebugOtherActivity)
                    .setContent("输入需要检查的 ab code 值")
                    .setConfirmListener(AbTestInputListener())
                    .build().show()
        }
    }

    private fun setDebugOpenMiniProgram() {
        // The description shows the stored mini program version name and falls back to the literal
        // default when the key is absent. The three items below go to
        // MiniProgramVersionSelectListener in this order.
        findViewById<DebugItemView>(R.id.debugSetMiniProgramVersion).setDebugDesc(ZTSharePrefs.getInstance().getString("key_open_mini_program_version", "正式版"))
        findViewById<DebugItemView>(R.id.debugSetMiniProgramVersion).setOnClickListener{
            ListSelectDialog.Builder(context)
                    .setTitle("设置打开小程序版本")
                    .setItems(arrayListOf("开发版", "体验版", "正式版"))
                    .setItemSelectListener(MiniProgramVersionSelectListener(this@ZTDebugOtherActivity))
                    .build().show()
        }
        findViewById<DebugItemView>(R.id.debugOpenMiniProgram).setOnClickListener{
            val iWxApi = WXAPIFactory.createWXAPI(this@ZTDebugOtherActivity, Config.WX_APP_ID)
            val miniProgramId = WXLaunchMiniProgram.Req()
            // isZX is tested before isTY, so it wins if both are true. A build that is neither
            // returns without creating or sending a request.
            if (AppUtil.isZX()) {
                miniProgramId.userName = "gh_zx_placeholder"
            } else if (AppUtil.isTY()) {
                miniProgramId.userName = "gh_ty_placeholder"
            } else {
                return@setOnClickListener
            }
            // The launch type comes from AppUtil.getOpenMiniProgramVersion, not from the
            // description text shown above.
            miniProgramId.miniprogramType = AppUtil.getOpenMiniProgramVersion()

            iWxApi.sendReq(miniProgramId)
        }
    }

    private fun setDebugHomeVipSale() {
        findViewById<DebugItemView>(R.id.debugClearHomeVip).setOnClickListener(ClearVipSaleDateClickListener)
    }

    private fun setHackSlideCode() {

        findViewById<DebugItemView>(R.id.debugAddHackWebView).setOnClickListener{
            HotfixTools.addHackWebView(this@ZTDebugOtherActivity)
        }
        // This row uses a shared listener instance rather than a per-click lambda.
        findViewById<DebugItemView>(R.id.debugDoTestSlideTask).setOnClickListener(SlideTaskClickListener.INSTANCE)
    }

    private fun setDebugFPS() {
        // The FPS switch is seeded from debug_show_fps, defaulting to false, and changes go to
        // FpsSwitchListener.
        findViewById<DebugSwitchWrapper>(R.id.debugShowFPS).setDebugChecked(ZTSharePrefs.getInstance().getBoolean("debug_show_fps", false), false)
        findViewById<DebugSwitchWrapper>(R.id.debugShowFPS).setOnDebugCheckChangeListener(FpsSwitchListener)
    }

    private fun setWebDAV() {
        findViewById<DebugItemView>(R.id.openWebDAV).setOnClickListener{
            val intent = Intent(this@ZTDebugOtherActivity, WebDAVServerActivity::class.java)
            startActivity(intent)
        }
    }

    private fun setDebugZTTextView() {
        findViewById<DebugItemView>(R.id.debugZTTextView).setOnClickListener{
            val intent = Intent(this@ZTDebugOtherActivity, ZTDebugTestTextViewActivity::class.java)
            startActivity(intent)
        }
    }

    private fun setClientProxy() {
        // The startProxy row is bound to StopProxyClickListener.
        findViewById<DebugItemView>(R.id.startProxy).setOnClickListener(StopProxyClickListener)
    }

    private fun setMapTest() {
        findViewById<DebugItemView>(R.id.mapTest).setOnClickListener{goToMapTestPage()}
    }

    private fun goToMapTestPage() {
        startActivity(Intent(context, SmartMapTestActivity::class.java))
    }

    private fun setMailTest() {
        findViewById<DebugItemView>(R.id.mailTest).setOnClickListener(PushPopupTestClickListener)
    }

    private fun setHotfixTest() {
        findViewById<DebugItemView>(R.id.hotfixV2Test).setOnClickListener{
            startActivity(Intent(context, ZTDebugHotfixActivity::class.java))
        }
    }

    private fun setPromotionTest() {
        findViewById<DebugItemView>(R.id.promotionTest).setOnClickListener{
            startActivity(Intent(this@ZTDebugOtherActivity, ZTPromotionTestActivity::class.java))
        }
    }

    private fun setDeviceInfo() {
        findViewById<DebugItemView>(R.id.debugDeviceInfo).setOnClickListener{
            val intent = Intent(this@ZTDebugOtherActivity, ZTDebugDeviceInfoActivity::class.java)
            startActivity(intent)
        }
    }

    private fun setDebugTestShare() {
        findViewById<DebugItemView>(R.id.debugTestShare).setOnClickListener{
            val intent = Intent(this@ZTDebugOtherActivity, ZTDebugShareActivity::class.java)
            startActivity(intent)
        }
    }

    private fun setAbTest() {
        findViewById<DebugItemView>(R.id.abTestData).setOnClickListener{
            // Clicking does nothing when PubFun.isEmpty reports the result list empty. Otherwise
            // fastjson serializes the list, and ZTDebugConfigDetailActivity receives it in
            // configContent with configCategory set to abTest.
            val sb = CtripABTestingManager.getInstance().abtestResultList
            if (PubFun.isEmpty(sb)) {
                return@setOnClickListener
            }
            val jsonArray: JSON = JSONArray(sb as List<Any>)
            val intent = Intent(this@ZTDebugOtherActivity, ZTDebugConfigDetailActivity::class.java)
            intent.putExtra("configContent", jsonArray.toString())
            intent.putExtra("configCategory", "abTest")
            startActivity(intent)
        }
    }

    private fun setSomeTest() {
        findViewById<DebugItemView>(R.id.someTest).setOnClickListener{
            launchNetScope(this@ZTDebugOtherActivity,{
            }).catch {
            }
        }
    }

    private fun setRamLeakTest() {
    findViewById<DebugItemView>(R.id.ramLeakTest).setOnClickListener(DebugActionClickListener)
    }


    private fun testIDScan() {
        findViewById<DebugItemView>(R.id.debugRNScan).setOnClickListener{openScanPage()}
    }

    private fun testUmengAd() {
        findViewById<DebugItemView>(R.id.debugUmengAd).setOnClickListener{
            startActivity(Intent(this@ZTDebugOtherActivity, ZTDebugRnComponentActivity::class.java))
        }
    }

    private fun testPermission() {
        findViewById<DebugItemView>(R.id.debug_request_permission).setOnClickListener {
            // Requests three runtime permissions together. The callback object is named
            // EmptyPermissionCallback.
            ZTPermission.get(this@ZTDebugOtherActivity).requestPermission(
                    arrayOf<String>(
                            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALENDAR
                    )
                    , EmptyPermissionCallback()
            )
        }
    }

    private fun testDynamicSo() {
        findViewById<DebugItemView>(R.id.debug_dynamic_so).setOnClickListener {
            startActivity(Intent(context, ZtDebugDynamicSoActivity::class.java))
        }
    }

    private fun testMatrix() {
        // These are blocking durations in seconds. Index 0 ("2") starts checked, and
        // MatrixChoiceListener is given this same array that the dialog displays.
        val timeArray = arrayOf<String>("2", "5", "10", "15", "30", "60")
        findViewById<DebugItemView>(R.id.debug_matrix_test).setOnClickListener {
            AlertDialog.Builder(this@ZTDebugOtherActivity)
                    .setTitle("选择阻塞时间，单位：秒")
                    .setSingleChoiceItems(timeArray, 0, MatrixChoiceListener(timeArray))
                    .create().show()
        }
    }

    private fun testIcon() {
        findViewById<DebugItemView>(R.id.debugSelectIcon).setOnClickListener{
            // Items come from mAppIcon in list order, and the selection goes to
            // AppIconSelectListener.
            ListSelectDialog.Builder(context)
                    .setTitle("启动 icon 切换")
                    .setItems(mAppIcon)
                    .setItemSelectListener(AppIconSelectListener(this@ZTDebugOtherActivity))
                    .build().show()
        }
    }

    private fun testPushInfo() {
        findViewById<DebugItemView>(R.id.debug_pushInfo).setOnClickListener {
            // The context is this activity, so the null check always passes and
            // FLAG_ACTIVITY_NEW_TASK is never added on this path.
            val context: Context? = this@ZTDebugOtherActivity
            if (context != null) {
                val intent = Intent(context, DebugPushActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // Resolving the intent before starting it turns a missing DebugPushActivity into
                // an actNotFound toast instead of an ActivityNotFoundException.
                if (context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
                    context.startActivity(intent)
                } else {
                    showToast("actNotFound")
                }
            }
        }
    }

    private fun testApi() {
        findViewById<DebugItemView>(R.id.debug_hegui).setOnClickListener {
            // Both the ANDROID_ID and the Wi-Fi SSID are read and then discarded. The click only
            // performs the two reads, the first through FoundationContextHolder's context and the
            // second through this activity's WIFI_SERVICE.
            val cResolver = FoundationContextHolder.context.getContentResolver()
            Settings.Secure.getString(cResolver, Settings.Secure.ANDROID_ID)
            val wifiManager = context.getSystemService(WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.getConnectionInfo()
            wifiInfo.getSSID()
        }
    }

    private fun testClick() {
        findViewById<DebugItemView>(R.id.debug_test_bridge).setOnClickListener {
            // The EditText is prefilled with a sample image URL. SaveImageClickListener receives
            // the same EditText, so it can read whatever text is there when ok is pressed.
            val editText = EditText(context)
            editText.setText("https://images.example/member/202011/studentauthentication.png")

            AlertDialog.Builder(this@ZTDebugOtherActivity)
                    .setView(editText)
                    .setPositiveButton("ok", SaveImageClickListener(editText,this@ZTDebugOtherActivity))
                    .create().show()
        }
    }

    private fun testRNPreload2() {
        findViewById<DebugItemView>(R.id.debug_preload2).setOnClickListener {
            // A fixed CRN URL for the train module. The same string is passed to
            // PreloadJumpListener, so the jump targets the instance that was just preloaded.
            val url = "/rn_train/index.android.js?CRNModuleName=train&CRNType=1&allowPreRender=yes&initialPage=TrainBook&newStorageKey=trainBookQuery&theme=Marshmallow&callbackId=-1"
            // The returned key identifies the preloaded instance. It is shown in a toast, then
            // handed to the jump listener if the user confirms.
            val key = CRNPreloadManager2.createPreloadInstance(this@ZTDebugOtherActivity, CRNURL(url), null)
            Toast.makeText(this@ZTDebugOtherActivity, "预加载key：$key", Toast.LENGTH_SHORT).show()

            AlertDialog.Builder(this@ZTDebugOtherActivity).setTitle("预加载key已创建，是否跳转？").setPositiveButton("确定", PreloadJumpListener(this@ZTDebugOtherActivity,url,key)).setNegativeButton(
                    "取消", DismissDialogClickListener).create().show()
        }
    }

    private fun testNotifyState() {
        // Notification permission is read once, when initView runs. Changing it in system settings
        // is not reflected until the view is set up again, and enableCheck(false) keeps the user
        // from toggling it here.
        findViewById<DebugSwitchWrapper>(R.id.debug_notifyStatus).setDebugChecked(NotificationManagerCompat.from(this).areNotificationsEnabled())
        findViewById<DebugSwitchWrapper>(R.id.debug_notifyStatus).enableCheck(false)
    }

    private fun openAllLog() {
        // This local var is captured by the click lambda and holds the current state for the life
        // of the view. For example, a stored false shows "false", and the first click writes true,
        // broadcasts, then shows "true".
        var openAllLog = ZTSharePrefs.getInstance().getBoolean("ALL_LOG", false)
        findViewById<DebugItemView>(R.id.openAllLogTest).setDebugDesc(java.lang.String.valueOf(openAllLog))
        findViewById<DebugItemView>(R.id.openAllLogTest).setOnClickListener {
            openAllLog = !openAllLog
            // The preference is written before the broadcast, so a receiver that reads ALL_LOG
            // when ALL_LOG_ACTION arrives sees the new value.
            ZTSharePrefs.getInstance().putBoolean("ALL_LOG", openAllLog)
            FoundationContextHolder.context.sendBroadcast(Intent("ALL_LOG_ACTION"))
            findViewById<DebugItemView>(R.id.openAllLogTest).setDebugDesc(java.lang.String.valueOf(openAllLog))
        }
    }

    override fun onDestroy() {
        // Unregisters by the DEBUG page name before the activity is torn down, so DisplayManager
        // stops showing debug-page displayables for it.
        DisplayManager.unRegisterPage(SupportedPage.DEBUG.name)

        super.onDestroy()
    }

    override fun initData() {}

    override fun onStop() {
        super.onStop()
        // Shake detection is stopped whenever the page leaves the foreground, after super.onStop
        // has run.
        ShakeManager.stopShake()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
