/*
 * Keeps one shared device-information model for payment code and gives it to callers either at
 * once or after a background read. initDeviceInfos starts a read that reports to nobody.
 * handlerGetDeviceInfos answers at once when the cached model has a non-empty key GUID. Otherwise
 * it stores the listener and runs createThread with notify set. That read builds the model on an
 * IO thread and posts a success flag to a main-looper handler, which calls the stored listener
 * once and then clears it. updateDeviceGUID and updateKeyGUID change the cached model in place,
 * and only after it exists.
 */
package ctrip.android.pay.business.common.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.server.model.PayDeviceInformationModel
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.view.fingeridentify.FingerSecurityUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.lang.ref.WeakReference

class DeviceInfos {
    /**
     * Volatile so that a model written on the IO thread is seen by readers on other threads.
     */
    @Volatile
    private var deviceInfos: CtripPaymentDeviceInfosModel? = null
    private var mDeviceInfoHandler: Handler? = null
    /**
     * Only one waiting listener is held at a time, and DeviceInfoHandler clears it after calling
     * it.
     */
    private var mGetDeviceInfosListener: GetDeviceInfosListener? = null
    // 是否支持指纹
    var isNativeSupportFinger: Boolean = false

    /**
     * Holder object whose init block builds the single instance the first time getInstance touches
     * it.
     */
    object DeviceInfosHolder {
        private var instance: DeviceInfos? = null
        init {
            AppMethodBeat.i(155708)
            instance = DeviceInfos()
            AppMethodBeat.o(155708)
        }
        fun getInstance(): DeviceInfos {
            return instance!!
        }
    }

    /**
     * Private constructor, so instances come only through the holder.
     */
    private constructor() {
    }

    companion object {
        fun getInstance(): DeviceInfos {
            AppMethodBeat.i(155665)
            val deviceInfos = DeviceInfosHolder.getInstance()
            AppMethodBeat.o(155665)
            return deviceInfos
        }
    }

    fun getDeviceInfos(): CtripPaymentDeviceInfosModel? {
        return deviceInfos
    }

    /**
     * With isNotify false the read only refreshes the cache; with true it also posts a Boolean
     * result to the main looper for the stored listener.
     */
    private fun createThread(isNotify: Boolean) {
        AppMethodBeat.i(155803)
        ThreadUtils.runOnIOThread {
            AppMethodBeat.i(155843)
            var isReadSuccess = false
            // becomes false once reading the device info has failed
            var isNoError = true
            try {
                val paymentDeviceInformationModel = PayDeviceInformationModel()
                paymentDeviceInformationModel.deviceGUID = FingerSecurityUtil.getDeviceGUID()
                paymentDeviceInformationModel.deviceModel = FingerSecurityUtil.getDeviceInfo()
                paymentDeviceInformationModel.wiFiMac =
                    FingerSecurityUtil.getWifiMac(CtripPayInit.getApplication()?.applicationContext)
                paymentDeviceInformationModel.iMEI =
                    FingerSecurityUtil.getImei(CtripPayInit.getApplication()?.applicationContext)
                val secretKeyGUID = FingerSecurityUtil.getSecretKeyGUID()
                paymentDeviceInformationModel.keyGUID = secretKeyGUID
                val newDeviceInfos = CtripPaymentDeviceInfosModel()
                newDeviceInfos.mPayDeviceInformationModel = paymentDeviceInformationModel
                newDeviceInfos.mKeyGUID = secretKeyGUID
                // The cache is replaced only after every field is set, so readers never see a
                // half-filled model.
                deviceInfos = newDeviceInfos
            } catch (e: Throwable) {
                e.printStackTrace()
                isNoError = false
                PayLogUtil.logExceptionWithDevTrace(e, "o_pay_deviceInfos_error")
            } finally {
                if (isNotify) {
                    if (mDeviceInfoHandler == null) {
                        mDeviceInfoHandler = DeviceInfoHandler(this)
                    }
                    val msg: Message = Message.obtain()
                    // Success needs a cached model with a non-empty key GUID and no exception in
                    // this read. For example, if this read throws while an earlier model with a
                    // key still exists, the flag is false but the listener still receives that
                    // earlier model.
                    if (deviceInfos != null &&
                        !TextUtils.isEmpty(deviceInfos?.mKeyGUID)) {
                        isReadSuccess = isNoError
                    }
                    msg.obj = isReadSuccess
                    mDeviceInfoHandler?.sendMessage(msg)
                }
            }
            AppMethodBeat.o(155843)
        }
        AppMethodBeat.o(155803)
    }

