/*
 * Shows a debug list of the app's package details and the device's details as label and value
 * pairs. fetchData starts a coroutine in the fragment's lifecycleScope, and that coroutine calls
 * insert. Insert builds the list on the Default dispatcher and hands it back, and the coroutine
 * then passes it to setDatas. Each method body is bracketed by matching AppMethodBeat i and o
 * calls with the same number.
 */
package com.app.debug.business.fragment

import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.app.debug.business.impl.DeviceInfoChunk
import com.app.debug.repo.DebugRepo
import com.app.debug.pretty.ui.DebugBaseFragment
import com.app.debug.pretty.utils.DeviceUtils2
import com.app.debug.pretty.utils.IpAddressUtils
import com.app.debug.pretty.utils.ScreenUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设备信息
 */
class DeviceInfoFragment : DebugBaseFragment<DeviceInfoChunk, DebugRepo>() {

    /**
     * Collects package and device details; entries added before a failure are kept.
     */
    private suspend fun insert(): List<Pair<String, Any?>> {
        AppMethodBeat.i(133006)
        // The lookups run on Default, and the finished list is returned to the caller's
        // dispatcher.
        val result = withContext(Dispatchers.Default) {
            val list = arrayListOf<Pair<String, Any?>>()
            // Any exception is swallowed, so the result is never null, though it may be shorter or
            // empty.
            runCatching {
                val pi = DeviceUtils2.getPackageInfo2(context)
                val ai = context?.applicationInfo

                list.add("包名" to pi?.packageName)
                list.add("版本名" to pi?.versionName)
                list.add("版本号" to pi?.versionCode)
                // minSdkVersion on ApplicationInfo exists only from API 24, so older systems get
                // one fewer entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    list.add("最低系统版本号" to ai?.minSdkVersion)
                list.add("目标系统版本号" to ai?.targetSdkVersion)
                list.add("手机型号" to "${Build.MANUFACTURER} ${Build.MODEL}")
                list.add("系统版本" to "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})")
                list.add("分辨率" to "${ScreenUtils.getScreenWidth()}x${ScreenUtils.getRealScreenHeight()}")
                list.add("屏幕尺寸" to ScreenUtils.getScreenInches(activity))
                list.add("ROOT" to DeviceUtils2.isRooted)
                list.add("DENSITY" to ScreenUtils.getDensity())
                list.add("IP" to IpAddressUtils.getLocalIpAddress(true))
                list.add("Mac" to DeviceUtils2.getMacAddress())
                list.add("IMEI" to DeviceUtils2.getImeiOrMeid(true))
                list.add("MEID" to DeviceUtils2.getImeiOrMeid(false))
            }
            list
        }
        AppMethodBeat.o(133006)
        return result
    }

    override fun fetchData() {
        AppMethodBeat.i(132999)
        // The coroutine is cancelled when the fragment is destroyed, and then setDatas is not
        // called.
        lifecycleScope.launch {
            setDatas(insert())
        }
        AppMethodBeat.o(132999)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(133036)
        super.onDestroyView()
        AppMethodBeat.o(133036)
    }
}
