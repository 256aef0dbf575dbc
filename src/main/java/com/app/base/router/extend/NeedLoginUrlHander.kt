/*
 * Sends logged-out users to the login page when a URL demands login, carrying the original URL as
 * postLoginUrl. isNeedHandle checks the login state first and only then parses the URL.
 * isNeedLogin declines URLs already carrying postLoginUrl, and accepts zt_needlogin=1 on the URL
 * itself or on the real URL ZTRouter maps it to. Any parsing exception counts as not needing
 * login.
 */
package com.app.base.router.extend

import android.content.Context
import android.net.Uri

import com.app.base.login.ZTLoginManager
import com.app.base.router.RouterPathMapper
import com.app.base.router.ZTRouter
import com.app.base.router.executor.NativeRouterHandler
import com.app.base.utils.StringUtil
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.tencent.matrix.trace.core.AppMethodBeat

import java.net.URLEncoder

/**
 * 根据 需要登录url ,注册到路由,并进行拦截检测
 */
class NeedLoginUrlHander : ExtendUrlHandler {
    private fun hasNeedLoginParam(uri: Uri): Boolean {
        AppMethodBeat.i(208415)
        val zt_needlogin = uri.getQueryParameter("zt_needlogin")
        // Only the exact value "1" counts; "true" or "2" do not.
        if (!zt_needlogin.isNullOrEmpty() && zt_needlogin == "1") {
            AppMethodBeat.o(208415)
            return true
        }
        AppMethodBeat.o(208415)
        return false
    }

    private fun isNeedLogin(url: String): Boolean {
        AppMethodBeat.i(208414)
        try {
            val uri = Uri.parse(url)
            //如果有登录重定向;
            if (!StringUtil.emptyOrNull(uri.getQueryParameter("postLoginUrl"))) {
                AppMethodBeat.o(208414)
                return false
            }
            //如果入参带上对应信息，通用层面也会进行重定向
            if (hasNeedLoginParam(uri)) {
                AppMethodBeat.o(208414)
                return true
            }
            //再查看映射后的真实 url 是否需要登录
            val realMappingUrl = ZTRouter.getRealMappingUrl(uri)
            if (StringUtil.strIsNotEmpty(realMappingUrl)) {
                val tempUri = Uri.parse(realMappingUrl)
                if (hasNeedLoginParam(tempUri)) {
                    AppMethodBeat.o(208414)
                    return true
                }
            }
        } catch (e: Exception) {
        }
        // Reached when no rule matched or parsing threw.
        AppMethodBeat.o(208414)
        return false
    }

    override fun isNeedHandle(url: String): Boolean {
        AppMethodBeat.i(208413)
        // Logged-in users short-circuit here, so isNeedLogin never parses their URLs.
        val needHandle = ZTLoginManager.isLogined().not()  && isNeedLogin(url)
        AppMethodBeat.o(208413)
        return needHandle

    }

    override fun provideName(): String {
        return "zt_needlogin"
    }

    override fun handleUrl(context: Context, uri: Uri, paramJson: String?, requestCode: Int, activityListener: ActivityResultListener?): Boolean {
        AppMethodBeat.i(208416)
        // The whole original URL is encoded into one parameter, so its own "&" and "=" stay inside
        // postLoginUrl instead of splitting the login URL's query.
        val params = "/base/login?postLoginUrl=${URLEncoder.encode(uri.toString())}"
        // paramJson is packed into a bundle and handed on to the login route.
        val bundle = RouterPathMapper.packageTitle(paramJson)
        NativeRouterHandler.open(context, params, bundle, requestCode, activityListener)
        AppMethodBeat.o(208416)
        return true
    }

}
