/*
 * Shares a ZTShareModel to Douyin through the bytedance open SDK, either as a record request or as
 * a publish request. share first asks for storage permission when a bitmap is present, because the
 * publish path may write it to a file. shareDY picks the client key by app flavor and routes on
 * the isOpenRecord extra. The companion keeps the result listener in static state shared by all
 * instances.
 */
package com.app.base.share.impl

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.storage.FileStorageFacade
import com.app.base.share.ShareFeature
import com.app.base.share.SharePlatform
import com.app.base.share.ZTShareModel
import com.app.base.uc.ToastView
import com.app.base.utils.AppUtil
import com.app.base.utils.permission.PermissionResultListener
import com.app.base.utils.permission.ZTPermission
import com.bytedance.sdk.open.aweme.base.ImageAlbumObject
import com.bytedance.sdk.open.aweme.base.ImageObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.MicroAppInfo
import com.bytedance.sdk.open.aweme.base.ShareParam
import com.bytedance.sdk.open.aweme.base.TitleObject
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.bytedance.sdk.open.aweme.base.openentity.MentionTitleMarker
import com.bytedance.sdk.open.douyin.b
import com.bytedance.sdk.open.douyin.d
import com.bytedance.sdk.open.douyin.e.a
import com.bytedance.sdk.open.douyin.model.OpenRecord
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.business.share.CTShare.CTShareResultListener
import ctrip.business.share.util.CTUtil
import ctrip.foundation.FoundationContextHolder
import org.json.JSONObject
import java.io.File

class DouYinShareFeature : ShareFeature() {
    companion object {
        const val TAG = "DouYinShareFeature"
        /**
         * Static, so one listener is shared by every instance and each sent publish request
         * overwrites it; shareToRecord never stores one.
         */
        private var shareResultListener: CTShareResultListener? = null
        fun setShareResultListener(shareResultListener: CTShareResultListener?) {
            AppMethodBeat.i(122458)
            Companion.shareResultListener = shareResultListener
            AppMethodBeat.o(122458)
        }

        fun getShareResultListener(): CTShareResultListener? {
            AppMethodBeat.i(122455)
            return Companion.shareResultListener.also {
                AppMethodBeat.o(122455)
            }
        }
    }

