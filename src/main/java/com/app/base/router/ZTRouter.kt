/*
 * Turns a page URL or an Activity class into a launch of the matching screen. Builder collects a
 * target, a title and extra params, then start maps the target through RouterPathMapper and offers
 * it to three stages in turn: the ordered origin handlers, which see the pre-processed original
 * URL; the named extension handlers, which see the mapped URL; and a fallback chosen by page type
 * (RN, web, Flutter, native, else third-party app). Both handler collections are filled once in
 * init and shared by every Builder. A target must be set before title, params or put, or
 * checkTarget throws.
 */
package com.app.base.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import com.app.base.config.Config
import com.app.base.router.executor.CFlutterRouterHandler
import com.app.base.router.executor.CRNRouterHandler
import com.app.base.router.executor.NativeRouterHandler
import com.app.base.router.executor.ThirdAppRouterHandler
import com.app.base.router.executor.WebRouterHandler
import com.app.base.router.extend.AlipayOriginUrlHandler
import com.app.base.router.extend.AppMessageHandler
import com.app.base.router.extend.CtripRentCarHandler
import com.app.base.router.extend.DestPageUrlHandler
import com.app.base.router.extend.ExtendUrlHandler
import com.app.base.router.extend.FeedbackUrlHandler
import com.app.base.router.extend.FinancialUrlHandler
import com.app.base.router.extend.FinishiAllExceptMainHandler
import com.app.base.router.extend.FlightCheckInHandler
import com.app.base.router.extend.FlightOldCrnUrlHandler
import com.app.base.router.extend.FlightReuseInstanceHandler
import com.app.base.router.extend.MainPageUrlHandler
import com.app.base.router.extend.NeedLoginUrlHander
import com.app.base.router.extend.OpenWeChatMiniHandler
import com.app.base.router.extend.OrderBUrlReplaceHandler
import com.app.base.router.extend.SettingPageUrlHandler
import com.app.base.router.extend.ShandwUrlHandler
import com.app.base.router.extend.ThirdAppJumpHandler
import com.app.base.router.extend.ThirdPartyWebHandler
import com.app.base.router.extend.WeChatFlowUrlHandler
import com.app.base.router.extend.WeChatMiniUrlHandler
import com.app.base.router.util.ZTRouterUtil
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.base.utils.app.AppIconManager
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.app.lib.foundation.activityresult.ActivityResultManager
import ctrip.android.flutter.router.TripFlutterURL
import ctrip.foundation.util.CtripURLUtil
import java.io.Serializable
import java.util.HashMap

/**
 * @Description  :路由跳转模块总入口
 */
object ZTRouter {
    /**
     * Log tag used for every router log line.
     */
    const val TAG = "ZTRouter"
    /**
     * Extension handlers keyed by provideName(). Because this is a java.util.HashMap, iteration
     * order is unspecified, so when two handlers match the same URL, registration order does not
     * decide which one runs.
     */
    private val sExtendUrlHandlerMap: MutableMap<String, ExtendUrlHandler> =
        HashMap()

    //url拦截器优先级比较高，尽可能早优先拦截
    private val sExtendOriginUrlHandler: MutableList<ExtendUrlHandler> =
        mutableListOf()

    /**
     * Runs on first access to ZTRouter. A handler whose provideName() repeats an earlier one
     * replaces it in the map. Origin handlers are checked in list order, so the Alipay one is
     * tried before the login check.
     */
    init {
        addExtendUrlHandler(ThirdPartyWebHandler()) //第三方网页
        addExtendUrlHandler(ThirdAppJumpHandler()) //第三方App
        addExtendUrlHandler(MainPageUrlHandler()) //主页面
        addExtendUrlHandler(WeChatMiniUrlHandler()) //微信小程序
        addExtendUrlHandler(WeChatFlowUrlHandler())
        addExtendUrlHandler(OpenWeChatMiniHandler()) // 打开微信小程序
        addExtendUrlHandler(SettingPageUrlHandler()) //设置页面
        addExtendUrlHandler(DestPageUrlHandler()) //目的地页面
        addExtendUrlHandler(FinancialUrlHandler()) //金融相关
        addExtendUrlHandler(FeedbackUrlHandler()) //反馈
        addExtendUrlHandler(FlightOldCrnUrlHandler()) //机票 RN 相关
        addExtendUrlHandler(FlightReuseInstanceHandler()) //打开机票 RN复用实例
        addExtendUrlHandler(FlightCheckInHandler()) //机票 checkin
        addExtendUrlHandler(AppMessageHandler()) //消息中心
        addExtendUrlHandler(CtripRentCarHandler()) //租车
        addExtendUrlHandler(ShandwUrlHandler())
        addExtendUrlHandler(FinishiAllExceptMainHandler())//关闭除了Main页面的其他页面逻辑
        addExtendUrlHandler(OrderBUrlReplaceHandler()) //订单B端页面地址替换
        addExtentOriginUrlHandler(AlipayOriginUrlHandler()) //支付宝拦截
        addExtentOriginUrlHandler(NeedLoginUrlHander()) //需要校验是否登录的页面
    }

