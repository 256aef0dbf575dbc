/*
 * Collects device facts: Wi-Fi state and identifiers, SIM readiness, manufacturer brand, CPU
 * cores, memory, storage, traces of su, cameras, the WebView Chrome version, the app's own package
 * info, IMEI/MEID and a MAC address. Each query reads the platform service, file or system
 * property it needs at call time, and the object keeps no mutable state between calls. Most
 * failures are swallowed and turned into fallback values such as "", 0, -1, 1, "-/-", null or the
 * placeholder MAC "02:00:00:00:00:00". Identifier lookups chain private helpers: getImeiOrMeid
 * chooses among slot values with pickMinValue, and deviceIdentifier calls getMacAddress, which
 * tries three sources in turn and screens each through isValidMac. Most methods bracket their work
 * with AppMethodBeat.i and AppMethodBeat.o, and each early return calls o before leaving so the
 * pair stays matched.
 */
package com.app.debug.pretty.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import android.webkit.WebView

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.FoundationContextHolder

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.Locale

object DeviceUtils2 {
    private val TAG: String = "DeviceUtils"

    /**
     * Brand keys are lower case because isBrand lower-cases the build fields and then looks for
     * the key as a substring; an upper-case key would never match.
     */
    private val BRAND_HUAWEI: String = "huawei"
    private val BRAND_HONOR: String = "honor"
    private val BRAND_SAMSUNG: String = "samsung"
    private val BRAND_XIAOMI: String = "xiaomi"
    private val BRAND_HONGMI: String = "hongmi"


    /**
     * 获取wifi名
     */
    fun getSsid(context: Context): String {
        AppMethodBeat.i(138836)
        val wifiMgr: WifiManager =
            context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Returns "" without reading the connection when Wi-Fi is disabled; when enabled, the SSID
        // comes straight from the current connection info, with no check that a network is
        // actually joined.
        val ssid: String = if (wifiMgr.isWifiEnabled) {
            wifiMgr.getConnectionInfo().getSSID()
        } else {
            ""
        }
        AppMethodBeat.o(138836)
        return ssid
    }

    /**
     * 获取wifi bssid
     */
    fun getBssid(context: Context): String {
        AppMethodBeat.i(138847)
        val wifiMgr: WifiManager =
            context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Follows the same rule as getSsid: "" while Wi-Fi is disabled, otherwise the BSSID from
        // the current connection info.
        val bssid: String = if (wifiMgr.isWifiEnabled) {
            wifiMgr.getConnectionInfo().getBSSID()
        } else {
            ""
        }
        AppMethodBeat.o(138847)
        return bssid
    }

    /**
     * 检查是否有权限
     */
    fun hasPermission(context: Context, permission: String?, defaultVal: Boolean): Boolean {
        AppMethodBeat.i(138854)
        // Starts from defaultVal so that any exception, including the NullPointerException raised
        // for a null permission, leaves the caller's default in place; for example
        // hasPermission(ctx, null, true) returns true.
        var hasPermission: Boolean = defaultVal
        try {
            hasPermission =
                context.checkCallingOrSelfPermission(permission!!) == PackageManager.PERMISSION_GRANTED
        } catch (t: Exception) {
        }

        AppMethodBeat.o(138854)
        return hasPermission
    }


    /**
     * wifi是否已开启或正在开启
     */
    fun isWifiAvailable(context: Context): Boolean {
        AppMethodBeat.i(138863)
        val wifiMgr: WifiManager =
            context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The transitional ENABLING state also counts as available, so this can be true before any
        // connection exists; DISABLING, DISABLED and UNKNOWN give false.
        val result: Boolean =
            if (wifiMgr.getWifiState() == WifiManager.WIFI_STATE_ENABLED || wifiMgr.getWifiState() == WifiManager.WIFI_STATE_ENABLING) true else false
        AppMethodBeat.o(138863)
        return result
    }

