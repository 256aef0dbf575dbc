/*
 * Builds a developer debug screen in which each row of the layout is wired to one action. The
 * actions flip flags, launch test screens, show dialogs or call into SDK switches. initView calls
 * every binder once; toggle rows first read their current state to set the switch or description,
 * then attach a listener that writes the new state back. No state lives in fields of the activity;
 * what the handlers share sits in ZTSharePrefs, ZTConfig, OtherConfig, LogUtil and UBTInitiator.
 * The nested EventMonitor object samples CtripEventCenter by reflection on a Timer, while
 * DebugReadableMap and DebugCallback supply arguments for the camera scan plugin call.
 */
package com.zt.debug

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.ctrip.ubt.mobile.UBTInitiator
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableMapKeySetIterator
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableNativeMap
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zt.base.config.Config
import com.zt.base.config.OtherConfig
import com.zt.base.config.ZTConfig
import com.zt.base.crn.plugin.CRNBridgePlugin
import com.zt.base.debug.util.ZTDebugUtils
import com.zt.base.dialog.manager.SortDialogCenter
import com.zt.base.dialog.manager.config.DialogAction
import com.zt.base.dialog.manager.model.HomeDialogType
import com.zt.base.dialog.manager.model.SortDialogModel
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.liveness.FaceDetectListener
import com.zt.base.liveness.LivenessManager
import com.zt.base.log.UBTLogCheckHelper
import com.zt.base.proxy.ClientProxyManager
import com.zt.base.sensor.ShakeManager
import com.zt.base.share.SharePlatformDialog
import com.zt.base.uc.ToastView
import com.zt.base.ui.ZBaseActivity
import com.zt.base.ui.dialog.loading.ZTLoadingDialog
import com.zt.base.utils.AppUtil
import com.zt.base.utils.PubFun
import com.zt.base.utils.SYLog
import com.zt.base.utils.fps.ZTTaktFps
import com.zt.base.utils.permission.PermissionCallback
import com.zt.base.utils.permission.ZTPermission
import com.zt.debug.helper.DebugInputHandler
import com.zt.debug.widget.DebugItemView
import com.zt.debug.widget.DebugSwitchWrapper
import com.zt.debug.widget.InputDialog
import com.zt.debug.widget.ListDialog
import com.zt.hotfix.HotfixTools
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.devtools.webdav.activity.WebDAVServerActivity
import ctrip.android.login.manager.LoginManager
import ctrip.android.service.abtest.CtripABTestingManager
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.util.HashMap
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * Debug activity whose rows are found by ID in the layout from provideLayoutId and bound in
 * initView; initView and initData override ZBaseActivity hooks.
 */
class ZTDebugOtherActivity : ZBaseActivity() {

    /**
     * Each binder touches only its own view IDs, so the call order below does not change the
     * result; initStringSettings also binds the mini program row.
     */
    override fun initView() {
        title = ""

        bindStringSwitch()
        bindUmengEventSwitch()
        bindLogWarningSwitch()
        bindCommitSwitch()
        bindLoadingDialogItem()
        bindFaceDetectItem()
        bindInputDialogItem()
        initStringSettings()
        bindClearUserCacheItem()
        bindHotfixItems()
        bindFpsSwitch()
        bindRebootSwitch()
        bindWebDavItem()
        bindTextViewTestItem()
        bindClientProxyItem()
        bindClearPrefsItem()
        bindSmartMapItem()
        bindMailPopLimitItem()
        bindNextGuestAnimItem()
        bindDeviceInfoItem()
        bindXlogItem()
        bindDebugLogSwitchItem()
        bindRemovePrefItem()
        bindQigsawItem()
        bindConfigDetailItem()
        bindShareActivityItem()
        bindPromotionTestItem()
        bindEventMonitorItem()
        bindAudioVolumeItem()
        bindTestDialogItem()
        bindScanItem()
        bindPermissionItem()
    }

