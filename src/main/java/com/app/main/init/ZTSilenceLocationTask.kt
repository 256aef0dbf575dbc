/*
 * Starts a location fix at launch only when the app already holds a location permission.
 */
package com.app.main.init

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.app.base.init.InitTask
import ctrip.android.location.CTLocationManager

/**
 * 描述：静默定位，只在已有定位权限时进行，不弹权限框
 */
object ZTSilenceLocationTask : InitTask() {
    override fun init(app: Application) {
        // Either fine or coarse permission is enough; with neither, the task returns without
        // starting anything or asking the user.
        val granted = ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            CTLocationManager.getInstance(app).startLocating()
        }
    }
}
