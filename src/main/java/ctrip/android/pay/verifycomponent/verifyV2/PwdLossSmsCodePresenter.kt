/*
 * Handles the case where an SMS code cannot be used by offering other ways to verify, based on a
 * degrade configuration returned by the server. lossSmsCode first collects device info, then sends
 * the loss request with the pay model, nonce and that info. On success, the JSON in
 * degradeVerifyData is parsed and shown as a PromptDialog of options, with a cancel entry always
 * added last. The chosen option starts face, password or bank-card verification; each of these
 * shares this presenter's pageModel and callBack and marks itself as a degrade verify. When
 * isFront is true, some outcomes are reported as failed results through callBack instead.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.Gravity

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.R
import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.business.common.util.DeviceInfos
import ctrip.android.pay.business.fragment.PayHalfFragmentUtil
import ctrip.android.pay.foundation.provider.PayHttpAdapterCallback
import ctrip.android.pay.foundation.util.CharsHelper
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.foundation.view.PromptDialog
import ctrip.android.pay.verifycomponent.http.PayVerifyHttp
import ctrip.android.pay.verifycomponent.http.model.PwdAuthLossSmsCodeResponseType
import ctrip.android.pay.verifycomponent.model.PayVerifyDataModel
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel

/**
 *  @Description: 处理丢失SmsCode的逻辑，通过云端返回的降级配置项进行降级处理
 */
class PwdLossSmsCodePresenter(val pageModel: PayVerifyPageViewModel?, val callBack: VerifyMethod.VerifyCallBack? = null) {


    /**
     *  方法 go2PayBankCardAuth 为 降级至银行卡鉴权逻辑
     *
     */
    private fun go2PayBankCardAuth(activity: FragmentActivity?) {
        AppMethodBeat.i(119056)
        activity?.run {
            val verifyMethod = PayDegradeToBankCardVerify(this, callBack, pageModel)
            verifyMethod.mNonce = pageModel?.nonce ?: ""
            verifyMethod.degradeVerify = true
            // Only the bank-card path sets notShowSuccess on the shared page model; the face and
            // password paths leave it unchanged.
            pageModel?.notShowSuccess = true
            verifyMethod.verify()
        }
        AppMethodBeat.o(119056)
    }

    /**
     *  方法 go2PayFaceAuth 为 降级至人脸支付鉴权逻辑
     *
     */
    private fun go2PayFaceAuth(activity: FragmentActivity?) {
        AppMethodBeat.i(119045)
        activity?.run {
            // Any half-screen fragments are removed before face verification starts; the bank-card
            // path does not do this.
            PayHalfFragmentUtil.removeHalfScreenAllFragment(this.supportFragmentManager)
            val verifyMethod = PayFaceAuthVerify(this, callBack, pageModel)
            verifyMethod.mNonce = pageModel?.nonce ?: ""
            verifyMethod.degradeVerify = true
            verifyMethod.verify()
        }
        AppMethodBeat.o(119045)
    }

    /**
     *  方法 go2PwdVerifyPager 为 降级至密码支付鉴权逻辑
     *
     */
    private fun go2PwdVerifyPager(activity: FragmentActivity?) {
        AppMethodBeat.i(119028)
        activity?.run {
            PayHalfFragmentUtil.removeHalfScreenAllFragment(supportFragmentManager)
            val verifyMethod = PasswordVerify(this, callBack, pageModel)
            // Setting isCurrentPwd on the shared model means later VerifyFactory.create calls with
            // this model skip fingerprint and build PasswordVerify.
            pageModel?.isCurrentPwd = true
            verifyMethod.mNonce = pageModel?.nonce ?: ""
            verifyMethod.degradeVerify = true
            verifyMethod.verify()
        }
        AppMethodBeat.o(119028)
    }

    /**
     *  方法 lossSmsCode 处理丢失SmsCode的逻辑
     *
     * @param activity      首页承载的页面
     * @param payModel      支付类型参数
     * @param nonce         请求唯一标识
     * @param isFront       业务后置 此场景 end 回调 默认false
     */
    fun lossSmsCode(activity: FragmentActivity?, payModel: Int?, nonce: String, isFront: Boolean = false)
    {
        AppMethodBeat.i(118893)
        DeviceInfos.getInstance().handlerGetDeviceInfos(object : DeviceInfos.GetDeviceInfosListener {
            override fun onGetDeviceInfos(infosModel: CtripPaymentDeviceInfosModel?, isReadSuccess: Boolean) {
                AppMethodBeat.i(118864)
                PayVerifyHttp.sendLossSmsCodeRequset(payModel, nonce, infosModel,
                        object : PayHttpAdapterCallback<PwdAuthLossSmsCodeResponseType> {
                            override fun onFailed(ret: String?, errorCode: Int?) {
                                AppMethodBeat.i(118847)
                                CommonUtil.showToast(ret)
                                // A request failure always shows a toast, but it is reported to
                                // callBack only when isFront is true; otherwise the caller gets no
                                // result.
                                if(isFront) callBack?.onVerifyResult(buildFailedResult(pageModel?.requestID, ret))
                                AppMethodBeat.o(118847)
                            }

                            override fun onSucceed(response: PwdAuthLossSmsCodeResponseType?) {
                                AppMethodBeat.i(118834)
                                // Only degradeVerifyData from the response is used; a null
                                // response becomes a null string, which handleResponseType treats
                                // as empty.
                                handleResponseType(activity, response?.degradeVerifyData, isFront)
                                AppMethodBeat.o(118834)
                            }

                        })
                AppMethodBeat.o(118864)
            }
        })
        AppMethodBeat.o(118893)
    }


