/*
 * Copies the user's name, ID type, ID number and protocol list from a show-user-info reply into
 * the shared AuthViewModel, or marks the model as failed. Results 0 and 2 both fill in the user
 * info. Result 2 also records an error code and message when the model's save flag is 2. Any other
 * result, and any transport failure, sets errorCode to 1 with an empty message. Non-production
 * builds also write the outcome to the payment file log.
 */
package ctrip.android.pay.business.server

import ctrip.android.basebusiness.env.Env
import ctrip.android.pay.business.auth.model.AuthViewModel
import ctrip.android.pay.business.utils.IDCardUtil
import ctrip.android.pay.foundation.server.service.ShowUserInfoServiceResponse
import ctrip.android.pay.foundation.server.sotp.PaySOTPCallback
import ctrip.android.pay.foundation.util.PayFileLogUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.business.comm.SOTPClient

class PayShowUserInfoCallback(private val cacheBean: AuthViewModel): PaySOTPCallback<ShowUserInfoServiceResponse> {
    override fun onSucceed(response: ShowUserInfoServiceResponse) {
        when(response.result) {
            //0、2:成功
            0, 2 -> {
                PayLogUtil.logDevTrace("o_pay_get_payShowUserInfo_zero_response", cacheBean.orderID, cacheBean.requestID, "", cacheBean.payToken, "")
                if (!Env.isProductEnv()) {
                    PayFileLogUtil.payFileWritePaymentLog("31002601, 服务结果是：bussinessSuccess")
                }
                cacheBean.payGetShowUserInfo.userName = response.name
                // The numeric ID type from the reply is stored as the display string that
                // IDCardUtil returns for it.
                cacheBean.payGetShowUserInfo.IDTypeStr = IDCardUtil.getIDCardNameStr(response.iDType)
                cacheBean.payGetShowUserInfo.IDNo = response.iDNo
                cacheBean.payGetShowUserInfo.procotolInfos = response.procotolInfos
                //存储标志为2且返回2时，记录错误码和提示信息
                if (cacheBean.currentUserInfoSaveFlag == 2) {
                    if (response.result == 2) {
                        cacheBean.errorCode = response.result
                        cacheBean.errorAuthMessage = response.resultMessage
                    }
                }

            }
            //其他:失败
            else->{
                // The user info fields keep whatever they held before, and only the error fields
                // change.
                cacheBean.errorCode = 1
                cacheBean.errorAuthMessage = ""
                if (!Env.isProductEnv()) {
                    PayFileLogUtil.payFileWritePaymentLog("31002601，服务结果是：bussinessFail；response.resultMessage：${response.resultMessage}")
                }
            }
        }
    }

    override fun onFailed(error: SOTPClient.SOTPError?) {
        PayLogUtil.logDevTrace("o_pay_get_payShowUserInfo_nozero_response", cacheBean.orderID, cacheBean.requestID, "", cacheBean.payToken, "")
        cacheBean.errorCode = 1
        cacheBean.errorAuthMessage = ""
        // A null error still sets the failure fields above but skips the file log.
        if (error != null && !Env.isProductEnv()) {
            PayFileLogUtil.payFileWritePaymentLog("31002601, 服务结果是：bussinessFail; errorInfo:$error")
        }


    }
}
