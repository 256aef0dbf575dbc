/*
 * Drives the guide that offers to turn on fingerprint payment. On construction it asks DeviceInfos
 * for device information and caches what the callback delivers. setIView fills the view with texts
 * from the delegate, builds a clickable protocol link and wires the positive button to
 * enableFingerprint. enableFingerprint sends the open request through the delegate with the cached
 * device info. A failure shows a retry-or-cancel dialog; a success shows a toast and then reports
 * through the view's OperationCallback.
 */
package ctrip.android.pay.verifycomponent.guide

import androidx.fragment.app.FragmentActivity

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.business.common.util.DeviceInfos
import ctrip.android.pay.business.dialog.util.PayCustomDialogUtil
import ctrip.android.pay.business.h5.PayJumpUtil
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.provider.PayHttpAdapterCallback
import ctrip.android.pay.foundation.server.model.PayDeviceInformationModel
import ctrip.android.pay.foundation.ubt.PayLogTraceUtil
import ctrip.android.pay.foundation.util.AlertUtils
import ctrip.android.pay.foundation.util.CharsHelper
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.verifycomponent.http.model.FingerPrintOperationResponseType
import ctrip.android.pay.verifycomponent.util.VerifyUtils

/**
 * FingerOpenDelegate members that are not overridden here forward to fingerOpenDelegate, which
 * this class also calls directly for context, texts and logTraceModel.
 */
