/*
 * Shows a full-screen home marketing popup for a HomeMarketPopupItem, loading a Lottie animation
 * when type is "json" and a bitmap otherwise. The constructor inflates the content stub and sizes
 * the frame to the display. setData binds the item, and only once the asset has loaded does it
 * queue the dialog with DisplayManager and run the caller's callback. Image and action clicks log,
 * open jumpUrl and dismiss, while close clicks log and dismiss. onDismiss and onDetachedFromWindow
 * go through HomeMarketingDialogBoostWeave, which removes the dialog from DisplayManager first.
 */
package com.app.base.dialog.market

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.BaseApplication
import com.app.base.dialog.ZTDialog
import com.app.base.dialog.manager.HomeMarketingManager
import com.app.base.dialog.manager.SimpleImageLoadListener
import com.app.base.log.ZTUBTLogUtil
import com.app.base.model.market.HomeMarketPopupItem
import com.app.base.utils.DisplayUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.RestrictSizeFramelayout
import com.app.base.widget.ScaleRadioImageView
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.main.R
import ctrip.business.imageloader.CtripImageLoader

//展示
class HomeMarketingDialog(context: Context) :
    ZTDialog(context, R.style.ZTFullScreenDialogMask), Displayable {

    private var showCloseBtn = true
    /**
     * Set only by setData with a non-null config, so ext, getPriority and the click handlers throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var mPopupData: HomeMarketPopupItem

    init {
        setContentView(R.layout.dialog_frame_layout)
        setFrameLayout()
        // The stub is inflated in the constructor so that ivBackground, iv_close and the other
        // content views exist before setData looks them up.
        val stub = findViewById<ViewStub>(R.id.dialog_content_view)
        stub.layoutResource = getContentLayoutRes()
        stub.inflate()
        window?.run {
            setBackgroundDrawableResource(2131101121)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
        }
    }

    private fun doActionClick() {
        ZTUBTLogUtil.logTrace("NHome_YinXiaoPop_Click", mapOf("MarketId" to mPopupData.marketId))
        URIUtil.openURI(context, mPopupData.jumpUrl)
        dismiss()
    }

    private fun doCloseClick() {
        ZTUBTLogUtil.logTrace("TZAHomePage_NormalPopup_market_close_click", mapOf("MarketId" to mPopupData.marketId))
        dismiss()
    }

    private fun setFrameLayout() {
        // A ratio of 1f asks for the full display width and height, which become the frame's fixed
        // width and its height limit.
        val width = DisplayUtil.getDisplayWidthRadio(context, 1f)
        val height = DisplayUtil.getDisplayHeightRadio(context, 1f)
        findViewById<RestrictSizeFramelayout>(R.id.dialog_frame).apply {
            minimumWidth = width
            maxWidth = width
            maxHeight = height
        }
    }

    override fun ext(): DisplayExt {
        // DisplayManager reads this through Displayable, so it depends on setData having run
        // first.
        return HomeMarketingManager.makeDisplayExt(mPopupData)
    }

    override fun getPriority(): Int {
        return mPopupData.priority
    }

    fun getContentLayoutRes(): Int {
        return R.layout.dialog_home_marketing
    }

    /**
     * 绑定弹窗数据，加载图片或Lottie动画，加载完成后加入展示队列并回调
     */
    fun setData(config: HomeMarketPopupItem?, callback: (() -> Unit)? = null) {
        // A null config leaves the dialog unbound and unqueued, and the callback is not called.
        if (config == null) return
        this.mPopupData = config
        findViewById<ScaleRadioImageView>(R.id.ivBackground).setOnClickListener {
            doActionClick()
        }
        initView()
        // hideCloseBtn is nullable, and only an explicit true hides the X button.
        val hideCloseBtn = mPopupData.hideCloseBtn == true
        setShowCloseBtn(!hideCloseBtn)
        // Any other type, including null, takes the bitmap path.
        if (mPopupData.type == "json") {
            // Half the display width is the baseline for placing the tappable overlays on the
            // animation.
            val widthParent = DisplayUtil.getDisplayWidthRadio(this.context, 0.5f)
            findViewById<View>(R.id.actionArea).visibility = View.VISIBLE
            findViewById<View>(R.id.actionArea).setOnClickListener {
                doActionClick()
            }
            // Worked example at density 3 on a 1080px-wide screen: widthParent is 540, 100dp is
            // 300px and 30dp is 90px. closeArea's top becomes 450. actionArea's top is 240, or 150
            // when the close button is hidden and deltaHeight grows to 390.
            var deltaHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, BaseApplication.getApp().resources.displayMetrics).toInt()
            if (mPopupData.hideCloseBtn == true) {
                // With the X button hidden, closeArea takes over as the close target.
                findViewById<View>(R.id.closeArea).visibility = View.VISIBLE
                //调整closeArea的上边距
                val mlp = findViewById<View>(R.id.closeArea).layoutParams  as? ConstraintLayout.LayoutParams
                // The margin is changed only when the params are ConstraintLayout params, and
                // otherwise the inflated position stays.
                if (mlp != null) {
                    mlp.topMargin = widthParent - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, BaseApplication.getApp().resources.displayMetrics).toInt()
                }
                findViewById<View>(R.id.closeArea).setOnClickListener {
                    doCloseClick()
                }
                deltaHeight += TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, BaseApplication.getApp().resources.displayMetrics).toInt()
            }
            val mlp = findViewById<View>(R.id.actionArea).layoutParams  as? ConstraintLayout.LayoutParams
            if (mlp != null) {
                mlp.topMargin = widthParent - deltaHeight
            }
            findViewById<ZtLottieImageView>(R.id.lottieImageView).visibility = View.VISIBLE
            findViewById<ZtLottieImageView>(R.id.lottieImageView).playNetUrl(mPopupData.pictureUrl)

            // Until onLoaded fires, the dialog is not queued and the callback does not run.
            findViewById<ZtLottieImageView>(R.id.lottieImageView).setOnLoadedListener(object : ZtLottieImageView.OnLoadedListener {
                override fun onLoaded() {
                    DisplayManager.addDisplay(this@HomeMarketingDialog)
                    callback?.invoke()
                }
            })
        }else {
            CtripImageLoader.getInstance().loadBitmap(mPopupData.pictureUrl, object :SimpleImageLoadListener(){
                override fun onLoadingComplete(imgUri: String?, view: ImageView?, bgBitmap: Bitmap?) {
                    // A null bitmap returns early, so the dialog is never queued and the callback
                    // is not called.
                    bgBitmap?: return
                    findViewById<ScaleRadioImageView>(R.id.ivBackground).setImageBitmap(bgBitmap)
                    findViewById<ScaleRadioImageView>(R.id.ivBackground).visibility = View.VISIBLE
                    DisplayManager.addDisplay(this@HomeMarketingDialog)
                    callback?.invoke()
                }
            })
        }
        // Logging and marking the popup as shown happen when it actually appears, not when it is
        // queued.
        setOnShowListener {
            ZTUBTLogUtil.logTrace("NHome_YinXiaoPop_Show", mapOf("MarketId" to mPopupData.marketId))
            HomeMarketingManager.markMarketingPopShown(mPopupData.marketId)
        }
    }

    fun initView() {
        findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener {
                doCloseClick()
            }

        findViewById<RestrictSizeFramelayout>(R.id.dialog_frame).background = null

        // Cancelling by the back key still ends in dismissal, which removes the dialog from
        // DisplayManager through onDismiss.
        setCancelable(true)
    }

    /**
     * 设置弹窗关闭按钮是否显示
     */
    fun setShowCloseBtn(showCloseBtn: Boolean) {
        this.showCloseBtn = showCloseBtn
        findViewById<ImageView>(R.id.iv_close).visibility =
            if (showCloseBtn) View.VISIBLE else View.GONE
    }

    /**
     * Delegates to HomeMarketingDialogBoostWeave, which calls closeDisplay before
     * originalOnDetachedFromWindow.
     */
    override fun onDetachedFromWindow() {
        HomeMarketingDialogBoostWeave.onDetachedFromWindow(this)
    }

    override fun onDismiss(di: DialogInterface?) {
        HomeMarketingDialogBoostWeave.onDismiss(this, di)
    }

    /**
     * These give HomeMarketingDialogBoostWeave a way to reach the ZTDialog implementations, since
     * it cannot call super itself.
     */
    internal fun originalOnDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    internal fun originalOnDismiss(di: DialogInterface?) {
        super.onDismiss(di)
    }

}
