/*
 * A reusable title bar: creating it inflates a fixed layout into this vertical LinearLayout, and
 * the setters then change the title, subtitle, back and close icons, right-side icon or text,
 * divider line and shortcut views inside it. Every child view is bound by its id in that layout
 * through PayButterKnife delegates, so each setter only touches views that the inflated layout
 * provides. Most setters return this so calls can be chained. Colors arrive as resource ids
 * resolved by PayResourcesUtil, while paddings and heights are raw pixel values.
 */
package ctrip.android.pay.business.fragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.app.main.R
import ctrip.android.basebusiness.ui.svg.SVGImageView
import ctrip.android.pay.foundation.util.PayButterKnife
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.PayViewUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.foundation.view.BubbleLayout

/**
 * 统一标题栏样式
 */
class PayCustomTitleView : LinearLayout {
    /**
     * Each delegate binds a child by its id in pay_custom_title_layout, so these ids have to stay
     * in step with that layout file.
     */
    private val mTitle: TextView by PayButterKnife.bindView(this, R.id.pay_custom_title_tv)
    private val mBackSvg: SVGImageView by PayButterKnife.bindView(this, R.id.pay_custom_title_back_svg)
    private val mCloseSvg: SVGImageView by PayButterKnife.bindView(this, R.id.pay_custom_title_close_svg)
    private val mLine: View by PayButterKnife.bindView(this, R.id.pay_custom_title_line)
    private val mBackText: TextView by PayButterKnife.bindView(this, R.id.pay_custom_title_back_txt)

    // 快捷方式红点
    val mShortcutdotView: View by PayButterKnife.bindView(this, R.id.pay_shortcut_reddot)

    // 快捷信息提示气泡
    val mShortcutTipView: BubbleLayout by PayButterKnife.bindView(this, R.id.pay_bubble_left)
    private val mShortcutClose: SVGImageView by PayButterKnife.bindView(this, R.id.pay_shortcut_close)
    private val mSubTitle: TextView by PayButterKnife.bindView(this, R.id.pay_sub_title)
    private val mRlTitleContent: ViewGroup by PayButterKnife.bindView(this, R.id.pay_rl_title_content)
    private val mCustomView: SVGImageView by PayButterKnife.bindView(this, R.id.pay_custom_title_discount_icon)
    private val mCustomTextView: TextView by PayButterKnife.bindView(this, R.id.pay_custom_title_right_tv)

    /**
     * These values select the target in setIconPadding. Any other value matches no branch there
     * and changes nothing.
     */
    companion object {
        // 左侧ICON
        val ICON_LEFT = 0

        // 右侧ICON
        val ICON_RIGHT = 1

        // 左右ICON
        val ICON_ALL = -1
    }

    /**
     * The shorter constructors delegate down to the three-argument one, passing null attrs and a
     * defStyleAttr of 0.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The init block runs after the superclass constructor, whichever constructor is used, so
     * every instance inflates its layout exactly once.
     */
    init {
        init()
    }

    private fun init() {
        // Passing this as the root attaches the layout's views as children of this view, which is
        // where the delegates above find them.
        LayoutInflater.from(context).inflate(R.layout.pay_custom_title_layout, this)
        orientation = VERTICAL
    }

    /**
     * 设置标题
     *
     * @param title 标题文本内容
     */
    fun setTitle(title: CharSequence, color: Int = 0): PayCustomTitleView {
        mTitle.text = title
        // Here color is a resource id, and 0 means keep the current text color. The title text is
        // replaced in either case.
        if (color != 0) {
            mTitle.setTextColor(PayResourcesUtil.getColor(color))
        }
        return this
    }

    fun setTitleSize(fontSize: Float) {
        mTitle.textSize = fontSize
    }