    /**
     * 检查路由参数
     */
    private fun checkRouterParams(context: Context?, urlStr: String?): Boolean {
        // Returns false and logs the reason for a null context or a null or empty URL; otherwise
        // returns true.
        if (context == null) {
            SYLog.error(TAG, "context is null")
            return false
        }
        if (TextUtils.isEmpty(urlStr)) {
            SYLog.error(TAG, "uri is empty")
            return false
        }
        return true
    }

    /**
     * 判断是否是flutter页面
     */
    @JvmStatic
    fun isFlutterPage(url: String): Boolean {
        // A URL counts as Flutter if the Flutter library recognises it or if it starts with
        // HOST_SCHEME followed by "trip_flutter".
        return TripFlutterURL.isTripFlutterUrl(url) || url.startsWith(Config.HOST_SCHEME + "trip_flutter")
    }

    @JvmStatic
    fun isNativePage(url: String): Boolean {
        // Native means either an internal path starting with "/" that is not a CRN URL, or a URL
        // starting with a non-empty HOST_SCHEME. trimEnd removes every trailing slash, so the
        // scheme also matches when the URL lacks those slashes.
        return (url.startsWith("/") && !CtripURLUtil.isCRNURL(url)) //内部路由以 '/' 开头
                || (!TextUtils.isEmpty(Config.HOST_SCHEME) && (url.startsWith(Config.HOST_SCHEME) || url.startsWith(
            Config.HOST_SCHEME.trimEnd('/')
        )))
    }

    @JvmStatic
    fun isRNPage(url: String): Boolean {
        // Delegates to CtripURLUtil to detect CRN URLs.
        return CtripURLUtil.isCRNURL(url)
    }

    @JvmStatic
    fun isWebPage(url: String): Boolean {
        // A plain prefix check: "https" URLs match, and so does any other string that begins with
        // "http".
        return url.startsWith("http")
    }

    //app内解析路由时，需要先预处理处理路由，然后最后解析路径时，在通过Uri解析path
    private fun getRealUrl(uri: Uri, urlStr: String): String {
        // Takes the URL that ZTRouterUtil extracts from the parsed Uri. An exception is logged and
        // treated as no result, and an empty result also falls back to the caller's raw string.
        val obtainUrl = try {
            ZTRouterUtil.obtainUrl(uri)
        } catch (e: Exception) {
            SYLog.error(TAG, e.message)
            null
        }
        return if (!TextUtils.isEmpty(obtainUrl)) obtainUrl!! else urlStr
    }

    /**
     * Keeps the given title when it is non-empty. Otherwise it reads the "title" query parameter;
     * the try catches the exception Android's Uri throws for non-hierarchical URIs, leaving the
     * title as it was.
     */
    private fun getTitle(uri: Uri, oriTitle: String?): String? {
        var title = oriTitle
        if (TextUtils.isEmpty(title)) {
            try {
                title = uri.getQueryParameter("title")
            } catch (e: Exception) {
                SYLog.error(TAG, e.message)
            }
        }
        return title
    }

    private fun preHandleUrlStr(urlStr: String): String {
        // Encodes each literal plus so it survives later query decoding as a plus rather than
        // becoming a space. For example "a=1+2" becomes "a=1%2B2".
        return urlStr.replace("+", "%2B")
    }

    /**
     * A null uri makes the !! throw. That exception is caught and logged like any obtainUrl
     * failure, so map receives null, and the method returns null whenever the mapper returns null.
     */
    fun getRealMappingUrl(uri: Uri?): String? {
        var urlStr: String? = null
        try {
            urlStr = ZTRouterUtil.obtainUrl(uri!!)
        } catch (e: Exception) {
            SYLog.error(TAG, e.message)
        }
        val mappingUri: Uri? = RouterPathMapper.map(urlStr)
        return mappingUri?.toString()
    }

    /**
     * Convenience overload with no title.
     */
    fun openURI(context: Context?, uriStr: String?): Boolean {
        return openURI(context, uriStr, null)
    }

