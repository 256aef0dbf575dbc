/*
 * Extends the base share model with extra payload fields for music, video, QQ, mini programs,
 * short-video and image lists, plus a free-form extras map, and can turn its image into a
 * size-capped thumbnail. Thumbnail data comes from a local image file, else an in-memory bitmap,
 * else a bundled logo, and is downscaled repeatedly until the encoded bytes fit the limit. Each
 * method with a body first hands its call to PatchProxy with changeQuickRedirect and a method
 * number, returning that result when it is supported, and wraps its own work in matching
 * AppMethodBeat.i/o calls. A companion extension copies a plain base model into this type.
 */
package com.app.base.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.business.share.CTShareModel
import ctrip.business.share.util.CTUtil
import ctrip.foundation.FoundationContextHolder
import java.io.File

class ZTShareModel : CTShareModel {

    constructor(shareTitle: String?, shareMessage: String?, shareWebpageUrl: String?, shareImageUrl: String?) : super(shareTitle, shareMessage, shareWebpageUrl, shareImageUrl)

    constructor(shareTitle: String?, shareMessage: String?, shareWebpageUrl: String?, shareBitmap: Bitmap?) : super(shareTitle, shareMessage, shareWebpageUrl, shareBitmap)

    var oldCTShare = false

    /**
     * Delegates to the String-typed constructor with empty strings, so the base receives blank
     * values rather than nulls.
     */
    constructor() : this("", "", "", "")

    //携程分享增加的参数
    var ztToast:Boolean = false
    var musicUrl: String? = null
    var musicLowBandUrl: String? = null
    var musicDataUrl:String? = null
    var musicLowBandDataUrl:String? = null
    var videoFilePath: String? = null
    var videoUrl: String? = null
    var videoLowBandUrl: String? = null
    /**
     * Returns the same object typed as the base class; nothing is copied, so later changes to this
     * model still show through.
     */
    fun toCTShareModel(): CTShareModel {
        return this
    }

    //qqz相关字段
    var mediaTagName:String? =null
    var qZoneScene: String? = null
    var qZoneBack:String?=null

    var messageAction: String? = null
    var stringExt: String? = null
    var booleanExt: Boolean? = null

    var qqShareType = -1

    //QQ小程序相关字段
    var qqMiniPath:String? = null
    var qqMiniType:String? = null
    var qqMiniAppId:String? = null
    var douyinShareVideoUriList: ArrayList<String>? = null
    var douyinShareImgUriList: ArrayList<String>? = null  //图文分享uri集合
    var multiUriList: ArrayList<Uri>? = null //图文分享uri集合
    var douyinTags: ArrayList<String>? = null //分享抖音的标签

    var xhsImageUrls: List<String>? = null
    var songAlbumUrl: String? = null
    var songLyric: String? = null

    // 携程分享增加的参数Extra
    private var extras: HashMap<String, Any> = hashMapOf()