    // 设置标题栏高度
    fun setTitleViewHeight(height: Int) {
        mRlTitleContent?.apply {
            // The height is in pixels and goes into the existing layout params. Reassigning them
            // makes the view lay itself out again; if there are no params, nothing changes.
            val params = layoutParams as? ViewGroup.LayoutParams
            params?.height = height
            params?.let { layoutParams = it }
        }
    }

    fun setTitleBold() {
        // This makes the paint draw strokes thicker without changing the typeface, and no method
        // here turns it off again.
        mTitle.paint.isFakeBoldText = true
    }

    fun setSubTitle(title: CharSequence) {
        mSubTitle.text = title
    }

    fun setSubTitleVisibility(visibility: Int) {
        mSubTitle.visibility = visibility
    }

    /**
     * 设置SVG返回键显示或隐藏
     *
     * @param visibility 显示或隐藏状态
     */
    fun setBackSvgShow(visibility: Int): PayCustomTitleView {
        mBackSvg.visibility = visibility
        return this
    }

    /**
     * @param colorID 颜色ID
     * 设置SVG返回键图标颜色
     */
    fun setBackSvgSrc(colorID: Int, srcId: Int = 0): PayCustomTitleView {
        // colorID is a color resource id. A srcId of 0 keeps the current SVG and only recolors it.
        mBackSvg.setSvgPaintColor(PayResourcesUtil.getColor(colorID))
        if (srcId != 0) {
            mBackSvg.setSvgSrc(srcId, context)
        }
        return this
    }

    /**
     * 设置返回按钮的文案
     */
    fun setBackText(text: CharSequence?): PayCustomTitleView {
        // Null or blank text returns early, leaving the back text and icon exactly as they were.
        if (text.isNullOrBlank()) return this
        mBackText.text = text
        mBackText.visibility = View.VISIBLE
        // With text shown, the icon drops its right padding and gets a fixed 27dp width, so the
        // text sits right against it.
        mBackSvg.setPadding(ViewUtil.dp2px(15f), ViewUtil.dp2px(15f), 0, ViewUtil.dp2px(15f))
        mBackSvg.layoutParams.width = ViewUtil.dp2px(27f)
        requestLayout()
        return this
    }

    /**
     * 设置右上角SVG显示或隐藏
     *
     * @param visibility 显示或隐藏状态
     */
    fun setCustomViewSvgShow(visibility: Int): PayCustomTitleView {
        mCustomView.visibility = visibility
        return this
    }

    /**
     * 设置右上角SVGID
     *
     * @param srcId 右上角SVGID
     */
    fun setCustomViewSvgSrc(colorID: Int, srcId: Int = 0): PayCustomTitleView {
        // This does the same as setRightSvgSrc, both acting on the right-hand icon.
        mCustomView.setSvgPaintColor(PayResourcesUtil.getColor(colorID))
        if (srcId != 0) {
            mCustomView.setSvgSrc(srcId, context)
        }
        return this
    }

    /**
     * 设置右上角TextView显示或隐藏
     *
     * @param visibility 显示或隐藏状态
     */
    fun setCustomViewRightTextView(visibility: Int): PayCustomTitleView {
        mCustomTextView.visibility = visibility
        return this
    }

    /**
     * 设置关闭SVG显示或隐藏
     *
     * @param visibility 显示或隐藏状态
     */
    fun setCloseSvgVisibility(visibility: Int): PayCustomTitleView {
        mCloseSvg.visibility = visibility
        return this
    }

    /**
     * 设置标题栏返回关闭SVG点击事件监听器
     *
     * @param listener 响应点击事件的监听器
     */
    fun setCloseSvgClickListener(listener: OnClickListener): PayCustomTitleView {
        // The listener is installed through PayViewUtil.setExtendOnClickListener with this view
        // passed as the first argument.
        PayViewUtil.setExtendOnClickListener(this, mCloseSvg, listener)
        return this
    }

    /**
     * 设置底部分割线的显示或隐藏
     *
     * @param visibility 显示或隐藏状态
     */
    fun setLineVisibility(visibility: Int): PayCustomTitleView {
        mLine.visibility = visibility
        return this
    }

