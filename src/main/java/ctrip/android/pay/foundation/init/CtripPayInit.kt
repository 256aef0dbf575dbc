/*
 * Holds process-wide payment configuration and works as a lookup point for implementations the
 * host app supplies. init stores the application and app id, derives the ali and unified-wallet
 * scheme strings, then runs SOTP, SDK, CRN plugin and SharedPreferences setup in that order, with
 * several steps branching on the stored app id. Most getters return a value set through the
 * matching setter and otherwise ask Bus for one by route name, type-checking the result and
 * yielding null when it is missing or of another type. All state sits in mutable fields of this
 * singleton with no synchronization, so setters called before first use decide which
 * implementation is returned.
 */
package ctrip.android.pay.foundation.init

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.fragment.app.FragmentActivity

import ctrip.android.basebusiness.db.DatabaseHandler
import ctrip.android.basebusiness.env.Env
import ctrip.android.bus.Bus
import ctrip.android.pay.common.plugin.CRNPayPlugin
import ctrip.android.pay.foundation.provider.IAdapterCountryCodeProvider
import ctrip.android.pay.foundation.provider.IVerifyNetworkProvider
import ctrip.android.pay.foundation.provider.impl.PayVerifyNetworkImpl
import ctrip.android.pay.foundation.server.creator.SOTPCreator
import ctrip.android.pay.foundation.util.PayKVStorageUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.paybase.utils.hybrid.PayCQIManager
import ctrip.android.pay.paybase.utils.hybrid.view.IPayHybirdViewInterface
import ctrip.android.pay.paybase.utils.hybrid.view.IPayOpenShare
import ctrip.android.pay.paybase.utils.imageloader.IPayImageLoader
import ctrip.android.pay.paybase.utils.interfaces.IConversCrnExpandEventListener
import ctrip.android.pay.paybase.utils.interfaces.IConversCrnFragmentListener
import ctrip.android.pay.paybase.utils.interfaces.IPayIntentHandler
import ctrip.android.pay.paybase.utils.interfaces.IPayRegister
import ctrip.android.pay.paybase.utils.interfaces.IPayWXPayPoint
import ctrip.android.pay.paybase.utils.interfaces.IPayWXPayPointCallback
import ctrip.android.pay.paybase.utils.password.IPayPassword
import ctrip.android.pay.paybase.utils.permission.IPayPermission
import ctrip.android.pay.paybase.utils.share.IPayShare
import ctrip.android.pay.paybase.utils.uri.PayUriConfig
import ctrip.android.pay.paybase.utils.uri.PayUriManager
import ctrip.android.pay.paybase.utils.view.ILottieViewProvider
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil

object CtripPayInit {
    private var mApplication: Application? = null
    /**
     * Compared against fixed ids by the isXxxAPP checks; it stays empty until init runs, so every
     * such check is false before then.
     */
    private var mAppId: String = ""
    var INNER_VERSION: String = "864.000"
    var INNER_SDK_VERSION: String = "864.000.1"
    /**
     * Written only by init here; the private setter keeps outside code from changing it.
     */
    var weChatAppid: String = ""
        private set
    var aliScheme: String = ""
    var cancelUrl: String = ""
    var returnUrl: String = ""
    var aliSchemeHead: String = ""
    /**
     * Built by initUniWalletScheme during init and ends with uniwalletpay once that has run.
     */
    var uniWalletPayScheme: String = ""
    var aliNewPaySignScheme: String = ""
        private set
    @JvmStatic
    var isHTTP: Boolean = false
    @JvmStatic
    var appSource: Int? = null
    private var imageLoader: ctrip.android.pay.paybase.utils.imageloader.IPayImageLoader? = null
    private var passwordImpl: IPayPassword? = null
    private var iPayWxPayPoint: IPayWXPayPoint? = null
    private var iPayPermission: IPayPermission? = null
    private var payShare: IPayShare? = null
    private var intentHandler: IPayIntentHandler? = null
    private var selectCountryCodeImpl: IAdapterCountryCodeProvider? = null
    private var hybirdViewImpl: IPayHybirdViewInterface? = null
    private var uriManager: PayUriManager? = null
    private var lottieViewProvider: ILottieViewProvider? = null

    /**
     * While null, getCtripPayConfig falls back to a Bus lookup on each call.
     */
    private var mCtripPayConfig: CtripPayConfig? = null

    var payRegister: IPayRegister? = null
    var openShare: IPayOpenShare? = null
    /**
     * Both are filled by initSp during init and stay null if init received no Application.
     */
    private var sysParamSettings: SharedPreferences? = null
    private var sysParamEditor: SharedPreferences.Editor? = null

