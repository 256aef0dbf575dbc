/*
 * Runs after a payment to decide whether to guide the user into setting a standalone payment
 * password. execute first reads the guide flag from a PaymentCacheBean. If popup text is present,
 * it shows a confirm/cancel dialog; otherwise it goes straight to password setup. setPassword
 * picks a page source from the selected card's wallet binding, builds extension JSON with the pay
 * token, order id and card token, then hands off to PayBusinessUtil.setPassword. Both the password
 * callback and the dialog's cancel end in callSuccess, so the task reports completion only after
 * the user acts.
 */
package ctrip.android.pay.success.task

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.pay.business.cachebean.PayBaseCacheBean
import ctrip.android.pay.business.task.AbsTask
import ctrip.android.pay.business.utils.PayBusinessUtil
import ctrip.android.pay.business.verify.ICtripPayVerifyResultCallback
import ctrip.android.pay.foundation.util.AlertUtils
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.foundation.viewmodel.WalletBindCardModel
import ctrip.android.pay.sender.cachebean.PaymentCacheBean
import ctrip.android.pay.view.viewmodel.GuideAlertInfo
import ctrip.android.pay.view.viewmodel.PayInfoModel
import org.json.JSONObject

class GuidePWDWalletTask(
    context: FragmentActivity?,
    cacheBean: PayBaseCacheBean?,
    /**
     * 设置独立密码PageSource
     */
    val pageSource: String?
) : AbsTask(context, null, cacheBean) {
    /**
     * 是否需要跳转独立密码设置页面
     * @return true 需要跳转 false 不需要跳转
     */
    private fun isShouldGo2PasswordGuide(): Boolean {
        AppMethodBeat.i(65724)
        // Only a PaymentCacheBean carries the guide flag; a null cache or any other cache type
        // means no guide.
        if (cacheBean != null && cacheBean is PaymentCacheBean) {
            val isPwdGuide = (cacheBean as PaymentCacheBean).isPwdGuide
            AppMethodBeat.o(65724)
            return isPwdGuide
        }
        AppMethodBeat.o(65724)
        return false
    }

    /**
     * 调到设置独立密码引导页，设置独立密码
     */
    
    private fun setPassword(): Boolean {
        AppMethodBeat.i(65716)

        if (cacheBean is PaymentCacheBean) {
            val payInfo: PayInfoModel? = (cacheBean as PaymentCacheBean).selectPayInfo
            val selectCardModel = payInfo?.selectCardModel
            val walletBindCardModel: WalletBindCardModel? = selectCardModel?.walletBindCardModel
            val pageSource: String
            // Branch order matters: a card not bound to the wallet wins first, then bindType 1,
            // then bindType 2. The bindType 2 check needs only the wallet model, not payInfo or
            // the card, so a wallet-bound card with bindType 2 falls to the third branch.
            if (payInfo != null && selectCardModel != null && walletBindCardModel != null && !walletBindCardModel.isWalletBindCard()) {
                pageSource = "ctrip_prepay_frequentcard_pwdset"
            } else if (payInfo != null && selectCardModel != null && walletBindCardModel != null && walletBindCardModel.bindType == 1) {
                pageSource = "ctrip_prepay_standardaddcard_pwdset"
            } else if (walletBindCardModel != null && walletBindCardModel.bindType == 2) {
                pageSource = "ctrip_prepay_ocbc_pwdset"
            } else {
                pageSource = "ctrip_prepay_pwdset"
            }
            val extensionJson = JSONObject()
            val relationParaJson = JSONObject()
            relationParaJson.put("payToken", (cacheBean as PaymentCacheBean).orderInfoModel.payOrderCommModel.getPayToken()) //获取通道Token
            relationParaJson.put("orderId", (cacheBean as PaymentCacheBean).orderInfoModel.payOrderCommModel.getOrderId())
            // relationPara is stored as a JSON string inside the outer object, not as a nested
            // object.
            extensionJson.put("relationPara", relationParaJson.toString())
            // A missing wallet model, payment info or token yields an empty string, so the "token"
            // key is always present.
            val walletBindCardModelToken: String = walletBindCardModel?.tokenPaymentInfoModel?.token?:""
            extensionJson.put("token", walletBindCardModelToken)
            // The local pageSource shadows the constructor property, so this.pageSource is needed
            // to pass the caller's value alongside the computed one.
            val checkString = ViewUtil.checkString(this.pageSource, pageSource)
            val token: String = (cacheBean as PaymentCacheBean).pwdSetToken?:""
            val extensionJsonString: String = extensionJson.toString()
            // The callback ignores the verify result and calls callSuccess. Returning true below
            // means the flow was started, not that a password was set.
            PayBusinessUtil.setPassword(context, checkString, token, extensionJsonString, ICtripPayVerifyResultCallback {
                callSuccess()
            }, false, (cacheBean as PaymentCacheBean).orderInfoModel?.payOrderCommModel)
            AppMethodBeat.o(65716)
            return true
        }
        AppMethodBeat.o(65716)
        return false
    }

    override fun execute(): Boolean {
        AppMethodBeat.i(65605)
        // Without the guide flag the task returns false at once and shows nothing.
        if (!this.isShouldGo2PasswordGuide()) {
            AppMethodBeat.o(65605)
            return false
        }
        if (cacheBean is PaymentCacheBean) {
            val guideAlertInfoModel: GuideAlertInfo? = (cacheBean as PaymentCacheBean).guideAlertInfo
            if (guideAlertInfoModel != null && !TextUtils.isEmpty(guideAlertInfoModel.passwordSettingPopText)) {
                val contentText: String = guideAlertInfoModel.passwordSettingPopText?:""
                // Buttons are matched by type; a missing confirm or cancel button gets an empty
                // label.
                val confirmText: String = guideAlertInfoModel.popButtons?.find { it.type == "confirm" }?.text ?: ""
                val cancelText: String = guideAlertInfoModel.popButtons?.find { it.type == "cancel" }?.text ?: ""
                // Confirm starts password setup, and cancel still calls callSuccess, so skipping
                // continues the flow. The method returns true immediately because the dialog owns
                // the continuation.
                AlertUtils.showExcute(context, contentText, confirmText, cancelText, {
                    setPassword()
                }, {
                    callSuccess()
                }, false, "")
                AppMethodBeat.o(65605)
                return true
            }
        }
        // With no popup text, setup starts directly, and its result becomes the task's result.
        val isSet = setPassword()
        AppMethodBeat.o(65605)
        return isSet
    }

    /**
     * Constant true, whether the guide ran, was skipped or was cancelled.
     */
    override fun isMustSuccessNext(): Boolean {
        return true
    }
}
