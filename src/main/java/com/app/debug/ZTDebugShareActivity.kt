/*
 * Runs a debug screen that sends test shares through ShareCenter and CTShare using fixed content.
 * Each button in initView opens a ListSelectDialog. Its listener either shares at once or, for
 * pictures, music and video, first picks a content source and then opens a second dialog of
 * platform names. Every platform dialog shows arrayCommonPlat, and every listener maps the chosen
 * position back into that same array, so the list order is state shared between dialog and
 * handler. Models come from the ShareModelFactory companion and are routed by platform name
 * through the handle methods, which all pass ShareResultLogger as the result listener.
 */
package com.app.debug

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.app.base.imagepicker.ImagePicker
import com.app.base.imagepicker.listener.ImagePickerCallback
import com.app.base.imagepicker.util.ImageFileUtil
import com.app.base.share.ShareCenter
import com.app.base.share.SharePlatform
import com.app.base.share.SharePlatformDialog
import com.app.base.share.ZTShareModel
import com.app.base.ui.ZBaseActivity
import com.app.base.utils.BitmapConvertUtil
import com.app.base.utils.SYLog
import com.app.debug.business.widget.ListSelectDialog
import com.app.debug.widget.DebugItemView
import com.app.main.R
import ctrip.android.basecupui.toast.ToastUtil
import ctrip.business.share.CTShare
import ctrip.business.share.CTShareModel
import ctrip.business.share.util.CTUtil
import java.io.FileInputStream

class ZTDebugShareActivity : ZBaseActivity() {
    /**
     * Platforms handed to SharePlatformDialog as they are; unlike arrayCommonPlat it holds enum
     * values rather than names, and it includes EMAIL, COPY, OSMORE and TEST, which
     * arrayCommonPlat leaves out.
     */
    private var arrayDialog: Array<SharePlatform> = arrayOf(
        SharePlatform.WEIXIN,
        SharePlatform.WEIXIN_CIRCLE,
        SharePlatform.QQ,
        SharePlatform.QZONE,
        SharePlatform.SMS,
        SharePlatform.WEIBO,
        SharePlatform.EMAIL,
        SharePlatform.COPY,
        SharePlatform.OSMORE,
        SharePlatform.DOUYIN,
        SharePlatform.TEST
    )
    /**
     * Names shown in every platform dialog; listeners index this array with the dialog position,
     * so pos 0 is WEIXIN's name and pos 5 is DOUYIN's. Reordering or editing it changes which
     * platform each row shares to, and a name added here does nothing until a handle method gets a
     * branch for it.
     */
    var arrayCommonPlat: Array<String> = arrayOf(
        SharePlatform.WEIXIN.mName,
        SharePlatform.WEIXIN_CIRCLE.mName,
        SharePlatform.QQ.mName,
        SharePlatform.QZONE.mName,
        SharePlatform.WEIBO.mName,
        SharePlatform.DOUYIN.mName,
        SharePlatform.SMS.mName
    )
    /**
     * Result listener passed to every ShareCenter.doOneShare call below, so share results are only
     * logged.
     */
    val callback: CTShare.CTShareResultListener = ShareResultLogger

    /**
     * The layout must hold every DebugItemView id looked up in initView.
     */
    override fun provideLayoutId(): Int = R.layout.activity_zt_debug_share

    /**
     * Nothing is loaded here; all content comes from ShareModelFactory.
     */
    override fun initData(){}

