/*
 * Fetches a home-page rights bag from the network and shows it as a popup in one of two layouts.
 * loadData sends the request inside HomeServices' network scope, parses the returned JSON string
 * into RightGiftDataModel and hands its two modules to renderPopModules. That method fills either
 * layout_b for an image module or layout_a for a special module, and loads the images
 * asynchronously. The dialog is handed to DisplayManager only when the content image arrives, and
 * DisplayManager decides when to show it using getPriority and ext. Showing the dialog stores a
 * shared-preference flag.
 */
package com.app.common.home.rightgift.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.SimpleImageLoadListener
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.helper.ZTSharePrefs
import com.app.base.log.ZTUBTLogUtil
import com.app.base.uc.IcoView
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.JsonUtil
import com.app.base.utils.StringUtil
import com.app.base.widget.BaseCustomDialog
import com.app.base.widget.ScaleRadioImageView
import com.app.base.widget.ZTTextView
import com.app.common.home.rightgift.model.ImgPopModule
import com.app.common.home.rightgift.model.RightGiftDataModel
import com.app.common.home.rightgift.model.RightGiftModel
import com.app.common.home.rightgift.model.SpePopModule
import com.app.common.home.services.HomeServices
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.lib.network.api.ServiceApi
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.main.R
import ctrip.business.imageloader.CtripImageLoader
import java.util.HashMap

/**
 * Full-width dialog (scale 1.0f) that also acts as a Displayable, so DisplayManager can queue it
 * against other home popups.
 */
class HomeRightGiftDialog(context: Context) : BaseCustomDialog(context, 1.0f), Displayable {

    override fun getContentLayoutRes(): Int = R.layout.dialog_home_right_gift

    /**
     * Clearing the base frame's background leaves only the layout's own drawables visible; this
     * close button belongs to layout_b, and layout_a's close button is wired in renderPopModules.
     */
    override fun initView() {
        mFrame.setBackground(null)
        findViewById<ImageView>(R.id.close_btn).setOnClickListener(object : View.OnClickListener {
             override fun onClick(v: View) {
                 dismiss()
            }
        })
    }

    /**
     * Ties this popup to the HOME_TRAIN page name so the display queue knows which page it belongs
     * to.
     */
    override fun ext(): DisplayExt {
        return DisplayExt(SupportedPage.HOME_TRAIN.name)
    }

    override fun getPriority(): Int {
        return HomeDialogType.RIGHT_GIFT.priority
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
    }

    /**
     * The flag is written on every show after the base dialog is shown; nothing in this class
     * reads it.
     */
    override fun show() {
        super.show()
        // Remember that the right-gift popup has been shown
        ZTSharePrefs.getInstance().putBoolean("key_homepage_right_gift", true)
    }

     /**
      * Must be called for anything to appear, since this is the only path to renderPopModules and
      * so to DisplayManager.addDisplay.
      */
     fun loadData() {
         HomeServices.launchNetScope {
             val temp =
                 JSONObjectBuilder.get()
                     .add("channel", "app")
                     .add("source", "appHome")
                     .build()
             val api = ServiceApi(15791, "GetHomePageRightsBag")
             val body = RequestBuilder.create(api.serviceCode, api.methodName, RightGiftModel::class.java)
                 .config(mDefaultConfig)
                 .config(null)
                 .setBody(temp)
             val result = body.await()
             // A null result or an empty data string ends here with nothing rendered, so the
             // dialog is never queued.
             if (result != null && StringUtil.strIsNotEmpty(result.data)) {
                 // The data field holds a JSON string, not an object, so it gets a second parse; a
                 // null model passes two nulls on, and the render call then does nothing.
                 val dataModel = JsonUtil.toObject(result.data, RightGiftDataModel::class.java)
                 renderPopModules(dataModel?.imgPopModule, dataModel?.spePopModule)

             }
         }
    }