    // 设置左侧/右侧icon的内边距，which = 0表示左上角的icon，which = 1表示右上角的，which = -1表示两者
    fun setIconPadding(which: Int, padding: Int) {
        // For example, setIconPadding(ICON_ALL, 10) gives both the back and close icons 10px of
        // padding on every side.
        when (which) {
            ICON_LEFT -> {
                mBackSvg.setPadding(padding, padding, padding, padding)
            }
            ICON_RIGHT -> {
                mCloseSvg.setPadding(padding, padding, padding, padding)
            }
            ICON_ALL -> {
                mBackSvg.setPadding(padding, padding, padding, padding)
                mCloseSvg.setPadding(padding, padding, padding, padding)
            }
        }
    }

    fun setShortcutClickListener(listener: OnClickListener): PayCustomTitleView {
        // The listener goes on the close icon inside the shortcut tip, not on the tip itself.
        PayViewUtil.setExtendOnClickListener(this, mShortcutClose, listener)
        return this
    }

    // 设置一些自定义样式
    /**
     * 设置右上角SVGID
     *
     * @param srcId 右上角SVGID
     */
    fun setRightSvgSrc(color: Int, srcId: Int = 0): PayCustomTitleView {
        mCustomView.setSvgPaintColor(PayResourcesUtil.getColor(color))
        if (srcId != 0) {
            mCustomView.setSvgSrc(srcId, context)
        }
        return this
    }

    /**
     * 设置右侧文案
     *
     * @param text 文案内容
     */
    fun setRightText(text: CharSequence?): PayCustomTitleView {
        // Null becomes an empty string. The view is shown only when the text has a non-whitespace
        // character, so "  " hides it.
        mCustomTextView.text = text ?: ""
        // 如果文字内容不为空，就去显示TextView
        if (text.isNullOrBlank().not()) {
            mCustomTextView.visibility = View.VISIBLE
            requestLayout()
        } else {
            mCustomTextView.visibility = View.GONE
        }
        return this
    }

    /**
     * 设置返回按钮的资源ID
     *
     * @param srcId 返回按钮的资源ID
     */
    fun setBackImgSrc(@DrawableRes srcId: Int): PayCustomTitleView {
        // This loads an ordinary drawable resource into the back icon through setImageDrawable,
        // not an SVG source.
        mBackSvg.setImageDrawable(ContextCompat.getDrawable(context, srcId))
        return this
    }

    /**
     * 设置左侧SVG点击事件监听器
     *
     * @param listener 响应点击事件的监听器
     */
    fun setBackSvgClickListener(listener: OnClickListener): PayCustomTitleView {
        // The same listener goes on both the icon and the back text, so a click on either one
        // triggers it.
        PayViewUtil.setExtendOnClickListener(this, mBackSvg, listener)
        PayViewUtil.setExtendOnClickListener(this, mBackText, listener)
        return this
    }

    /**
     * 设置返回按钮动画
     * 如果needAnim为false，便会取消动画
     */
    fun setBackAnim(needAnim: Boolean, @AnimRes animId: Int): PayCustomTitleView {
        // When needAnim is false, any running animation is cleared and animId is ignored.
        if (!needAnim) {
            mBackSvg.clearAnimation()
            return this
        }
        val animation = AnimationUtils.loadAnimation(context, animId)
        mBackSvg.startAnimation(animation)
        return this
    }

    fun setCustomViewClickListener(listener: OnClickListener) {
        // This uses plain setOnClickListener, unlike the other listener setters, and the right
        // icon and right text share the listener.
        mCustomView.setOnClickListener(listener)
        mCustomTextView.setOnClickListener(listener)
    }

    fun setCustomViewPadding(padding: Int) {
        // The padding is in pixels on all four sides. Padding for the back and close icons is set
        // through setIconPadding instead.
        mCustomView.setPadding(padding, padding, padding, padding)
    }
}