    /**
     * lateinit: assigned at the start of shareToRecord and shareToRelease, so reading it before
     * either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var douyinOpenApi: a
    private fun shareDY(platform: SharePlatform, shareModel: ZTShareModel, result: CTShareResultListener?) {
        AppMethodBeat.i(201089)
        // isZX is checked first, so it wins over isZXLight; any other flavor makes the whole share
        // a silent no-op.
        val tag = when {
            AppUtil.isZX() -> {// （通过抖音开放平台注册抖音应用）中 clientKey
                "YOUR_ZX_DOUYIN_CLIENT_KEY"
            }
            AppUtil.isZXLight() -> {
                "YOUR_ZX_LIGHT_DOUYIN_CLIENT_KEY"
            }
            else -> {
                // Closes the trace marker before the early return so that AppMethodBeat.i and o
                // stay paired.
                AppMethodBeat.o(201089)
                return
            }
        }
        d.d(b(tag))
        // When present, the extra must be a Boolean or the cast below throws ClassCastException;
        // absent or false selects the publish path.
        val isOpenRecord = shareModel.getExtras()["isOpenRecord"]
        if (isOpenRecord != null && (isOpenRecord as Boolean)) {
            shareToRecord(platform, shareModel, result)
        } else {
            shareToRelease(platform, shareModel, result)
        }
        AppMethodBeat.o(201089)
    }

    override fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShareResultListener?) {
        AppMethodBeat.i(201086)
        // The check uses mShareModel rather than the shareModel parameter; a link-only share needs
        // no storage permission.
        if (mShareModel.getBitMap() != null) {// 分享的是bitmap
            if (!ZTPermission.checkHasPermission(*ZTPermission.STORAGE_PERMISSIONS)) {
                // The current activity must be a FragmentActivity or the cast throws; the request
                // is asynchronous, so share returns at once and shareDY runs later from onGranted.
                ZTPermission.get(FoundationContextHolder.getCurrentActivity() as FragmentActivity).requestPermission(ZTPermission.STORAGE_PERMISSIONS, object : PermissionResultListener {
                    override fun onGranted() {
                        AppMethodBeat.i(210850)
                        shareDY(platform, shareModel, result)
                        AppMethodBeat.o(210850)
                    }

                    // On refusal only a toast is shown: nothing is shared and result gets no
                    // callback.
                    override fun onRefused() {
                        AppMethodBeat.i(210851)
                        ToastView.showToast("需要保存分享图片，请授予存储空间权限")
                        AppMethodBeat.o(210851)
                    }
                })
            } else {
                shareDY(platform, shareModel, result)//分享bitmap到对应平台
            }
        } else { // 分享的是链接
            shareDY(platform, shareModel, result)
        }
        AppMethodBeat.o(201086)
    }

    fun shareToRecord(platform: SharePlatform, shareModel: ZTShareModel, result: CTShareResultListener?) {
        AppMethodBeat.i(201092)
        douyinOpenApi = d.a(context as Activity?)

        val openRecord = OpenRecord.Request()
        shareModel.douyinTags?.let {
            openRecord.mHashTagList = it
        }
        mShareModel.stringExt?.let {
            openRecord.mState =it
        }
        // mpInfo must be a JSONObject, and getString throws JSONException if any of the four keys
        // is missing, which aborts the share.
        mShareModel.getExtras()["mpInfo"]?.let {
            it as JSONObject
            openRecord.mMicroAppInfo = MicroAppInfo().apply {
                appId = it.getString("identifier") // 小程序id
                appTitle = it.getString("title") // 小程序名称
                appUrl = it.getString("startPageURL") // 小程序链接
                description = it.getString("desc") // 小程序描述
            }
        }

        if (douyinOpenApi.h()) { // 判断抖音是否支持跳转
            douyinOpenApi.n(openRecord) // 跳转到抖音
        } else {
            // The fallback opens the platform without sending the request.
            launchPlatform(platform)
        }
        AppMethodBeat.o(201092)
    }

    fun shareToRelease(platform: SharePlatform, shareModel: ZTShareModel, result: CTShareResultListener?) {
        AppMethodBeat.i(201096)
        // 获取OpenApi
        douyinOpenApi = d.a(context as Activity?)

        // 设置分享内容
        val mediaResponse = com.bytedance.sdk.open.aweme.e.b.a()

        val list = ArrayList<String>()
        // Video and image content are exclusive: for video only douyinShareVideoUriList is read
        // and any bitmap is ignored.
        if (isShareVideo()) {
            mShareModel.douyinShareVideoUriList?.let { list.addAll(it) }
            mediaResponse.d = MediaContent().apply {
                mMediaObject = VideoObject().apply {
                    mVideoPaths = list
                }
            }
        } else {

            // An explicit image list takes precedence, so the bitmap is saved to a new file only
            // when no list is given.
            if (mShareModel.douyinShareImgUriList != null) {
                mShareModel.douyinShareImgUriList?.let { list.addAll(it) }
            } else {
                if (mShareModel.getBitMap() != null) {
                    val imgPath = getShareFilePath()
                    CTUtil.saveMyBitmap(imgPath, mShareModel.getBitMap())
                    val shareFile = File(imgPath)
                    // The path is added only if the save produced a file, so a failed save leaves
                    // the list empty and triggers the launchPlatform fallback.
                    if (shareFile.exists()) {
                        list.add(imgPath)
                    }
                }
            }
            mediaResponse.d = MediaContent().apply {
                // Comparing Any? with true matches only a Boolean true, so a missing or
                // non-Boolean extra falls through to an image album without a cast error.
                if (shareModel.getExtras()["isImageToVideo"] == true) {
                    mMediaObject = ImageObject().apply {
                        mImagePaths = list
                    }
                } else {
                    mMediaObject = ImageAlbumObject().apply {
                        imageAlbum = true
                        mImagePaths = list
                    }
                }
            }
        }

        // 话题设置
        shareModel.douyinTags?.let {
            mediaResponse.c = it
        }

        // title设置,以及@用户
        val title = shareModel.title ?: ""

        mediaResponse.k = true
        mediaResponse.j = ShareParam().apply {
            titleObject = TitleObject().apply {
                this.title = title
                addMarker(MentionTitleMarker().apply {
                    // The mention starts at title.length, right after the title text; a null title
                    // becomes empty, so it starts at 0.
                    start = title.length
                    openId = "YOUR_DOUYIN_OPEN_ID"// 要 @ 的用户的 open_id
                })
            }
        }
        
        mShareModel.getExtras()["share_id"]?.let {
            it as String
            mediaResponse.i = it
        }
        mShareModel.getExtras()["mpInfo"]?.let {
            it as JSONObject
            mediaResponse.e = MicroAppInfo().apply {
                appId = it.getString("identifier") // 小程序id
                appTitle = it.getString("title") // 小程序名称
                appUrl = it.getString("startPageURL") // 小程序链接
                description = it.getString("desc") // 小程序描述
            }
        }

        // Nothing to send, e.g. a video share with a null URI list: the platform is opened instead
        // and the stored listener is left unchanged.
        if(list.isEmpty()){
            launchPlatform(platform)
        }else{
            // Stored just before sending, replacing any earlier listener, so
            // getShareResultListener returns this caller's listener afterwards.
            setShareResultListener(result)
            douyinOpenApi.d(mediaResponse)// 发起分享请求
        }

        AppMethodBeat.o(201096)
    }

    /**
     * Creates the images directory if needed, trims it with CTUtil.trimShareFile, then takes a new
     * file name in it from CTUtil.generatorFileName; the mkdirs result is not checked, so a
     * failure only shows when the saved file is missing.
     */
    fun getShareFilePath(): String {
        AppMethodBeat.i(201098)
        val imgPath = FileStorageFacade.imagesPath
        val fileDir = File(imgPath)
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        CTUtil.trimShareFile(fileDir)
        val shareFilePath = CTUtil.generatorFileName(fileDir)
        AppMethodBeat.o(201098)
        return shareFilePath
    }
}
