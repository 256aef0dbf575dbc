package ctrip.android.pay.foundation.util

import com.tencent.mm.opensdk.openapi.WXAPIFactory
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.foundation.FoundationContextHolder

/**
 * 微信支付相关的配置与环境判断
 */
object PayWechatUtil {

    /** The WeChat app id the pay SDK was initialised with ("" when none). */
    @JvmStatic
    fun getWechatAppid(): String = CtripPayInit.weChatAppid

    /**
     * Whether the order may be marked as payable with WeChat: an app id is set and WeChat is
     * installed on the device.
     */
    @JvmStatic
    fun hasWeChatMark(): Boolean {
        val appId = getWechatAppid()
        val context = FoundationContextHolder.getContext() ?: return false
        if (appId.isEmpty()) return false
        return try {
            WXAPIFactory.createWXAPI(context, appId).isWXAppInstalled
        } catch (e: Throwable) {
            false
        }
    }
}
