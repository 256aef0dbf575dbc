/*
 * Shows the home-page return-cash popup, which is marked deprecated, at a fixed size. initView
 * caches the image and button views. bindData then wires the button to log a click trace, open
 * data.jumpUrl and dismiss, and it loads data.bgImg. Only a non-null bitmap is shown in the
 * content view, after which the shared NewReturnCashShowListener is attached and the dialog is
 * registered with DisplayManager.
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
import com.app.common.home.dialog.model.DialogInfo
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.main.R
import ctrip.business.imageloader.CtripImageLoader

@Deprecated("migrate")
class NewReturnCashDialog(context: Context) : BaseCustomDialog(context), Displayable {
    companion object {
        val width = AppViewUtil.dp2px(300)
        var height = AppViewUtil.dp2px(400)
    }

    /**
     * Both views are set late in initView, and bindData touches them, so calling bindData before
     * initView throws UninitializedPropertyAccessException.
     */
    private lateinit var mIvImageContent: ImageView
    private lateinit var mIvBtn: ImageView

    override fun getContentLayoutRes(): Int {
        return R.layout.dialog_new_return_cash
    }

    override fun getSpecificSize(): IntArray {
        return intArrayOf(width, height)
    }

    override fun isUseSpecificSize(): Boolean {
        return true
    }

    override fun initView() {
        mFrame.background = null // 将mFrame背景设为透明
        mIvImageContent = findViewById(R.id.iv_image_content)
        mIvBtn = findViewById(R.id.iv_image_btn)
        setCancelable(false)
    }

    override fun ext(): DisplayExt {
        return DisplayExt(SupportedPage.HOME_TRAIN.name)
    }

    override fun getPriority(): Int = HomeDialogType.NEW_RETURN_CASH.priority

    fun bindData(data: DialogInfo) {
        // The click listener is attached before the image loads, but the dialog reaches
        // DisplayManager only after a successful load.
        mIvBtn.setOnClickListener {
            ZTUBTLogUtil.logTrace("FirstPage_NewTaskPopup_click")
            URIUtil.openURI(context, data.jumpUrl)
            dismiss()
        }

        CtripImageLoader.getInstance().loadBitmap(data.bgImg,
            object : SimpleImageLoadListener() {
                override fun onLoadingComplete(
                    imageUrl: String?,
                    imageView: ImageView?,
                    bgBitmap: Bitmap?
                ) {
                    // A failed load returns here without registering, so the dialog is never
                    // handed to DisplayManager.
                    if (bgBitmap == null) {
                        return
                    }
                    mIvImageContent.setImageBitmap(bgBitmap)
                    // The listener is set before addDisplay so that the show trace and
                    // markDialogShown run when the dialog is displayed.
                    setOnShowListener(NewReturnCashShowListener)
                    DisplayManager.addDisplay(this@NewReturnCashDialog)
                }
            })
    }

    override fun showBottomCloseBtn(): Boolean {
        return true
    }

    override fun onCloseButtonClick() {
        super.onCloseButtonClick()
    }
}
