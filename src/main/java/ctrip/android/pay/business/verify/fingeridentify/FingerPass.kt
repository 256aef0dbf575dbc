/*
 * Picks one fingerprint identifier implementation per process, keeps it in a single shared field,
 * and routes the enabled and enrolled checks, identify requests and cancel calls through it.
 * Before returning the singleton, getInstance refreshes that identifier for the given context.
 * Each check or identify call first runs checkBrandFingerIndentify, which rebuilds the identifier
 * when none is held, when the held one does not confirm the context, or when the newer API is
 * asked for. The enabled answer is stored in DeviceInfos, so later enabled checks skip the work.
 * The cancel-related calls act only on whatever identifier is held at that moment.
 */
package ctrip.android.pay.business.verify.fingeridentify

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.business.common.util.DeviceInfos
import ctrip.android.pay.foundation.util.PayCommonUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.LogUtil


/**
 * Process-wide singleton holding one platform identifier.
 */
class FingerPass private constructor() {
    /*
     * 指纹验证结果回调接口
     */
    interface FingerIdentifyListener {
        fun onIdentifySuccess(resultCode: Int)

        fun onIdentifyFail(resultCode: Int)

        fun onIdentifyCancel(resultCode: Int)

        fun onCallPasswordFromFingerDialog()
    }

    companion object {
        /**
         * A null context is only logged, not rejected: checkBrandFingerIndentify then returns
         * false without touching the held identifier, so callers get the singleton with its
         * previous identifier.
         */
        fun getInstance(context: Context?): FingerPass {
            AppMethodBeat.i(172407)
            if (context == null) {
                PayLogUtil.payLogDevTrace("o_pay_fingerpass_context", "context is null")
                LogUtil.d("Context for finger identify is null")
            }
            // This refresh always passes needNewAPI as false, so a context the held identifier
            // does not confirm is replaced through the non-biometric path.
            Holder.instance.checkBrandFingerIndentify(context)
            val fingerPass = Holder.instance
            AppMethodBeat.o(172407)
            return fingerPass
        }

        /**
         * Kotlin creates the object's instance once, on first access, so every getInstance call
         * shares one FingerPass.
         */
        object Holder {
            val instance = FingerPass()
        }
    }

    /**
     * Checks run in order: a null context or empty Build.BRAND gives null; SDK 28 or higher with
     * needNewAPI exactly true gives AndroidBiometricIdentify; otherwise the PayCommonUtil version
     * check decides between AndroidFingerIdentify and null. For example, on SDK 30 with needNewAPI
     * null the first branch is skipped, because null is not true, and AndroidFingerIdentify is
     * built.
     */
    private fun getIBrandFingerIdentify(context: Context?, needNewAPI: Boolean?): IBrandFingerIdentify? {
        AppMethodBeat.i(172475)
        if (context == null) {
            LogUtil.d("Context for finger identify is null")
            AppMethodBeat.o(172475)
            return null
        }
        if (TextUtils.isEmpty(Build.BRAND)) {
            AppMethodBeat.o(172475)
            return null
        }
        if (Build.VERSION.SDK_INT >= 28 && needNewAPI == true) {
            var androidBiometricIdentify = AndroidBiometricIdentify(context)
            AppMethodBeat.o(172475)
            return androidBiometricIdentify
        }
        if (PayCommonUtil.isGreaterThanOrEqualToAndroidM()) {
            var androidFingerIdentify = AndroidFingerIdentify(context)
            AppMethodBeat.o(172475)
            return androidFingerIdentify
        }
        AppMethodBeat.o(172475)
        return null
    }

    /**
     * Read by every public method, and written only by the two-argument checkBrandFingerIndentify,
     * which can also set it back to null.
     */
    private var brandFingerIndentify: IBrandFingerIdentify? = null


    //检测并实例化指纹验证类
    private fun checkBrandFingerIndentify(context: Context?): Boolean {
        AppMethodBeat.i(172484)
        // Passes false, so this form never asks for the biometric implementation.
        var result = checkBrandFingerIndentify(context, false)
        AppMethodBeat.o(172484)
        return result
    }

