package ctrip.android.pay.business.utils

import android.os.SystemClock
import ctrip.android.pay.foundation.util.PayLogUtil

/**
 * 记录支付过程中离开 App 的场景（跳转第三方支付等），回到 App 时可据此上报停留时长
 */
object PayAppSceneUtil {

    /** The pay token of the order being paid; "" when none. */
    @JvmStatic
    var payToken: String = ""

    /** The scene the user left the app for, and when; null while still in the app. */
    private var leaveScene: String? = null
    private var leaveTime = 0L

    /** Records that a third-party pay app (e.g. WeChat) is being opened for the order. */
    @JvmStatic
    fun launchThirdPay(scene: String, payName: String) {
        recordLeave(scene)
        PayLogUtil.logDevTrace("o_pay_launch_third_pay", mapOf("scene" to scene, "payName" to payName, "payToken" to payToken))
    }

    /** Records that a pay page opened from a CRN page leaves the app for the scene. */
    @JvmStatic
    fun recordCRNLeaveScene(scene: String) {
        recordLeave(scene)
        PayLogUtil.logDevTrace("o_pay_crn_leave_scene", mapOf("scene" to scene, "payToken" to payToken))
    }

    /** Ms since the app was left for the recorded scene, or -1 when none is recorded. */
    @JvmStatic
    fun leaveDuration(): Long = if (leaveScene == null) -1L else SystemClock.elapsedRealtime() - leaveTime

    /** Forgets the order and the recorded scene, at the end of a payment. */
    @JvmStatic
    fun clearData() {
        payToken = ""
        leaveScene = null
        leaveTime = 0L
    }

    private fun recordLeave(scene: String) {
        leaveScene = scene
        leaveTime = SystemClock.elapsedRealtime()
    }
}
