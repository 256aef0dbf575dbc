/*
 * Copies device identity from a payment device-info model into a caller-supplied JSON result, and
 * answers simple device questions: brand or manufacturer matches and whether a given package is
 * installed. getGuid writes a result code and two GUID strings into the caller's JSONObject, which
 * the caller then reads. The brand checks lowercase the Build fields before comparing.
 */
package ctrip.android.pay.business.utils

import android.os.Build
import android.content.Context
import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.business.constant.DeviceInfoConstant
import ctrip.android.pay.foundation.util.PayLogUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 设备信息数据解析
 */
object PayDeviceUtil {
    /**
     * 获取设备信息model
     * @param outObj 设备信息model
     * @param ctripPaymentDeviceInfosModel model
     */
    fun getGuid(
        outObj: JSONObject,
        ctripPaymentDeviceInfosModel: CtripPaymentDeviceInfosModel?,
        isReadSuccess: Boolean
    ) {

        AppMethodBeat.i(170102)
        var keyGuid: String? = null
        var deviceGuid: String? = null
        var code: Int
        if (ctripPaymentDeviceInfosModel != null) {
            keyGuid = ctripPaymentDeviceInfosModel.mKeyGUID
            deviceGuid = ctripPaymentDeviceInfosModel.mPayDeviceInformationModel.deviceGUID
        }
        // Success depends on the key GUID alone. An empty or missing key forces both GUIDs to
        // empty strings, so a device GUID is never reported alongside FAIL.
        if (!TextUtils.isEmpty(keyGuid)) {
            code = DeviceInfoConstant.SUCCESS
        } else {
            code = DeviceInfoConstant.FAIL
            deviceGuid = ""
            keyGuid = ""
        }
        // put can throw JSONException. The failure is only logged, so any fields written before it
        // stay in outObj.
        try {
            outObj.put(DeviceInfoConstant.RESULT_CODE_KEY, code)
            outObj.put(DeviceInfoConstant.SECRETKEY_GUID_KEY, keyGuid)
            outObj.put(DeviceInfoConstant.DEVICE_GUID_KEY, deviceGuid)
        } catch (e: JSONException) {
            PayLogUtil.logExceptionWithDevTrace(e,"o_pay_getGuid_error")
        }
        AppMethodBeat.o(170102)

    }

    /**
     * 是不是三星的设备，在三星的设备上返回true
     */
    fun isSamSungDevice(): Boolean {
        AppMethodBeat.i(170113)
        // Kotlin's lowercase() uses the root locale, so any capitalisation of the brand matches.
        val isSamSung = Build.BRAND.lowercase() == "samsung"
        AppMethodBeat.o(170113)
        return isSamSung
    }

    /** Whether the device is made by Huawei. */
    fun isHuaWeiDevice(): Boolean = Build.MANUFACTURER.lowercase() == "huawei" || Build.BRAND.lowercase() == "huawei"

    /** Whether the device is made by Xiaomi (Redmi included). */
    fun isXiaoMiDevice(): Boolean = Build.MANUFACTURER.lowercase() == "xiaomi"

    /** Whether the UnionPay wallet app is installed. */
    fun checkWalletInstalled(context: Context?): Boolean {
        // A null context counts as not installed.
        context ?: return false
        return try {
            // getPackageInfo throws when the package is absent. Any exception is read as not
            // installed, and the flags value 0 requests no extra package data.
            context.packageManager.getPackageInfo("com.unionpay", 0)
            true
        } catch (e: Exception) {
            false
        }
    }
}
