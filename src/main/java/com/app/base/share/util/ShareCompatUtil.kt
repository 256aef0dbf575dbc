package com.app.base.share.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.widget.ImageView
import com.app.base.dialog.manager.SimpleImageLoadListener
import com.app.base.share.FeedbackShareClick
import com.app.base.share.ShareCenter
import com.app.base.share.SharePlatform
import com.app.base.share.SharePlatformDialog
import com.app.base.share.ZTShareModel
import com.app.base.share.umremain.SHARE_MEDIA
import com.app.base.share.umremain.UMShareListener
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.share.CTShare.CTShareResultListener
import ctrip.business.share.CTShare.CTShareType
import ctrip.foundation.FoundationContextHolder
import org.json.JSONObject
import java.io.ByteArrayOutputStream

/**
 * The share calls of the older share API (SHARE_MEDIA platforms, UMShareListener results), done
 * with ShareCenter: the board picks a platform, the single-platform calls share at once. An icon
 * URL is loaded to a bitmap first; a share whose icon fails to load goes out without one.
 */
object ShareCompatUtil {

    /** WeChat friends and moments, QQ, QQ zone and Weibo: the board most pages show. */
    @get:JvmName("fivePlatformArray")
    val fivePlatforms: Array<SharePlatform>
        get() = arrayOf(
            SharePlatform.WEIXIN,
            SharePlatform.WEIXIN_CIRCLE,
            SharePlatform.QQ,
            SharePlatform.QZONE,
            SharePlatform.WEIBO
        )

    @JvmStatic
    fun getFivePlatforms(): Array<SharePlatform> = fivePlatforms

    private object NoFeedbackShareClick : FeedbackShareClick {
        override fun onClick(sharePlatform: SharePlatform, shareModel: ZTShareModel?) {
        }
    }

    /**
     * Opens the share board with the given platforms for a web page with title, text and icon.
     */
    @JvmStatic
    fun compatUmShareBoard(
        title: String?,
        content: String?,
        shareUrl: String?,
        iconUrl: String?,
        display: Array<SharePlatform>,
        listener: UMShareListener?
    ) {
        compatUmShareBoard(title, content, shareUrl, iconUrl, null, null, display, listener, null, NoFeedbackShareClick)
    }

    /**
     * Opens the share board. A given bitmap is used as the image, otherwise the icon is loaded;
     * no platforms means the five usual ones. feedbackClick hears the picked platform first.
     */
    @JvmStatic
    fun compatUmShareBoard(
        title: String?,
        content: String?,
        shareUrl: String?,
        iconUrl: String?,
        bitmap: Bitmap?,
        wxMinPath: String?,
        display: Array<SharePlatform>?,
        listener: UMShareListener?,
        dialogTitle: String?,
        feedbackClick: FeedbackShareClick?
    ) {
        val board = ShareCompatUtilCompatPreUmShareBoard1(
            title ?: "", content ?: "", shareUrl ?: "", display ?: fivePlatforms, listener,
            dialogTitle ?: "", feedbackClick ?: NoFeedbackShareClick, wxMinPath ?: ""
        )
        if (bitmap != null) {
            board.invoke(bitmap)
        } else {
            loadBitmap(iconUrl, board)
        }
    }

    /**
     * Shows the platform board for the model; the picked platform is told to feedbackClick, then
     * the model is shared there.
     */
    @JvmStatic
    fun openCompatDialog(
        model: ZTShareModel,
        display: Array<SharePlatform>,
        listener: CTShareResultListener?,
        dialogTitle: String?,
        feedbackClick: FeedbackShareClick?
    ) {
        val activity: Activity = FoundationContextHolder.getCurrentActivity() ?: return
        SharePlatformDialog(activity)
            .setTitle(dialogTitle)
            .setShareDatas(display)
            .setOnPlatformClickListener { platform ->
                feedbackClick?.onClick(platform, model)
                doShare(platform, model, listener)
            }
            .show()
    }

    @JvmStatic
    fun doShare(platform: SharePlatform, model: ZTShareModel, listener: CTShareResultListener?) {
        ShareCenter.doOneShare(platform, model, listener)
    }

