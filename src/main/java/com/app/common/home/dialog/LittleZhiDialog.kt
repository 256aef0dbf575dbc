/*
 * A home-page popup with a fixed 300×400 dp size that shows a remotely loaded background image and
 * a button. bindData wires the button and starts the image download. Only a successful, non-null
 * bitmap sets the image, attaches the shared LittleZhiShowListener and hands the dialog to
 * DisplayManager, which receives getPriority and ext. bindData reads views that initView looks up,
 * so those lookups must run first, or the lateinit access throws.
 */
package com.app.common.home.dialog

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.SimpleImageLoadListener
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.BaseCustomDialog
import com.app.lib.display.DisplayManager
import com.app.lib.display.model.DisplayExt
import com.app.main.R
import com.zt.train.personal.model.LittleTripStatus
import ctrip.business.imageloader.CtripImageLoader

/**
 * @description: 小直弹窗
 */
@Deprecated(message = "migrate")
class LittleZhiDialog(context: Context) : BaseCustomDialog(context) {
    companion object {
        /**
         * These values reach the base dialog through getSpecificSize, because isUseSpecificSize
         * returns true.
         */
        val dialogWidth: Int = AppViewUtil.dp2px(300)
        var dialogHeight: Int = AppViewUtil.dp2px(400)
    }
    override fun ext(): DisplayExt = DisplayExt(SupportedPage.HOME_TRAIN.name)
    override fun getPriority(): Int {
        return HomeDialogType.LITTLE_ZHI.priority
    }

    override fun initView() {
        // Clears the base frame's background, so nothing is drawn behind the content layout.
        mFrame.background = null
        mIvImageContent = findViewById(R.id.iv_image_content)
        mIvBtn = findViewById(R.id.iv_image_btn)
        // The back key cannot close it, so the action button and the bottom close button remain
        // the ways out.
        setCancelable(false)

    }
    private lateinit var mIvImageContent: ImageView
    private lateinit var mIvBtn: ImageView

    override fun isUseSpecificSize(): Boolean = true
    override fun getSpecificSize(): IntArray = intArrayOf(dialogWidth, dialogHeight)
    fun bindData(data: LittleTripStatus) {
        // The click logs a trace, opens the item's linkUrl and then dismisses the dialog.
        mIvBtn.setOnClickListener {
            ZTUBTLogUtil.logTrace("home_xiaozhipop_click")
            URIUtil.openURI(context, data.linkUrl)
            dismiss()
        }
        CtripImageLoader.getInstance()
            .loadBitmap(data.modalBgImg, object : SimpleImageLoadListener() {
                override fun onLoadingComplete(uri: String?, imageView: ImageView?, bgBitmap: Bitmap?) {
                    // If the load fails, the dialog is never registered and so never appears.
                    if (bgBitmap == null) return
                    mIvImageContent.setImageBitmap(bgBitmap)
                    // The listener is attached only once the image is set, so the show trace
                    // cannot fire for an empty dialog.
                    setOnShowListener(LittleZhiShowListener)
                    DisplayManager.addDisplay(this@LittleZhiDialog)
                }
            })
    }

    override fun getContentLayoutRes(): Int = R.layout.dialog_talnotra_little_zhi

    override fun showBottomCloseBtn(): Boolean {
        return true
    }

    override fun onCloseButtonClick() {
        super.onCloseButtonClick()
    }
}
