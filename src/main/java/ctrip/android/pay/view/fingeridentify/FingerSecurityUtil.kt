package ctrip.android.pay.view.fingeridentify

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import ctrip.android.pay.foundation.init.CtripPayInit
import java.util.UUID

/**
 * 指纹支付的设备安全信息：设备 GUID、设备型号，以及开通指纹支付时服务下发的公钥与密钥 GUID。
 * 本机不提供硬件密钥签名，因此不生成指纹支付 token（getEncodedToken 返回空串，指纹支付不可用）。
 */
object FingerSecurityUtil {
    private const val PREFS = "pay_finger_security"
    private const val KEY_DEVICE_GUID = "device_guid"
    private const val KEY_SECRET_KEY_GUID = "secret_key_guid"
    private const val KEY_PUBLIC_KEY = "public_key"
    private const val KEY_PUB_KEY_GUID = "pub_key_guid"

    private fun prefs(): SharedPreferences? =
        CtripPayInit.getApplication()?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** A GUID made once for this installation and kept. */
    @JvmStatic
    fun getDeviceGUID(): String {
        val prefs = prefs() ?: return ""
        var guid = prefs.getString(KEY_DEVICE_GUID, null)
        if (guid.isNullOrEmpty()) {
            guid = UUID.randomUUID().toString()
            prefs.edit().putString(KEY_DEVICE_GUID, guid).apply()
        }
        return guid
    }

    /** Maker and model of the device. */
    @JvmStatic
    fun getDeviceInfo(): String = "${Build.MANUFACTURER} ${Build.MODEL}".trim()

    /** The Wi-Fi MAC address; apps cannot read it, so it is empty. */
    @JvmStatic
    fun getWifiMac(context: Context?): String = ""

    /** The IMEI; apps cannot read it, so it is empty. */
    @JvmStatic
    fun getImei(context: Context?): String = ""

    /** The GUID of the key the pay service gave when fingerprint pay was opened, or "". */
    @JvmStatic
    fun getSecretKeyGUID(): String = prefs()?.getString(KEY_SECRET_KEY_GUID, "") ?: ""

    /**
     * Keeps the public key and key GUIDs the pay service returned when fingerprint pay was opened;
     * false when nothing could be stored.
     */
    @JvmStatic
    fun writeFinegerSecurityInfoToSdcard(publicKey: String?, keyGUID: String?, pubKeyGUID: String): Boolean {
        if (publicKey.isNullOrEmpty() || keyGUID.isNullOrEmpty()) return false
        val prefs = prefs() ?: return false
        return prefs.edit()
            .putString(KEY_PUBLIC_KEY, publicKey)
            .putString(KEY_SECRET_KEY_GUID, keyGUID)
            .putString(KEY_PUB_KEY_GUID, pubKeyGUID)
            .commit()
    }

    /**
     * The fingerprint pay token signed with the device key. This device signs nothing, so the
     * answer is always "" and fingerprint pay is not offered.
     */
    @JvmStatic
    fun getEncodedToken(token: String?): String = ""
}
