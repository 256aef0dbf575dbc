/*
 * Builds the "upgrade to get a gift" dialog on top of BaseUpdateApkDialog.Builder. It fixes the
 * content text and layout, and labels the OK button for download or install plus a gift suffix. A
 * tap on OK also sends a reward request before the base click handling runs. setShowPoints picks
 * between two variants: the credit-task variant swaps the header image and calls one service,
 * while the default variant calls a scene-based points grant.
 */
package com.app.base.upgrade.dialog

import android.content.Context
import android.view.View
import com.app.base.model.SimpleModel
import com.app.base.uc.CustomRoundParams
import com.app.base.uc.CustomerDialog
import com.app.base.uc.ToastView
import com.app.base.utils.DensityUtils
import com.app.lib.network.core.await
import com.app.lib.network.netScope
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.business.imageloader.DisplayImageOptions

/**
 * describe: 升级领好礼弹窗
 */
class HomeGiftUpdateApkDialog(context: Context) : BaseUpdateApkDialog() {
    companion object {
        /**
         * Passed as the "code" parameter of the credit-task request when points are shown.
         */
        private val creditCode = "guide_app_upgrade_dialog"
        fun getCreditCode(): String {
            AppMethodBeat.i(198228)
            AppMethodBeat.o(198228)
            return creditCode
        }
    }

    class Builder : BaseUpdateApkDialog.Builder() {

        // 是否展示领积分
        private var isShowPoints: Boolean = false
        override fun create(): CustomerDialog {
            AppMethodBeat.i(206793)
            // Overrides any image URL or content the caller set on this builder.
            imageUrl = ""
            content = "·速度更快，价格更低\r\n·限时领取升级好礼"
            val customerDialog = super.create()
            // The button text depends on isApkDownload, e.g. the install string followed by "领好礼"
            // when the APK is already downloaded.
            btnOk.text = context.getString(if (isApkDownload) R.string.zt_home_hand_apk_download else R.string.zt_home_hand_apk_install) + "领好礼"
            // Runs after super.create(), alongside the button text change.
            if (isShowPoints) {
                mUpdatePic.setImageResource(R.drawable.upgrade_head_jifen)
            }
            AppMethodBeat.o(206793)

            return customerDialog
        }

        override fun layoutId(): Int {
            return R.layout.home_upgrade_dialog
        }

        override fun buildDisplayOptions(): DisplayImageOptions {
            AppMethodBeat.i(206794)
            // Images are cached in memory and on disk with a 32dp corner radius converted to
            // pixels; tap-to-retry is disabled.
            val displayOptions: DisplayImageOptions = DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .setRoundParams(
                    CustomRoundParams(
                        DensityUtils.dp2px(
                            context, 32
                        ).toFloat(), 0.0f, 0xFFFFFF
                    )

                )
                .setTapToRetryEnabled(false)
                .build()
            AppMethodBeat.o(206794)
            return displayOptions
        }

        override fun onBtnOkClick(v: View) {
            AppMethodBeat.i(206795)
            // 领取积分奖励
            fetchUserPointsInfo()
            // The reward request is started before the base handler, so it is sent whatever the
            // base click does next.
            super.onBtnOkClick(v)
            AppMethodBeat.o(206795)
        }

        private fun fetchUserPointsInfo() {
            AppMethodBeat.i(206796)
            netScope {
                // With points shown the body carries the credit code and type 1; otherwise it
                // carries only sceneCode "1022".
                val paramsObj = newParams().apply {
                    if (isShowPoints) {
                        put("code", getCreditCode())
                        put("type", 1)
                    } else {
                        put("sceneCode", "1022")
                    }
                }.params

                // Each branch pairs a service code with its name, e.g. isShowPoints true gives
                // StatusCode(18903, "FinishVipCreditInLimit").
                val urlInfo = if (isShowPoints) {
                    18903 to "FinishVipCreditInLimit"
                } else {
                    15791 to "GrantGrabPointByScene"
                }
                val statusCode = StatusCode(urlInfo.first, urlInfo.second)
                val result = RequestBuilder.factory
                    .ofService(
                        statusCode.code, statusCode.name, SimpleModel::class.java
                    )
                    .configure(mDefaultConfig)
                    .configure(null)
                    .setBody(paramsObj)
                    .await()
                // A null result also shows the failure toast. A thrown error reaches the
                // catch and shows it too.
                if (result?.resultCode != 1) {
                    // Any result code other than 1 counts as failure.
                    ToastView.showToast("领取失败，清稍后再试")
                } else {
                    ToastView.showToast("领取成功~")
                }
            }.catch { ToastView.showToast("领取失败，清稍后再试") }
            AppMethodBeat.o(206796)
        }

        /**
         * 是否展示领积分
         */
        fun setShowPoints(show: Boolean): Builder {
            // Returns the builder for chaining; it must be called before create() and the OK click
            // to change the image and the request.
            isShowPoints = show
            return this
        }
    }
}