    @JvmStatic
    fun getResultListener(listener: UMShareListener?): CTShareResultListener {
        return ShareCompatUtilGetResultListener1(listener)
    }

    /**
     * Shares a base64 image to one platform.
     */
    @JvmStatic
    fun compatUmShareImage(media: SHARE_MEDIA, imageBase64: String?, listener: UMShareListener?) {
        compatUmShareImage(media, imageBase64, getBitmapByBase64(imageBase64), listener)
    }

    /**
     * Shares an image to one platform; the image is the bitmap, or the base64 text when there is
     * no bitmap.
     */
    @JvmStatic
    fun compatUmShareImage(media: SHARE_MEDIA, imageBase64: String?, bitmap: Bitmap?, listener: UMShareListener?) {
        compatUmSharePreImage(media, imageBase64, bitmap ?: getBitmapByBase64(imageBase64), listener)
    }

    /**
     * Shares the image alone (no title, text or link) to one platform; Weibo gets a copy
     * compressed to 512KB.
     */
    @JvmStatic
    fun compatUmSharePreImage(media: SHARE_MEDIA, imageBase64: String?, bitmap: Bitmap?, listener: UMShareListener?) {
        val model = ZTShareModel("", "", "", bitmap)
        if (media == SHARE_MEDIA.SINA) {
            ShareCompatUtilCompatShareWB11(model, listener).invoke(bitmap)
        } else {
            ShareCompatUtilCompatUmSharePreImage11(model, toSharePlatform(media), listener).invoke(bitmap)
        }
    }

    /**
     * Shares a web page (title, text, icon, link) to one platform.
     */
    @JvmStatic
    fun compatUmShareH5(
        media: SHARE_MEDIA,
        title: String?,
        content: String?,
        iconUrl: String?,
        targetUrl: String?,
        listener: UMShareListener?
    ) {
        val model = ZTShareModel(title, content, targetUrl, iconUrl)
        if (media == SHARE_MEDIA.SINA) {
            loadBitmap(iconUrl, ShareCompatUtilCompatShareWB11(model, listener))
        } else {
            loadBitmap(iconUrl, ShareCompatUtilCompatUmSharePreImage11(model, toSharePlatform(media), listener))
        }
    }

    /**
     * Shares a WeChat mini program card; the icon is loaded as its image. miniprogramType is 0
     * release, 1 test, 2 preview.
     */
    @JvmStatic
    fun compatShareWxMiniByType(
        media: SHARE_MEDIA,
        title: String?,
        description: String?,
        iconUrl: String?,
        wxMinPath: String?,
        link: String?,
        miniprogramId: String?,
        miniprogramType: Int,
        listener: UMShareListener?
    ) {
        loadBitmap(
            iconUrl, ShareCompatUtilCompatPreShareWxMiniByType1(
                title ?: "", description ?: "", link ?: "", wxMinPath ?: "", miniprogramId ?: "",
                miniprogramType, toSharePlatform(media), listener
            )
        )
    }

    /**
     * Shares a WeChat mini program card with the given bitmap as its image.
     */
    @JvmStatic
    fun compatShareWxMiniByType(
        media: SHARE_MEDIA,
        title: String?,
        description: String?,
        miniprogramId: String?,
        bitmap: Bitmap?,
        wxMinPath: String?,
        link: String?,
        miniprogramType: Int,
        listener: UMShareListener?
    ) {
        ShareCompatUtilCompatPreShareWxMiniByType1(
            title ?: "", description ?: "", link ?: "", wxMinPath ?: "", miniprogramId ?: "",
            miniprogramType, toSharePlatform(media), listener
        ).invoke(bitmap)
    }

    /**
     * Shares a note (a video, or else the images) to Xiaohongshu.
     */
    @JvmStatic
    fun compatShareXHS(
        title: String?,
        content: String?,
        videoUrl: String?,
        imageUrls: List<String>?,
        listener: UMShareListener?
    ) {
        val model = ZTShareModel(title, content, "", "")
        model.videoUrl = videoUrl
        model.xhsImageUrls = imageUrls
        doShare(SharePlatform.XHS, model, getResultListener(listener))
    }