    fun openURI(context: Context?, uriStr: String?, paramTitle: String?): Boolean {
        // Returns false only for a null context or a null or blank string. Once start has been
        // called it returns true, whether or not any handler actually opened a page.
        if (context == null) return false
        if (uriStr == null || uriStr.isBlank()) return false
        with(context).target(uriStr)
            .title(paramTitle)
            .start()
        return true
    }

    /**
     * Runs the same three stages as Builder.start but returns the deciding handler's result. The
     * first matching origin or extension handler ends the call even when it returns false. The
     * fallback here receives only the title map from packageTitle, not the Builder's params.
     */
    private fun compatHandleOpenUrl(
        context: Context, targetPage: String, title: String?,
        requestCode: Int, originPage: String?, activityResultListener: ActivityResultListener? = null
    ): Boolean {
        val mappingUri: Uri? = RouterPathMapper.map(targetPage)
        if (mappingUri == null) {
            return false
        }
        val mappingUrlStr = mappingUri.toString()
        // Origin handlers get the original string, before obtainUrl and path mapping are applied.
        if (originPage != null) {
            sExtendOriginUrlHandler.forEach { urlHandler ->
                if (urlHandler.isNeedHandle(originPage)) {
                    val originUri = Uri.parse(originPage)
                    return urlHandler.handleUrl(
                        context,
                        originUri,
                        title,
                        requestCode,
                        activityResultListener
                    )
                }
            }
        }
        // Only the first matching extension handler (in HashMap order) is consulted.
        sExtendUrlHandlerMap.forEach { (_, value) ->
            if (value.isNeedHandle(mappingUrlStr)) {
                return value.handleUrl(
                    context,
                    mappingUri,
                    title,
                    requestCode,
                    activityResultListener
                )
            }
        }
        //兜底逻辑
        val map = RouterPathMapper.packageTitle(title)
        // Checks are ordered and the first match wins. A URL starting with HOST_SCHEME +
        // "trip_flutter" would also pass isNativePage, so the Flutter check must stay ahead of the
        // native one.
        if (isRNPage(mappingUrlStr)) {
            return CRNRouterHandler.open(context, mappingUrlStr, map, requestCode, activityResultListener)
        }
        if (isWebPage(mappingUrlStr)) {
            return WebRouterHandler.open(context, mappingUrlStr, map, requestCode, activityResultListener)
        }
        if (isFlutterPage(mappingUrlStr)) {
            return CFlutterRouterHandler.open(context, mappingUrlStr, map, requestCode, activityResultListener)
        }
        if (isNativePage(mappingUrlStr)) {
            return NativeRouterHandler.open(context, mappingUrlStr, map, requestCode, activityResultListener)
        }
        // Anything not recognised as RN, web, Flutter or native is handed to the third-party app
        // handler.
        return ThirdAppRouterHandler.open(context, mappingUrlStr, map, requestCode, activityResultListener)
    }

    /**
     * Entry point for building a navigation; each call creates a fresh Builder with its own state.
     */
    @JvmStatic
    fun with(context: Context): Builder {
        return Builder(context)
    }

    /**
     * Registering a second handler under an existing provideName() silently replaces the first.
     */
    fun addExtendUrlHandler(extendUrlHandler: ExtendUrlHandler) {
        sExtendUrlHandlerMap[extendUrlHandler.provideName()] = extendUrlHandler
    }

    /**
     * Appends without de-duplication; later additions are checked after all earlier ones.
     */
    fun addExtentOriginUrlHandler(extendUrlHandler: ExtendUrlHandler) {
        sExtendOriginUrlHandler.add(extendUrlHandler)
    }

    //寻找当前生效的Main页面Activity
    fun findCrrLaunchActivity(activity: Context): String {
        // Uses the launcher class reported by AppIconManager and falls back to a fixed
        // MainActivity class name when it returns null.
        val name = AppIconManager.findCurLaunchClass(activity)
        return name ?: "com.app.main.entrance.MainActivity"
    }

    /**
     * Holds one navigation request. A Class target sets mIntent, and start then skips all URL
     * handling and launches that intent directly. If both kinds of target are set, the intent
     * wins.
     */
    class Builder(private val mContext: Context) {
        private var mParams = mutableMapOf<String, Any>()
        private var mTargetPage = ""
        private var mIntent: Intent? = null
        /**
         * The plus-encoded input string, kept so origin handlers can inspect the URL before
         * obtainUrl changes it.
         */
        private var originPage: String? = null // 预处理后的原始url

        /**
         * Throws IllegalAccessException when neither a Class target nor a URL target has been set,
         * so target must be called first.
         */
        private fun checkTarget() {
            if (mIntent == null) {
                if (TextUtils.isEmpty(mTargetPage)) {
                    throw IllegalAccessException("请先设置跳转页面 target")
                }
            }
        }

