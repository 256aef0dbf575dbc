/*
 * Shows the home-page hotel gift bag popup at a fixed size. bindData loads data.imageUrl as a
 * bitmap. Only when that load returns a bitmap does it fill the background, price and content
 * views, attach HotelGiftBagShowListener and HotelGiftBagClickListener, and register the dialog
 * with DisplayManager. A failed load therefore leaves the dialog unregistered. The priority and
 * the HOME_TRAIN page name from ext describe the dialog to DisplayManager.
 */
package com.app.common.home.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.SimpleImageLoadListener
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.utils.AppViewUtil
import com.app.base.widget.BaseCustomDialog
import com.app.base.widget.ZTTextView
import com.app.common.home.dialog.model.Data
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.main.R
import ctrip.business.imageloader.CtripImageLoader

/**
 * 首页酒店礼包弹窗
 */
class HotelGiftBagDialog(context: Context) : BaseCustomDialog(context), Displayable {
    companion object {
        /**
         * Every instance reads these sizes from the companion, and height is var, so changing it
         * affects all later getSpecificSize calls.
         */
        val width = AppViewUtil.dp2px(300)
        var height = AppViewUtil.dp2px(362)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.dialog_hotel_right_bag
    }

    override fun getSpecificSize(): IntArray {
        return intArrayOf(width, height)
    }

    override fun isUseSpecificSize(): Boolean {
        return true
    }

    override fun initView() {
        mFrame.background = null // 将mFrame背景设为透明
        // The dialog is not cancelable, so the back key does not dismiss it, and
        // showBottomCloseBtn supplies the close button.
        setCancelable(false)
    }

    override fun ext(): DisplayExt {
        return DisplayExt(SupportedPage.HOME_TRAIN.name)
    }

    override fun getPriority(): Int = HomeDialogType.HOTEL_GIFT_BAG.priority

    fun bindData(data: Data) {
        CtripImageLoader.getInstance().loadBitmap(data.imageUrl,
            object : SimpleImageLoadListener() {
                override fun onLoadingComplete(
                    imageUrl: String?,
                    imageView: ImageView?,
                    bgBitmap: Bitmap?
                ) {
                    if (bgBitmap == null) {
                        return
                    }
                    // The listener is set before addDisplay so that it is in place before
                    // DisplayManager can show the dialog.
                    setOnShowListener(HotelGiftBagShowListener(data))
                    findViewById<ImageView>(R.id.iv_hotel_right_bag_bg).setImageBitmap(bgBitmap)
                    findViewById<ZTTextView>(R.id.tv_price).text = data.price
                    findViewById<ZTTextView>(R.id.tv_content).text = data.content
                    findViewById<View>(R.id.btn_hotel_right_bag).setOnClickListener(
                        HotelGiftBagClickListener(
                            data,
                            this@HotelGiftBagDialog
                        )
                    )
                    DisplayManager.addDisplay(this@HotelGiftBagDialog)
                }
            })
    }

    override fun showBottomCloseBtn(): Boolean {
        return true
    }
}
