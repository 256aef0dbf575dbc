/*
 * Device-level fingerprint helpers for the payment flow. initDeviceSupportFinger runs FingerPass's
 * enabled and enrolled checks once on an IO thread. It records only a positive outcome in
 * DeviceInfos.isNativeSupportFinger and delivers the callback on the UI thread. Later calls skip
 * the check and call the callback directly on the caller's thread. The brand helpers compare the
 * lowercased Build.BRAND, and fingerprint-change handling is passed to FingerPrintChangeManger.
 */
package ctrip.android.pay.business.verify.fingeridentify

import android.content.Context
import android.text.TextUtils

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.env.Env
import ctrip.android.pay.business.common.util.DeviceInfos
import ctrip.android.pay.business.verify.change.FingerPrintChangeManger
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.base.component.dialog.CtripDialogHandleEvent
import ctrip.foundation.util.threadUtils.ThreadUtils

object FingerPassUtil {
    /**
     * 初始化设备支持指纹情况
     * isInitDeviceSupportFinger 页面若出现多次该方法 只执行一次
     */
    var isInitDeviceSupportFinger = false

    /**
     * A null context returns at once, without calling the callback and without setting the flag.
     */
    fun initDeviceSupportFinger(context: Context?, callback: CtripDialogHandleEvent? = null){
        AppMethodBeat.i(172709)
        if(context == null){
            AppMethodBeat.o(172709)
            return
        }
        // The flag is raised when the background task starts, so a call made while the check is
        // still running also takes this path and calls back immediately.
        if(isInitDeviceSupportFinger){
            PayLogUtil.payLogDevTrace("pay_device_support_finger","isInitDeviceSupportFinger is ture,isNativeSupportFinger:" + DeviceInfos.getInstance().isNativeSupportFinger)
            callback?.callBack()
            AppMethodBeat.o(172709)
            return
        }
        // isNativeSupportFinger is only ever set to true here, never to false, so a failed check
        // leaves whatever value DeviceInfos already held.
        ThreadUtils.runOnIOThread {
            isInitDeviceSupportFinger = true
            if(isDeviceSupportFinger(context)){
                DeviceInfos.getInstance().isNativeSupportFinger = true
                PayLogUtil.payLogDevTrace("pay_device_support_finger","deviceSupportFinger")
            }
            // The callback is posted to the UI thread only after the check has finished.
            callback?.let {
                ThreadUtils.runOnUiThread { callback.callBack()  }
            }
        }
        AppMethodBeat.o(172709)
    }

    /**
     * 设备是否支持和开启指纹识别
     */
    fun isDeviceSupportFinger(context: Context?):Boolean{
        AppMethodBeat.i(172682)
        context?.let {
            val fingerPass = FingerPass.getInstance(it)
            // Both checks must pass, and && skips the enrolled check when fingerprints are not
            // enabled; the enabled check may come straight from the DeviceInfos cache.
            if (fingerPass.isFingerPassEnabled(it) && fingerPass.isFingerRegistered(it)) {
                AppMethodBeat.o(172682)
                return true
            }
        }
        AppMethodBeat.o(172682)
        return false;
    }

    /**
     *  是否华为设备
     */
    fun isHuaWeiDevice():Boolean{
        AppMethodBeat.i(172665)
        // True for the brands "huawei" or "honor", compared after lowercasing, or when the
        // engineering-model check matches.
        var bRet = android.os.Build.BRAND.toLowerCase() == "huawei" || android.os.Build.BRAND.toLowerCase() == "honor" || isHuaWeiEngineeringDevice();
        AppMethodBeat.o(172665)
        return  bRet;
    }

    /**
     *  是否华为工程机
     */
    fun isHuaWeiEngineeringDevice():Boolean{
        AppMethodBeat.i(172670)
        var model = android.os.Build.MODEL;
        if(TextUtils.isEmpty(model)) {
            AppMethodBeat.o(172670)
            return false;
        }else if(Env.isTestEnv() || Env.isBaolei()){
            var n = model.indexOf("M200-CL00");
            AppMethodBeat.o(172670)
            return n >= 0;
        }else {
            AppMethodBeat.o(172670)
            return false;
        }
    }

    /**
     *  是否samsung设备
     */
    fun isSamSungDevice():Boolean{
        AppMethodBeat.i(172674)
        // Exact comparison after lowercasing, so brand strings with extra text do not match.
        var bRet = android.os.Build.BRAND.toLowerCase() == "samsung";
        AppMethodBeat.o(172674)
        return  bRet;
    }

    /**
     *  是否xiaomi设备
     */
    fun isXiaoMiDevice():Boolean{
        AppMethodBeat.i(172656)
        // Matches either the "xiaomi" or the "redmi" brand, after lowercasing.
        var bRet = android.os.Build.BRAND.toLowerCase() == "xiaomi" || android.os.Build.BRAND.toLowerCase() == "redmi";
        AppMethodBeat.o(172656)
        return  bRet;
    }

    /**
     * 系统指纹是否发生变化
     */
    fun isSystemFingerprintChanged():Boolean{
        AppMethodBeat.i(172720)
        // The change detection itself is done entirely by FingerPrintChangeManger.
        val changed = FingerPrintChangeManger.getInstance().checkFingerPrintChange()
        AppMethodBeat.o(172720)
        return changed
    }

    /*
     * 重新开启系统指纹验证
     */
    fun reopenSystemFingerprint(){
        AppMethodBeat.i(172726)
        FingerPrintChangeManger.getInstance().reopenFingerPrintVerify()
        AppMethodBeat.o(172726)
    }
}
