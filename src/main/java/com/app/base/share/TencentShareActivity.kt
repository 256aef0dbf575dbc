/*
 * Runs one QQ or QZone share through the Tencent SDK and reports the outcome to a listener held in
 * static fields. Callers set shareResultListener and shareTypeEnum before starting the activity,
 * and pass the share parameters as intent extras. onCreate either opens a web page when QQ sharing
 * is unavailable, or sends the extras to qqShare or qzoneShare. The SDK's answer comes back
 * through onActivityResult into qqShareListener. Each of its error, cancel and complete callbacks
 * reports to the listener, may show a toast, and then finishes the activity.
 */
package com.app.base.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.app.base.uc.ToastView
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import ctrip.business.share.CTShare
import ctrip.business.share.qqapi.QQShareConfig
import ctrip.business.share.util.CTShareUtil
import ctrip.business.share.util.CTUtil
import ctrip.foundation.util.LogUtil
import org.json.JSONObject

class TencentShareActivity: Activity() {

    companion object {

        const val KEY_RESULT_TOAST = "tencent_result_toast"

        /**
         * Static and shared by every instance, so it must be set before launch; this class never
         * resets it.
         */
        @JvmStatic
        var shareResultListener: CTShare.CTShareResultListener? = null
        @JvmStatic
        var shareTypeEnum: CTShare.CTShareType? = null
    }

    private var mTencent: Tencent? = null
    private var isShowToast: Boolean = false

    /**
     * The same listener is handed to the SDK share calls and to onActivityResultData, so every
     * result path ends here.
     */
    var qqShareListener: IUiListener = object : IUiListener {

        override fun onError(e: UiError) {
            val message = "onError e:$e"

            shareResultListener?.onShareResultBlock(CTShare.CTShareResult.CTShareResultFail,
                    shareTypeEnum, e.errorMessage)
            if (isShowToast) {
                ToastView.showToast(getString(2131888641))
            }
            finish()
        }

        override fun onCancel() {
            val message = "onCancel : ${this@TencentShareActivity}"
            shareResultListener?.onShareResultBlock(CTShare.CTShareResult.CTShareResultCancel,
                    shareTypeEnum, getString(2131888634))
            if (isShowToast) {
                ToastView.showToast(getString(2131888634))
            }
            finish()
        }

        // Success is reported only if the network check passes when the callback fires; otherwise
        // the same completion is reported as a failure with a different message.
        override fun onComplete(response: Any?) {
            val message = "onComplete values:" + (response as? JSONObject)
            if (CTUtil.checkNetworkState(this@TencentShareActivity)) {
                shareResultListener?.onShareResultBlock(CTShare.CTShareResult.CTShareResultSuccess,
                        shareTypeEnum, getString(2131888656))
                if (isShowToast) {
                    ToastView.showToast(getString(2131888656))
                }
            } else {
                shareResultListener?.onShareResultBlock(CTShare.CTShareResult.CTShareResultFail,
                        shareTypeEnum, getString(2131888636))
                if (isShowToast) {
                    ToastView.showToast(getString(2131888636))
                }
            }
            finish()
        }

        // Unlike the other callbacks, this one neither reports nor finishes, so the activity stays
        // open after a warning.
        override fun onWarning(warning: Int) {
            val message = "onWarning values:$warning"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtil.d("ZTShare", "onCreate: $this")

        mTencent = Tencent.createInstance(QQShareConfig.appId, this, CTUtil.getFileProviderAuthorities(this))

        Tencent.setIsPermissionGranted(true)

        val intent = intent
        val extras = intent.extras
        // The toast is shown unless the caller explicitly passes false.
        isShowToast = intent.getBooleanExtra(KEY_RESULT_TOAST, true)

        // QQ sharing unavailable: open the QZone jump page instead
        if (!CTShareUtil.getInstance().isShowShareBtWithShareType(CTShare.CTShareType.CTShareTypeQQ)) {
            val uri = Uri.parse("http://qzs.qq.com/open/mobile/login/qzsjump.html")
            startActivity(Intent(Intent.ACTION_VIEW, uri))

            finish()
        } else {
            // When the type is neither QQ nor QZone, or is null, no share starts and the activity
            // is left open.
            if (shareTypeEnum == CTShare.CTShareType.CTShareTypeQQ) {
                qqShare(extras)
            } else if (shareTypeEnum == CTShare.CTShareType.CTShareTypeQQZone) {
                qzoneShare(extras)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val message = "TencentShareActivity onActivityResult requestCode:$requestCode resultCode:$resultCode"

        // Only these two request codes are forwarded to the SDK listener, but the activity
        // finishes for any result.
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener)
        }
        finish()
    }

    private fun qqShare(params: Bundle?) {
        // Missing extras are reported as a failure straight away, with no toast and no finish.
        if (params == null) {
            shareResultListener?.onShareResultBlock(CTShare.CTShareResult.CTShareResultFail,
                    shareTypeEnum, getString(2131888649))
            return
        }
        mTencent?.shareToQQ(this, params, qqShareListener)
    }

    private fun qzoneShare(params: Bundle?) {
        LogUtil.d("TencentShareActivity ", "qzoneShare")

        if (params == null) {
            shareResultListener?.onShareResultBlock(CTShare.CTShareResult.CTShareResultFail,
                    shareTypeEnum, getString(2131888649))
            return
        }
        // Request types 3 and 4 are published to QZone, the rest are shared
        val type = params.getInt("req_type")
        // getInt returns 0 when "req_type" is absent, so a bundle without it goes to shareToQzone.
        // For example, type 3 publishes, while type 1 shares.
        if (type == 3 || type == 4) {
            mTencent?.publishToQzone(this, params, qqShareListener)
        } else {
            mTencent?.shareToQzone(this, params, qqShareListener)
        }
    }
}