    /**
     * The first two rows act directly; the rest open a ListSelectDialog through selectDialog.
     */
    override fun initView() {
        setTitle("分享调试")

        // The custom share pulls its model from ShareModelProvider for each share type and drops
        // the result.
        findViewById<DebugItemView>(R.id.debugCTShareDialog).setOnClickListener {
            CTShare(this, null)?.doCustomShare( ShareModelProvider, NoOpShareResultListener )
        }
        // Shows the platform dialog with arrayDialog; nothing here builds or shares a model.
        findViewById<DebugItemView>(R.id.debugPlatfromDialog).setOnClickListener {
            SharePlatformDialog(context)
                .setShareDatas(arrayDialog)
                .show()
        }
        findViewById<DebugItemView>(R.id.debugCTShareLaunch).setOnClickListener {
            // One-step flow: picking a platform name makes handleLaunch open that app without
            // sharing content.
            selectDialog("启动", arrayCommonPlat, LaunchPlatformSelectListener(this))
        }
        findViewById<DebugItemView>(R.id.debugShareText).setOnClickListener {
            selectDialog("分享文字", arrayCommonPlat, TextPlatformSelectListener(this))
        }
        findViewById<DebugItemView>(R.id.debugSharePic).setOnClickListener {
            // The first dialog picks the picture source; its position (0 path through 4 uri) is
            // carried into PicSourceSelectListener as index.
            selectDialog("选择方式", arrayOf("path", "bitmap", "base64", "asyncConvertBitmap", "uri"), PicSelectListener(this))
        }
        findViewById<DebugItemView>(R.id.debugShareMusic).setOnClickListener {
            // Source position 0 or 1 goes on to MusicSourceSelectListener as sourceIndex.
            selectDialog("选择方式", arrayOf("musicUrl", "lowBandUrl"), MusicSelectListener(this))
        }
        findViewById<DebugItemView>(R.id.debugShareVideo).setOnClickListener {
            // Position 2 (localVideo) falls to the else branch in VideoSourceSelectListener.
            selectDialog("选择方式", arrayOf("videoUrl", "lowVideourl", "localVideo"), VideoSelectListener(this))
        }
        findViewById<DebugItemView>(R.id.debugShareH5).setOnClickListener {
            selectDialog("分享H5", arrayCommonPlat, H5PlatformSelectListener(this))
        }
        findViewById<DebugItemView>(R.id.debugShareMiniPro).setOnClickListener {
            selectDialog("分享小程序", arrayCommonPlat, MiniProgramSelectListener(this))
        }
    }

    /**
     * Logs result, type and message as one line under the ZTShare tag, e.g. "shareresult: <result>
     * <type> <msg>", with msg printed as null when absent.
     */
    object ShareResultLogger: CTShare.CTShareResultListener {
        override fun onShareResultBlock(result: CTShare.CTShareResult, type: CTShare.CTShareType, msg: String?) {
            SYLog.d("ZTShare", "shareresult: "+result.name + " "+type.name+" "+msg)
        }
    }

    /**
     * Used only by the custom share button; it discards every result.
     */
    object NoOpShareResultListener: CTShare.CTShareResultListener {
        override fun onShareResultBlock(result: CTShare.CTShareResult, type: CTShare.CTShareType, msg: String?) {

        }

    }

    /**
     * Returns a fresh CTShareModel whatever the share type, so all types get the same title,
     * message, page and image.
     */
    object ShareModelProvider : CTShare.CTShareDataSourceListener {
        override fun getShareModel(type: CTShare.CTShareType): CTShareModel {
            return ShareModelFactory.createCTShareModel()
        }
    }


    /**
     * Builds and shows a titled single-choice dialog; callers treat the position the listener
     * receives as an index into the array they passed, which for every platform step is
     * arrayCommonPlat.
     */
    fun selectDialog(title: String, array: Array<String>, mListener: ListSelectDialog.OnItemSelectListener) {
        ListSelectDialog.Builder(context)
            .setTitle(title)
            .setItems(array.toList())
            .setItemSelectListener(mListener)
            .build().show()
    }

    class LaunchPlatformSelectListener(private val activity: ZTDebugShareActivity): ListSelectDialog.OnItemSelectListener {
        override fun onItemSelect(pos: Int, value: String) {
            // Looks the name up by pos in arrayCommonPlat rather than using value.
            activity.handleLaunch(activity.arrayCommonPlat[pos])
        }
    }