    private var verifyNetworkProvider : IVerifyNetworkProvider? = null
    @JvmStatic
    var isInit: Boolean = false
    private var iConversCrnFragmentListener: IConversCrnFragmentListener? = null

    var isFastPay: Boolean = false
    var isFrontPay: Boolean = false

    var isSupportSMSVerifyWithTakeSpend: Boolean = false

    /**
     * Registers the CRN pay plugin unless the app id matches isQunarApp; the application argument
     * is not read.
     */
    private fun initCtripLib(application: Application?){
        if (isQunarApp()) {
            return
        }
        CRNPluginManager.registFunctions(listOf(CRNPayPlugin()))
    }

    private fun initDB() {

        // Bus returns an untyped value, so the is-check below guards against a missing or foreign
        // result and smart-casts it.
        val databaseHandler = Bus.callData(mApplication,"payment/db/getDatabaseHandler")
        if (databaseHandler is DatabaseHandler) {
            databaseHandler?.upgradeDatabase(mApplication)
        }
        // This route is called after the upgrade attempt and also when no DatabaseHandler came
        // back.
        Bus.callData(mApplication,"payment/db/doAfterDBReady")
    }

    fun init(application: Application?, appId: String?, weChatAppid: String? = "", aliSchemeHead: String? = "", uniWalletSchemeHead : String? = "") {
        // Stored first because initSDK, initDB and initSp read mApplication, and mAppId must be
        // set before initSDK and initCtripLib branch on it.
        mApplication = application
        mAppId = appId ?: ""
        this.weChatAppid = weChatAppid ?: ""
        // A null head becomes an empty string, so the derived schemes are still built.
        initScheme(aliSchemeHead)
        initUniWalletScheme(uniWalletSchemeHead)
        SOTPCreator.init()
        initSDK()
        initCtripLib(application)
        initSp()
    }

    fun getAppId(): String {
        return mAppId
    }

    private fun initSDK() {
        // For the app id matched by isCtripAPP, the liveness plugin and the database setup are
        // skipped.
        if (isCtripAPP()) {
            return
        }

        Bus.callData(mApplication, "liveness/initLivenessPlugin")

        initDB()
    }

    private fun initScheme(founddation_scheme_head:String? = "") {
        aliSchemeHead = founddation_scheme_head?:""
        if(aliSchemeHead.contains("://")){
            aliSchemeHead = aliSchemeHead.split("://")[0]
        }
        aliScheme = aliSchemeHead + "://authorize"
        cancelUrl = aliSchemeHead + "://newalipayauthorize_cancel"
        returnUrl = aliSchemeHead + "://newalipayauthorize"
        aliNewPaySignScheme = aliSchemeHead + "new2_0authorize"
    }

    /**
     * 后端统一钱包scheme
     */
    private fun initUniWalletScheme(scheme : String? = ""){
        uniWalletPayScheme = if(scheme?.contains("://") == true)  ViewUtil.checkString(scheme) else  ViewUtil.checkString(scheme) + "://"
        uniWalletPayScheme += "uniwalletpay"
    }

    fun isCtripAPP(): Boolean {
        // Each isXxx check is an exact string match on mAppId, so all of them return false before
        // init or when init got a null appId.
        return mAppId == "99999999"
    }

    fun isQunarApp(): Boolean {
        return mAppId == "5125"
    }

    fun isFinAPP(): Boolean {
        return mAppId == "5193"
    }

    fun isBorrowAPP(): Boolean {
        return mAppId == "5204"
    }

    private fun initSp() {
        // MODE_PRIVATE keeps the SystemParams file to this app; with no Application both fields
        // remain null.
        sysParamSettings = mApplication?.getSharedPreferences("SystemParams", Context.MODE_PRIVATE)
        sysParamEditor = if (sysParamSettings != null) sysParamSettings!!.edit() else null
    }

    fun getVerifyNetworkProvider(): IVerifyNetworkProvider? {
        // The fallback PayVerifyNetworkImpl is created on each call and not stored, so callers
        // that never set a provider get a new instance every time.
        return verifyNetworkProvider ?: PayVerifyNetworkImpl()
    }

    fun setVerifyNetworkProvider(verifyNetworkProvider: IVerifyNetworkProvider?) {
        this.verifyNetworkProvider = verifyNetworkProvider
    }



    fun getImageLoader(): IPayImageLoader? {
        // The Bus result is not cached: every call while imageLoader is null repeats the lookup,
        // and a missing or wrongly typed result makes the getter return null.
        return imageLoader ?: (Bus.callData(mApplication, "payCommon/getImageLoaderImpl").let {
            return if (it is IPayImageLoader) {
                it
            } else {
                null
            }
        })
    }