    /**
     * Stops ShakeManager shake detection each time this activity stops.
     */
    override fun onStop() {
        super.onStop()
        ShakeManager.stopShake()
    }

    override fun provideLayoutId(): Int {
        return R.layout.activity_zt_debug_other
    }

    /**
     * Nothing is loaded here; every row reads its own state inside its binder.
     */
    override fun initData() {

    }

    /**
     * The switch starts from a persisted boolean that defaults to false. On change the new value
     * is committed first, then ZTTaktFps is started or finished, so the next visit shows the state
     * that was last applied.
     */
    private fun bindFpsSwitch(){
        findViewById<DebugSwitchWrapper>(R.id.debug_other_fps).setDebugChecked(ZTSharePrefs.getInstance().getBoolean("",false),false)
        findViewById<DebugSwitchWrapper>(R.id.debug_other_fps).setOnDebugCheckChangeListener{ buttonView, isChecked ->
            ZTSharePrefs.getInstance().commitData("",isChecked)
            if (isChecked) ZTTaktFps.getInstance().play() else ZTTaktFps.getInstance().finish()
        }
    }

    /**
     * Starts liveness face detection with this activity as host. A result map is shown as a toast
     * and written to SYLog, while an error only shows a toast.
     */
    private fun bindFaceDetectItem(){
        findViewById<DebugItemView>(R.id.debug_other_face_detect).setOnClickListener {
            LivenessManager.startFaceDetect(this, "", "", "", "", object : FaceDetectListener {
                override fun onResult(resultMap: JSONObject) {
                    ToastView.showToast(resultMap.toString())
                    SYLog.d(resultMap.toString())
                }

                override fun onError() {
                    ToastView.showToast("")
                }

            })
        }
    }


    /**
     * Removes two per-user preference entries whose keys are built by appending the current user's
     * ID to fixed prefixes. When safeGetUserModel returns null, the click does nothing.
     */
    private fun bindClearUserCacheItem(){
        findViewById<DebugItemView>(R.id.debug_other_clear_cache).setOnClickListener {
            val user = LoginManager.safeGetUserModel()
            if(user != null){
                val infoModel = "" + user.userID
                val zUserKey = "" + user.userID

                val sp = ZTSharePrefs.getInstance()
                sp.remove(infoModel)
                sp.remove(zUserKey)
            }
        }
    }
    /**
     * The description shows the stored string. Picking one of the three list entries updates the
     * description and stores the chosen text with putString, so the row reflects the choice at
     * once and again on the next visit.
     */
    private fun initStringSettings() {
        findViewById<DebugItemView>(R.id.debug_other_string_test).setDebugDesc(ZTSharePrefs.getInstance().getString("",""))
        findViewById<DebugItemView>(R.id.debug_other_string_test).setOnClickListener {
            ListDialog.ListDialogBuilder(context).setTitle("").setItems(arrayListOf("", "", "")).setListener(object :
                ListDialog.ListDialogListener {
                override fun onItemSelected(index: Int, item: String) {

                    findViewById<DebugItemView>(R.id.debug_other_string_test).setDebugDesc(item)
                    ZTSharePrefs.getInstance().putString("",item)
                }
            }).build().show()
        }
        // Builds a WXLaunchMiniProgram request through the WeChat open SDK, using
        // Config.WX_APP_ID. The mini program userName depends on which app build AppUtil reports,
        // and the program type comes from AppUtil.getOpenMiniProgramVersion.
        findViewById<DebugItemView>(R.id.debug_open_wx_mini_program_test).setOnClickListener {
            val api = WXAPIFactory.createWXAPI(this@ZTDebugOtherActivity, Config.WX_APP_ID)
            val req = WXLaunchMiniProgram.Req()
            if (AppUtil.isZX()){
                req.userName = ""
            }else if (AppUtil.isTY()){
                req.userName = ""
            }else{
                // Builds that are neither ZX nor TY leave the handler here, so no request is sent.
                return@setOnClickListener
            }

            req.miniprogramType = AppUtil.getOpenMiniProgramVersion()
            api.sendReq(req)
        }
    }