    fun isWifiNetworkActive(context: Context): Boolean {
        AppMethodBeat.i(138871)
        var result: Boolean = false
        val connectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // Unlike isWifiAvailable, this needs an active network that is connected and of Wi-Fi
        // type; when there is no active network (null), the result is false.
        if (networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
            result = true
        }
        AppMethodBeat.o(138871)
        return result
    }

    /**
     * 判断sim卡是否就绪
     */
    fun isSimReady(context: Context): Boolean {
        AppMethodBeat.i(138937)
        try {
            val telephonyManager: TelephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // SIM_STATE_NETWORK_LOCKED is accepted alongside READY; every other state, and any
            // exception from the telephony service, yields false.
            val result: Boolean =
                if (TelephonyManager.SIM_STATE_READY == telephonyManager.simState
                    || (TelephonyManager.SIM_STATE_NETWORK_LOCKED
                        ) == telephonyManager.simState
                ) true else false
            AppMethodBeat.o(138937)
            return result
        } catch (t: Exception) {
            Log.e("DeviceUtils", "[isSimReady]$t")
        }
        AppMethodBeat.o(138937)
        return false
    }

    fun isAnyBrand(vararg brands: String?): Boolean {
        AppMethodBeat.i(138928)
        // Stops at the first brand that isBrand accepts; calling with no arguments returns false.
        for (brand: String? in brands) {
            if (isBrand(brand)) {
                AppMethodBeat.o(138928)
                return true
            }
        }
        AppMethodBeat.o(138928)
        return false
    }

    val isXiaomi: Boolean
        get() {
            AppMethodBeat.i(138904)
            // True if either key occurs anywhere in the lower-cased manufacturer or brand string.
            val result: Boolean = isAnyBrand(BRAND_XIAOMI, BRAND_HONGMI)
            AppMethodBeat.o(138904)
            return result
        }

    val isHuawei: Boolean
        get() {
            AppMethodBeat.i(138912)
            // Honor devices also count here, since both keys are checked.
            val result: Boolean = isAnyBrand(BRAND_HUAWEI, BRAND_HONOR)
            AppMethodBeat.o(138912)
            return result
        }

    val isSamsung: Boolean
        get() {
            AppMethodBeat.i(138919)
            val result: Boolean = isBrand(BRAND_SAMSUNG)
            AppMethodBeat.o(138919)
            return result
        }

    fun isBrand(brand: String?): Boolean {
        AppMethodBeat.i(138896)
        val locale: Locale = Locale.getDefault()
        // Because && binds tighter than ||, the result is true when either the lower-cased
        // MANUFACTURER or the lower-cased BRAND contains the key. For example, a manufacturer of
        // "HUAWEI" becomes "huawei" and matches BRAND_HUAWEI. The key itself is not lower-cased.
        val result: Boolean =
            (Build.MANUFACTURER != null
                    && Build.MANUFACTURER.lowercase(locale).contains(brand!!)
                    || (Build.BRAND != null
                    && Build.BRAND.lowercase(Locale.getDefault()).contains(brand!!)))
        AppMethodBeat.o(138896)
        return result
    }

    val cpuCoreCount: Int
        /**
         * @return cpu核数
         */
        get() {
            AppMethodBeat.i(138770)
            // Falls back to 1 if listing the directory throws. An existing directory with no
            // matching entries gives 0. Only names cpu0 to cpu9 pass CpuDirFilter, so at most ten
            // entries are counted.
            var result: Int = 1
            try {
                val dir: File = File("/sys/devices/system/cpu/")
                val files: Array<File> = dir.listFiles(CpuDirFilter())
                result = files.size
            } catch (t: Exception) {
                Log.e("DeviceUtils", "getCoreNum", t)
            }

            AppMethodBeat.o(138770)
            return result
        }