    fun setImageLoader(imageLoader: IPayImageLoader) {
        this.imageLoader = imageLoader
    }

    fun getPasswordImpl(): IPayPassword? {
        // An explicitly set implementation wins; otherwise the payCommon/getPayPassword route is
        // asked again on every call.
        return passwordImpl ?: (Bus.callData(mApplication, "payCommon/getPayPassword").let {
            return if (it is IPayPassword) {
                it
            } else {
                null
            }
        })
    }

    fun setPasswordImpl(password: IPayPassword) {
        this.passwordImpl = password
    }

    /**
     * Read only by getWxPayPoint, which falls back to a Bus lookup when this is unset.
     */
    fun setPayWxPayPoint(iPayWxPayPoint: IPayWXPayPoint) {
        this.iPayWxPayPoint = iPayWxPayPoint
    }

    fun setPermission(iPayPermission: IPayPermission) {
        this.iPayPermission = iPayPermission
    }

    fun getPermission(): IPayPermission? {
        return iPayPermission ?: (Bus.callData(mApplication, "payCommon/getPermissionImpl").let {
            return if (it is IPayPermission) {
                it
            } else {
                null
            }
        })
    }

    fun getPayShare(): IPayShare? {
        return payShare ?: (Bus.callData(mApplication, "payCommon/getPayShareImpl").let {
            return if (it is IPayShare) {
                it
            } else {
                null
            }
        })
    }

    fun setPayShare(iPayShare: IPayShare?) {
        this.payShare = iPayShare
    }

    fun getIntentHandler(): IPayIntentHandler? {
        return intentHandler ?: (Bus.callData(mApplication, "payCommon/getIntentHandlerImpl").let {
            return if (it is IPayIntentHandler) {
                it
            } else {
                null
            }
        })
    }

    /**
     * 为使用原生方式获取对应国家区号提供能力
     */
    fun getCountryCodeImpl(): IAdapterCountryCodeProvider? {
        // The provider from setSelectCountryCodeImpl wins; otherwise the
        // payCommon/selectCountryCode route is asked on each call.
        return selectCountryCodeImpl ?: (Bus.callData(mApplication, "payCommon/selectCountryCode").let {
            return if (it is IAdapterCountryCodeProvider) {
                it
            } else {
                null
            }
        })
    }

    /**
     * 为使用原生方式获取对应国家区号提供能力
     */
    fun setSelectCountryCodeImpl(countryCodeProvider: IAdapterCountryCodeProvider) {
        this.selectCountryCodeImpl = countryCodeProvider
    }

    fun getHybirdViewImpl(): IPayHybirdViewInterface? {
        return hybirdViewImpl ?: (Bus.callData(mApplication, "payCommon/payHybirdViewInterface").let {
            return if (it is IPayHybirdViewInterface) {
                it
            } else {
                null
            }
        })
    }

    fun setHybirdViewImpl(impl:IPayHybirdViewInterface?) {
        this.hybirdViewImpl = impl
    }

    /**
     * 返回CtripPayConfig，
     */
    fun getCtripPayConfig(): CtripPayConfig? {
        return mCtripPayConfig ?: (Bus.callData(mApplication, "payment/getCtripPayConfigImpl").let {
            val retVal = if(it is CtripPayConfig){
                it
            }else{
                null
            }
            // Logged only on the Bus path, recording whether that lookup produced a
            // CtripPayConfig.
            PayLogUtil.payLogDevTrace("o_pay_get_CtripPayConfigImpl", "isEmpty:${retVal == null}")
            return retVal
        })
    }

    fun setCtripPayConfig(ctripPayConfig : CtripPayConfig?) {
        this.mCtripPayConfig = ctripPayConfig
    }

    fun setPayUriConfig(impl: PayUriConfig?) {
        // Wraps the config in a new PayUriManager, replacing any manager getUriManager stored
        // earlier.
        setUriManager(PayUriManager(impl))
    }

    fun getUriManager(): PayUriManager? {
        // Unlike the other getters, the Bus result is stored, so the lookup runs once; a missing
        // config still yields a manager built with null.
        if (uriManager == null) {
            uriManager = PayUriManager(Bus.callData(mApplication, "payCommon/getUriConfig").let {
                return@let if (it is PayUriConfig) {
                    it
                } else {
                    null
                }
            })
        }
        return uriManager
    }

    fun setUriManager(uriManager: PayUriManager) {
        this.uriManager = uriManager
    }


    fun getLottieViewProvider(context: Context?): ILottieViewProvider?{
        // The caller's context, not mApplication, is passed to Bus here.
        return lottieViewProvider ?: (Bus.callData(context, "payCommon/getLottieViewProviderImpl").let{
            return if (it is ILottieViewProvider){
                it
            }else{
                null
            }
        })
    }

