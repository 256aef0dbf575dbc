/*
 * Chooses how native libraries are loaded during app start-up and times the work with Tick. Only
 * in the main process, and only when both the trip tools check and the "debug_show_dev_tools"
 * preference are true, it unpacks the bundled libraries module and asks CRNLoadLibrariesEntry to
 * load debug libraries from that module's work directory. In every other case, including install
 * failure or a nonzero result code, it falls back to SoLoader.init. On every path it then installs
 * CRNLoggingDelegate as the FLog delegate and ends the tick.
 */
package com.app.main.init

import android.app.Application
import android.util.Log

import com.app.base.helper.ZTSharePrefs
import com.app.base.init.InitTask
import com.facebook.common.logging.FLog
import com.facebook.soloader.SoLoader

import ctrip.android.basebusiness.utils.Tick
import ctrip.android.pkg.PackageInstallManager
import ctrip.android.pkg.util.PackageUtil
import ctrip.android.reactnative.tools.CRNLoggingDelegate
import ctrip.common.MainApplication
import ctrip.crn.instance.CRNLoadLibrariesEntry
import ctrip.flipper.business.FlipperBusinessUtil
import ctrip.foundation.util.AppInfoUtil

object CRNLoadLibraryTask : InitTask() {
    override fun init(app: Application) {
        Tick.start("gotoLoadCRNDebugLibraries")
        // This flag becomes true only when the debug load returns 0, and it alone decides whether
        // SoLoader.init is skipped.
        var gotoLoadDebugLibrariesSuccess = false
        if (AppInfoUtil.isMainProcess(MainApplication.getInstance())) {
            val isTripToolsEnable = FlipperBusinessUtil.isTripToolsEnable()
            val isDevFlagShow = ZTSharePrefs.getInstance().getBoolean("debug_show_dev_tools", false)
            // If either flag is false, only a log line is written and the SoLoader fallback runs.
            if (isTripToolsEnable && isDevFlagShow) {
                // Unpack the debug libraries package bundled with the app before loading from its work dir
                val updateSync = PackageInstallManager.installProductFromAppPackage(CRNLoadLibrariesEntry.getLibrariesModuleName())
                // The work directory is read only after a successful install.
                if (updateSync == PackageInstallManager.ePackageInstallState.Package_Install_Success) {
                    val gotoLoadDebugLibraries = CRNLoadLibrariesEntry
                        .gotoLoadDebugLibraries(
                            PackageUtil.getWebappWorkDirByModule(CRNLoadLibrariesEntry.getLibrariesModuleName()).absolutePath
                        )

                    // Any code other than 0 is logged with its value, e.g. 3 gives "error_code=3".
                    when (gotoLoadDebugLibraries) {
                        0 -> {
                            gotoLoadDebugLibrariesSuccess = true
                        }
                        else -> {
                            Log.e(
                                "CRNDebugLibraries",
                                "gotoLoadCRNDebugLibraries failed, error_code=$gotoLoadDebugLibraries"
                            )
                        }
                    }
                }else {
                    Log.e("CRNDebugLibraries", "gotoLoadCRNDebugLibraries failed, unpack 7z package failed")
                }
            } else {
                Log.e("CRNDebugLibraries", "disable load debug libraries")
            }
        }
        // Non-main processes never set the flag, so they always reach SoLoader.init.
        if (!gotoLoadDebugLibrariesSuccess)
            SoLoader.init(MainApplication.getInstance(), false)
        FLog.setLoggingDelegate(CRNLoggingDelegate())
        Tick.end()
    }
}