    /**
     * A null listener does nothing. A cached model with a key answers synchronously with true.
     * Otherwise the listener is stored and a notifying read starts.
     */
    private fun startThreadGetDeviceInfos(getDeviceInfosListener: GetDeviceInfosListener?) {
        AppMethodBeat.i(155796)
        if (getDeviceInfosListener == null) {
            AppMethodBeat.o(155796)
            return
        }
        if (deviceInfos != null &&
            !TextUtils.isEmpty(deviceInfos?.mKeyGUID)) {
            getDeviceInfosListener.onGetDeviceInfos(deviceInfos, true)
            AppMethodBeat.o(155796)
            return
        }
        mGetDeviceInfosListener = getDeviceInfosListener
        createThread(true)
        AppMethodBeat.o(155796)
    }

    /**
     * Handles messages on the main looper and reaches its owner through a weak reference, dropping
     * the message once the owner is gone.
     */
    class DeviceInfoHandler(deviceInfos: DeviceInfos) : Handler(Looper.getMainLooper()) {
        private var mWeakReference: WeakReference<DeviceInfos>? = null
        init {
            AppMethodBeat.i(155685)
            mWeakReference = WeakReference<DeviceInfos>(deviceInfos)
            AppMethodBeat.o(155685)
        }

        override fun handleMessage(msg: Message) {
            AppMethodBeat.i(155692)
            super.handleMessage(msg)
            if (mWeakReference == null) {
                AppMethodBeat.o(155692)
                return
            }
            val deviceInfos: DeviceInfos? = mWeakReference?.get()
            if (deviceInfos == null) {
                AppMethodBeat.o(155692)
                return
            }
            if (deviceInfos.mGetDeviceInfosListener != null) {
                // A null obj is read as failure.
                val result: Boolean = msg.obj as Boolean? ?: false
                deviceInfos.mGetDeviceInfosListener?.onGetDeviceInfos(deviceInfos.getDeviceInfos(), result)
                // Cleared so that a later message does not call the same listener again.
                deviceInfos.mGetDeviceInfosListener = null
            }
            AppMethodBeat.o(155692)
        }
    }

    public fun interface GetDeviceInfosListener {
        fun onGetDeviceInfos(deviceInfos: CtripPaymentDeviceInfosModel?, isReadSuccess: Boolean)
    }

    /**
     * Public entry point for asynchronous access; startThreadGetDeviceInfos repeats the same cache
     * check before it reads.
     */
    public fun handlerGetDeviceInfos(getDeviceInfosListener: GetDeviceInfosListener?) {
        AppMethodBeat.i(155810)
        if (getDeviceInfosListener == null) {
            AppMethodBeat.o(155810)
            return
        }
        if (deviceInfos != null &&
            !TextUtils.isEmpty(deviceInfos?.mKeyGUID)) {
            getDeviceInfosListener.onGetDeviceInfos(deviceInfos, true)
        } else {
            startThreadGetDeviceInfos(getDeviceInfosListener)
        }
        AppMethodBeat.o(155810)
    }

    /**
     * Skips only when no model exists at all, even if that model's key GUID is empty, whereas
     * handlerGetDeviceInfos would read again in that case.
     */
    fun initDeviceInfos() {
        AppMethodBeat.i(155786)
        if (deviceInfos != null) {
            AppMethodBeat.o(155786)
            return
        }
        createThread(false)
        AppMethodBeat.o(155786)
    }

    fun updateDeviceGUID(deviceGUID: String) {
        AppMethodBeat.i(155819)
        // A blank value, or a call made before any model exists, is ignored, so the change is
        // lost.
        if (deviceInfos == null || deviceGUID.isBlank()) {
            AppMethodBeat.o(155819)
            return
        }
        deviceInfos?.mPayDeviceInformationModel?.deviceGUID = deviceGUID
        AppMethodBeat.o(155819)
    }

    fun updateKeyGUID(secretKeyGUID: String) {
        AppMethodBeat.i(155826)
        if (deviceInfos == null || secretKeyGUID.isBlank()) {
            AppMethodBeat.o(155826)
            return
        }
        // The key GUID is held in two places, and both are set so they stay equal.
        deviceInfos?.mKeyGUID = secretKeyGUID
        deviceInfos?.mPayDeviceInformationModel?.keyGUID = secretKeyGUID
        AppMethodBeat.o(155826)
    }
    var isFingerPassEnabled: Boolean? = null
}