    /**
     * @return 总内存, MB
     */
    fun getTotalMemoryMb(context: Context?): Long {
        AppMethodBeat.i(138786)
        var size: Long = 0
        var br: BufferedReader? = null
        try {
            // Only the first line of /proc/meminfo is read, and its second whitespace-separated
            // token is taken as kilobytes. For "MemTotal:  3809364 kB" the tokens are MemTotal:,
            // 3809364 and kB, and integer division 3809364 / 1024 gives 3720 MB. An IOException
            // leaves the result at 0.
            val fr: FileReader = FileReader("/proc/meminfo")
            br = BufferedReader(fr, 8192)
            val memInfo: String = br.readLine()
            if (!TextUtils.isEmpty(memInfo)) {
                val array: Array<String> =
                    memInfo.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                size = (Integer.valueOf(array[1])
                    .toInt() / 1024).toLong()
            }
            br.close()
        } catch (e: IOException) {
            // ignore
        }
        AppMethodBeat.o(138786)
        return size
    }

    /**
     * 获取可用内存, MB
     */
    fun getAvailableMemoryMb(context: Context): Long {
        AppMethodBeat.i(138794)
        val activityManager: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // availMem is in bytes, so two divisions by 1024 give whole megabytes; 3221225472 bytes
        // becomes 3072.
        val availMem: Long = memoryInfo.availMem / 1024 / 1024
        AppMethodBeat.o(138794)
        return availMem
    }

    val isRooted: Boolean
        /**
         * 设备上是否存在su文件
         */
        get() {
            AppMethodBeat.i(138949)
            // Each directory ends with a slash because "su" is appended by plain concatenation.
            // The check only tests that such a file exists, and the first hit returns true.
            val places: Array<String> = arrayOf(
                "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/",
                "/system/sbin/", "/usr/bin/", "/vendor/bin/"
            )
            for (where: String in places) {
                if (File(where + "su").exists()) {
                    AppMethodBeat.o(138949)
                    return true
                }
            }
            AppMethodBeat.o(138949)
            return false
        }

    val hasFrontCamera: Boolean
        /**
         * 检测是否有前置摄像头
         */
        get() {
            AppMethodBeat.i(138960)
            val cameraCount: Int = Camera.getNumberOfCameras()
            // One CameraInfo is reused, and getCameraInfo overwrites it for each index before
            // facing is compared. With no cameras the loop does not run and the result is false.
            val info: Camera.CameraInfo = Camera.CameraInfo()
            for (i: Int in 0 until cameraCount) {
                Camera.getCameraInfo(i, info)
                if (Camera.CameraInfo.CAMERA_FACING_FRONT == info.facing) {
                    AppMethodBeat.o(138960)
                    return true
                }
            }
            AppMethodBeat.o(138960)
            return false
        }

    val isJellyBeanMr1OrLater: Boolean
        /**
         * 判断系统版本是否大于等于Jelly Bean MR1(4.2)
         */
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1

    val isJellyBeanMr2OrLater: Boolean
        /**
         * @return 是否4.3及以上
         */
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2

    /**
     * 从WebView的UserAgent中获取Chrome内核版本号
     */
    fun getChromeVersion(context: Context): String? {
        AppMethodBeat.i(139037)
        var version: String? = null
        // A throwaway WebView is created only to read its default user agent and is destroyed
        // right after, before any matching.
        val webView: WebView = WebView(context)
        val userAgentString: String = webView.getSettings().getUserAgentString()
        webView.destroy()
        // The lookbehind and lookahead keep only the digits and dots between "Chrome/" and "
        // Mobile", so a user agent containing "Chrome/1.2.3 Mobile Safari" yields "1.2.3". A user
        // agent without " Mobile" right after the version gives no match, and the method returns
        // null. When several matches exist, only the first is used.
        val reg: String = "(?<=Chrome/)[.0-9]*(?= Mobile)"
        val versions: List<String> =
            RegexMatcher.getMatches(reg, userAgentString)
        if (!versions.isEmpty()) {
            version = versions[0]
        }
        AppMethodBeat.o(139037)
        return version
    }

