/*
 * Wires the Umeng SDKs into the app: push registration, vendor push channels, aliases and tags,
 * page and sign-in analytics, crash tagging and custom crash logs. The expected sequence is
 * preInit, then initPushUnit, which runs core init, then push setup and registration, then the
 * vendor channels. A successful registration stores the device token and attaches aliases for
 * whichever users are logged in. Alias, tag and crash-log calls are handed to ExecutorTool, and
 * their results only reach the log through the shared callbacks.
 */
package com.zt.base.push

import android.content.Context

import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushAliasCallback
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.api.UPushSettingCallback
import com.umeng.message.api.UPushTagCallback
import com.umeng.message.common.UPLog
import com.umeng.message.common.inter.ITagManager
import com.umeng.umcrash.UMCrash
import com.app.base.BaseApplication
import com.app.base.config.Config
import com.app.base.config.ZTConfigManager
import com.app.base.debug.util.ZTDebugUtils
import com.app.base.helper.ZTSharePrefs
import com.app.base.login.ZTLoginManager
import com.app.base.push.handler.ZTUmengMessageHandler
import com.app.base.push.handler.ZTUmengNotificationClickHandler
import com.app.base.push.handler.proxy.ZTNotificationActionProxy
import com.app.base.utils.ExecutorTool
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.base.utils.UserUtil

import ctrip.android.service.clientinfo.ClientID
import ctrip.common.MainApplication

import kotlin.jvm.JvmStatic

import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

object UmengPushUtil {

    private const val ALIAS_TYPE_CTRIP = ""

    private const val ALIAS_TYPE_T6 = ""

    private const val UMENG_REPORT = ""

    private const val TAG = ""

    //测试环境下 开启调试模式测试推送接口
    private var UM_DEBUG = ZTDebugUtils.isDebugMode()

    /**
     * Enables SDK logging only in debug mode, then gives PushAgent the push key and secret before
     * UMConfigure.preInit. initCore's UMConfigure.init later reuses the same key and channel.
     */
    fun preInit(context: Context?) {
        UMConfigure.setLogEnabled(UM_DEBUG)
        UPLog.setEnable(UM_DEBUG) //for ZTPush log
        SYLog.d("", "" + Config.UMENG_PUSH_APPKEY)
        PushAgent.setup(context, Config.UMENG_PUSH_APPKEY, Config.UMENG_PUSH_SECRET)
        UMConfigure.preInit(context, Config.UMENG_PUSH_APPKEY, Config.UMENG_CHANNEL)
    }

    //设置通知点击响应
    private fun getUmengPushClickHandler(): ZTUmengNotificationClickHandler {
        var clickHandler = ZTUmengNotificationClickHandler()
        clickHandler.addHandler(ZTNotificationActionProxy())
        return clickHandler
    }

    private fun getUmengMessageHandler(): ZTUmengMessageHandler {
        var messageHandler = ZTUmengMessageHandler()
        messageHandler.addHandler(ZTNotificationActionProxy.ZTNotificationMessageHandler())
        return messageHandler
    }

    /**
     * 配置推送代理并注册推送服务
     */
    private fun pushSetting(context: Context?) {
        // PushAgent is fetched per call instead of being stored, so each method here works against
        // whatever instance the SDK holds for that context.
        var mPushAgent = PushAgent.getInstance(context)
        mPushAgent.setResourcePackageName("")
        // Caps how many push notifications the SDK keeps shown at once.
        mPushAgent.displayNotificationNumber = 5
        //设置通知到达处理handler
        mPushAgent.setMessageHandler(getUmengMessageHandler())

        //设置通知点击响应
        mPushAgent.setNotificationClickHandler(getUmengPushClickHandler())

        //注册推送服务 每次调用register方法都会回调该接口
        mPushAgent.register(object : UPushRegisterCallback {
            // This fires after every register call, not only the first one. Each time, the token
            // is overwritten in shared prefs and both aliases are requested again. Re-adding the
            // same alias is therefore normal here.
            override fun onSuccess(deviceToken: String?) {
                SYLog.info("UmengPushUtil", "deviceToken : " + deviceToken)
                ZTSharePrefs.getInstance().commitData("key_Ument_device_token", deviceToken)
                setT6AliasIfLogined(context)
                setCtripAliasIfLogined(context)
            }

            override fun onFailure(errCode: String?, errDesc: String?) {
                SYLog.info("UmengPushUtil", String.format("U-Push-Util register onFailure(%s, %s)", errCode, errDesc))
            }
        })

        // The push integration self-check is turned on only when UM_DEBUG was true at load time.
        if (UM_DEBUG) {
            mPushAgent.setPushCheck(true)
        }
    }


    /**
     * 各种推送通道初始化
     */
    private fun initDeviceChannel(context: Context?) {
        // Huawei registers with the application from BaseApplication, while the other vendors use
        // the passed context, which may be null.
        MiPushRegistar.register(context, Config.MI_PUSH_APP_ID, Config.MI_PUSH_APP_KEY)
        HuaWeiRegister.register(BaseApplication.getApp())
        OppoRegister.register(context, Config.OPPO_PUSH_APP_KEY, Config.OPPO_PUSH_APP_SEC)
        VivoRegister.register(context)
    }