    /**
     * Replaces the stored map by reference rather than merging, so this model and the caller share
     * any later edits to it.
     */
    fun setExtras(extras: HashMap<String, Any>) {
        if (PatchProxy.proxy(arrayOf<Any>(extras), this, changeQuickRedirect, false, 9193, arrayOf<Class<*>>(HashMap::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(142013)
        this.extras = extras
        AppMethodBeat.o(142013)
    }

    /**
     * Hands out the stored map itself, so callers can add entries in place without calling
     * setExtras.
     */
    fun getExtras(): HashMap<String, Any> {
        return extras
    }


    /**
     * Builds thumbnail bytes of at most maxThumbSize KB. For example, with maxThumbSize 32 and an
     * 800x600 source that encodes to 100 KB, the loop tries 400x300 and then 200x150, stopping at
     * the first encoding of at most 32768 bytes.
     */
    private fun getValidThumbBytes(maxThumbSize: Int): ByteArray? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(maxThumbSize), this, changeQuickRedirect, false, 9198, arrayOf<Class<*>>(Integer.TYPE), ByteArray::class.java)
        if (result.isSupported) {
            return result.result as ByteArray?
        }
        AppMethodBeat.i(142314)
        // 缩略图超过 maxThumbSize KB 时成倍增大采样比例重新压缩
        val size = 1
        val imgBitmap: Bitmap
        // Prefers a local file at imageUrl, and the exists check keeps a remote or missing path
        // away from decodeFile. Otherwise it falls back to bitMap, then to the bundled logo, which
        // needs a current activity to supply resources.
        if (!CTUtil.emptyOrNull(imageUrl) && File(imageUrl).exists()) {
            imgBitmap = BitmapFactory.decodeFile(imageUrl)
        } else if (bitMap != null) {
            imgBitmap = bitMap
        } else {
            imgBitmap = BitmapFactory.decodeResource(FoundationContextHolder.getCurrentActivity().getResources(), R.drawable.ark_logo)
        }
        var thumbData = CTUtil.bmpToByteArray(imgBitmap, false)
        var thumbLength = thumbData.size

        var imgZoomRatio = size
        // The limit is in kilobytes, so 32 means 32768 bytes; an image already under it is
        // returned without scaling.
        while (thumbLength > maxThumbSize * 1024) {
            imgZoomRatio = 2 * imgZoomRatio
            // Each pass scales the source bitmap down by the doubled ratio rather than shrinking
            // the previous result.
            val imgBitmap1: Bitmap = Bitmap.createScaledBitmap(imgBitmap, (imgBitmap.width / imgZoomRatio).coerceAtLeast(1), (imgBitmap.height / imgZoomRatio).coerceAtLeast(1), true)
            thumbData = CTUtil.bmpToByteArray(imgBitmap1, true)
            thumbLength = thumbData.size
        }
        AppMethodBeat.o(142314)
        return thumbData
    }

    /**
     * Webpage shares cap the thumbnail at 32 KB by default and leave the work to
     * getValidThumbBytes.
     */
    fun getValidWebPageThumbBytes(maxThumbSize: Int = 32): ByteArray? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(maxThumbSize), this, changeQuickRedirect, false, 9194, arrayOf<Class<*>>(Integer.TYPE), ByteArray::class.java)
        if (result.isSupported) {
            return result.result as ByteArray?
        }
        AppMethodBeat.i(142271)
        val validThumbBytes = getValidThumbBytes(maxThumbSize)
        AppMethodBeat.o(142271)
        return validThumbBytes
    }


    /**
     * Mini-program shares allow a larger default of 128 KB through the same routine.
     */
    fun getValidMiniProThumbBytes(maxThumbSize: Int = 128): ByteArray? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(maxThumbSize), this, changeQuickRedirect, false, 9196, arrayOf<Class<*>>(Integer.TYPE), ByteArray::class.java)
        if (result.isSupported) {
            return result.result as ByteArray?
        }
        AppMethodBeat.i(142292)
        val validThumbBytes = getValidThumbBytes(maxThumbSize)
        AppMethodBeat.o(142292)
        return validThumbBytes
    }

    companion object {

        /**
         * Shared by every instance and by the companion as the redirect passed to each PatchProxy
         * call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Copies only the title, message, webpage URL, image URL, bitmap, mini-program path, ID
         * and type, and the result-toast flag into a new instance. Every field declared in this
         * class stays at its default, and the source model is left unchanged.
         */
        @JvmStatic
        fun CTShareModel.toZtShareModel(): ZTShareModel {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), this@Companion, changeQuickRedirect, false, 9200, arrayOf<Class<*>>(CTShareModel::class.java), ZTShareModel::class.java)
            if (result.isSupported) {
                return result.result as ZTShareModel
            }
            AppMethodBeat.i(208236)
            val shareModel2 = ZTShareModel()
            shareModel2.setTitle(getTitle())
            shareModel2.setMessage(getMessage())
            shareModel2.setWebpageUrl(getWebpageUrl())
            shareModel2.setImageUrl(getImageUrl())
            shareModel2.setBitMap(getBitMap())
            shareModel2.setMiniProgramPath(getMiniProgramPath(), getMiniProgramID())
            shareModel2.setMiniprogramType(getMiniprogramType())
            shareModel2.setShowResultToast(isShowResultToast())

            AppMethodBeat.o(208236)
            return shareModel2
        }
    }

}