    /**
     * Shares local files to Douyin or Kuaishou: type "video" sends them as videos, any other type
     * as images. isOpenRecord opens the recorder instead of the publisher.
     */
    @JvmStatic
    fun compatShareDouyin(
        platform: SharePlatform,
        localIdentifiers: ArrayList<String>,
        type: String?,
        tags: ArrayList<String>?,
        isOpenRecord: Boolean,
        shareId: String?,
        desc: String?,
        extra: JSONObject?,
        listener: UMShareListener?
    ) {
        val model = ZTShareModel("", desc, "", "")
        if ("video".equals(type, ignoreCase = true)) {
            model.douyinShareVideoUriList = localIdentifiers
        } else {
            model.douyinShareImgUriList = localIdentifiers
        }
        model.douyinTags = tags
        val extras = hashMapOf<String, Any>("isOpenRecord" to isOpenRecord)
        if (!TextUtils.isEmpty(shareId)) {
            extras["share_id"] = shareId!!
        }
        if (extra != null) {
            extras["mpInfo"] = extra
        }
        model.setExtras(extras)
        doShare(platform, model, getResultListener(listener))
    }

    /**
     * The image of a base64 text, with or without a "data:image/...;base64," prefix; null when
     * the text is empty or not an image.
     */
    @JvmStatic
    fun getBitmapByBase64(imageBase64: String?): Bitmap? {
        if (TextUtils.isEmpty(imageBase64)) {
            return null
        }
        return try {
            val data = imageBase64!!.substringAfter("base64,")
            val bytes = Base64.decode(data, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A copy of the bitmap as JPEG, its quality lowered in steps of 10 until it fits in maxKb
     * (or reaches 10); null for no bitmap.
     */
    @JvmStatic
    fun compressImage(bitmap: Bitmap?, maxKb: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val out = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    @JvmStatic
    fun convertShareMedia(type: CTShareType): SHARE_MEDIA? {
        return when (type) {
            CTShareType.CTShareTypeWeixinFriend -> SHARE_MEDIA.WEIXIN
            CTShareType.CTShareTypeWeixinCircle -> SHARE_MEDIA.WEIXIN_CIRCLE
            CTShareType.CTShareTypeQQ -> SHARE_MEDIA.QQ
            CTShareType.CTShareTypeQQZone -> SHARE_MEDIA.QZONE
            CTShareType.CTShareTypeSinaWeibo -> SHARE_MEDIA.SINA
            else -> null
        }
    }

    @JvmStatic
    fun isInteger(value: String?): Boolean {
        return value != null && value.toIntOrNull() != null
    }

    private fun toSharePlatform(media: SHARE_MEDIA): SharePlatform {
        return when (media) {
            SHARE_MEDIA.WEIXIN -> SharePlatform.WEIXIN
            SHARE_MEDIA.WEIXIN_CIRCLE -> SharePlatform.WEIXIN_CIRCLE
            SHARE_MEDIA.QQ -> SharePlatform.QQ
            SHARE_MEDIA.QZONE -> SharePlatform.QZONE
            SHARE_MEDIA.SINA -> SharePlatform.WEIBO
            SHARE_MEDIA.SMS -> SharePlatform.SMS
            SHARE_MEDIA.DOUYIN -> SharePlatform.DOUYIN
            SHARE_MEDIA.KUAISHOU -> SharePlatform.KUAISHOU
            SHARE_MEDIA.XHS -> SharePlatform.XHS
        }
    }

    /**
     * Loads the image at url and hands it to callback, or null when there is no url or it fails.
     */
    private fun loadBitmap(url: String?, callback: (Bitmap?) -> Unit) {
        if (TextUtils.isEmpty(url)) {
            callback(null)
            return
        }
        CtripImageLoader.getInstance().loadBitmap(url, object : SimpleImageLoadListener() {
            override fun onLoadingComplete(imageUri: String?, view: ImageView?, loadedImage: Bitmap?) {
                callback(loadedImage)
            }

            override fun onLoadingFailed(imageUri: String?, view: ImageView?, failReason: Throwable?) {
                callback(null)
            }
        })
    }
}