        /**
         * Throws on an empty page. mTargetPage falls back to the raw page, not the encoded string.
         * For example, "/x?a=1+2" stores originPage "/x?a=1%2B2", and if obtainUrl yields nothing,
         * mTargetPage is "/x?a=1+2".
         */
        fun target(page: String): Builder {
            if (TextUtils.isEmpty(page)) {
                throw IllegalArgumentException("页面 page url 不可为空")
            }
            val urlStr = preHandleUrlStr(page)
            val uri = Uri.parse(urlStr)
            mTargetPage = getRealUrl(uri, page)
            originPage = urlStr
            return this
        }

        /**
         * Builds an explicit intent for the given Activity class.
         */
        fun target(page: Class<*>): Builder {
            mIntent = Intent(mContext, page)
            return this
        }

        fun title(title: String?): Builder {
            checkTarget()
            // A null title is stored as an empty string.
            mParams["title"] = title ?: ""
            return this
        }

        fun params(params: MutableMap<String, Any>): Builder {
            checkTarget()
            // Replaces the whole map, discarding any earlier title or put values, and keeps the
            // caller's map itself. Call params before title or put.
            mParams = params
            return this
        }

        /**
         * Adds one extra, overwriting any value already stored under that name.
         */
        fun put(name: String, value: Any): Builder {
            checkTarget()
            mParams[name] = value
            return this
        }

        fun start() {
            // The null cast selects the listener overload instead of start(Int).
            start(null as ActivityResultListener?)
        }

        /**
         * Runs the launch pipeline with request code -1 and an optional result listener.
         */
        fun start(activityResultListener: ActivityResultListener?) {
            if (mIntent != null) {
                startNative(activityResultListener, null)
                return
            }
            // When the mapper returns null, nothing happens and nothing is reported.
            val mappingUri: Uri? = RouterPathMapper.map(mTargetPage)
            if (mappingUri == null) {
                return
            }
            val mappingUrlStr = mappingUri.toString()
            // An origin handler that returns false does not stop the loop; the next matching one
            // is tried.
            if (StringUtil.strIsNotEmpty(originPage)) {
                val title = (mParams["title"] ?: "").toString()
                sExtendOriginUrlHandler.forEach { urlHandler ->
                    if (originPage != null && urlHandler.isNeedHandle(originPage!!)) {
                        val originUri = Uri.parse(originPage!!)
                        if (urlHandler.handleUrl(
                                mContext,
                                originUri,
                                title,
                                -1,
                                activityResultListener
                            )
                        ) {
                            return
                        }
                    }
                }
            }
            sExtendUrlHandlerMap.forEach { (_, value) ->
                if (value.isNeedHandle(mappingUrlStr)) {
                    val title = (mParams["title"] ?: "").toString()
                    var handleUrl =
                        value.handleUrl(
                            mContext,
                            mappingUri,
                            title,
                            -1,
                            activityResultListener
                        ) //尝试第一次打开
                    // Retries through compatHandleOpenUrl with a leading slash. For example,
                    // "flight/home" becomes "/flight/home", which is remapped and offered to
                    // origin handlers and extension handlers again.
                    if (!handleUrl && !mappingUrlStr.startsWith("/")) { //如果没打开, 且路由不是以/开头, 尝试加上/
                        handleUrl = compatHandleOpenUrl(
                            mContext,
                            "/$mappingUrlStr",
                            title,
                            -1,
                            originPage,
                            activityResultListener
                        )
                    }
                    // If the retry also fails, the loop moves on to other matching handlers and
                    // then to the type-based fallback.
                    if (handleUrl) return
                }
            }
            //兜底逻辑
            if (isRNPage(mappingUrlStr)) {
                CRNRouterHandler.open(
                    mContext,
                    mappingUrlStr,
                    mParams,
                    -1,
                    activityResultListener
                )
            } else if (isWebPage(mappingUrlStr)) {
                WebRouterHandler.open(
                    mContext,
                    mappingUrlStr,
                    mParams,
                    -1,
                    activityResultListener
                )
            } else if (isFlutterPage(mappingUrlStr)) {
                CFlutterRouterHandler.open(
                    mContext,
                    mappingUrlStr,
                    mParams,
                    -1,
                    activityResultListener
                )
            } else if (isNativePage(mappingUrlStr)) {
                NativeRouterHandler.open(
                    mContext,
                    mappingUrlStr,
                    mParams,
                    -1,
                    activityResultListener
                )
            } else {
                ThirdAppRouterHandler.open(
                    mContext,
                    mappingUrlStr,
                    mParams,
                    -1,
                    activityResultListener
                )
            }
        }