    fun setLottieViewProvider(lottieViewProvider: ILottieViewProvider?) {
        this.lottieViewProvider = lottieViewProvider
    }

    fun getApplication(): Application? {
        // Falls back to FoundationContextHolder and keeps the result, so later calls return it
        // without asking again.
        if(mApplication == null){
            mApplication = FoundationContextHolder.getApplication()
        }
        return mApplication
    }

    fun getCurrentActivity(): Activity {
        return FoundationContextHolder.getCurrentActivity()
    }

    fun getCurrentFragmentActivity(): FragmentActivity? {
        var activity: Activity? = null

        // The top of PayActivityStack is used, and it is logged before the type check so plain
        // activities also appear in traces.
        activity = PayActivityStack.getTopActivity()

        PayLogUtil.payLogDevTrace(
            "o_pay_currentActivity",
            "activity=${activity?.toString()}"
        )
        // Returns null when the stack gives no activity or its top is not a FragmentActivity.
        return if (activity is FragmentActivity) {
            LogUtil.d("pay", "getCurrentFragmentActivity=${activity}")
            activity
        } else {
            null
        }
    }

    fun interceptTicket(): Boolean {
        // True for the app ids matched by isCtripAPP, isFinAPP or isBorrowAPP.
        return isCtripAPP() || isFinAPP() || isBorrowAPP()
    }

    fun setTestSubEnv(subenv:String?){
        // Outside the test environment, or with a null subenv, nothing is written.
        if(Env.isTestEnv() && null != subenv){
            PayKVStorageUtil.setString("SystemParams", "server_sub_env", subenv)
        }
    }

    /**
     * 设置网络环境：isFat 为 true 时使用 FAT，否则使用 PRD
     * @param isFat
     */
    fun setEnv(isFat:Boolean){
        if(isFat){
            Env.saveNetworkEnv(Env.eNetworkEnvType.FAT)
        } else{
            Env.saveNetworkEnv(Env.eNetworkEnvType.PRD)
        }
    }

    fun setCrnBaseFragmentImpl(listener: IConversCrnFragmentListener){
        this.iConversCrnFragmentListener = listener
    }

    fun getCrnBaseFragmentImpl(listener:IConversCrnExpandEventListener): IConversCrnFragmentListener?{
        // The listener reaches the Bus route only on the fallback path; a value set through
        // setCrnBaseFragmentImpl is returned without it.
        return iConversCrnFragmentListener ?: (Bus.callData(mApplication, "payCommon/getCRNBaseFragmengt", listener).let {
            return if(it is IConversCrnFragmentListener){
                it
            }else{
                null
            }
        })
    }

    fun getCachedCoordinate(): Pair<Double, Double>? {
        // The route must return a HashMap whose latitude and longitude are both Double; Float or
        // Integer values, or either key missing, give null.
        Bus.callData(mApplication, "payCommon/getCachedCoordinate")?.let { result ->
            if (result is HashMap<*, *>) {
                val latitude = result["latitude"]
                val longitude = result["longitude"]
                if (latitude is Double && longitude is Double) {
                    return Pair(latitude, longitude)
                }
            }
        }
        return null
    }

    fun getCachedCoordinateType(): String? {
        Bus.callData(mApplication, "payCommon/getCachedCoordinate")?.let { result ->
            if (result is HashMap<*, *>) {
                // Any non-null coordinateType is converted with toString, so its type is not
                // checked the way the coordinates are.
                result["coordinateType"]?.let {
                    return it.toString()
                }
            }
        }
        return null
    }

    fun getWxPayPoint(context: Context?, iPayWXPayPointCallback: IPayWXPayPointCallback?){
        // Without a callback nothing is registered and no fetch starts.
        if(iPayWXPayPointCallback == null){
            return
        }
        // The wrapper is registered before the fetch begins and unregisters the wechat_pay_points
        // key before forwarding the authCode to the caller.
        PayCQIManager.register("wechat_pay_points", object : IPayWXPayPointCallback {
            override fun onResult(authCode: String?) {
                PayLogUtil.payLogDevTrace("o_pay_qunar_wechat_callback")
                PayCQIManager.unRegister("wechat_pay_points")
                iPayWXPayPointCallback.onResult(authCode)
            }

        })

        (iPayWxPayPoint ?: (Bus.callData(mApplication, "payCommon/getWxPayPoint").let {
            // If neither a set IPayWXPayPoint nor the Bus route provides one, startFetchWXInfo is
            // skipped while the wrapper stays registered.
            return@let if (it is IPayWXPayPoint){
                it
            }else{
                null
            }
        }))?.startFetchWXInfo(context)
    }
}