    //检测并实例化指纹验证类
    private fun checkBrandFingerIndentify(context: Context?, needNewAPI: Boolean?): Boolean {
        AppMethodBeat.i(172507)
        if (context == null) {
            LogUtil.d("Context for finger identify is null")
            AppMethodBeat.o(172507)
            return false
        }
        // This is null when nothing is held or isDuplicatedContext
        // returns null. Each of these forces a rebuild below.
        var isSameContext: Boolean? = brandFingerIndentify?.isDuplicatedContext(context)

        // A held identifier is reused only when it reports the context as duplicated and the newer
        // API is not requested. For example, the same context with needNewAPI false keeps it,
        // while needNewAPI true always builds a fresh one.
        if (brandFingerIndentify == null ||
            isSameContext == null ||
            isSameContext == false ||
            needNewAPI == true
        ) {
            // When no implementation fits, this stores null, which drops the previous identifier,
            // and the method returns false.
            brandFingerIndentify = getIBrandFingerIdentify(context, needNewAPI)
        }
        var result = brandFingerIndentify != null
        AppMethodBeat.o(172507)
        return result
    }

    /**
     * 手机是否开启和支持指纹识别
     */
    @kotlin.jvm.Synchronized
    fun isFingerPassEnabled(context: Context): Boolean {
        AppMethodBeat.i(172525)
        // A stored value short-circuits everything below, so once false is cached the root,
        // permission and identifier checks are not run again for as long as DeviceInfos keeps it.
        if (DeviceInfos.getInstance().isFingerPassEnabled != null) {
            var isFingerPass = DeviceInfos.getInstance().isFingerPassEnabled!!
            AppMethodBeat.o(172525)
            return isFingerPass
        }
        if (DeviceUtil.isRoot()) {
            DeviceInfos.getInstance().isFingerPassEnabled = false
            AppMethodBeat.o(172525)
            return false
        }
        // The USE_FINGERPRINT permission is checked only on SDK 23 or higher; below that the code
        // goes straight to the identifier check.
        if (Build.VERSION.SDK_INT >= 23 && !PayCommonUtil.hasPermission(
                context,
                "android.permission.USE_FINGERPRINT"
            )
        ) {
            DeviceInfos.getInstance().isFingerPassEnabled = false
            AppMethodBeat.o(172525)
            return false
        }
        // This may rebuild the identifier for this context via the non-biometric path before it is
        // queried.
        if (!checkBrandFingerIndentify(context)) {
            DeviceInfos.getInstance().isFingerPassEnabled = false
            AppMethodBeat.o(172525)
            return false
        }
        // The identifier is held strongly, so after a passing check this is not null; a null is
        // still cached as unsupported.
        val result = brandFingerIndentify?.isFingerPassEnabled()
        if (result == null) {
            DeviceInfos.getInstance().isFingerPassEnabled = false
            AppMethodBeat.o(172525)
            return false
        }
        // This is the only place where a true value is cached.
        DeviceInfos.getInstance().isFingerPassEnabled = result
        AppMethodBeat.o(172525)
        return result
    }

    /**
     * 验证手机是否已经有指纹
     */
    @Synchronized
    fun isFingerRegistered(context: Context): Boolean {
        AppMethodBeat.i(172539)
        // Unlike isFingerPassEnabled, nothing is cached here, so every call re-checks the
        // identifier and asks it again.
        if (!checkBrandFingerIndentify(context)) {
            AppMethodBeat.o(172539)
            return false
        }
        var isHasFingerprint = brandFingerIndentify?.isFingerRegistered()
        if (isHasFingerprint == null) {
            AppMethodBeat.o(172539)
            return false
        }
        AppMethodBeat.o(172539)
        return isHasFingerprint
    }