    /**
     * Loading框
     */
    private fun bindLoadingDialogItem(){
        // A new loading dialog is built on every click, with cancelable set to true.
        findViewById<DebugItemView>(R.id.debug_loading_dialog_test).setOnClickListener {
            ZTLoadingDialog.Builder(context).setContent("")
                            .setCancelable(true).build().show()
        }
    }

    /**
     * 分享页
     */
    private fun bindShareActivityItem(){
        // Opens ZTDebugShareActivity.
        findViewById<DebugItemView>(R.id.debug_share_activity).setOnClickListener {
            this.startActivity(Intent(this,ZTDebugShareActivity::class.java))
        }
    }

    /**
     * The stored flag only sets the switch's initial state here. UBTLogCheckHelper.showWarning is
     * assigned only when the switch is toggled, in the same step as the flag is committed.
     */
    private fun bindLogWarningSwitch(){
        val showWarning = ZTSharePrefs.getInstance().getBoolean("",false)
        findViewById<DebugSwitchWrapper>(R.id.debug_switch_log_warning).setDebugChecked(showWarning,false)
        findViewById<DebugSwitchWrapper>(R.id.debug_switch_log_warning).setOnDebugCheckChangeListener {
                buttonView, isChecked ->
            ZTSharePrefs.getInstance().commitData("",isChecked)
            UBTLogCheckHelper.showWarning = isChecked
        }
    }


    /**
     * Reads and writes the in-memory ZTConfig.showUmengEvent directly; nothing is persisted in
     * this binder.
     */
    private fun bindUmengEventSwitch(){
        findViewById<DebugSwitchWrapper>(R.id.debug_switch_umeng).setDebugChecked(ZTConfig.showUmengEvent)
        findViewById<DebugSwitchWrapper>(R.id.debug_switch_umeng).setOnDebugCheckChangeListener { buttonView, isChecked ->
            ZTConfig.showUmengEvent = isChecked
        }
    }

    /**
     * Persists the switch state with commitData and has no other side effect here.
     */
    private fun bindCommitSwitch(){
        val openCommit = ZTSharePrefs.getInstance().getBoolean("",false)
        findViewById<DebugSwitchWrapper>(R.id.debug_switch_commit).setDebugChecked(openCommit,false)
        findViewById<DebugSwitchWrapper>(R.id.debug_switch_commit).setOnDebugCheckChangeListener { buttonView, isChecked ->
            ZTSharePrefs.getInstance().commitData("",isChecked)
        }
    }

    /**
     * Opens ZTDebugTestTextViewActivity.
     */
    private fun bindTextViewTestItem(){
        findViewById<DebugItemView>(R.id.debug_textview_test).setOnClickListener {
            startActivity(Intent(this, ZTDebugTestTextViewActivity::class.java))
        }
    }

    /**
     * Opens ZTDebugDeviceInfoActivity.
     */
    private fun bindDeviceInfoItem(){
        findViewById<DebugItemView>(R.id.debug_device_info).setOnClickListener {
            startActivity(Intent(this, ZTDebugDeviceInfoActivity::class.java))
        }
    }

    /**
     * One row shows the current hotfix version through HotfixTools; the other resets hotfix state.
     */
    private fun bindHotfixItems() {
        findViewById<DebugItemView>(R.id.debug_hotfix_version).setOnClickListener {
            HotfixTools.showHotfixVersion(this)
        }

        findViewById<DebugItemView>(R.id.debug_hotfix_reset).setOnClickListener {
            HotfixTools.resetHotfix()
        }
    }

    /**
     * The checked state comes from comparing the stored string with a fixed literal rather than
     * from a boolean. Toggling writes one of two fixed literals back with commitData.
     */
    private fun bindStringSwitch() {
        val openString = "" == ZTSharePrefs.getInstance().getString("","")
        findViewById<DebugSwitchWrapper>(R.id.debug_switch_string).setDebugChecked(openString,false)
        findViewById<DebugSwitchWrapper>(R.id.debug_switch_string).setOnDebugCheckChangeListener { buttonView, isChecked ->
            ZTSharePrefs.getInstance().commitData("",if (isChecked)"" else "")
        }
    }