        /**
         * Same pipeline as the listener overload, but it forwards the caller's request code and
         * uses handler overloads that take no listener.
         */
        fun start(requestCode: Int) {
            if (mIntent != null) {
                startNative(null, requestCode)
                return
            }
            val mappingUri: Uri? = RouterPathMapper.map(mTargetPage)
            if (mappingUri == null) {
                return
            }
            val mappingUrlStr = mappingUri.toString()
            if (StringUtil.strIsNotEmpty(originPage)) {
                val title = (mParams["title"] ?: "").toString()
                sExtendOriginUrlHandler.forEach { urlHandler ->
                    if (originPage != null && urlHandler.isNeedHandle(originPage!!)) {
                        val originUri = Uri.parse(originPage!!)
                        if (urlHandler.handleUrl(
                                mContext,
                                originUri,
                                title,
                                requestCode
                            )
                        ) {
                            return
                        }
                    }
                }
            }
            sExtendUrlHandlerMap.forEach { (_, value) ->
                if (value.isNeedHandle(mappingUrlStr)) {
                    val title = (mParams["title"] ?: "").toString()
                    var handleUrl = value.handleUrl(
                        mContext,
                        mappingUri,
                        title,
                        requestCode
                    )
                    if (!handleUrl && !mappingUrlStr.startsWith("/")) { //如果没打开, 且路由不是以/开头, 尝试加上/
                        handleUrl = compatHandleOpenUrl(
                            mContext, "/$mappingUrlStr", title,
                            requestCode, originPage
                        )
                    }
                    if (handleUrl) return
                }
            }
            //兜底逻辑
            if (isRNPage(mappingUrlStr)) {
                CRNRouterHandler.open(mContext, mappingUrlStr, mParams, requestCode)
            } else if (isWebPage(mappingUrlStr)) {
                WebRouterHandler.open(mContext, mappingUrlStr, mParams, requestCode)
            } else if (isFlutterPage(mappingUrlStr)) {
                CFlutterRouterHandler.open(mContext, mappingUrlStr, mParams, requestCode)
            } else if (isNativePage(mappingUrlStr)) {
                NativeRouterHandler.open(mContext, mappingUrlStr, mParams, requestCode)
            } else {
                ThirdAppRouterHandler.open(mContext, mappingUrlStr, mParams, requestCode)
            }
        }

        /**
         * requestCode is null when a listener is supplied and set when the caller asked for a
         * specific code.
         */
        private fun startNative(activityResultListener: ActivityResultListener?, requestCode: Int?) {
            if (mIntent == null) {
                // Builds an ACTION_VIEW intent for the URL target when no explicit intent exists.
                val uri = Uri.parse(mTargetPage)
                mIntent = Intent(Intent.ACTION_VIEW, uri)
            }
            if (mIntent != null) {
                // Each branch selects the matching putExtra overload. String, Boolean and the
                // numbers are also Serializable, so they must be matched first. Values of any type
                // not listed are dropped silently.
                mParams.forEach { (key: String, value: Any) ->
                    when (value) {
                        is String -> mIntent!!.putExtra(key, value)
                        is Boolean -> mIntent!!.putExtra(key, value)
                        is Int -> mIntent!!.putExtra(key, value)
                        is Long -> mIntent!!.putExtra(key, value)
                        is Float -> mIntent!!.putExtra(key, value)
                        is Double -> mIntent!!.putExtra(key, value)
                        is Serializable -> mIntent!!.putExtra(key, value)
                        is Parcelable -> mIntent!!.putExtra(key, value)
                    }
                }
                val packageManager = mContext.packageManager
                val intent = mIntent ?: return
                // Launches only when at least one Activity resolves the intent; otherwise nothing
                // happens.
                val resolves = packageManager.queryIntentActivities(intent, 0)
                if (resolves.isNotEmpty()) {
                    if (mContext is Activity) {
                        // Without a listener, the request code defaults to -1, and Android
                        // delivers no result for a negative code.
                        if (activityResultListener == null) {
                            (mContext as Activity).startActivityForResult(intent, requestCode ?: -1)
                        } else {
                            ActivityResultManager.startActivityForResult(
                                (mContext as Activity),
                                intent,
                                activityResultListener
                            )
                        }
                    } else {
                        // A non-Activity context needs NEW_TASK to start an Activity, and no
                        // result can come back on this path.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(intent)
                    }
                }
            }
        }
    }
}
