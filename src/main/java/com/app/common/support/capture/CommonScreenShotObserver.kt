/*
 * Offers a preview popup after a screenshot, unless the current page is excluded or the popup was
 * closed earlier the same day. The router calls canHandle first, then either open or fallback. The
 * shouldShow flag is read from shared preferences when the object is built and is also cleared in
 * memory on close. As a result, both this instance and any later one stop showing the popup until
 * the stored date stops matching today.
 */
package com.app.common.support.capture

import android.app.Activity
import android.graphics.BitmapFactory
import android.widget.PopupWindow

import androidx.lifecycle.LifecycleOwner

import com.app.base.bundle.ZTModule
import com.app.base.config.Config
import com.app.base.helper.FeedbackManager
import com.app.base.helper.ZTSharePrefs
import com.app.base.log.ZTUBTLogUtil
import com.app.base.uc.ToastView
import com.app.base.utils.DateUtil
import com.app.lib.network.launchNetScope
import com.ctrip.ubt.mobile.UBTMobileAgent

import ctrip.android.flutter.containers.TripFlutterActivity
import ctrip.android.reactnative.CRNBaseActivity
import ctrip.business.share.CTShare

import app.route.RouteHandler
import com.app.common.support.capture.preview.CapturePreviewPopup
import com.app.common.support.capture.preview.PreviewListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommonScreenShotObserver : RouteHandler(ZTModule.DEFAULT.name) {

    // False once the preview was closed today; the stored date keeps it hidden until tomorrow
    private var shouldShow: Boolean

    init {
        // When nothing is stored, the default "-" is compared instead, so the popup shows unless
        // the saved string equals today's.
        shouldShow = !ZTSharePrefs.getInstance().getString("common_share_one_day_key", "-").equals(DateUtil.getTodayStr())
    }

    private val crnPageNames = listOf("rn_train-TrainOrderDetailV2")
    private val flutterPagePrefixes = listOf<String>()
    private val excludedActivityNames: List<String> = listOf()

    override fun canHandle(activity: Activity): Boolean {
        if (!shouldShow) return false
        // For example, a CRN page with product "rn_train" and page "TrainOrderDetailV2" forms
        // "rn_train-TrainOrderDetailV2", which is listed, so canHandle returns false. The Flutter
        // and class-name lists are empty, so those activities are never excluded.
        val excluded = if (activity is CRNBaseActivity) {
            crnPageNames.contains(activity.mCRNURL.productName + "-" + activity.currentRNPageName)
        } else if (activity is TripFlutterActivity) {
            flutterPagePrefixes.isNotEmpty() && flutterPagePrefixes.any {
                activity.tripFlutterURL?.productName?.startsWith(it) == true
            }
        } else {
            excludedActivityNames.contains(activity.javaClass.name)
        }
        return excluded.not()
    }

    override fun fallback(activity: Activity, imagePath: String?) {
        // Shows nothing and only records a trace with the current UBT page id.
        ZTUBTLogUtil.logTrace("trn_flt_trace_screenshot", mapOf("pageId" to UBTMobileAgent.getInstance().pageID))
    }

    override fun open(activity: Activity, imagePath: String) {
        if (activity.isDestroyed) return
        CapturePreviewPopup.Builder(activity)
            .setListener(object : PreviewListener {
                override fun onClose(window: PopupWindow) {
                    window.dismiss()
                    ZTSharePrefs.getInstance().putString("common_share_one_day_key", DateUtil.getTodayStr())
                    // Clearing the flag in memory stops this instance at once, while the saved
                    // date covers instances created later today.
                    shouldShow = false
                }

                override fun onFeedback(window: PopupWindow, imagePath: String?) {
                    FeedbackManager.openFeedbackActivity(activity)
                    window.dismiss()
                    ZTUBTLogUtil.logTrace("home_fkjt_clickfk")
                }

                override fun onShare(window: PopupWindow) {
                    // The activity must implement LifecycleOwner, or this cast throws.
                    val lifecycleOwner = activity as LifecycleOwner
                    lifecycleOwner.launchNetScope {
                        // The file is decoded off the main thread, and a null result (an
                        // undecodable file) skips sharing without a toast.
                        val bitmap = withContext(Dispatchers.Default) {
                            BitmapFactory.decodeFile(imagePath)
                        }
                        bitmap?.let {
                            val share = CTShare(activity, null)
                            ctrip.business.share.wxapi.WXShareConfig.appId = Config.WX_APP_ID
                            share.doCustomShare(
                                ShareModelProvider(it),
                                NoopShareResultListener, 11
                            )
                        }
                    }.catch {
                        // Shown only when the launched work fails, not when decoding returns null.
                        ToastView.showToast("生成分享图片失败")
                    }
                    // The launch is asynchronous, so the popup closes before the share completes.
                    window.dismiss()
                    ZTUBTLogUtil.logTrace("home_fkjt_clickfx")
                }
            })
            .setPath(imagePath)
            .build().apply {
                // The popup appears only after its image loads, and a failed load shows nothing.
                setImageLoadListener(object : CapturePreviewPopup.ImageLoadListener2 {
                    override fun onLoadFailed() {
                    }

                    override fun onLoadSucceeded() {
                        // The activity is checked again because loading finishes later and the
                        // activity may have closed by then.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            showWithAutoDismiss(activity.window.decorView, 3000L)
                            ZTUBTLogUtil.logTrace("home_fkjt_show")
                        }
                    }
                })
            }
    }

}
