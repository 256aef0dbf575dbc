/*
 * A home-screen promotional dialog that shows either a network Lottie animation or a downloaded
 * image as its background. It hands itself to DisplayManager only after that background has
 * loaded. bindModel copies priority, name and activity id from a ModalModel, chooses the
 * background path and installs show and click listeners. The click listener either defers to a
 * caller callback or opens the model's target URL. Show and click both log a trace event. The
 * dialog's size is fixed by companion values, and the height can be changed at runtime.
 */
package com.app.common.home.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.SimpleImageLoadListener
import com.app.base.log.ZTUBTLogUtil
import com.app.base.upgrade.ZTAppAuditUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.BaseCustomDialog
import com.app.common.home.dialog.model.ModalModel
import com.app.lib.display.DisplayManager
import com.app.lib.display.model.DisplayExt
import com.app.main.R
import ctrip.business.imageloader.CtripImageLoader
import kotlinx.android.synthetic.main.dialog_union.*

class HomeUnionDialog(context: Context): BaseCustomDialog(context) {

    private var priority = 0
    private var activityId: String? = null
    private var name: String? = null

    fun bindModel(
        model: ModalModel,
        onShowFunction: ((ModalModel) -> Unit)? = null,
        onClickFunction: ((ModalModel) -> Boolean)? = null
    ) {
        priority = model.priority
        name = model.name
        activityId = model.activityId

        if (StringUtil.strIsNotEmpty(model.bgJson) && model.bgJson?.endsWith("json") == true) {
            setBackgroundRatio(0.9375f)
            // INVISIBLE keeps mImgBg in the layout, whereas the image path hides the Lottie view
            // with GONE.
            mImgBg.visibility = View.INVISIBLE
            mLottieBg.visibility = View.VISIBLE
            mLottieBg.playNetUrl(model.bgJson)
            setOnShowListener(UnionShowListener(onShowFunction, model, this))
            // The dialog is queued for display only when the animation reports that it has loaded.
            // If loading never completes, the dialog is never queued.
            mLottieBg.setOnLoadedListener {
                DisplayManager.addDisplay(this)
            }
        } else if (StringUtil.emptyOrNull(model.bgImg) || priority <= 0) {
            return
        } else {
            mImgBg.visibility = View.VISIBLE
            mLottieBg.visibility = View.GONE
            CtripImageLoader.getInstance().loadBitmap(
                model.bgImg,
                object : SimpleImageLoadListener() {
                    override fun onLoadingComplete(
                        imageUri: String?,
                        view: ImageView?,
                        loadedImage: Bitmap?
                    ) {
                        // A failed or empty load leaves the dialog unregistered, so it never
                        // appears.
                        if (loadedImage == null) {
                            return
                        }
                        // The bitmap and the show listener are both set before addDisplay, so they
                        // are in place when DisplayManager receives the dialog.
                        applyBackgroundBitmap(loadedImage)
                        // 展示
                        setOnShowListener(ImageShowListener(onShowFunction, model, this@HomeUnionDialog))
                        DisplayManager.addDisplay(this@HomeUnionDialog)
                    }
                }
            )
        }

        // The click listener is set right away, before either asynchronous background load has
        // finished.
        mImgClick.setOnClickListener(UnionClickListener(onClickFunction, model, this))
    }

    // Runs the caller's show callback, if there is one, and then logs the view trace. It behaves
    // the same as UnionShowListener.
    class ImageShowListener(
        private val onShowFunction: ((ModalModel) -> Unit)? = null,
        private val model: ModalModel,
        private val dialog: HomeUnionDialog,
    ): DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface?) {
            onShowFunction?.invoke(model)
            dialog.traceDialogEvent(model.priority, model.ubtView, model.ubtBizKeyView)
        }
    }

    class UnionShowListener(
        private val onShowFunction: ((ModalModel) -> Unit)? = null,
        private val model: ModalModel,
        private val dialog: HomeUnionDialog,
    ): DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface?) {
            onShowFunction?.invoke(model)
            dialog.traceDialogEvent(model.priority, model.ubtView, model.ubtBizKeyView)
        }
    }

    class UnionClickListener(
        private val onClickFunction: ((ModalModel) -> Boolean)? = null,
        private val model: ModalModel,
        private val dialog: HomeUnionDialog,
    ): View.OnClickListener {
        /**
         * With a callback, the dialog closes only if the callback returns true. Without one, the
         * target URL is opened and the dialog always closes. The click trace is logged in every
         * case.
         */
        override fun onClick(v: View?) {
            onClickFunction?.let {
                if (it.invoke(model)) {
                    dialog.dismiss()
                }
            } ?: run {
                URIUtil.openURI(dialog.context, model.targetUrl)
                dialog.dismiss()
            }
            // Uses the priority field that bindModel copied from the model.
            dialog.traceDialogEvent(dialog.priority, model.ubtClick, model.ubtBizKeyClick)
        }
    }

    override fun getPriority(): Int {
        return priority
    }

    override fun ext(): DisplayExt {
        // Pairs the home page name with the activity id, which stays null until bindModel has run.
        return DisplayExt(SupportedPage.HOME_TRAIN.name, activityId)
    }

    override fun initView() {
        mFrame.background = null
        setCanceledOnTouchOutside(false)
    }

    override fun isUseSpecificSize(): Boolean {
        return true
    }

    override fun getSpecificSize(): IntArray {
        return intArrayOf(DEFAULT_WIDTH, DEFAULT_HEIGHT)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.dialog_union
    }

    private fun traceDialogEvent(
        priority: Int,
        ubtView: String?,
        ubtBiz: String?
    ) {
        // The map holds the priority as a string and the biz key, which may be null.
        val map = hashMapOf<String, String?>()
        map["priority"] = priority.toString()
        map["bizKey"] = ubtBiz
        // is_toufang is added only when activation data and its device flag are both present.
        ZTAppAuditUtil.getActivation()?.mktDeviceFlag?.let {
            map["is_toufang"] = it.toString()
        }

        ZTUBTLogUtil.logTrace(ubtView, map)
    }

    private fun setBackgroundRatio(ratio: Float) {
        SYLog.d("HomeUnionDialog", "dialog$priority ratio: $ratio")
        mImgBg.setScaleRadio(ratio)
    }


    private fun applyBackgroundBitmap(loadedImage: Bitmap) {
        // The aspect ratio is width divided by height, so an 600x800 image gives 0.75.
        var ratio = 1.0f * loadedImage.width / loadedImage.height
        SYLog.d("HomeUnionDialog", "dialog$priority ratio: $ratio")
        mImgBg.setScaleRadio(ratio)
        mImgBg.setImageBitmap(loadedImage)
    }

    override fun showBottomCloseBtn() = true

    companion object {

        const val PRIORITY_KEY_PREFIX = "KEY_UNION_PRIORITY_"
        const val ACTIVITY_ID_KEY_PREFIX = "KEY_UNION_ACTIVITYID_"
        const val TAG = "HomeUnionDialog"

        private val DEFAULT_WIDTH = AppViewUtil.dp2px(300)
        /**
         * This is a var so that the defaultHeight setter can change it. getSpecificSize reads it
         * on every call, so a new value affects dialogs sized later, while the width stays fixed
         * after class initialisation.
         */
        private var DEFAULT_HEIGHT = AppViewUtil.dp2px(400)

        val defaultWidth: Int
            get() = DEFAULT_WIDTH

        var defaultHeight: Int
            get() = DEFAULT_HEIGHT
            set(value) {
                DEFAULT_HEIGHT = value
            }
    }

}
