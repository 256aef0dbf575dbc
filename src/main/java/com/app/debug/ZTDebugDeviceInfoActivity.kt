/*
 * Lists the device's brand, maker, model, system version, ABIs, screen metrics, locale, ANDROID_ID
 * and app version as plain text rows, one string per row, in the layout's ListView through a
 * simple ArrayAdapter.
 */
package com.app.debug

import android.os.Build
import android.provider.Settings
import android.widget.ArrayAdapter
import android.widget.ListView
import com.app.base.ui.ZBaseActivity
import com.app.base.utils.AppUtil
import com.app.main.R
import java.util.Locale

/** 设备信息: the device's properties, one row each. */
class ZTDebugDeviceInfoActivity : ZBaseActivity() {

    override fun provideLayoutId(): Int {
        return R.layout.activity_zt_debug_device_info
    }

    override fun initView() {
        title = "设备信息"
    }

    override fun initData() {
        // The screen row joins four metrics values; with width 1080, height 2400 and density 2.75
        // it reads "1080 x 2400, density 2.75, dpi 440".
        val metrics = resources.displayMetrics
        val rows = arrayListOf(
            "品牌：${Build.BRAND}",
            "厂商：${Build.MANUFACTURER}",
            "型号：${Build.MODEL}",
            "设备：${Build.DEVICE}",
            "系统版本：Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
            "CPU ABI：${Build.SUPPORTED_ABIS.joinToString()}",
            "屏幕：${metrics.widthPixels} x ${metrics.heightPixels}, density ${metrics.density}, dpi ${metrics.densityDpi}",
            "语言：${Locale.getDefault()}",
            "ANDROID_ID：${Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)}",
            "应用版本：${AppUtil.getVersionName(this)}"
        )
        // The list must exist in the layout from provideLayoutId; without that id this assignment
        // fails on null.
        findViewById<ListView>(R.id.debugDeviceInfoList).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
    }
}