    class TextPlatformSelectListener(private val activity: ZTDebugShareActivity): ListSelectDialog.OnItemSelectListener {
        override fun onItemSelect(pos: Int, value: String) {
            // Shares the plain model from createShareModel, whose url and image fields are empty
            // strings.
            activity.handleText(activity.arrayCommonPlat[pos],  ShareModelFactory.createShareModel())
        }
    }

    class PicSelectListener(private val activity: ZTDebugShareActivity): ListSelectDialog.OnItemSelectListener {
        override fun onItemSelect(method: Int, value: String) {
            // method is the source position from the first dialog; the platform choice happens in
            // this second dialog.
            activity.selectDialog("分享图片", activity.arrayCommonPlat, PicSourceSelectListener(method, activity))
        }
    }

    class PicSourceSelectListener(private val index:Int,private val activity: ZTDebugShareActivity): ListSelectDialog.OnItemSelectListener {
        override fun onItemSelect(pos: Int, value: String) {
            // index is the source position: 0 path, 1 bitmap, 2 base64, 3 asyncConvertBitmap, 4
            // uri, matching the order of the array in initView.
            if (index == 3) {
                // convertObj2Bitmap示例
                BitmapConvertUtil.convertObj2Bitmap(shareImageUrl) {
                    bitmap ->
                    val model = ShareModelFactory.createShareModel()
                    model.bitMap = bitmap
                    activity.handlePic(activity.arrayCommonPlat[pos], model)
                }
            } else {
                val model = ShareModelFactory.createShareModel()
                when(index) {
                    0    // 使用网络路径
                    -> {
                        // Only the network image url is added; how it is sent is left to the
                        // platform handler.
                        model.imageUrl = shareImageUrl
                        activity.handlePic(activity.arrayCommonPlat[pos], model)
                    }
                    1    // 使用本地路径
                    -> {
                        // Sets a drawable bitmap on the model and also builds
                        // douyinShareImgUriList from a fixed file at the root of external storage.
                        model.bitMap = BitmapFactory.decodeResource(activity.resources, R.drawable.ic_back_top)
                        val path = Environment.getExternalStorageDirectory().toString()+"/image294500.jpg"
                        // If the file is absent, FileInputStream throws and nothing is shared; use
                        // closes the stream once decoding ends.
                        val bitmap = FileInputStream(path).use { BitmapFactory.decodeStream(it) }
                        // insertImage adds the bitmap to the media store and returns its content
                        // uri string or null; a null leaves the list empty.
                        val uri = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, "我是标题","我是描述")?.let { Uri.parse(it) }
                        model.douyinShareImgUriList = ArrayList<String>()
                        if (uri != null) {
                            // Only a non-null uri is added, so one successful insert gives a list
                            // of one entry.
                            model.douyinShareImgUriList!!.add(uri.toString())
                        }
                        activity.handlePic(activity.arrayCommonPlat[pos], model)
                    }
                    4
                    -> {
                        // The picker result arrives later in ImagePickResultHandler; the same
                        // model goes in as both model and model1, and pos goes in as index so the
                        // handler can find the platform.
                        ImagePicker(activity.context as Activity).openImagePicker(3, ImagePickResultHandler(activity, model, pos, model))
                    }
                    else    // 使用base64
                    -> {
                        // The base64 source converts the data URI string to a bitmap with the same
                        // util as index 3.
                        BitmapConvertUtil.convertObj2Bitmap(encodeBitmapToBase64) {
                            bitmap ->
                            model.bitMap = bitmap
                            // The title is cleared here, so this share carries the decoded bitmap
                            // with a null title.
                            model.title = null
                            activity.handlePic(activity.arrayCommonPlat[pos], model)
                        }
                    }
                }
            }
        }
    }

    /**
     * model receives the picked image uris and model1 is the one shared; as built in
     * PicSourceSelectListener they are the same object, so the uris reach handlePic.
     */
    class ImagePickResultHandler(private val activity: ZTDebugShareActivity, private val model: ZTShareModel, private val index: Int, private val model1: ZTShareModel) :
        ImagePickerCallback {
        override fun onPickSuccess(picInfoList: ArrayList<ImagePicker.ImageInfo>?) {
            // With a null list the toast shows null as the count, and the share still goes ahead
            // with an empty uri list.
            Toast.makeText(activity.context, "照片选择：${picInfoList?.size}", Toast.LENGTH_SHORT).show()
            // Resets the list on each pick, so uris from an earlier pick are not kept.
            model.douyinShareImgUriList = ArrayList<String>()
            picInfoList?.apply {
                forEach {
                    // Each picked file path is mapped to a media uri; paths that give no uri are
                    // skipped.
                    val uri = ImageFileUtil.getMediaUriFromPath(activity.context, it.originImagePath)
                    if (uri != null) {
                        model.douyinShareImgUriList!!.add(uri.toString())
                    }
                }
            }
            // index is the platform position, so pos 5 shares to DOUYIN's name.
            activity.handlePic(activity.arrayCommonPlat[index], model1)
        }

        override fun onPickCancel() {
            // A cancelled pick only shows a toast; no share is made.
            Toast.makeText(activity.context, "照片选择取消", Toast.LENGTH_SHORT).show()
        }
    }

    class MusicSelectListener(private val activity: ZTDebugShareActivity): ListSelectDialog.OnItemSelectListener {
        override fun onItemSelect(method: Int, value: String) {
            // method 0 is musicUrl and 1 lowBandUrl, passed on as sourceIndex.
            activity.selectDialog("分享音乐", activity.arrayCommonPlat, MusicSourceSelectListener(activity, method))
        }
    }

    class MusicSourceSelectListener(private val activity: ZTDebugShareActivity, private val sourceIndex: Int): ListSelectDialog.OnItemSelectListener {
        override fun onItemSelect(pos: Int, value: String) {
            val platform = activity.arrayCommonPlat[pos]
            val model = ShareModelFactory.createShareModel()
            // Source 0 fills music, page and image urls; source 1 sets only the low-band url and
            // not musicUrl, so handleMusic shows its toast for QQ and QZONE whenever musicUrl is
            // empty or null.
            if (sourceIndex == 0) {
                model.musicUrl = "http://music.example/softdown/0042515_05.mp3"
                model.webpageUrl = "http://www.qq.com"
                model.imageUrl = shareImageUrl
            } else {
                model.musicLowBandUrl = "http://www.qq.com"
            }
            activity.handleMusic(platform, model)
        }
    }

    class VideoSelectListener(private val activity: ZTDebugShareActivity): ListSelectDialog.OnItemSelectListener {
        override fun onItemSelect(method: Int, value: String) {
            activity.selectDialog("分享视频", activity.arrayCommonPlat, VideoSourceSelectListener(activity, method))
        }
    }

    class VideoSourceSelectListener(private val activity: ZTDebugShareActivity, private val sourceIndex: Int): ListSelectDialog.OnItemSelectListener {
        override fun onItemSelect(pos: Int, value: String) {
            val platform = activity.arrayCommonPlat[pos]
            val model = ShareModelFactory.createShareModel()
            // Sources 0 and 1 set a remote or low-band video url with the same tag and action; any
            // other value, such as 2 for localVideo, uses a fixed file path instead.
            when (sourceIndex) {
                0 -> {
                    model.videoUrl = "http://www.qq.com"
                    model.mediaTagName = "mediaTagName"
                    model.messageAction = "MESSAGE_ACTION_SNS_VIDEO#gameseq=1491995805&GameSvrEntity=87929&RelaySvrEntity=2668626528&playersnum=10"
                }
                1 -> {
                    model.videoLowBandUrl = "http://www.qq.com"
                    model.mediaTagName = "mediaTagName"
                    model.messageAction = "MESSAGE_ACTION_SNS_VIDEO#gameseq=1491995805&GameSvrEntity=87929&RelaySvrEntity=2668626528&playersnum=10"
                }
                else -> {
                    model.videoFilePath = "/sdcard/test_video.mp4"
                }
            }
            // handleVideo sends both the QQ and QZONE choices to SharePlatform.QQ.
            activity.handleVideo(platform, model)
        }
    }

    class H5PlatformSelectListener(private val activity: ZTDebugShareActivity): ListSelectDialog.OnItemSelectListener {
        override fun onItemSelect(pos: Int, value: String) {
            val platform = activity.arrayCommonPlat[pos]
            val model = ShareModelFactory.createShareModel()
            // An H5 share is a page link plus a thumbnail image on top of the factory's title and
            // message.
            model.imageUrl = shareImageUrl
            model.webpageUrl = "http://www.qq.com"
            activity.handleH5(platform, model)
        }
    }

    class MiniProgramSelectListener(private val activity: ZTDebugShareActivity): ListSelectDialog.OnItemSelectListener {
        override fun onItemSelect(pos: Int, value: String) {
            val platform = activity.arrayCommonPlat[pos]
            val model = ShareModelFactory.createShareModel()
            // Both the QQ mini fields and setMiniProgramPath are filled, so the same model goes to
            // whichever platform handleMiniPro matches.
            model.qqMiniAppId = "1"
            model.qqMiniPath = "1"
            model.qqMiniType = "1"
            model.imageUrl = shareImageUrl
            model.webpageUrl = "http://www.qq.com"
            model.setMiniProgramPath("/pages/hotel/list/index", "gh_xxxxxxxxxxxx")
            model.miniprogramType = "0"
            activity.handleMiniPro(platform, model)
        }
    }

    /**
     * Maps a display name to the app to launch: both WEIXIN names launch WEIXIN, both QQ names
     * launch QQ, WEIBO launches WEIBO; DOUYIN and SMS fall to else and do nothing.
     */
    fun handleLaunch(platformName: String) {
        when (platformName) {
            SharePlatform.WEIXIN.mName, SharePlatform.WEIXIN_CIRCLE.mName-> {
                ShareCenter.launch(SharePlatform.WEIXIN)
            }
            SharePlatform.QQ.mName, SharePlatform.QZONE.mName -> {
                ShareCenter.launch(SharePlatform.QQ)
            }
            SharePlatform.WEIBO.mName-> {
                ShareCenter.launch(SharePlatform.WEIBO)
            }
            else -> {
            }
        }
    }

    /**
     * Covers all seven names in arrayCommonPlat, each sharing to the platform of the same name.
     */
    fun handleText(platformName: String, ctShareModel: ZTShareModel) {
        when (platformName) {
            SharePlatform.WEIXIN.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIXIN, ctShareModel, callback)
            }
            SharePlatform.WEIXIN_CIRCLE.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIXIN_CIRCLE, ctShareModel, callback)
            }
            SharePlatform.QQ.mName -> {
                ShareCenter.doOneShare(SharePlatform.QQ, ctShareModel, callback)
            }
            SharePlatform.QZONE.mName -> {
                ShareCenter.doOneShare(SharePlatform.QZONE, ctShareModel, callback)
            }
            SharePlatform.WEIBO.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIBO, ctShareModel, callback)
            }
            SharePlatform.DOUYIN.mName -> {
                ShareCenter.doOneShare(SharePlatform.DOUYIN, ctShareModel, callback)
            }
            SharePlatform.SMS.mName -> {
                ShareCenter.doOneShare(SharePlatform.SMS, ctShareModel, callback)
            }
            else -> {
            }
        }
    }

    /**
     * Shares to the matching platform; SMS has no branch, so picking it does nothing.
     */
    fun handlePic(platformName: String, ctShareModel: ZTShareModel) {
        when (platformName) {
            SharePlatform.WEIXIN.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIXIN, ctShareModel, callback)
            }
            SharePlatform.WEIXIN_CIRCLE.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIXIN_CIRCLE, ctShareModel, callback)
            }
            SharePlatform.QQ.mName -> {
                ShareCenter.doOneShare(SharePlatform.QQ, ctShareModel, callback)
            }
            SharePlatform.QZONE.mName -> {
                ShareCenter.doOneShare(SharePlatform.QZONE, ctShareModel, callback)
            }
            SharePlatform.WEIBO.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIBO, ctShareModel, callback)
            }
            SharePlatform.DOUYIN.mName -> {
                ShareCenter.doOneShare(SharePlatform.DOUYIN, ctShareModel, callback)
            }
            SharePlatform.DOUYIN.mName -> {
                ShareCenter.doOneShare(SharePlatform.DOUYIN, ctShareModel, callback)
            }
            else -> {
            }
        }
    }

    /**
     * DOUYIN and SMS have no branch here, so picking them does nothing.
     */
    fun handleMusic(platformName: String, ctShareModel: ZTShareModel) {
        when (platformName) {
            SharePlatform.WEIXIN.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIXIN, ctShareModel, callback)
            }
            SharePlatform.WEIXIN_CIRCLE.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIXIN_CIRCLE, ctShareModel, callback)
            }
            SharePlatform.QQ.mName -> {
                // The toast only warns; the share below still runs even with no musicUrl.
                if (CTUtil.emptyOrNull(ctShareModel.musicUrl)) {
                    ToastUtil.show("官网未明确支持")
                }
                ShareCenter.doOneShare(SharePlatform.QQ, ctShareModel, callback)
            }
            SharePlatform.QZONE.mName -> {
                if (CTUtil.emptyOrNull(ctShareModel.musicUrl)) {
                    ToastUtil.show("官网未明确支持")
                }
                ShareCenter.doOneShare(SharePlatform.QZONE, ctShareModel, callback)
            }
            SharePlatform.WEIBO.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIBO, ctShareModel, callback)
            }
            else -> {
            }
        }
    }

    /**
     * SMS falls to else and does nothing.
     */
    fun handleVideo(platformName: String, ctShareModel: ZTShareModel) {
        when (platformName) {
            SharePlatform.WEIXIN.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIXIN, ctShareModel, callback)
            }
            SharePlatform.WEIXIN_CIRCLE.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIXIN_CIRCLE, ctShareModel, callback)
            }
            SharePlatform.QQ.mName, SharePlatform.QZONE.mName -> {
                // Both the QQ and QZONE names show the warning toast and then share to QQ.
                ToastUtil.show("官网未明确支持")
                ShareCenter.doOneShare(SharePlatform.QQ, ctShareModel, callback)
            }
            SharePlatform.WEIBO.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIBO, ctShareModel, callback)
            }
            SharePlatform.DOUYIN.mName -> {
                ShareCenter.doOneShare(SharePlatform.DOUYIN, ctShareModel, callback)
            }
            else -> {
            }
        }
    }

    /**
     * Every name except SMS shares to its own platform.
     */
    fun handleH5(platformName: String, ctShareModel: ZTShareModel) {
        when (platformName) {
            SharePlatform.WEIXIN.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIXIN, ctShareModel, callback)
            }
            SharePlatform.WEIXIN_CIRCLE.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIXIN_CIRCLE, ctShareModel, callback)
            }
            SharePlatform.QQ.mName -> {
                ShareCenter.doOneShare(SharePlatform.QQ, ctShareModel, callback)
            }
            SharePlatform.QZONE.mName -> {
                ShareCenter.doOneShare(SharePlatform.QZONE, ctShareModel, callback)
            }
            SharePlatform.WEIBO.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIBO, ctShareModel, callback)
            }
            SharePlatform.DOUYIN.mName -> {
                ShareCenter.doOneShare(SharePlatform.DOUYIN, ctShareModel, callback)
            }
            else -> {
            }
        }
    }

    /**
     * Only the WEIXIN, WEIXIN_CIRCLE, QQ, QZONE and WEIBO names share; DOUYIN and SMS do nothing.
     */
    fun handleMiniPro(platformName: String, ctShareModel: ZTShareModel) {
        when (platformName) {
            SharePlatform.WEIXIN.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIXIN, ctShareModel, callback)
            }
            SharePlatform.WEIXIN_CIRCLE.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIXIN_CIRCLE, ctShareModel, callback)
            }
            SharePlatform.QQ.mName -> {
                ShareCenter.doOneShare(SharePlatform.QQ, ctShareModel, callback)
            }
            SharePlatform.QZONE.mName -> {
                ShareCenter.doOneShare(SharePlatform.QZONE, ctShareModel, callback)
            }
            SharePlatform.WEIBO.mName -> {
                ShareCenter.doOneShare(SharePlatform.WEIBO, ctShareModel, callback)
            }
            else -> {
            }
        }
    }

    /**
     * Holds the fixed content used by all flows; its private values are reachable from the nested
     * listener classes because they sit inside this activity.
     */
    companion object ShareModelFactory {
        private var shareTitle = "90元起\n新客立减50元，更多优惠等你来订！"
        private var shareMsg = "示例酒店-示例连锁旅店(示例店)"
        private var webPageUrl = "https://pages.example/hotelh5/?#/hoteldetail?fromNative=true&partner=demo&hotelId=2304585&checkInDate=2020-10-26&checkOutDate=2020-10-27&posrem=您&type=1&lat=31.229810409266&lon=121.3475681823&cityId=2"
        private var shareImageUrl = "http://img.example/images/200e0y000000mfc3e489D_C_600_600_Q70.jpg"
        /**
         * Data URI passed to BitmapConvertUtil.convertObj2Bitmap in the base64 flow.
         */
        private var encodeBitmapToBase64 = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAJwAAACcCAMAAAC9ZjJ/AAAApVBMVEUAAAAAAAABAQHm5ubt7e3s7Ozq6uq6urqgoKDh4eFmZmbk5OTm5ubm5ubk5OTk5OTj4+Pj4+Pi4uLh4eHe3t7b29vW1tbGxsbl5eXm5ubl5eXj4+Pj4+Pi4uLd3d3b29ve3t7b29vR0dH///9mZmbm5ub7+/vv7+/x8fH4+Pj19fWcnJzi4uJ3d3dsbGxnZ2eHh4fOzs7MzMy1tbWzs7OGhoaIiIgWGD5hAAAAI3RSTlMAAgTu/v38Fw6NCMf78tfLuJ6WeGlOQx/i4bqtpIJwXVxWN1Sg6QgAAAU0SURBVHja1NbZetowFATgNt5tdghk3w4j2aZJ1/T9H635Sr+eIlmOpNgOnRty5z8jD+LD2/PRkA+Dx6w6HiM/+9iE++cdo2//pGP07Z9xlL7XH31y8k48s8iQ4XhuLs4APA8Zp1+er4zTG89LpqcXnoUsWa+yy4tichaMRsHZpLi4zFbrxMLXM21zO5+OASCOQinLl0gZRjEAjKfz202fvFZacr+YAIhkXQlSIqpaRgAmi/vDCrvTtdDSu9kICGtBLRF1CIxmd2kLr/va1vMx4lKQRUQZYzxfd1yekZbenAOyIutUEji/SY287mzpMkDEMltfhGCZdqUz0JLrACHTXHghguvEwOvClq9eaII8I164q/ztuubaHqaImObDizB9aC7vjbZkAdT0xtTAIjHp/G2nAUrqICWCU4PO15ZniAV1EhEjyw06L9umgKTOIlFsnHW6jY+0og5T8dG66RpsS/OR+h/tskHnYcsgqfNIZM463ZZfoaQeUuIq13VutnTGtq51s9RJp9sK1NRTahS6zsGWz1BRb6kwy611+hau+umNu7s6sdU17LSkXlM2bNayuGV/NtYt7apTbaeQ1HskTlWdjW0TxDRA4mBj0plxeQFBA0SgyA04c3EZKhokFbJXqxv6hePor90rxSVBTIMlDhKluvbiFhA0WAQWenVm2wNKGjAlHtp0ylKnoEGDqbLYluJWqGnQ1FiZq1PXENHAiYKkFcfFXXuv4cd38ovA9WF1puLSIPR8wm673QnyShikhuqUHyOexcnn7Ut++u1cYGmorpPiPj1uf+fxE7lHr675VG/8LtVvT9s/efpKHqlwo52rfqrnXlP98Xn7N5+9ZhGd87macGu34ngKHL9ZVFgrOP1U5yD78BSUfPGYBebKuepzGEuyD0+B4z0LOeZJNOPuXE6Vp8Dxn0WFu1dws5jcwlP4sv949p5FPGvCsS0ZleQUseMR7D/FzncW5ejggtWKu3e8HeS/Pe3/4i5dZyFwf1CdiluAODZT4DeMcfwWOs4CCx3HtpNJSLZREIxT0A4JJ3tFM27j8CtTPz7GkfSaRY1NC+6WXzmnKZCKI69ZCNwqOM/rQX5RumGc2qsk22DegptGRD5T0HF+s4im/+KUPdjfXTt+sAnH/8DO+jjGB4s4wCX2exDPPAUFpx39s7BfRKLg/H4uyUd+2RWcMppHSbapsDbiVi73w6cnnoKO41k8OXwRC6yMuAzkkG88BTOOvn4jhyAz4i5j8g7j3pL40oi7iMgq/eGiCyOuCMkq/eHCwoibWO6qP5ycGHFn7487M+KC8r1xZaDg+PYavT9utJf8P7hf1JtBCoUwFANXCq7UQ3j/K7rMIjAIpU3sCYb/0b6XjNV/6w8eiOpXSfVLuPr6qr74v45M8+Ceg4bNEJyGTRrTQ3Aa02nBicDxgqPVMAjnq6Et1VG47RyOI+bBPTcHORE4BTkcgUXgOAJTeJiDU3g4ELvOgOPYVYF1DM4Da4/6U3CK+qEkycHt13i9NA7H9RIWcxE4LuZ0SayF40rTy+AInMYlrtEDcFCjm4AQOCYggLqx+Ji6QdLL4oPSS/6nM12IRKu1R6LVXxW1SrmvWovsFkqrVdxuibla/+4W56s/OXibuQMZAAAAgEH+1rf4Aikba9DMxQZCNK2yURrN+WwIaRNSGt/abNkG3zaVp5MBu2ewYwu7BLEzFbuhsQMfuz6y0yi727KjMrx4s3M8uxXEQ0a7ssQTULxPxeNZvOzFs2O8idaDbb0m11P3p8MPxetqzEjP/GkAAAAASUVORK5CYII="

        /**
         * Uses all four fixed values, so CTShare gets a page url and image from the start.
         */
        fun createCTShareModel(): CTShareModel {
            return CTShareModel(shareTitle, shareMsg, webPageUrl, shareImageUrl)
        }

        /**
         * Passes empty strings as the third and fourth arguments; each flow sets the url or image
         * fields it needs afterwards, and text shares keep them empty.
         */
        fun createShareModel(): ZTShareModel {
            return ZTShareModel(shareTitle, shareMsg, "", "")
        }
    }

}
