/*
 * Helpers for the payment verification flow. Two of them open another page and, when the caller is
 * a PayBaseActivity, register an on-resume listener so the callback runs once the user comes back.
 * The rest read and write fingerprint-guide state in key-value storage under
 * "ctrip_payment_setting": a skip count and the time the guide was last shown.
 * shouldGuideFingerPay reads only the skip count, so the stored time has no effect on its answer.
 */
package ctrip.android.pay.verifycomponent.util

import android.app.Activity

import ctrip.android.pay.business.h5.PayJumpUtil
import ctrip.android.pay.foundation.activity.PayBaseActivity
import ctrip.android.pay.foundation.listener.PayOnResumeListener
import ctrip.android.pay.foundation.util.PayKVStorageUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.base.component.dialog.CtripDialogHandleEvent

object VerifyUtils {

    //跳转H5页面，回到本页面后调起callback
    fun go2H5WithHolding(context: Activity?, url: String?, callback: CtripDialogHandleEvent?) {
        // A null or blank URL returns at once: no page opens, no listener is added, and the
        // callback never runs.
        if (url.isNullOrBlank()) {
            return
        }
        PayJumpUtil.openUrl(context, url, "")
        // For a null activity, or one that is not a PayBaseActivity, the page still opens but the
        // callback is never called.
        if (context is PayBaseActivity) {
            context.addOnResumeListener(object : PayOnResumeListener {
                override fun onResumeHandle(): Boolean {
                    callback?.callBack()
                    return true
                }
            })
        }
    }

    //重置指纹引导时间
    fun guideTimeClear() {
        // This writes 0 to the time key only and leaves the skip count as it is.
        PayKVStorageUtil.setLong("ctrip_payment_setting", "CTRIP_PAY_FINGER_GUIDE_CURRENT_TIME", 0L)
    }

    //跳转设置交易密码页面，回到本页面后调起callback
    fun jump2ForgetPassword(context: Activity?, callback: CtripDialogHandleEvent?) {
        PayJumpUtil.jumpToSetTradingPasswordPage(context)
        if (context is PayBaseActivity) {
            context.addOnResumeListener(object : PayOnResumeListener {
                override fun onResumeHandle(): Boolean {
                    callback?.callBack()
                    return true
                }
            })
        }
    }

    //控制指纹引导modal是否出现
    fun shouldGuideFingerPay(): Boolean {
        val skipTime = PayKVStorageUtil.getInt("ctrip_payment_setting", "CTRIP_PAY_FINGER_GUIDE_SKIP_TIME", 0)
        PayLogUtil.payLogDevTrace("c_pay_should_guide_finger", "skipTime = " + skipTime)
        // Counts 0 and 1 still show the guide. For example, two calls to skipTimePlus from a
        // cleared count store 2, and this check then returns false until skipTimeClear runs.
        if (skipTime <= 1) {
            return true
        }
        return false
    }


    //记录上一次指纹引导modal出现的时间
    fun showGuideFingerPay() {
        PayKVStorageUtil.setLong("ctrip_payment_setting", "CTRIP_PAY_FINGER_GUIDE_CURRENT_TIME", System.currentTimeMillis())
    }

    //重置指纹modal跳过次数
    fun skipTimeClear() {
        PayKVStorageUtil.setInt("ctrip_payment_setting", "CTRIP_PAY_FINGER_GUIDE_SKIP_TIME", 0)
    }

    //指纹modal跳过次数加一，返回加一前的次数
    fun skipTimePlus(): Int {
        // This is a read followed by a write. A stored 1 becomes 2, and 1 is returned.
        val timeCount: Int = PayKVStorageUtil.getInt("ctrip_payment_setting", "CTRIP_PAY_FINGER_GUIDE_SKIP_TIME", 0)
        PayKVStorageUtil
                .setInt("ctrip_payment_setting", "CTRIP_PAY_FINGER_GUIDE_SKIP_TIME", timeCount + 1)
        return timeCount
    }
}
