/*
 * Handles routes starting with "/common/flowWeChatAccount", either bare or prefixed with
 * Config.HOST_SCHEME. handleUrl branches on the "type" query parameter: "rn" opens a fixed CRN
 * page through URIUtil, and any other value starts an asynchronous fetch of flow data from
 * UserService. That fetch opens a WeChat mini program page built from the returned key. A loading
 * dialog covers the fetch when the context is an Activity.
 */
package com.app.base.router.extend

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.app.base.business.ServiceCallback
import com.app.base.business.TZError
import com.app.base.config.Config
import com.app.base.model.wechat.WeChatFlowData
import com.app.base.router.util.ZTRouterUtil
import com.app.base.uc.ToastView
import com.app.base.user.UserService
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.uri.URIUtil
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * @description 处理flowWeChatAccount路由
 */

class WeChatFlowUrlHandler : ExtendUrlHandler {

    /**
     * 打开小程序页面
     */
    private fun goMiniFlowPage(context: Context) {
        AppMethodBeat.i(209928)
        // Non-Activity contexts get no loading dialog, and onFinish repeats this check so
        // dismissal only pairs with a shown dialog.
        if (context is Activity) {
            BaseBusinessUtil.showLoadingDialog(context, "正在加载...")
        }
        UserService.getInstance().getWeChatFlowData(object : ServiceCallback<WeChatFlowData?>() {
            override fun onFinish() {
                AppMethodBeat.i(197636)
                super.onFinish()
                if (context is Activity) {
                    BaseBusinessUtil.dissmissDialog(context)
                }
                AppMethodBeat.o(197636)
            }

            override fun onSuccess(data: WeChatFlowData?) {
                AppMethodBeat.i(197631)
                // The key is inserted into the path without encoding, so key "abc" yields
                // ".../servicenotice?key=abc"; null data or a null key falls back to the toast.
                if (data?.key != null) {
                    ZTRouterUtil.openWeChatMiniPage(context, "/pages/train/minor/servicenotice/servicenotice?key=${data.key}")
                } else {
                    ToastView.showToast("获取失败，请重试")
                }
                AppMethodBeat.o(197631)
            }

            override fun onError(error: TZError?) {
                AppMethodBeat.i(197634)
                // Errors show the same message as a missing key, so the user cannot tell the two
                // cases apart.
                ToastView.showToast("获取失败，请重试")
                AppMethodBeat.o(197634)
            }

        })
        AppMethodBeat.o(209928)
    }

    override fun provideName(): String {
        return "WeChatFlow"
    }

    /**
     * 判断该url是否由此handler处理
     */
    override fun isNeedHandle(url: String): Boolean {
        AppMethodBeat.i(209926)
        // Only these two prefixes match; a full URL with another scheme or host is left to other
        // handlers.
        val startWithSchme = (url.startsWith("/common/flowWeChatAccount")
                || url.startsWith(Config.HOST_SCHEME + "common/flowWeChatAccount"))
        AppMethodBeat.o(209926)
        return startWithSchme
    }

    /**
     * extendName, requestCode and activityResultListener are not used by either branch.
     */
    override fun handleUrl(context: Context, u: Uri, extendName: String?, requestCode: Int, activityResultListener: ActivityResultListener?): Boolean {
        AppMethodBeat.i(209927)
        val result: Boolean
        // Case-sensitive exact match; a missing or different type value falls through to the mini
        // program branch.
        if ("rn" == u.getQueryParameter("type")) {
            //rn服务通知
            result = URIUtil.openURI(context, "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=WeChatPushPage")
        } else {
            //小程序服务通知
            goMiniFlowPage(context)
            // True is reported before the fetch completes, so a later failure shows up only as a
            // toast.
            result = true
        }
        AppMethodBeat.o(209927)
        return result
    }

}
