/*
 * Decides whether the Alipay and WeChat pay options are shown, based on the market channel, a
 * remote AuditConfig switch and whether the pay app is installed.
 */
package ctrip.android.pay.foundation.util

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.market.CTMarketManager
import ctrip.android.pay.foundation.thirdpay.ThirdPay
import ctrip.android.service.mobileconfig.CtripMobileConfigManager

object ThirdPayUtils {

    fun isShowAliPay() : Boolean {
        AppMethodBeat.i(191855)
        // Non-Google builds always show Alipay; Google-channel builds show it only when Alipay is
        // installed locally.
        val bResult = !CTMarketManager.isGoogleChannel() || PackageUtils.isAlipayLocalInstalled()
        AppMethodBeat.o(191855)
        return bResult
    }

    fun isShowWeChat(): Boolean {
        AppMethodBeat.i(191851)
        var isAuditOpen = !CTMarketManager.isGoogleChannel()
        val jsonModel =
                CtripMobileConfigManager.getMobileConfigModelByCategory("AuditConfig")
        // The config is read only off the Google channel. If no AuditConfig model exists, the flag
        // stays true; otherwise PaymentSwitch (default false) replaces it. For example,
        // PaymentSwitch false with WeChat absent gives false.
        if (isAuditOpen && jsonModel != null) {
            val data = jsonModel.configJSON()
            isAuditOpen = data?.optBoolean("PaymentSwitch", false) ?: false
        }
        val bResult = isAuditOpen || isWXpayInstalled()
        AppMethodBeat.o(191851)
        return bResult
    }

    fun isWXpayInstalled(): Boolean {
        AppMethodBeat.i(191844)
        val bResult = ThirdPay.getInstance().isWeChatInstalled();
        PayLogUtil.payLogDevTrace("o_pay_wechat_install_result", "result: $bResult")
        AppMethodBeat.o(191844)
        return bResult
    }


}
