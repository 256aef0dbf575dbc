/*
 * Defines a base for share targets that records the platform, content model and result listener,
 * then hands them to a subclass's share implementation. doShare must run first: it fills the
 * lateinit fields that the music and video checks read. The base also opens a platform's installed
 * app by package name, resolved against the current activity.
 */
package com.app.base.share

import android.content.Context

import com.app.base.utils.AppUtil

import ctrip.business.share.CTShare
import ctrip.business.share.CTShare.CTShareType
import ctrip.business.share.util.CTUtil.emptyOrNull
import ctrip.foundation.FoundationContextHolder

abstract class ShareFeature {
    var mShareResultListener: CTShare.CTShareResultListener? = null
    lateinit var mShareModel: ZTShareModel
    lateinit var mPlatform: SharePlatform

    abstract fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShare.CTShareResultListener?)

    /**
     * setUp runs before share so the subclass and the isShare checks see this call's platform,
     * model and listener; reading them before any doShare throws.
     */
    fun doShare(platform: SharePlatform, shareModel: ZTShareModel, result: CTShare.CTShareResultListener?) {
        setUp(platform, shareModel, result)
        share(platform, shareModel, result)
    }

    /**
     * Looked up again on every access, so it follows whichever activity is current.
     */
    val context: Context
        get() = FoundationContextHolder.getCurrentActivity()

    /**
     * The two circle and friend types count either music URL, but QQ counts only musicUrl, so a
     * model with just musicLowBandUrl returns false for QQ.
     */
    fun isShareMusic(): Boolean {
        return  when (mPlatform.toCTShareType()) {
            CTShareType.CTShareTypeWeixinFriend, CTShareType.CTShareTypeWeixinCircle -> {
                !emptyOrNull(mShareModel.musicUrl) || !emptyOrNull(mShareModel.musicLowBandUrl)
            }
            CTShareType.CTShareTypeQQ -> {
                !emptyOrNull(mShareModel.musicUrl)
            }
            else -> {
                false
            }
        }
    }

    fun isShareVideo(): Boolean {
        return when (mPlatform) {
            SharePlatform.WEIXIN, SharePlatform.DOUYIN, SharePlatform.WEIXIN_CIRCLE, SharePlatform.KUAISHOU -> {
                // True when any one of the four sources is set, for example only videoFilePath
                // non-empty.
                !(emptyOrNull(mShareModel.videoUrl) &&
                        emptyOrNull(mShareModel.videoLowBandUrl) &&
                        emptyOrNull(mShareModel.videoFilePath) &&
                        mShareModel.douyinShareVideoUriList == null)
            }
            else -> {
                false
            }
        }
    }

    /**
     * 尝试唤醒应用
     */
    open fun launchPlatform(platform: SharePlatform) {
        var pkgName: String? = null
        when (platform) {
            SharePlatform.WEIBO -> {
                pkgName = "com.sina.weibo"
            }
            SharePlatform.XHS -> {
                pkgName = "com.lorvodex.xhs"
            }
            SharePlatform.DOUYIN -> {
                pkgName = "com.ss.android.ugc.aweme"
            }
            SharePlatform.KUAISHOU -> {
                // Uses the first package only if it is installed, otherwise takes the second
                // without checking it.
                pkgName = if (AppUtil.isPkgAvailable(context, "com.smile.gifmaker")) {
                    "com.smile.gifmaker"
                } else {
                    "com.kuaishou.nebula"
                }
            }
            SharePlatform.QQ, SharePlatform.QZONE -> {
                pkgName = "com.tencent.mobileqq"
            }
            else -> {}
        }
        // Platforms not listed leave pkgName null, so nothing is launched.
        if (pkgName != null) {
            launchPkgName(pkgName)
        }
    }

    /**
     * Returns true only when the app is found and startActivity does not throw; any exception
     * becomes false, and launchPlatform ignores the result.
     */
    private fun launchPkgName(pgkName: String): Boolean {
        val mContext = context
        try {
            if (AppUtil.appExistedByUri(mContext, pgkName)) {
                val intent = mContext.packageManager.getLaunchIntentForPackage(pgkName)
                mContext.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            return false
        }

        return false
    }

    private fun setUp(platform: SharePlatform, shareModel: ZTShareModel, ctShareResultListener: CTShare.CTShareResultListener?) {
        this.mPlatform = platform
        this.mShareModel = shareModel
        this.mShareResultListener = ctShareResultListener
    }
}