    val externalAvailableByte: Long
        /**
         * @return 外部可用空间
         */
        get() {
            AppMethodBeat.i(138974)
            // -1 signals that the size could not be read, which keeps it distinct from a real 0.
            var result: Long = -1
            try {
                val sf: StatFs = StatFs(Environment.getExternalStorageDirectory().getPath())
                // Both factors are widened to Long before multiplying; 1,000,000 available blocks
                // of 4096 bytes give 4,096,000,000, which would overflow Int.
                result = sf.getAvailableBlocks().toLong() * sf.getBlockSize().toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppMethodBeat.o(138974)
            return result
        }

    /**
     * Returns a human-readable size for the free space on external storage. Unlike
     * externalAvailableByte it catches nothing, so StatFs failures reach getExternalStorageInfo,
     * which turns them into "-/-".
     */
    private fun getExternalAvailableSize(context: Context): String {
        AppMethodBeat.i(138998)
        val path: File = Environment.getExternalStorageDirectory()
        val stat: StatFs = StatFs(path.getPath())
        val blockSize: Long = stat.getBlockSize().toLong()
        val availableBlocks: Long = stat.getAvailableBlocks().toLong()
        val size: String = Formatter.formatFileSize(
            context,
            blockSize * availableBlocks
        )
        AppMethodBeat.o(138998)
        return size
    }

    /**
     * Uses the same calculation as getExternalAvailableSize but with the total block count, so the
     * string describes the whole volume rather than its free space.
     */
    private fun getExternalTotalSize(context: Context): String {
        AppMethodBeat.i(138988)
        val path: File = Environment.getExternalStorageDirectory()
        val stat: StatFs = StatFs(path.getPath())
        val blockSize: Long = stat.getBlockSize().toLong()
        val totalBlocks: Long = stat.getBlockCount().toLong()
        val size: String = Formatter.formatFileSize(
            context,
            blockSize * totalBlocks
        )
        AppMethodBeat.o(138988)
        return size
    }

    /**
     * 获取内部存储可用空间
     */
    private fun getInternalAvailableSize(context: Context): String {
        AppMethodBeat.i(139013)
        // Internal storage is measured on the data directory volume; exceptions propagate to
        // getInternalStorageInfo.
        val path: File = Environment.getDataDirectory()
        val stat: StatFs = StatFs(path.getPath())
        val blockSize: Long = stat.getBlockSize().toLong()
        val availableBlocks: Long = stat.getAvailableBlocks().toLong()
        val size: String = Formatter.formatFileSize(
            context,
            blockSize * availableBlocks
        )
        AppMethodBeat.o(139013)
        return size
    }

    /**
     * Gives the total size of the data directory volume, formatted like getInternalAvailableSize
     * and likewise leaving exceptions to getInternalStorageInfo.
     */
    private fun getInternalTotalSize(context: Context): String {
        AppMethodBeat.i(139006)
        val path: File = Environment.getDataDirectory()
        val stat: StatFs = StatFs(path.getPath())
        val blockSize: Long = stat.getBlockSize().toLong()
        val totalBlocks: Long = stat.getBlockCount().toLong()
        val size: String = Formatter.formatFileSize(
            context,
            blockSize * totalBlocks
        )
        AppMethodBeat.o(139006)
        return size
    }


    /**
     * Chooses between two slot identifiers. It returns "" when both are empty or null, the only
     * non-empty one when one is missing, and otherwise the smaller by String.compareTo. The
     * comparison is lexicographic, not numeric, so between "9" and "10" it returns "10" because
     * '1' sorts before '9'. Equal values return imei0.
     */
    private fun pickMinValue(imei0: String?, imei1: String?): String {
        AppMethodBeat.i(139118)
        val imei0Empty: Boolean = TextUtils.isEmpty(imei0)
        val imei1Empty: Boolean = TextUtils.isEmpty(imei1)
        if (imei0Empty && imei1Empty) {
            AppMethodBeat.o(139118)
            return ""
        } else if (!imei0Empty && !imei1Empty) {
            if (imei0!!.compareTo(imei1!!) > 0) {
                AppMethodBeat.o(139118)
                return imei1
            }
            AppMethodBeat.o(139118)
            return imei0
        } else {
            // Exactly one side is empty here, so the !! applies to the non-empty value and cannot
            // fail.
            val ret: String = (if (imei0Empty) imei1 else imei0)!!
            AppMethodBeat.o(139118)
            return ret
        }
    }

    /**
     * Reads a system property by reflection on the static android.os.SystemProperties.get(key,
     * default), with "" as the default. Because the method is static, the receiver passed to
     * invoke is not used. Any failure, such as the class or method being absent, returns "".
     */
    private fun getSystemProperty(key: String): String {
        AppMethodBeat.i(139124)
        var prop: String = ""
        try {
            val spClz: Class<*> = Class.forName("android.os.SystemProperties")
            val method: Method = spClz.getMethod("get", String::class.java, String::class.java)
            prop = method.invoke(spClz, key, "") as String
        } catch (e: Exception) {
        }
        AppMethodBeat.o(139124)
        return prop
    }

    private fun getTelephonyManager(): TelephonyManager {
        AppMethodBeat.i(139107)
        // Uses the context held by FoundationContextHolder instead of a caller's context, so
        // getImeiOrMeid needs no Context argument.
        val retVal: TelephonyManager =
            FoundationContextHolder.context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        AppMethodBeat.o(139107)
        return retVal
    }

    /**
     * A null context returns null at once; any failure from the package manager is printed and
     * also gives null.
     */
    fun getPackageInfo2(context: Context?): PackageInfo? {
        AppMethodBeat.i(138818)
        if (context == null) {
            AppMethodBeat.o(138818)
            return null
        }
        try {
            val manager: PackageManager =
                context.getPackageManager()
            val info: PackageInfo =
                manager.getPackageInfo(
                    context.getPackageName(),
                    16384
                )
            AppMethodBeat.o(138818)
            return info
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(138818)
        return null
    }

    /**
     * Requests the app's own package info with GET_SIGNATURES. An exception is printed and null is
     * returned, so callers must handle null.
     */
    fun getSignaturePackageInfo(context: Context): PackageInfo? {
        AppMethodBeat.i(138825)
        try {
            val manager: PackageManager =
                context.getPackageManager()
            val info: PackageInfo =
                manager.getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES
                )
            AppMethodBeat.o(138825)
            return info
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(138825)
        return null
    }

    /**
     * 0 stands for unknown when getPackageInfo2 returns null.
     */
    fun getVersionCode(context: Context): Int {
        AppMethodBeat.i(138811)
        val info: PackageInfo? = getPackageInfo2(context)
        val version: Int = if ((info != null)) info!!.versionCode else 0
        AppMethodBeat.o(138811)
        return version
    }

    /**
     * Returns "" when getPackageInfo2 finds nothing, otherwise the package's versionName.
     */
    fun getVersionName(context: Context): String {
        AppMethodBeat.i(138802)
        val info: PackageInfo? = getPackageInfo2(context)
        val versionName: String =
            if ((info != null)) info!!.versionName else ""
        AppMethodBeat.o(138802)
        return versionName
    }


    /**
     * Builds "available/total" from two separately formatted sizes of the data volume. If either
     * helper throws, the whole result stays "-/-" rather than a half-filled string.
     */
    fun getInternalStorageInfo(context: Context): String {
        AppMethodBeat.i(139031)
        var size: String = "-/-"
        try {
            size = (getInternalAvailableSize(context) + "/" + getInternalTotalSize(context))
        } catch (t: Exception) {
        }
        AppMethodBeat.o(139031)
        return size
    }

    /**
     * External counterpart of getInternalStorageInfo, with the same "available/total" shape and
     * the same "-/-" fallback.
     */
    fun getExternalStorageInfo(context: Context): String {
        AppMethodBeat.i(139022)
        var size: String = "-/-"
        try {
            size = (getExternalAvailableSize(context) + "/" + getExternalTotalSize(context))
        } catch (t: Exception) {
        }
        AppMethodBeat.o(139022)
        return size
    }

    /**
     * Current Wi-Fi enabled flag, read through the FoundationContextHolder context;
     * deviceIdentifier checks it before deciding to toggle Wi-Fi.
     */
    private val wifiEnabled2: Boolean
        get() {
            AppMethodBeat.i(139050)
            val wifimanager: WifiManager =
                FoundationContextHolder.context
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
            val ierror: Boolean = wifimanager.isWifiEnabled
            AppMethodBeat.o(139050)
            return ierror
        }

    /**
     * Calls WifiManager.setWifiEnabled only when the requested state differs from the current one,
     * so asking for the state already in effect does nothing.
     */
    private fun setWifiEnabled(enabled: Boolean) {
        AppMethodBeat.i(139059)
        val manager: WifiManager =
            FoundationContextHolder.context
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (enabled != manager.isWifiEnabled) {
            manager.setWifiEnabled(enabled)
        }
        AppMethodBeat.o(139059)
    }

    /**
     * Rejects empty or null input, the placeholder "02:00:00:00:00:00" that each MAC getter
     * returns on failure, and any exact, case-sensitive match in excepts; null entries in excepts
     * are skipped. With no excepts, any other non-empty string passes, for example
     * "0a:1b:2c:3d:4e:5f".
     */
    private fun isValidMac(mac: String?, vararg excepts: String?): Boolean {
        AppMethodBeat.i(139081)
        if (TextUtils.isEmpty(mac)) {
            AppMethodBeat.o(139081)
            return false
        } else if ("02:00:00:00:00:00" == mac) {
            AppMethodBeat.o(139081)
            return false
        } else if (excepts == null || excepts.size == 0) {
            AppMethodBeat.o(139081)
            return true
        } else {
            for (e: String? in excepts) {
                if (e != null && e == mac) {
                    AppMethodBeat.o(139081)
                    return false
                }
            }
            AppMethodBeat.o(139081)
            return true
        }
    }

    /**
     * Finds the interface that owns localInetAddress and formats its hardware address. When there
     * is no such address, interface or hardware address, or an exception occurs, the placeholder
     * MAC is returned so that isValidMac rejects it.
     */
    private val macByInetAddress: String
        get() {
            AppMethodBeat.i(139092)
            try {
                val address: InetAddress? = localInetAddress
                if (address != null) {
                    val nif: NetworkInterface? = NetworkInterface.getByInetAddress(address)
                    if (nif != null) {
                        val mac: ByteArray? = nif.getHardwareAddress()
                        if (mac != null && mac.size > 0) {
                            val sb: StringBuilder = StringBuilder()
                            for (b: Byte in mac) {
                                // %02x renders each byte as two lower-case hex digits, and a
                                // negative byte is shown as its unsigned value, so -1 becomes
                                // "ff". The substring then drops the trailing colon, which exists
                                // because mac has at least one byte.
                                sb.append(String.format("%02x:", b))
                            }
                            AppMethodBeat.o(139092)
                            return sb.substring(0, sb.length - 1)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppMethodBeat.o(139092)
            return "02:00:00:00:00:00"
        }

    /**
     * Last MAC source: the address WifiInfo reports for the current connection. A null service,
     * null connection info or empty address falls back to the placeholder.
     */
    private val macFromWifiInfo: String
        get() {
            AppMethodBeat.i(139088)
            try {
                val wifiMgr: WifiManager? =
                    FoundationContextHolder.context
                        .getSystemService(Context.WIFI_SERVICE) as WifiManager?
                if (wifiMgr != null) {
                    val wifiInfo: WifiInfo? = wifiMgr.getConnectionInfo()
                    if ((wifiInfo != null)) {
                        val macAddress: String? = wifiInfo.getMacAddress()
                        if (!TextUtils.isEmpty(macAddress)) {
                            AppMethodBeat.o(139088)
                            return macAddress!!
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppMethodBeat.o(139088)
            return "02:00:00:00:00:00"
        }

    /**
     * 获取第一个已启用网卡上的非回环IPv4地址
     */
    private val localInetAddress: InetAddress?
        get() {
            AppMethodBeat.i(139097)
            try {
                val en: Enumeration<*> = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val networkInterface: NetworkInterface? =
                        en.nextElement() as NetworkInterface
                    if (!networkInterface!!.isUp) {
                        continue
                    }
                    val address: Enumeration<*> = networkInterface.getInetAddresses()
                    while (address.hasMoreElements()) {
                        val ip: InetAddress? = address.nextElement() as InetAddress
                        if (!ip!!.isLoopbackAddress) {
                            val hostAddress: String = ip.getHostAddress()
                            val isIpv4: Boolean = hostAddress.indexOf(':') < 0
                            if (isIpv4) {
                                AppMethodBeat.o(139097)
                                return ip
                            }
                        }
                    }
                }
            } catch (ex: SocketException) {
                ex.printStackTrace()
            }
            AppMethodBeat.o(139097)
            return null
        }

    /**
     * Scans every interface for one named wlan0, ignoring case, and formats its hardware address
     * the same way as macByInetAddress. A wlan0 without a hardware address is passed over and the
     * scan continues; no match returns the placeholder.
     */
    private val macFromWlan0: String
        get() {
            AppMethodBeat.i(139103)
            try {
                val en: Enumeration<*> = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val networkInterface: NetworkInterface? =
                        en.nextElement() as NetworkInterface
                    if (networkInterface != null && networkInterface.getName().equals(
                            "wlan0",
                            ignoreCase = true
                        )
                    ) {
                        val mac: ByteArray? = networkInterface.getHardwareAddress()
                        if (mac != null && mac.size > 0) {
                            val sb: StringBuilder = StringBuilder()
                            for (b: Byte in mac) {
                                sb.append(String.format("%02x:", b))
                            }
                            AppMethodBeat.o(139103)
                            return sb.substring(0, sb.length - 1)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppMethodBeat.o(139103)
            return "02:00:00:00:00:00"
        }

    /**
     * 获取MEID或是IMEI
     * Android 10及以上返回空字符串
     *
     * @return 双卡时取两者中较小的值
     */
    fun getImeiOrMeid(HasImei: Boolean): String? {
        // Each API band takes its own path. From 8.0, getImei or getMeid for slots 0 and 1 go
        // through pickMinValue. From 5.0, a radio system property is tried first. Below 5.0, only
        // getDeviceId is read and length-checked. On every path HasImei selects IMEI when true and
        // MEID when false.
        AppMethodBeat.i(139147)
        var id: String = ""
        val sdkInt: Int = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.Q) {
            AppMethodBeat.o(139147)
            return id
        }
        val manager: TelephonyManager = getTelephonyManager()
        if (sdkInt >= Build.VERSION_CODES.O) {
            if (HasImei) {
                id = pickMinValue(manager.getImei(0), manager.getImei(1))
            } else {
                id = pickMinValue(manager.getMeid(0), manager.getMeid(1))
            }
            AppMethodBeat.o(139147)
            return id
        } else if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            // The property may hold both slots separated by a comma. "111,222" gives
            // pickMinValue("111", "222") = "111", a single value is returned as is, and ",222"
            // splits into "" and "222", so "222" is chosen. Trailing empty pieces are dropped, so
            // "111," counts as one value.
            val property: String = this.getSystemProperty(if (HasImei) "ril.gsm.imei" else "ril.cdma.meid")
            if (!TextUtils.isEmpty(property)) {
                val imeiArray: Array<String> =
                    property.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                if (imeiArray.size == 2) {
                    id = DeviceUtils2.pickMinValue(imeiArray[0], imeiArray[1])
                } else {
                    id = imeiArray[0]
                }
                AppMethodBeat.o(139147)
                return id
            }
            // This runs only when the system property is empty. The reflective getDeviceId(int)
            // receives slot index 1 to read the second slot.
            var imeiSlot1: String? = manager.getDeviceId()
            var imeiSlot2: String = ""
            try {
                val getSimID: Method = manager.javaClass.getMethod("getDeviceId", Int::class.javaPrimitiveType)
                imeiSlot2 =
                    (getSimID.invoke(manager, 1) as String?) ?: ""
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            // For IMEI, values shorter than 15 characters are discarded. Otherwise, values not
            // exactly 14 characters long are discarded. A discarded slot becomes "", so pickMinValue
            // falls back to the other slot.
            if (HasImei) {
                if (imeiSlot1 != null && imeiSlot1!!.length < 15) {
                    imeiSlot1 = ""
                }
                if (imeiSlot2.length < 15) {
                    imeiSlot2 = ""
                }
            } else {
                if (imeiSlot1 != null && imeiSlot1!!.length != 14) {
                    imeiSlot1 = ""
                }
                if (imeiSlot2.length != 14) {
                    imeiSlot2 = ""
                }
            }
            val imeis: String = pickMinValue(imeiSlot1, imeiSlot2)
            AppMethodBeat.o(139147)
            return imeis
        } else {
            // Android 4.4及以下
            val imei: String? = manager.getDeviceId()
            if (HasImei) {
                if (imei != null && imei.length >= 15) {
                    AppMethodBeat.o(139147)
                    return imei
                }
            } else {
                if (imei != null && imei.length == 14) {
                    AppMethodBeat.o(139147)
                    return imei
                }
            }
            AppMethodBeat.o(139147)
            return id
        }
    }

    /**
     * getMacAddress is called with no exclusions. The toggle requests Wi-Fi on and then off, so
     * Wi-Fi is asked to return to the off state it started in. The second lookup's result is
     * returned even if it is empty.
     */
    val deviceIdentifier: String?
        /**
         * 获取mac地址，取不到且wifi未开启时，开关一次wifi后重试
         */
        get() {
            AppMethodBeat.i(139043)
            var mac: String? = getMacAddress()
            if (TextUtils.isEmpty(mac) && !wifiEnabled2) {
                setWifiEnabled(true)
                setWifiEnabled(false)
                mac = getMacAddress()
            }
            AppMethodBeat.o(139043)
            return mac
        }

    /**
     * 获取mac地址，依次尝试：
     * 1.wlan0
     * 2.本机IPv4地址所在的网卡
     * 3.wifi
     * 均无效时返回空字符串
     */
    fun getMacAddress(vararg excepts: String?): String? {
        // Each source returns the placeholder MAC when it fails, which isValidMac rejects, so
        // control falls through to the next source. A value listed in excepts is likewise skipped
        // in favour of the next source, and the spread operator passes excepts on unchanged.
        AppMethodBeat.i(139068)
        run {
            // 第一种方法，wlan0
            val mac: String = this.macFromWlan0
            if (isValidMac(
                    mac,
                    *excepts
                )
            ) {
                AppMethodBeat.o(139068)
                return mac
            }
        }
        run {
            // 获取到的mac地址 在不同手机上都有区别。有些是wlan0 | eth0
            val mac: String = this.macByInetAddress
            if (isValidMac(
                    mac,
                    *excepts
                )
            ) {
                AppMethodBeat.o(139068)
                return mac
            }
        }
        run {
            val mac: String = this.macFromWifiInfo
            if (isValidMac(
                    mac,
                    *excepts
                )
            ) {
                AppMethodBeat.o(139068)
                return mac
            }
        }
        AppMethodBeat.o(139068)
        return ""
    }
}
