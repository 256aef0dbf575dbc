/*
 * Adds a floating debug button to a Flutter container activity in non-release or xlog-enabled
 * builds, and shows a menu of debug actions when it is opened. addDebugEntry attaches a
 * CtripFloatDebugView to the activity's content view, and its open listener calls showToolsMenu,
 * whose click handler dispatches on the item index. Two actions open a second dialog that shows
 * the page URL or the current Flutter package version, with a button that copies it to the
 * clipboard.
 */
package ctrip.android.flutter.utils

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.view.ViewGroup

import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.debug.CtripFloatDebugView
import ctrip.android.basebusiness.env.Package
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.flutter.TripFlutter
import ctrip.android.flutter.containers.TripFlutterActivity
import ctrip.android.pkg.PackageFlutterAndroidHotfixManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.FileUtil
import ctrip.foundation.util.LogUtil

object TripFlutterDebugTool {
    /**
     * Debug menu opened from the floating debug entry
     */
    private fun showToolsMenu(activity: TripFlutterActivity) {
        AppMethodBeat.i(125610)
        // Item order fixes the index handled below: 0 turns off the auto-jump to a Flutter page at
        // launch, 1 shows the page URL, 2 shows the package ID and 3 goes back.
        var options = arrayOf("关闭启动自动跳转Flutter页面", "页面URL", "显示pkgID", "返回")
        val builder = AlertDialog.Builder(activity)
        builder.setItems(options) { dialog, which ->
            AppMethodBeat.i(125660)
            when (which) {
                0 -> {
                    // The auto-jump is switched off by deleting the whole debug folder returned by
                    // TripFlutter.
                    FileUtil.delDir(TripFlutter.getDebugTripFlutterFolder())
                    CommonUtil.showToast("已关闭")
                    dialog.dismiss()
                }
                1 -> {
                    val builder = AlertDialog.Builder(activity)

                    builder.setTitle("URL")

                    builder.setMessage(activity.tripFlutterURL.fullURL)

                    builder.setCancelable(true)

                    builder.setPositiveButton("Copy URL") { dialog, _ ->
                        AppMethodBeat.i(125625)
                        // The clipboard service is taken from the application context held by
                        // FoundationContextHolder, not from the activity.
                        val cmb = FoundationContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        cmb.setText(activity.tripFlutterURL.fullURL)
                        dialog.dismiss()
                        AppMethodBeat.o(125625)
                    }

                    builder.setNegativeButton("Cancel") { dialog, which ->
                        AppMethodBeat.i(125627)
                        dialog.dismiss()
                        AppMethodBeat.o(125627)
                    }
                    builder.show()
                }
                2->{
                    val builder = AlertDialog.Builder(activity)

                    builder.setTitle("PkgID")

                    // The value shown here and the value copied below come from two separate calls
                    // to getCurrentFlutterPackageVersion.
                    builder.setMessage(PackageFlutterAndroidHotfixManager.getCurrentFlutterPackageVersion())

                    builder.setCancelable(true)

                    builder.setPositiveButton("Copy PkgId") { dialog, _ ->
                        AppMethodBeat.i(125631)
                        val cmb = FoundationContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        cmb.setText(PackageFlutterAndroidHotfixManager.getCurrentFlutterPackageVersion())
                        dialog.dismiss()
                        AppMethodBeat.o(125631)
                    }

                    builder.setNegativeButton("Cancel") { dialog, which ->
                        AppMethodBeat.i(125633)
                        dialog.dismiss()
                        AppMethodBeat.o(125633)
                    }
                    builder.show()
                }
                3 ->{
                    // "Back" finishes the whole Flutter activity, not only the menu.
                    activity.finish()
                }

                else -> {

                }
            }
            AppMethodBeat.o(125660)
        }

        builder.create().show()
        AppMethodBeat.o(125610)
    }

    fun addDebugEntry(activity: TripFlutterActivity) {
        AppMethodBeat.i(125598)
        // Returns early unless xlog is enabled or the build is not an MCD release package, so a
        // release package with xlog off gets no entry.
        if (!(LogUtil.xlgEnabled() || !Package.isMCDReleasePackage())) {
            AppMethodBeat.o(125598)
            return
        }
        var container = activity.window.findViewById<ViewGroup>(android.R.id.content)
        var view = CtripFloatDebugView(activity, R.drawable.flutter_logo)
        // Sizes are given in dp and converted to pixels, for example icon bounds of 40 by 30 dp.
        view.setImageBounds(DeviceUtil.getPixelFromDip(40f), DeviceUtil.getPixelFromDip(30f))
        if (Package.isAutomationPackage()) {
            // Only automation packages set margins here, 150 and 10 dp; other packages keep the
            // view's own margins.
            view.setImageMargin(DeviceUtil.getPixelFromDip(150f), DeviceUtil.getPixelFromDip(10f))
        }
        view.setOnOpenListener {
            AppMethodBeat.i(125613)
            showToolsMenu(activity)
            AppMethodBeat.o(125613)
        }
        // Added at index childCount, after all current children of the content view, so it is
        // drawn over them.
        container.addView(view, container.childCount)
        AppMethodBeat.o(125598)
    }

}
