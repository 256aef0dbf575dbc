/*
 * Sends shares to WeChat through a lazily created IWXAPI held by this singleton. share first
 * stores the platform type, result listener and toast flag in static fields of
 * WXBaseEntryActivity. It then picks the music path, the video path or the generic CTShareUtil
 * path. The music and video paths check that WeChat is installed, and for the circle that it is
 * recent enough. They then build a WXMediaMessage, tag it with a timestamped transaction and send
 * it with a scene derived from the inherited mPlatform. Payload fields are read from the inherited
 * mShareModel.
 */
package com.app.base.share.impl

import com.app.base.config.Config
import com.app.base.share.ShareFeature
import com.app.base.share.SharePlatform
import com.app.base.share.ZTShareModel
import com.app.base.uc.ToastView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXGameVideoFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import ctrip.business.share.CTShare
import ctrip.business.share.util.CTShareUtil
import ctrip.business.share.util.CTUtil
import ctrip.business.share.wxapi.WXBaseEntryActivity

object WXShareFeature : ShareFeature() {

    /**
     * Created on the first getIWXAPI call and reused afterwards, so context and Config.WX_APP_ID
     * must be usable by then.
     */
    private var mApi: IWXAPI? = null

    /**
     * Lazy getter that returns whatever createWXAPI produced, which is why callers reach the API
     * through safe calls.
     */
    fun getIWXAPI(): IWXAPI? {
        if (mApi == null) {
            /*微信分享*/
            mApi = WXAPIFactory.createWXAPI(context, Config.WX_APP_ID);
        }
        return mApi
    }

    override fun launchPlatform(platform: SharePlatform) {
        getIWXAPI()?.openWXApp()
    }

    /**
     * The three WXBaseEntryActivity assignments are static state set before any request goes out,
     * so a later share overwrites this share's listener and toast flag.
     */
    override fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShare.CTShareResultListener?) {
        WXBaseEntryActivity.shareTypeEnum = platform.toCTShareType();
        WXBaseEntryActivity.shareResultListener = result;
        WXBaseEntryActivity.isShowResultToast = shareModel.isShowResultToast;
        // Music is checked before video, so a model that qualifies for both goes out as music;
        // anything else goes to CTShareUtil with the circle flag.
        if (isShareMusic()) {
            shareWxMusic(mShareModel);
        } else if (isShareVideo()) {
            shareWXVideo(mShareModel);
        } else {
            CTShareUtil.getInstance().shareToWeiXin(mShareModel, isFriendLine());
        }
    }

    /**
     * Appends the current millisecond time to the type, e.g. "video" with time 12345 gives
     * "video12345"; a null type gives the bare time.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * Returns 1 when the target is the WeChat circle and 0 for any other platform.
     */
    private fun getScene(): Int {
        return if (isFriendLine()) 1 else 0
    }

    private fun isFriendLine(): Boolean {
        return CTShare.CTShareType.CTShareTypeWeixinCircle == mPlatform.toCTShareType()
    }

    /**
     * Shows a toast and returns false when sharing can't proceed. The not-installed branch fires
     * only when the API exists and reports false; a null API skips it.
     */
    private fun isSupportShareWx(): Boolean {
        if (getIWXAPI()?.isWXAppInstalled == false) {
            ToastView.showToast("未安装微信")
            return false
        }
        if (isFriendLine()) {
            // Circle shares need wxAppSupportAPI at or above this fixed threshold, otherwise the
            // user gets a toast and nothing is sent.
            val support = getIWXAPI()!!.wxAppSupportAPI >= 553779201
            if (!support) ToastView.showToast("您当前微信版本不支持发送到朋友圈")
            return support
        }
        return true
    }

    private fun shareWXVideo(ztShareModel: ZTShareModel) {
        if (!isSupportShareWx()) return
        //文件路径优先
        val mMediaObject = WXMediaMessage()
        val type: String
        val message: WXMediaMessage.IMediaObject
        // A non-empty local file path wins and becomes a WXGameVideoFileObject with transaction
        // type "appdata". Otherwise the web and low-band URLs go into a WXVideoObject with type
        // "video". The emptiness check reads mShareModel, while the values come from ztShareModel.
        if (!CTUtil.emptyOrNull(mShareModel.videoFilePath)) {
            val wxGameVideoObj = WXGameVideoFileObject()
            message = wxGameVideoObj
            wxGameVideoObj.filePath = ztShareModel.videoFilePath
            type = "appdata"
        } else {
            val wxWebVideoObj = WXVideoObject()
            message = wxWebVideoObj
            wxWebVideoObj.videoUrl = ztShareModel.videoUrl
            wxWebVideoObj.videoLowBandUrl = ztShareModel.videoLowBandUrl
            type = "video"
        }
        mMediaObject.mediaObject = message
        mMediaObject.mediaTagName = ztShareModel.mediaTagName
        mMediaObject.messageAction = ztShareModel.messageAction
        mMediaObject.title = ztShareModel.title
        mMediaObject.description = ztShareModel.message
        // Both media paths use the same validated web-page thumbnail bytes from the model.
        mMediaObject.thumbData = ztShareModel.getValidWebPageThumbBytes()
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction(type)
        req.message = mMediaObject
        req.scene = getScene()
        getIWXAPI()?.sendReq(req)
    }


    /**
     * Copies the six music URL, album and lyric fields unchanged; unlike the video path, it sets
     * no media tag name or message action.
     */
    private fun shareWxMusic(ztShareModel: ZTShareModel) {
        if (!isSupportShareWx()) return
        val mMediaObject = WXMediaMessage()

        val musicObj = WXMusicObject()
        musicObj.musicUrl = ztShareModel.musicUrl
        musicObj.musicLowBandUrl = ztShareModel.musicLowBandUrl
        musicObj.musicDataUrl = ztShareModel.musicDataUrl
        musicObj.musicLowBandDataUrl = ztShareModel.musicLowBandDataUrl
        musicObj.songAlbumUrl = ztShareModel.songAlbumUrl
        musicObj.songLyric = ztShareModel.songLyric

        mMediaObject.mediaObject = musicObj
        mMediaObject.title = ztShareModel.title
        mMediaObject.description = ztShareModel.message
        mMediaObject.thumbData = ztShareModel.getValidWebPageThumbBytes()
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("music")
        req.message = mMediaObject
        req.scene = getScene()
        getIWXAPI()?.sendReq(req)
    }


}