    /**
     * The click flips OtherConfig.switchMailPopLimit and rewrites the description from the new
     * value. For example, false becomes true and the row then reads "true"; this value is held in
     * memory only.
     */
    private fun bindMailPopLimitItem(){
        findViewById<DebugItemView>(R.id.debug_other_pop_limit).setDebugDesc(OtherConfig.switchMailPopLimit.toString())
        findViewById<DebugItemView>(R.id.debug_other_pop_limit).setOnClickListener {
            OtherConfig.switchMailPopLimit = !OtherConfig.switchMailPopLimit
            findViewById<DebugItemView>(R.id.debug_other_pop_limit).setDebugDesc(OtherConfig.switchMailPopLimit.toString())
        }
    }

    /**
     * Delegates to openSmartMapTest.
     */
    private fun bindSmartMapItem() {
        findViewById<DebugItemView>(R.id.debug_smart_map).setOnClickListener {
            openSmartMapTest()
        }
    }

    /**
     * Uses the same flip-and-refresh pattern as the mail pop row, applied to
     * OtherConfig.switchNextGuestAnim.
     */
    private fun bindNextGuestAnimItem(){
        findViewById<DebugItemView>(R.id.debug_other_next_guest_anim).setDebugDesc(OtherConfig.switchNextGuestAnim.toString())
        findViewById<DebugItemView>(R.id.debug_other_next_guest_anim).setOnClickListener {
            OtherConfig.switchNextGuestAnim = !OtherConfig.switchNextGuestAnim
            findViewById<DebugItemView>(R.id.debug_other_next_guest_anim).setDebugDesc(OtherConfig.switchNextGuestAnim.toString())
        }
    }

    /**
     * Opens ZTPromotionTestActivity.
     */
    private fun bindPromotionTestItem() {
        findViewById<DebugItemView>(R.id.debug_promotion_test).setOnClickListener {
            startActivity(Intent(this, ZTPromotionTestActivity::class.java))
        }
    }

    /**
     * Delegates to openQigsawTest.
     */
    private fun bindQigsawItem() {
        findViewById<DebugItemView>(R.id.debug_split_apk).setOnClickListener {
            openQigsawTest()
        }
    }

    /**
     * Singleton that holds the timer task and the reflective sampling of CtripEventCenter's
     * internal map.
     */
    object EventMonitor{

        /**
         * TimerTask that runs monitorEventCenter on the Timer's background thread.
         */
        class EventMonitorTask: TimerTask(){
            override fun run() {
                monitorEventCenter()
            }
        }

        /** 启动监控*/
        fun startMonitor(){
            // Each call creates a new Timer, with the first run after 5000 ms and later runs every
            // 5000 ms. Clicking the row twice therefore starts two independent timers.
            val timer = Timer()
            timer.schedule(EventMonitorTask(),5*1000,5*1000)

        }

        /**
         * 通过反射读取CtripEventCenter内部的映射表，统计每个key对应集合的大小
         */
        fun monitorEventCenter() {
            try {
                // Blocks the calling thread for five seconds before each sampling pass.
                SystemClock.sleep(5000)
                // Resolves the owning class by name and opens its declared field, which may be
                // private, so that the map can be read without a public accessor.
                val targetClass = Class.forName("")
                val field = targetClass.getDeclaredField("")

                field.isAccessible = true
                // Reads the field from the CtripEventCenter singleton. A null value throws, and
                // the catch below ends the loop.
                val obj = field.get(CtripEventCenter.getInstance())
                    ?: throw NullPointerException("")
                // The field is treated as a HashMap whose values are HashSets; a different type
                // throws ClassCastException, which is caught below.
                val objSet = obj as HashMap<*, *>
                for (objName in objSet.keys){
                    val name = objName.toString()
                    // The !! makes a null value for a key throw, which also ends the loop in the
                    // catch.
                    val count = objSet[objName]!! as HashSet<*>
                    // Combines the key's text with the size of its set; for example, a key holding
                    // three listeners yields a count of 3.
                    val summary = "" + name + "" + count.size
                }
                // Calls itself after each pass, so a single run keeps sampling about every five
                // seconds on the same thread until an exception reaches the catch.
                monitorEventCenter()
            } catch (e: Exception){
                // Any failure (missing class or field, null, wrong type) is printed, and this run
                // returns.
                e.printStackTrace()
            }
        }


    }