    /**
     * 核心预加载
     */
    private fun initCore(context: Context?) {
        //在此处调用基础组件包提供的init方法
        SYLog.d("", "" + Config.UMENG_PUSH_APPKEY)
        // Full init, declaring a phone device. This must come after preInit, and pushSetting
        // relies on it having run.
        UMConfigure.init(context, Config.UMENG_PUSH_APPKEY
                , Config.UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE
                , Config.UMENG_PUSH_SECRET)
    }

    /**
     * 用户已登录时设置别名
     */
    private fun setCtripAliasIfLogined(activity: Context?) {
        // An alias is added only when a user model exists. Its userID becomes the alias name, and
        // a null ID is passed through unchanged.
        val ctripUserModel = UserUtil.getUserInfo().getZTUser().userModel
        if (ctripUserModel != null) {
            setCtripAlias(activity, ctripUserModel.userID)
        }
    }

    /**
     * 设置别名（key为别名类型，别名不同亦会产生不同的tag）
     *
     * @param context
     * @param name    别名
     */
    @JvmStatic
    fun setCtripAlias(context: Context?, name: String?) {
        // The alias call runs on an executor thread. Any exception it throws is caught inside the
        // task, so callers never see a failure, and the outcome shows up only in
        // defaultUTrackCallback's log.
        ExecutorTool.execute {
            try {
                PushAgent.getInstance(context).addAlias(name, ALIAS_TYPE_CTRIP, defaultUTrackCallback)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * One shared callback serves every alias add and delete. It only formats and logs the success
     * flag and message.
     */
    private val defaultUTrackCallback = object : UPushAliasCallback {
        override fun onMessage(isOK: Boolean, msg: String?) {
            val trackLog = String.format("", isOK, msg)
            SYLog.info("", trackLog)
        }

    }


    /**
     * T6用户已登录时设置别名
     */
    private fun setT6AliasIfLogined(activity: Context?) {
        // For the T6 user, the login field is used as the alias name.
        val t6User = UserUtil.getUserInfo().t6User
        if (t6User != null) {
            setT6Alias(activity, t6User.login)
        }
    }

    /**
     * 设置别名（key为别名类型，别名不同亦会产生不同的tag）
     *
     * @param context
     * @param alias   别名
     */
    @JvmStatic
    private fun setT6Alias(context: Context?, alias: String?) {
        ExecutorTool.execute {
            try {
                PushAgent.getInstance(context).addAlias(alias, ALIAS_TYPE_CTRIP, defaultUTrackCallback)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 删除别名
     *
     * @param context 上下文
     * @param name    别名
     */
    @JvmStatic
    fun delCtripAlias(context: Context?, name: String?) {
        // The delete runs asynchronously and logs its result through the shared callback, just
        // like the add.
        ExecutorTool.execute {
            try {
                PushAgent.getInstance(context).deleteAlias(name, ALIAS_TYPE_CTRIP, defaultUTrackCallback)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 删除别名
     *
     * @param context 上下文
     * @param alias   别名
     */
    private fun delT6Alias(context: Context?, alias: String?) {
        // Same pattern as delCtripAlias, but it passes ALIAS_TYPE_T6 as the alias type.
        ExecutorTool.execute {
            try {
                PushAgent.getInstance(context).deleteAlias(alias, ALIAS_TYPE_T6, defaultUTrackCallback)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 设置标签
     *
     * @param context 上下文
     * @param tags    标签列表
     */
    fun addTags(context: Context?, vararg tags: String) {
        // The vararg array is spread into the tag manager call. Calling with no tags still posts a
        // task.
        ExecutorTool.execute {
            try {
                PushAgent.getInstance(context).tagManager.addTags(defaultTagsCallback, *tags)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 删除标签
     *
     * @param context 上下文
     * @param tags    标签列表
     */
    fun deleteTags(context: Context?, vararg tags: String) {
        ExecutorTool.execute {
            try {
                // The result arrives in defaultTagsCallback, which only logs it.
                PushAgent.getInstance(context).tagManager.deleteTags(defaultTagsCallback, *tags)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 获取标签列表，该操作为异步操作，并且如果你在主线程使用该方法，会自动在子线程执行回调接口。　获取成功后会传递到结果回调接口上　
     * 第一个参数是否成功，第二个参数是是列表
     */
    fun getTags(context: Context?) {
        ExecutorTool.execute {
            try {
                // The tag list is only logged. Nothing is returned to the caller, so this cannot
                // be used to read tags.
                PushAgent.getInstance(context).tagManager.getTags { isSuc, result ->
                    val trackLog = String.format("", isSuc, result)
                    SYLog.info("", trackLog)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * This callback is shared by addTags and deleteTags and logs the success flag together with
     * the result object.
     */
    private val defaultTagsCallback = object : UPushTagCallback<ITagManager.Result> {
        override fun onMessage(isOK: Boolean, result: ITagManager.Result?) {
            val trackLog = String.format("", isOK, result)
            SYLog.info("", trackLog)
        }
    }

    /**
     * Used only by enableUmengPush, and it logs both success and failure.
     */
    private val defaultSettingCallback = object : UPushSettingCallback {
        override fun onSuccess() {
            val enterLog = ""
            SYLog.info("", enterLog)
        }

        override fun onFailure(errCode: String?, errDesc: String?) {
            val enterLog = String.format("", errCode, errDesc)
            SYLog.info("", enterLog)
        }
    }

    /**
     * 推送开关 , 当推送关闭时，设备不会接收到友盟U-Push下发的消息，同时也不会产生相关的推送统计数据。
     * */
    fun enableUmengPush(enable: Boolean) {
        // The application context is used, so this works without a caller-supplied context. The
        // switch takes effect asynchronously, and its result shows up only in
        // defaultSettingCallback.
        val agent = PushAgent.getInstance(BaseApplication.getContext())

        if (enable) {
            agent.enable(defaultSettingCallback)//推送聚合sdk开启实现方法
        } else {
            agent.disable(defaultSettingCallback)//推送聚合sdk关闭实现方法
        }
    }

    /**
     * 页面统计
     *
     */
    fun onPageStart(info: String?) {
        // onPageStart must be paired with onPageEnd for the same info string. Both matter in
        // manual mode, which initUMApm picks when isUMAuto returns false.
        MobclickAgent.onPageStart(info)
    }

    fun onPageEnd(info: String?) {
        MobclickAgent.onPageEnd(info)
    }


    /**
     * 进程退出前通知友盟统计
     */
    fun forceExit() {
        // Lets analytics save its data before the process is killed, so call it before exiting.
        MobclickAgent.onKillProcess(BaseApplication.getContext())
    }

    /**
     * 登录
     */
    fun signIn(clientId: String?) {
        // A null or empty client ID skips sign-in entirely instead of signing in with a blank ID.
        if (StringUtil.strIsNotEmpty(clientId)) {
            MobclickAgent.onProfileSignIn(clientId)
        }
    }

    /**
     * 登录（带服务商）
     */
    fun signInPlatform(platform: String, clientId: String?) {
        // Same empty-ID guard as signIn, but with the provider name passed first.
        if (StringUtil.strIsNotEmpty(clientId)) {
            MobclickAgent.onProfileSignIn(platform, clientId)
        }
    }

    /**
     * 登出
     */
    fun signOut() {
        MobclickAgent.onProfileSignOff()
    }

    /**
     * 提供给UM监控的闪退用户标记，并设置页面采集模式
     */
    fun initUMApm() {
        // Signs in with the client ID, so analytics and crash data are keyed to this device.
        signIn(ClientID.getClientID())
        // The lambda is evaluated when a crash is reported, so it reads login state and the
        // current activity at that moment. Example: a logged-in user on some activity yields
        // client ID, user ID, and that activity's canonical name, each followed by the separator
        // constant.
        UMCrash.registerUMCrashCallback {
            val builder = StringBuilder()
            builder.append(ClientID.getClientID()).append("")
            if (ZTLoginManager.isLogined()) {
                builder.append(ZTLoginManager.getUserId()).append("")
            }
            if (MainApplication.getCurrentActivity() != null) {
                builder.append(MainApplication.getCurrentActivity().javaClass.canonicalName).append("")
            }
            builder.toString()
        }
        // AUTO counts Activities on its own, while MANUAL depends on the onPageStart/onPageEnd
        // calls above.
        if (isUMAuto()) {
            // 将页面收集模式设置为统计Activity(SDK默认模式)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        } else {
            //设置更改为手动统计页面
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        }
    }

    @JvmStatic
    fun isUMAuto(): Boolean {
        // Both the default argument and the null fallback give true, so automatic page collection
        // is the default unless the config explicitly returns false.
        val config = ZTConfigManager.getConfig("", "", Boolean::class.java, true)
        return config ?: true
    }

    /**
     * Order matters: core init, then agent setup and register, then vendor channels. Vendor
     * registration comes after the core SDK is initialised.
     */
    fun initPushUnit(context: Context?) {
        initCore(context)
        pushSetting(context)
        initDeviceChannel(context)
    }

    fun reportToUmeng(throwable: Throwable?) {
        ExecutorTool.execute {
            // Generated on the executor so that building the custom crash log never blocks the
            // caller's thread.
            UMCrash.generateCustomLog(throwable, UMENG_REPORT)
        }
    }

    fun reportToUmeng(logMsg: String?) {
        // Same as the Throwable overload, but for a plain message, which may be null.
        ExecutorTool.execute {
            UMCrash.generateCustomLog(logMsg, UMENG_REPORT)
        }

    }

}