    /**
     * 发起指纹验证
     */
    @kotlin.jvm.Synchronized
    fun identifyFinger(
        context: Context?,
        allowPassword: Boolean,
        fingerIdentifyListener: FingerIdentifyListener
    ): Boolean {
        AppMethodBeat.i(172547)
        // Goes through the five-argument overload with needNewAPI false and no hint, which fixes
        // isBackable to true.
        var result = identifyFinger(false, context, allowPassword, null, fingerIdentifyListener)
        AppMethodBeat.o(172547)
        return result
    }

    /**
     * 发起指纹验证
     */
    @Synchronized
    fun identifyFinger(
        needNewAPI: Boolean?,
        context: Context?,
        allowPassword: Boolean,
        hint: String?,
        fingerIdentifyListener: FingerIdentifyListener
    ): Boolean {
        AppMethodBeat.i(172561)
        // isBackable is always true on this path, while needNewAPI is passed through and may
        // select the biometric implementation.
        var result = startIdentifyFinger(
            context,
            allowPassword,
            hint,
            fingerIdentifyListener,
            true,
            needNewAPI
        )
        AppMethodBeat.o(172561)
        return result
    }

    /**
     * 发起指纹验证
     */
    @Synchronized
    fun identifyFinger(
        context: Context?,
        allowPassword: Boolean,
        hint: String,
        fingerIdentifyListener: FingerIdentifyListener,
        isBackable: Boolean
    ): Boolean {
        AppMethodBeat.i(172552)
        // needNewAPI is fixed to false, so this overload never asks for the biometric
        // implementation.
        var result = startIdentifyFinger(
            context,
            allowPassword,
            hint,
            fingerIdentifyListener,
            isBackable,
            false
        )
        AppMethodBeat.o(172552)
        return result
    }

    /**
     * 开始指纹验证
     */
    @Synchronized
    private fun startIdentifyFinger(
        context: Context?,
        allowPassword: Boolean,
        hint: String?,
        fingerIdentifyListener: FingerIdentifyListener?,
        isBackable: Boolean,
        needNewAPI: Boolean?
    ): Boolean {
        AppMethodBeat.i(172570)
        // This may replace the identifier; with needNewAPI true it always does, so the listener
        // below goes on the new instance.
        if (!checkBrandFingerIndentify(context, needNewAPI)) {
            AppMethodBeat.o(172570)
            return false
        }
        // This runs after the identifier check, so a rebuild may already have happened when false
        // is returned for a missing listener.
        if (fingerIdentifyListener == null) {
            LogUtil.e("fingerIdentifyListener is null")
            AppMethodBeat.o(172570)
            return false
        }
        // The listener is attached before identification starts so that the identifier's results
        // reach it.
        brandFingerIndentify?.setOnFinishListener(fingerIdentifyListener)
        var result = brandFingerIndentify?.identifyFinger(allowPassword, hint, isBackable)
        if (result == null) {
            AppMethodBeat.o(172570)
            return false
        }
        AppMethodBeat.o(172570)
        return result
    }

    /**
     * 取消指纹验证
     */
    fun cancelIdentify(): Boolean {
        AppMethodBeat.i(172580)
        // No check or rebuild happens here; the call goes to the identifier held at this moment,
        // and the result is false when none is held.
        var result = (brandFingerIndentify?.cancelIdentify() ?: false)
        AppMethodBeat.o(172580)
        return result
    }

    /**
     * 是否应当在onStop时取消指纹扫描
     */
    fun isCallCancelOnStop(): Boolean {
        AppMethodBeat.i(172597)
        // Like cancelIdentify, this reads the currently held identifier and falls back to false
        // when none exists.
        var result = (brandFingerIndentify?.isCallCancelOnStop() ?: false)
        AppMethodBeat.o(172597)
        return result
    }

    /**
     * 重置退出页面时是否取消指纹扫描的默认值
     */
    fun setCallCancelOnStopDefalutValue() {
        AppMethodBeat.i(172590)
        // Does nothing when no identifier is held.
        brandFingerIndentify?.setCallCancelOnStopDefalutValue()
        AppMethodBeat.o(172590)
    }
}