    /**
     * The click flips the LogUtil xlg flag and creates or removes the debug file to match,
     * depending on what makeDebugFile does with the flag. The description is then re-read from
     * LogUtil rather than taken from the local value.
     */
    private fun bindXlogItem(){
        findViewById<DebugItemView>(R.id.debug_xlog).setOnClickListener {
            val bln = !LogUtil.xlgEnabled()
            LogUtil.setxlgEnable(bln)
            LogUtil.makeDebugFile(bln)
            findViewById<DebugItemView>(R.id.debug_xlog).setDebugDesc(LogUtil.xlgEnabled().toString())

            // After 10 ms, whatever thread ThreadUtils.postDelayed targets is blocked for three
            // seconds.
            ThreadUtils.postDelayed(Runnable {
                sleepThreeSeconds()

            },10)
        }
    }

    /**
     * Sleeps 3000 ms. If interrupted, it prints the stack trace and returns early.
     */
    private fun sleepThreeSeconds(){
        try {
            Thread.sleep(3000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }

    /**
     * Reads the current STREAM_MUSIC volume from the AudioManager looked up by service name, and
     * stores the inverse of the xlg flag, in locals.
     */
    private fun bindAudioVolumeItem(){
        findViewById<DebugItemView>(R.id.debug_audio_volume).setOnClickListener {
            val manager = getSystemService("") as AudioManager
            val currentVolume: Int = manager.getStreamVolume(AudioManager.STREAM_MUSIC)

            val bln = !LogUtil.xlgEnabled()


        }
    }

    /**
     * Creates a fresh CRNBridgePlugin and starts a camera scan with this activity.
     * DebugReadableMap supplies the parameters and DebugCallback receives the result.
     */
    private fun scanQrCode(){
        val plugin = CRNBridgePlugin()

        plugin.scanFromCamera(this, "", DebugReadableMap(), DebugCallback())
    }


    /**
     * The switch starts from a stored boolean. On change the value is saved with putBoolean, and
     * then ZTDebugUtils.showRebootApplySetDialog is called with this activity.
     */
    private fun bindRebootSwitch(){
        val sharePrefs = ZTSharePrefs.getInstance()
        findViewById<DebugSwitchWrapper>(R.id.debug_switch_reboot).setDebugChecked(sharePrefs.getBoolean("",false))
        findViewById<DebugSwitchWrapper>(R.id.debug_switch_reboot).setOnDebugCheckChangeListener { buttonView, isChecked ->
            sharePrefs.putBoolean("",isChecked)
            ZTDebugUtils.showRebootApplySetDialog(this)

        }
    }

    /**
     * Both UBT flags are set to the inverse of "both currently on". For example, warning true and
     * log false gives false, so bln is true and both flags become true; if both are already on,
     * both are turned off. The == true checks count anything other than true as off.
     */
    private fun bindDebugLogSwitchItem(){
        findViewById<DebugItemView>(R.id.debug_ubt_debug_log).setOnClickListener {
            val bln = !(UBTInitiator.getInstance().isNeedDebugLogWarning ==true && UBTInitiator.getInstance().needDebugLog == true)

            UBTInitiator.getInstance().setNeedDebugLogWarning(bln)
            UBTInitiator.getInstance().setNeedDebugLog(bln)
            findViewById<DebugItemView>(R.id.debug_ubt_debug_log).setDebugDesc((UBTInitiator.getInstance().isNeedDebugLogWarning ==true && UBTInitiator.getInstance().needDebugLog == true).toString())

        }
    }

    /**
     * Opens WebDAVServerActivity.
     */
    private fun bindWebDavItem() {
        findViewById<DebugItemView>(R.id.debug_webdav).setOnClickListener {
            val intent = Intent(this, WebDAVServerActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Collects every key in ZTSharePrefs and sorts it. Both branches of the comparator return
     * o1.compareTo(o2), so the keys end up in plain String order.
     */
    private fun bindRemovePrefItem(){
        findViewById<DebugItemView>(R.id.debug_remove_pref_by_key).setOnClickListener {
            val keyList = ArrayList<String>()
            val result = ZTSharePrefs.getInstance().all

            if (result != null && !result.isEmpty()){
                keyList.addAll(result.keys)
                val pattern = Pattern.compile("")
                keyList.sortWith(object :Comparator<String>{
                    override fun compare(o1: String, o2: String): Int {
                        val o1HasTAG = pattern.matcher(o1).find()
                        val o2HasTAG = pattern.matcher(o2).find()
                        return if (o1HasTAG && o2HasTAG) {
                            o1.compareTo(o2)
                        } else {
                            o1.compareTo(o2)
                        }
                    }
                })
            }

            // A null or empty preference store leaves keyList empty, and no dialog is shown.
            if (keyList.isEmpty()) return@setOnClickListener
            ListDialog.ListDialogBuilder(context).setTitle("").setItems(keyList).setListener(object :
                ListDialog.ListDialogListener {
                override fun onItemSelected(index: Int, item: String) {

                    // The dialog lists keyList itself, so the selected index maps straight to the
                    // key that gets removed.
                    ZTSharePrefs.getInstance().remove(keyList[index])
                }
            }).build().show()
        }
    }

    /**
     * Delegates to ClientProxyManager.checkClientProxyStatus.
     */
    private fun bindClientProxyItem(){
        findViewById<DebugItemView>(R.id.debug_client_proxy).setOnClickListener {
            ClientProxyManager.checkClientProxyStatus()
        }
    }

    /**
     * Queues the dialog with SortDialogCenter.addPendingDialog under HomeDialogType.TEST instead
     * of showing it directly. The dialog is only built when createDialog is called with a Context.
     */
    private fun bindTestDialogItem(){
        findViewById<DebugItemView>(R.id.debug_test_dialog).setOnClickListener {
            val dialogAction = ShareDialogAction("")

            val model = SortDialogModel("", HomeDialogType.TEST)
            SortDialogCenter.addPendingDialog(
                dialogAction,
                model
            )
        }
    }

    /**
     * DialogAction that holds a title. createDialog returns a SharePlatformDialog with that title
     * set and its share data applied.
     */
    class ShareDialogAction(var title: String) : DialogAction {

        override fun createDialog(context: Context): Dialog {
            return SharePlatformDialog(context).setTitle(title).setShareDatas()
        }
    }

    /**
     * Minimal ReadableMap passed as the scan parameters: hasKey answers false for every name and
     * getInt answers 0.
     */
    private class DebugReadableMap : ReadableMap {
        override fun hasKey(name: String): Boolean {
            return false
        }

        override fun isNull(name: String): Boolean {
            TODO("Not yet implemented")
        }

        override fun getBoolean(name: String): Boolean {
            TODO("Not yet implemented")
        }

        override fun getDouble(name: String): Double {
            TODO("Not yet implemented")
        }

        override fun getInt(name: String): Int {
            return 0
        }

        override fun getString(name: String): String? {
            TODO("Not yet implemented")
        }

        override fun getArray(name: String): ReadableArray? {
            TODO("Not yet implemented")
        }

        override fun getMap(name: String): ReadableMap? {
            TODO("Not yet implemented")
        }

        override fun getDynamic(name: String): Dynamic {
            TODO("Not yet implemented")
        }

        override fun getType(name: String): ReadableType {
            TODO("Not yet implemented")
        }

        override fun getEntryIterator(): MutableIterator<MutableMap.MutableEntry<String, Any>> {
            TODO("Not yet implemented")
        }

        override fun toHashMap(): HashMap<String, Any> {
            TODO("Not yet implemented")
        }

        override fun keySetIterator(): ReadableMapKeySetIterator {
            TODO("Not yet implemented")
        }

    }

    /**
     * Callback for the scan result whose invoke and invokeEvent do nothing, so scan results are
     * not used here.
     */
    private  class DebugCallback : Callback {
        override fun invoke(vararg args: Any?) {

        }

        override fun invokeEvent(eventName: String?, args: WritableNativeMap?) {
        }
    }



    /**
     * Shows a titled input dialog and passes the confirmed text to DebugInputHandler.handleInput.
     */
    private fun bindInputDialogItem(){
        findViewById<DebugItemView>(R.id.debug_input_dialog).setOnClickListener {
            InputDialog.InputDialogBuilder(this)
                    .setTitle("")
                    .setListener(object : InputDialog.InputDialogListener {
                        override fun onInputConfirm(content: String) {
                            DebugInputHandler.handleInput(content)
                        }
                    }).build().show()
        }
    }

    /**
     * Delegates to scanQrCode.
     */
    private fun bindScanItem(){
        findViewById<DebugItemView>(R.id.debug_scan).setOnClickListener {
            scanQrCode()
        }
    }

    /**
     * Removes a single fixed key from ZTSharePrefs; the other entries are kept.
     */
    private fun bindClearPrefsItem(){
        findViewById<DebugItemView>(R.id.debug_clear_prefs).setOnClickListener {
            ZTSharePrefs.getInstance().remove("")
        }
    }

    /**
     * Reads the AB test result list and returns early when PubFun.isEmpty reports it empty.
     * Otherwise the list is wrapped in a fastjson JSONArray, serialized into an extra, and
     * ZTDebugConfigDetailActivity is started with a second fixed extra.
     */
    private fun bindConfigDetailItem(){
        findViewById<DebugItemView>(R.id.debug_config_detail).setOnClickListener {
            val result = CtripABTestingManager.getInstance().abtestResultList

            if (PubFun.isEmpty(result)) return@setOnClickListener

            val obj: JSON = JSONArray(result)

            val intent = Intent(this,ZTDebugConfigDetailActivity::class.java)


            intent.putExtra("",obj.toString())
            intent.putExtra("","")
            startActivity(intent)


        }
    }

    /**
     * Each click calls EventMonitor.startMonitor, which starts another Timer.
     */
    private fun bindEventMonitorItem(){
        findViewById<DebugItemView>(R.id.debug_event_monitor).setOnClickListener {
            EventMonitor.startMonitor()
        }
    }

    /**
     * Requests three permissions through ZTPermission. Every callback body is empty, so the
     * outcome is only visible in the system dialog.
     */
    private fun bindPermissionItem(){
        findViewById<DebugItemView>(R.id.debug_request_permission).setOnClickListener {
            ZTPermission.get(this).requestPermission(arrayOf("", "", ""), object : PermissionCallback {
                override fun onPermissionGranted(permissions: Array<String>?) {
                }

                override fun onPermissionsDenied(permissions: Array<String>?) {
                }

                override fun onShouldRationale(permissions: Array<String>?) {
                }

                override fun onForceRefuse() {
                }
            })
        }
    }

    /**
     * Opens SmartMapTestActivity using the activity's context.
     */
    private fun openSmartMapTest(){
        startActivity(Intent(context, SmartMapTestActivity::class.java))
    }


    /**
     * Opens ZTDebugQigsawActivity using the activity's context.
     */
    private fun openQigsawTest(){
        startActivity(Intent(context, ZTDebugQigsawActivity::class.java))
    }

}
