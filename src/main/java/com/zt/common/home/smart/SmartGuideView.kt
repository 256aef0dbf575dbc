/*
 * Shows a smart-assistant guide bubble filled from a SmartGuideModel, with a close icon and an
 * action button. setData decides whether the guide shows, fills its text and image, and switches
 * the layout between the TYPE_CONFIG and TYPE_NET forms. Close clicks, button clicks and the
 * EventBus "tag_hide_guide_view" event all go through dismiss(). dismiss() records the dismissal
 * with SmartGuideManager, notifies the listener and hides the view. The view registers with
 * EventBus only while it is attached to a window, and a delayed post aims the triangle indicator
 * at the view tagged with SmartGuideManager.getLock().
 */
package com.zt.common.home.smart

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.UmengEventUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.home.data.SmartGuideModel
import com.app.common.home.smart.SmartGuideManager
import com.zt.main.R
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber
import kotlin.jvm.JvmOverloads

/**
 * 智能助手引导页
 */
class SmartGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Never reset, so the SmartGuideManager bookkeeping runs once even if a click and the hide
     * event both dismiss, and isShowing stays false after a later setData.
     */
    private var dismissed = false  //是否已经消失
    private var model: SmartGuideModel? = null
    private var operateListener: DismissListener? = null

    init {
        inflate(context, R.layout.view_smartguideview, this)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { onCloseClick(it) }
        findViewById<ZTTextView>(R.id.ztt_button).setOnClickListener { onButtonClick(context, it) }
        // The 100 ms delay gives the screen time to lay out, so the tagged button can return a
        // real window rect.
        postDelayed({ updateIndicatorPosition() }, 100)
    }

    /**
     * 关闭按钮点击
     */
    private fun onCloseClick(view: View) {
        dismiss()
        UmengEventUtil.logTrace("")
    }

    /**
     * 点击按钮
     */
    private fun onButtonClick(context: Context, view: View) {
        dismiss()
        // A TYPE_NET model opens its own buttonURL and logs its title. Any other type, or a null
        // model, opens the fixed URI instead.
        if (model?.type == TYPE_NET) {
            URIUtil.openURI(context, model?.buttonURL)
            val extras: HashMap<String, String> = HashMap()
            extras[""] = model?.title.toString()
            ZTUBTLogUtil.logTrace("", extras)
        }
        else {
            URIUtil.openURI(context, "")
        }
        UmengEventUtil.logTrace("")
    }

    /**
     * 关闭引导页
     */
    private fun dismiss() {
        // A null model or unknown type skips the bookkeeping, but the listener is still called on
        // every dismiss, repeats included.
        if (model?.type == TYPE_NET) {
            if (!dismissed) SmartGuideManager.saveRecommend(model?.uniqueCode)
        } else if (model?.type == TYPE_CONFIG) {
            if (!dismissed) SmartGuideManager.increaseDismissCount()
        }
        operateListener?.onDismiss()
        visibility = View.GONE
        dismissed = true
    }


    /**
     * 根据引导页类型进行布局调整
     */
    private fun applyTypeLayout(model: SmartGuideModel?){
        // Both branches set the margin and visibility explicitly, so a view whose data changes
        // type is fully restored. TYPE_NET hides the icon and spacer and pulls the content 30dp
        // left.
        if(model?.type == TYPE_NET) {
            findViewById<ImageView>(R.id.iv_smartrobot_icon).visibility = View.GONE
            findViewById<View>(R.id.widthDefiner).visibility = View.GONE

            findViewById<ZTTextView>(R.id.ztt_content).run {
                val layoutParam = layoutParams as ViewGroup.MarginLayoutParams
                layoutParam.leftMargin = AppViewUtil.dp2px(-30f)
                layoutParams = layoutParam
            }
        }
        else {
            findViewById<ImageView>(R.id.iv_smartrobot_icon).visibility = View.VISIBLE
            findViewById<View>(R.id.widthDefiner).visibility = View.VISIBLE

            findViewById<ZTTextView>(R.id.ztt_content).run {
                val layoutParam = layoutParams as ViewGroup.MarginLayoutParams
                layoutParam.leftMargin = AppViewUtil.dp2px(0f)
                layoutParams = layoutParam
            }
        }
    }

    private fun updateIndicatorPosition() {
        // 引导页三角指向智能助手按钮
        val marginParam = findViewById<ImageView>(R.id.iv_indicator).layoutParams as ViewGroup.MarginLayoutParams
        val activity = this.context
        if (activity is Activity) {
            // Looks for a view in the content root whose tag matches the lock object; returns null
            // if none is tagged.
            val decorView = (activity.findViewById(android.R.id.content) as ViewGroup).findViewWithTag<View>(SmartGuideManager.getLock())
            if (decorView != null) {
                val rect: Rect? = AppViewUtil.getViewRectInWindow(decorView)
                if (rect != null) {
                    // Example: a rect with left 100 and right 200 gives pointX 150. At a density
                    // where 8dp is 16px, marginStart is 134.
                    val pointX: Int = rect.left + (rect.right - rect.left) / 2  // 智能助手按钮的横坐标中点值
                    val centerWidth: Int = AppViewUtil.dp2px(8)
                    val marginStart = pointX - centerWidth
                    //未获取到正确坐标时不调整
                    if (marginStart > 10) {
                        marginParam.marginStart = marginStart
                        findViewById<ImageView>(R.id.iv_indicator).layoutParams = marginParam
                        findViewById<ImageView>(R.id.iv_indicator).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 隐藏三角箭头
     */
    fun hideIndicatorView() {
        findViewById<ImageView>(R.id.iv_indicator)?.visibility = View.GONE
    }

    /**
     * 引导页是否正在显示
     */
    fun isShowing(): Boolean {
        return visibility != View.GONE && !dismissed
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach means the hide event reaches only
        // attached guides, and the bus does not hold a detached view.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 收到隐藏引导页事件时关闭
     */
    @Subcriber(tag = "tag_hide_guide_view")
    fun onHideGuideView(result: Boolean) {
        dismiss()
    }

    /**
     * 初始化数据
     */
    fun setData(smartGuideModel: SmartGuideModel?) {
        this.model = smartGuideModel
        if (model?.type == TYPE_CONFIG) {
            // Hiding here goes through dismiss(), so a suppressed config guide also raises the
            // dismiss count.
            if (!SmartGuideManager.shouldShowGuide()) {
                dismiss()
                return
            }
        } else if (model?.type == TYPE_NET) {
            val extras: HashMap<String, String> = HashMap()
            extras[""] = model?.title.toString()
            ZTUBTLogUtil.logTrace("", extras)
        }

        // With a null model neither type branch above matched, so dismiss() only notifies the
        // listener and hides the view.
        if (smartGuideModel == null) {
            dismiss()
            return
        }

        UmengEventUtil.logTrace("")

        // guideSlogan is loaded as the icon image, with ic_smart_guide_slogan as the default
        // drawable.
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.iv_smartrobot_icon), model?.guideSlogan, R.drawable.ic_smart_guide_slogan)
        findViewById<ZTTextView>(R.id.ztt_content).setText(model?.title)
        findViewById<ZTTextView>(R.id.ztt_button).setText(model?.buttonTitle)

        applyTypeLayout(model)

        visibility = View.VISIBLE
    }

    fun setOperateListener( operateListener: DismissListener) {
        this.operateListener = operateListener
    }

    companion object {
        /**
         * Compared against SmartGuideModel.type. Any other value takes the non-net layout and the
         * fixed-URI button path, and gets no dismissal bookkeeping.
         */
        const val TYPE_CONFIG = 0   // 本地后台配置
        const val TYPE_NET = 1    // 网络请求接口
    }

    //操作关闭
    interface DismissListener {
        fun onDismiss()
    }
}