    /**
     *  方法 handleResponseType 处理 响应 降级配置项
     *
     * @param activity          首页承载的页面
     * @param jsonString        云端返回的降级配置项
     * @param isFront           业务后置 此场景 end 回调 默认false
     */
    private fun handleResponseType(activity: FragmentActivity?, jsonString: String?, isFront: Boolean) {
        AppMethodBeat.i(119009)
        PayLogUtil.payLogDevTrace("o_pay_loss_sms_degrade_data", jsonString ?: "")
        // With empty or null configuration, no dialog is shown and callBack is never invoked.
        if(TextUtils.isEmpty(jsonString)) {
            AppMethodBeat.o(119009)
            return
        }

        var degradeVerifyBean: PayVerifyDataModel? = null
        // Parsing runs inside ViewUtil.customTry; if degradeVerifyBean is still null afterwards,
        // the method returns without showing anything.
        ViewUtil.customTry(this) {
            degradeVerifyBean = JSON.parseObject(jsonString, PayVerifyDataModel::class.java)
        }
        degradeVerifyBean ?: run {
            AppMethodBeat.o(119009)
            return
        }

        // If the server sent a list, the cancel item is appended to the parsed model's own list;
        // otherwise a new list is created that holds only cancel.
        val items = degradeVerifyBean?.degradeVerifyItems ?: ArrayList()
        // Cancel always ends up last, with verifyType -1, which the click handler treats as
        // cancel.
        items.add(PayVerifyDataModel.DegradeVerifyItemsModel().apply {
            this.verifyType = -1
            this.desc = PayResourcesUtil.getString(R.string.key_pay_cancel)
        })
        val title = CharsHelper.MultiSpanBuilder().append(ViewUtil.checkString(degradeVerifyBean?.degradeVerifyDesc), StyleSpan(Typeface.BOLD)).build()
        // Both arrays are sized to items, so the dialog index of a row is also its index in items.
        val arrayItems = arrayOfNulls<CharSequence>(items.size)
        val textColors = arrayOfNulls<Int>(items.size)
        items.forEachIndexed { index, degradeVerifyItemsModel ->
            when (degradeVerifyItemsModel.verifyType) {
                -1 -> {
                    // With at least one real option, cancel is bold and white. For example, two
                    // server options give three items, and the third is the highlighted cancel.
                    // When cancel is the only item, it takes the same grey style as normal
                    // options.
                    if(items.size > 1) {
                        arrayItems[index] = CharsHelper.MultiSpanBuilder().append(ViewUtil.checkString(degradeVerifyItemsModel.desc), StyleSpan(Typeface.BOLD)).build()
                        textColors[index] = Color.WHITE
                    } else {
                        arrayItems[index] = CharsHelper.MultiSpanBuilder().appendAppearance(ViewUtil.checkString(degradeVerifyItemsModel.desc), R.style.key_dialog_item_style).build()
                        textColors[index] = PayResourcesUtil.getColor(R.color.pay_three_third_grey88)
                    }
                }
                else -> {
                    arrayItems[index] = CharsHelper.MultiSpanBuilder().appendAppearance(ViewUtil.checkString(degradeVerifyItemsModel.desc), R.style.key_dialog_item_style).build()
                    textColors[index] = PayResourcesUtil.getColor(R.color.pay_three_third_grey88)
                }
            }
        }
        // If the activity is null, no dialog is shown and the user's choice is never asked for.
        activity?.supportFragmentManager?.run {
            PromptDialog.Builder(this)
                .setTitle(title)
                .setMessage(ViewUtil.checkString(degradeVerifyBean?.degradeVerifyDetail))
                .setGravity(Gravity.START)
                .setItems(arrayItems, textColors) { dialog, which ->
                    AppMethodBeat.i(119087)
                    // which indexes items in the same order used to build arrayItems.
                    val item = items[which]
                    when (item.verifyType) {
                        5 -> {
                            PayLogUtil.payLogDevTrace("o_pay_sms_degrade_choose_face", isFront.toString())
                            go2PayFaceAuth(activity)
                        }
                        2 -> {
                            PayLogUtil.payLogDevTrace("o_pay_sms_degrade_choose_pwd", isFront.toString())
                            // In the isFront flow, choosing password does not open the password
                            // page; it returns a failed result with code 6 so the caller can
                            // handle it.
                            if(isFront) callBack?.onVerifyResult(buildFailedResult(pageModel?.requestID, "", 6)) else go2PwdVerifyPager(activity)
                        }
                        6 -> {
                            PayLogUtil.payLogDevTrace("o_pay_sms_degrade_choose_bank", isFront.toString())
                            go2PayBankCardAuth(activity)
                        }
                        -1 -> {
                            PayLogUtil.payLogDevTrace("o_pay_sms_degrade_choose_cancel", isFront.toString())
                            // Cancel reports a failed result with code 3 only when isFront is
                            // true; otherwise the dialog just closes.
                            if(isFront) callBack?.onVerifyResult(buildFailedResult(pageModel?.requestID, "", 3))
                        }
                        else -> {}
                    }
                    // The dialog is dismissed after every choice, including unknown verifyType
                    // values, which do nothing else.
                    dialog.dismiss()
                    AppMethodBeat.o(119087)
                }
                .show()
        }
        AppMethodBeat.o(119009)
    }
}
