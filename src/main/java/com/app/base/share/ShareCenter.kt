package com.app.base.share

import android.content.Intent
import android.net.Uri
import com.app.base.share.impl.CopyShareFeature
import com.app.base.share.impl.DouYinShareFeature
import com.app.base.share.impl.EmailShareFeature
import com.app.base.share.impl.KuaishouShareFeature
import com.app.base.share.impl.OsMoreShareFeature
import com.app.base.share.impl.WXShareFeature
import com.app.base.share.impl.XhsShareFeature
import ctrip.business.share.CTShare
import ctrip.business.share.CTShare.CTShareResult
import ctrip.business.share.CTShare.CTShareResultListener

/**
 * Sends a share to one platform through the feature that handles it: WeChat, clipboard, mail,
 * system sheet, Xiaohongshu and Kuaishou through their own feature (one instance each, as some
 * keep their SDK state), Douyin through DouYinShareFeature; QQ and Weibo through CTShare; SMS through the system app.
 */
object ShareCenter {

    private val copyFeature = CopyShareFeature()
    private val emailFeature = EmailShareFeature()
    private val osMoreFeature = OsMoreShareFeature()
    private val xhsFeature = XhsShareFeature()
    private val kuaishouFeature = KuaishouShareFeature()
    private val douyinFeature = DouYinShareFeature()

    /**
     * QQ and Weibo through CTShare, SMS by the system app; other platforms are reported
     * as failed by CTShare.
     */
    private object CommonShareFeature : ShareFeature() {
        override fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShareResultListener?) {
            when (platform) {
                SharePlatform.SMS -> {
                    val body = listOfNotNull(shareModel.getMessage(), shareModel.getWebpageUrl())
                        .filter { it.isNotEmpty() }.joinToString(" ")
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                    intent.putExtra("sms_body", body)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        result?.onShareResultBlock(CTShareResult.CTShareResultFail, platform.toCTShareType(), "no sms app")
                    }
                }
                else -> CTShare(context, null).doOneShare(shareModel, platform.toCTShareType(), result)
            }
        }
    }

    private fun featureOf(platform: SharePlatform): ShareFeature {
        return when (platform) {
            SharePlatform.WEIXIN, SharePlatform.WEIXIN_CIRCLE -> WXShareFeature
            SharePlatform.COPY -> copyFeature
            SharePlatform.EMAIL -> emailFeature
            SharePlatform.OSMORE -> osMoreFeature
            SharePlatform.XHS -> xhsFeature
            SharePlatform.KUAISHOU -> kuaishouFeature
            SharePlatform.DOUYIN -> douyinFeature
            else -> CommonShareFeature
        }
    }

    /** Opens the platform's app. */
    @JvmStatic
    fun launch(platform: SharePlatform) {
        featureOf(platform).launchPlatform(platform)
    }

    @JvmStatic
    fun doOneShare(platform: SharePlatform, shareModel: ZTShareModel, listener: CTShareResultListener?) {
        featureOf(platform).doShare(platform, shareModel, listener)
    }
}
