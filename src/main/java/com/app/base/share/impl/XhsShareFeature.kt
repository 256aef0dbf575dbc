/*
 * Shares a video or image note through XhsShareSdk and registers the app lazily on the first
 * share. share stores the caller's listener in resultListener. Once initEnd is set, it calls
 * shareXhs directly; otherwise it registers with an app key picked from the app flavor and
 * continues from the registration callback. shareXhs installs xhsShareCallback, builds an XhsNote
 * with shareVideo or showPic and hands it to shareNote. The SDK callback then reports to the
 * stored listener, which is a single field, so only the most recent share's listener receives SDK
 * results.
 */
package com.app.base.share.impl

import android.text.TextUtils
import com.app.base.share.ShareFeature
import com.app.base.share.SharePlatform
import com.app.base.share.ZTShareModel
import com.app.base.utils.AppUtil
import com.app.base.utils.PubFun
import com.lorvodex.xhssharesdk.callback.XhsShareCallback
import com.lorvodex.xhssharesdk.callback.XhsShareRegisterCallback
import com.lorvodex.xhssharesdk.core.XhsShareSdk
import com.lorvodex.xhssharesdk.model.config.XhsShareGlobalConfig
import com.lorvodex.xhssharesdk.model.sharedata.XhsImageInfo
import com.lorvodex.xhssharesdk.model.sharedata.XhsImageResourceBean
import com.lorvodex.xhssharesdk.model.sharedata.XhsNote
import com.lorvodex.xhssharesdk.model.sharedata.XhsVideoInfo
import com.lorvodex.xhssharesdk.model.sharedata.XhsVideoResourceBean
import ctrip.business.share.CTShare

class XhsShareFeature : ShareFeature() {
    /**
     * Set only by a successful registration; while it is false, every share call registers again.
     */
    private var initEnd = false
    /**
     * Kept so the shared xhsShareCallback, which gets no per-call argument, can reach the listener
     * of the latest share.
     */
    private var resultListener: CTShare.CTShareResultListener? = null

    override fun share(platform: SharePlatform,  shareModel: ZTShareModel, result: CTShare.CTShareResultListener?) {
        resultListener = result
        if (initEnd) {
            shareXhs(platform, shareModel, result)
        } else {
            // When neither flavor check matches, the method returns without registering, sharing
            // or calling result.
            val appId: String?
            if (AppUtil.isZX()) {
                appId =  "XHS_APP_KEY_PLACEHOLDER"//App_Key
            } else if (AppUtil.isZXLight()) {
                appId = "XHS_LIGHT_APP_KEY_PLACEHOLDER"//App_Key
            } else return
            // Turns logging on and clears the SDK cache after each completed share.
            val config = XhsShareGlobalConfig()
                .setEnableLog(true)
                .setClearCacheWhenShareComplete(true)

            XhsShareSdk.registerApp(context, appId!!, config, object : XhsShareRegisterCallback {
                // Registration failure leaves initEnd false, so the next share retries. It falls
                // back to launchPlatform instead of sharing, and result is not called here.
                override fun onError(errorCode: Int, errorMessage: String, exception: Exception?) {
                    // 注册失败啦
                    initEnd = false
                    launchPlatform(platform)
                }

                // Continues the pending share with the platform, model and listener captured from
                // this call.
                override fun onSuccess() {
                    initEnd = true
                    shareXhs(platform, shareModel, result)
                }
            })
        }
    }

     /**
      * Video takes priority: with a videoUrl, the first image URL, if any, becomes the cover;
      * without one, all image URLs make an image note. If neither is present, it reports
      * ParamError with type None and returns before shareNote. The callback is set on every call,
      * before shareNote.
      */
     fun shareXhs(platform: SharePlatform, shareModel: ZTShareModel, result: CTShare.CTShareResultListener?) {
        XhsShareSdk.setShareCallback(xhsShareCallback)

        val imageUrl = shareModel.xhsImageUrls
        // 分享作品
         val popData = if(!TextUtils.isEmpty(shareModel.videoUrl)){
             if (!imageUrl.isNullOrEmpty()) {
                shareVideo(shareModel.title, shareModel.message, shareModel.videoUrl, imageUrl[0])
             } else {
                shareVideo(shareModel.title, shareModel.message, shareModel.videoUrl, null)
             }
         }else {
             if(!PubFun.isEmpty(imageUrl)){
                 showPic(shareModel.title, shareModel.message, imageUrl!!)
             }else{
                 result?.onShareResultBlock(CTShare.CTShareResult.CTShareResultParamError, CTShare.CTShareType.CTShareTypeNone, "")
                 return
             }
         }
        XhsShareSdk.shareNote(context, popData)

    }

     /**
      * Keeps URL order, turning each URL into one XhsImageResourceBean, e.g. three URLs give a
      * three-image note.
      */
     fun showPic(titleStr: String?, contentStr: String?, imageUrls: List<String>): XhsNote {
        //is XhsImageResourceBean
        val uris: ArrayList<XhsImageResourceBean> = ArrayList()
        for (e in imageUrls) {
            uris.add(XhsImageResourceBean.fromUrl(e))
        }
        val note = XhsNote()
        note.title = titleStr
        note.content = contentStr
        val imageInfo = XhsImageInfo(uris)
        note.imageInfo = imageInfo
        return note
    }

     /**
      * An empty or null cover URL leaves the cover null. Title and content are set only when
      * non-null, so a null keeps the XhsNote default.
      */
     fun shareVideo(titleStr: String?, contentStr: String?, videoUrl: String?, imageUrl: String?): XhsNote {
        var image: XhsImageResourceBean? = null
        if (!TextUtils.isEmpty(imageUrl)) {
            image = XhsImageResourceBean.fromUrl(imageUrl)
        }
        val note = XhsNote()
        titleStr?.let { note.title = it }
        contentStr?.let { note.content = it }
        note.videoInfo = XhsVideoInfo(XhsVideoResourceBean.fromUrl(videoUrl), image)
        return note
    }

    /**
     * Maps SDK outcomes onto resultListener: both error variants report Fail with the SDK message,
     * and success reports Success with a null message. All of them use CTShareTypeNone.
     */
    val xhsShareCallback = object : XhsShareCallback {
        override fun onError(
            sessionId: String,
            errorCode: Int,
            errorMessage: String,
            throwable: Throwable?
        ) {
            resultListener?.onShareResultBlock(CTShare.CTShareResult.CTShareResultFail, CTShare.CTShareType.CTShareTypeNone, errorMessage)

        }

        // The old and new error codes are dropped; only the message is forwarded.
        override fun onError2(
            sessionId: String,
            newErrorCode: Int,
            oldErrorCode: Int,
            errorMessage: String,
            throwable: Throwable?
        ) {
            resultListener?.onShareResultBlock(CTShare.CTShareResult.CTShareResultFail, CTShare.CTShareType.CTShareTypeNone, errorMessage)
        }

        override fun onSuccess(sessionId: String?) {
            resultListener?.onShareResultBlock(CTShare.CTShareResult.CTShareResultSuccess, CTShare.CTShareType.CTShareTypeNone, null)
        }
    }
}