    /**
     * When both modules are present, imgPopModule wins and spePopModule is ignored. The same map
     * is used for the show trace and the click trace, so both carry the same "type" value.
     */
    private fun renderPopModules(imgPopModule: ImgPopModule?, spePopModule: SpePopModule?) {
        val map = HashMap<String, String>()
        if (imgPopModule != null) {
            map["type"] = "imgPopModule"
            ZTUBTLogUtil.logTrace("APPHome_Activity_PopupShow", map)
            findViewById<View>(R.id.layout_b).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_a).visibility = View.GONE
            findViewById<ZTTextView>(R.id.tv_title).setText(imgPopModule.title)

            // Only this content-image callback queues the dialog, so a failed or null bitmap means
            // the popup is never displayed.
            CtripImageLoader.getInstance().loadBitmap(
                imgPopModule.contentImg,
                object : SimpleImageLoadListener() {
                    override fun onLoadingComplete(imageUri: String?, view: ImageView?, bitmap: Bitmap?) {
                        if (bitmap == null) return
                        findViewById<ScaleRadioImageView>(R.id.iv_content).setImageBitmap(bitmap)
                        // The aspect ratio is width over height, e.g. a 600x300 bitmap gives 2.0,
                        // so the view can size itself to the image.
                        findViewById<ScaleRadioImageView>(R.id.iv_content).setScaleRadio(bitmap.width.toFloat()/bitmap.height.toFloat())
                        DisplayManager.addDisplay(this@HomeRightGiftDialog)
                    }
            })

            // Here the click handler is attached only once the button image has loaded, so without
            // that image the button does nothing.
            CtripImageLoader.getInstance().loadBitmap(
                imgPopModule.buttonImg,
                object : SimpleImageLoadListener() {
                    override fun onLoadingComplete(imageUri: String?, view: ImageView?, bitmap: Bitmap?) {
                        if (bitmap == null) return
                        findViewById<ScaleRadioImageView>(R.id.iv_btn).setImageBitmap(bitmap)
                        findViewById<ScaleRadioImageView>(R.id.iv_btn).setScaleRadio(bitmap.width.toFloat()/bitmap.height.toFloat())
                        findViewById<ScaleRadioImageView>(R.id.iv_btn).setOnClickListener(ImgPopClickListener(this@HomeRightGiftDialog, imgPopModule, map))

                    }
            })
        } else if (spePopModule != null) {
            map["type"] = "spePopModule"
            ZTUBTLogUtil.logTrace("APPHome_Activity_PopupShow", map)
            findViewById<View>(R.id.layout_b).visibility = View.GONE
            findViewById<View>(R.id.layout_a).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tv_title_a).setText(spePopModule.title)
            CtripImageLoader.getInstance().loadBitmap(
                spePopModule.contentImg,
                object : SimpleImageLoadListener() {
                    override fun onLoadingComplete(imageUri: String?, view: ImageView?, bitmap: Bitmap?) {
                        if (bitmap == null) return
                        findViewById<ScaleRadioImageView>(R.id.iv_content_a).setImageBitmap(bitmap)
                        findViewById<ScaleRadioImageView>(R.id.iv_content_a).setScaleRadio(bitmap.width.toFloat()/bitmap.height.toFloat())
                        DisplayManager.addDisplay(this@HomeRightGiftDialog)
                    }
            })

            // In contrast to the image branch, this button's click handler is set below, outside
            // the callback, so it responds even before its image arrives.
            CtripImageLoader.getInstance().loadBitmap(
                spePopModule.buttonImg,
                object : SimpleImageLoadListener() {
                    override fun onLoadingComplete(imageUri: String?, view: ImageView?, bitmap: Bitmap?) {
                        if (bitmap == null) return
                        findViewById<ScaleRadioImageView>(R.id.iv_btn_a).setImageBitmap(bitmap)
                        findViewById<ScaleRadioImageView>(R.id.iv_btn_a).setScaleRadio(bitmap.width.toFloat()/bitmap.height.toFloat())
                    }
            })

            findViewById<ZTTextView>(R.id.tv_content_title).setText(spePopModule.subTitle)
            findViewById<ScaleRadioImageView>(R.id.iv_btn_a).setOnClickListener(
                SpePopClickListener(
                    map = map,
                    dialog = this,
                    module = spePopModule
                )
            )
            findViewById<IcoView>(R.id.close_btn_a).setOnClickListener {
                dismiss()
            }
            // The package texts are filled only when packageItem exists; otherwise the views keep
            // whatever the layout gives them.
            if (spePopModule.packageItem != null) {
                val packageItem  = spePopModule.packageItem
                findViewById<ZTTextView>(R.id.tv_package_price).text = packageItem?.price
                findViewById<ZTTextView>(R.id.tv_package_name).text = packageItem?.name
                findViewById<ZTTextView>(R.id.tv_package_desc).text = packageItem?.desc
            }
        }
    }
}