class PayFingerForChoicePresenter(val fingerOpenDelegate: FingerOpenDelegate):
        PayForChoicePresenter, FingerOpenDelegate by fingerOpenDelegate {

    private val mDeviceInfo = PayDeviceInformationModel()

    /**
     * Stays null until the DeviceInfos callback runs. A tap before that sends the open request
     * with null.
     */
    private var localDeviceInfo : CtripPaymentDeviceInfosModel? = null

    /**
     * Set only in setIView. Until then, every iView?. call in the request callbacks does nothing.
     */
    private var iView: IPayForChoiceView? = null

    init {
        AppMethodBeat.i(110247)
        DeviceInfos.getInstance().handlerGetDeviceInfos { deviceInforListener, isReadSuccess ->
            AppMethodBeat.i(110157)
            // Assigned before the null check, so localDeviceInfo is kept even when it carries no
            // mPayDeviceInformationModel and the field copies below are skipped.
            localDeviceInfo = deviceInforListener
            val tempModel = deviceInforListener?.mPayDeviceInformationModel ?: run {
                AppMethodBeat.o(110157)
                return@handlerGetDeviceInfos
            }
            mDeviceInfo.deviceModel = tempModel.deviceModel
            mDeviceInfo.wiFiMac = tempModel.wiFiMac
            mDeviceInfo.iMEI = tempModel.iMEI
            AppMethodBeat.o(110157)
        }
        AppMethodBeat.o(110247)
    }

    /**
     * Each call sends a new request. Pressing retry in the failure dialog calls this method again,
     * so a user can repeat the request any number of times.
     */
    private fun enableFingerprint() {
        AppMethodBeat.i(110359);
        fingerOpenDelegate.sendOpenRequest(localDeviceInfo,object : PayHttpAdapterCallback<FingerPrintOperationResponseType> {

            override fun onFailed(error: String?, errorCode: Int?) {
                AppMethodBeat.i(110198)
                log("o_pay_bioinformatics_guide_failure");
                // If the context is not a FragmentActivity, null is passed as the dialog host.
                AlertUtils.showCustomDialog(fingerOpenDelegate.context as? FragmentActivity,
                        error,
                        PayResourcesUtil.getString(R.string.pay_verify_left_button_text),
                        PayResourcesUtil.getString(R.string.pay_verify_right_button_text),
                        positiveFun = {
                            AppMethodBeat.i(110217);
                            enableFingerprint()
                            AppMethodBeat.o(110217);
                        },
                        negativeFun = {
                            AppMethodBeat.i(110230);
                            iView?.getOperationCallback()?.onCancel(fingerOpenDelegate.context)
                            AppMethodBeat.o(110230);
                        },"")
                AppMethodBeat.o(110198);
            }

            override fun onSucceed(data: FingerPrintOperationResponseType?) {
                AppMethodBeat.i(110181);
                // The success log and onSuccess run inside the toast's completion lambda, so the
                // caller is told only after the toast finishes.
                PayCustomDialogUtil.showPaymentSuccessToast((fingerOpenDelegate.context as? FragmentActivity)?.supportFragmentManager,
                        "开启成功") {

                    log("o_pay_bioinformatics_guide_success");
                    iView?.getOperationCallback()?.onSuccess(fingerOpenDelegate.context)

                }
                AppMethodBeat.o(110181);
            }

        })
        AppMethodBeat.o(110359);
    }

    /**
     * Codes starting with "pay" are logged as page views tagged with the page identifier; all
     * others are logged as actions. Every code passed in this class starts with "o_" or "c_", so
     * each one goes to logAction.
     */
    fun log(code: String){
        AppMethodBeat.i(110381);
       if (code.startsWith("pay")){
           PayLogTraceUtil.logPage(code,fingerOpenDelegate.logTraceModel
                   ,(fingerOpenDelegate.context as? FragmentActivity)?.let { with(ViewUtil) { it.findPageviewIdentify() } })
       }else{
           PayLogTraceUtil.logAction(code,fingerOpenDelegate.logTraceModel)
       }
        AppMethodBeat.o(110381);
    }

    override fun setIView(view: IPayForChoiceView) {
        AppMethodBeat.i(110349);
        iView = view
        view.apply {
            setDescription(fingerOpenDelegate.getMessage())
            setTitle(fingerOpenDelegate.getTitle())
            setLeftButtonText(fingerOpenDelegate.getLeftButtonText())
            setRightButtonText(fingerOpenDelegate.getRightButtonText())
            // Runs only for a non-blank protocol title; otherwise the view's subdescription is
            // left untouched.
            if(fingerOpenDelegate.getProtocalTitle().isNullOrBlank().not()){
                // Text between "**" markers becomes the link. For "Read **Terms**" the parts are
                // ["Read ", "Terms", ""], giving "Read Terms" with characters 5 to 10 clickable.
                // Anything after a second "**" pair is dropped.
                val titleParts = fingerOpenDelegate.getProtocalTitle()!!.split("**")
                if(titleParts.size>1){

                    var completeInfo = "${titleParts[0]}${titleParts[1]}"

                    setSubDescription(CharsHelper.SpanBuilder(completeInfo)
                            .clickableSpanFrom(titleParts[0].length, completeInfo.length, {
                                AppMethodBeat.i(110401);
                                PayLogUtil.logTrace("c_pay_facefingerpay_protocol", fingerOpenDelegate.logTraceModel)
                                var title = ""
                                // The page title is passed to openUrl only when
                                // CtripPayInit.isQunarApp() is true and the URL ends in ".html";
                                // otherwise it is empty.
                                if (CtripPayInit.isQunarApp()) {
                                    if (fingerOpenDelegate.getProtocalUrl()?.endsWith(".html") == true){
                                        title = fingerOpenDelegate.getTitle()
                                    }
                                }

                                PayJumpUtil.openUrl(fingerOpenDelegate.context as? FragmentActivity,
                                        fingerOpenDelegate.getProtocalUrl(), title, true, true)
                                AppMethodBeat.o(110401);
                            }, PayResourcesUtil.getColor(R.color.pay_verify_blue))
                            .build(),0)
                }else{
                    // With no "**" marker, the buyer_agreement string is put in front of the
                    // title, and only the title part is clickable.
                    var completeInfo = "${PayResourcesUtil.getString(R.string.buyer_agreement)}${ViewUtil.checkString(fingerOpenDelegate.getProtocalTitle())}"
                    setSubDescription(CharsHelper.SpanBuilder(completeInfo)
                            .clickableSpanFrom(PayResourcesUtil.getString(R.string.buyer_agreement).length, completeInfo.length, {
                                AppMethodBeat.i(110425);
                                PayLogUtil.logTrace("c_pay_facefingerpay_protocol", fingerOpenDelegate.logTraceModel)
                                var title = ""
                                if (CtripPayInit.isQunarApp()) {
                                    if (fingerOpenDelegate.getProtocalUrl()?.endsWith(".html") == true){
                                        title = fingerOpenDelegate.getTitle()
                                    }
                                }

                                PayJumpUtil.openUrl(fingerOpenDelegate.context as? FragmentActivity,
                                        fingerOpenDelegate.getProtocalUrl(), title, true, true)
                                AppMethodBeat.o(110425);
                            }, PayResourcesUtil.getColor(R.color.pay_verify_blue))
                            .build(),0)
                }
            }

            // skipTimeClear runs before the open request, even if that request later fails.
            setPositiveButton(PayResourcesUtil.getString(R.string.pay_finger_guide_upgrade),{
                AppMethodBeat.i(110435);
                VerifyUtils.skipTimeClear()
                log("c_pay_bioinformatics_guide_confirm");
                PayLogUtil.logTrace("c_pay_facefingerpay_upgrade",fingerOpenDelegate.logTraceModel)
                enableFingerprint()
                AppMethodBeat.o(110435);
            })
        }
        AppMethodBeat.o(110349);
    }

    override fun logOnClose() {
    }

    override fun logOnShow() {
    }

}
