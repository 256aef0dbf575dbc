/*
 * Builds a dismissible promotional banner: an icon, a line of text and a close button inflated
 * from a layout. The three-argument constructor reads start values from XML attributes. setData
 * later swaps in a remote icon and new text, may swap the close image, and makes the banner
 * visible. Taps on the banner and on its close button go to the two callbacks of one
 * OnBannerClickListener. Each public method first asks PatchProxy whether the call is taken over
 * and returns at once if so, and AppMethodBeat.i/o pairs bracket the bodies.
 */
package com.app.base.widget.marketingbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.app.base.helper.ZTABHelper
import com.app.base.utils.ImageLoader
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * MarketingBannerView
 * <p>
 * 营销banner
 * <p>
 * 用法
 * setOnBannerClickListener 设置点击
 * setData(iconUrl,text) 设置icon url 设置文字String内容
 */
public class MarketingBannerView : FrameLayout {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Delegates with null attributes and style 0, so all setup runs in the three-argument
     * constructor.
     */
    constructor(context: Context) : this(context, null, 0) {
        AppMethodBeat.i(191623)
        AppMethodBeat.o(191623)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        AppMethodBeat.i(191611)
        AppMethodBeat.o(191611)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        AppMethodBeat.i(191490)
        // Inflates into this FrameLayout, so the ids below are found among its own children.
        LayoutInflater.from(context).inflate(R.layout.layout_marketing_banner, this)
        val ta = context.obtainStyledAttributes(attrs, com.app.base.R.styleable.MarketingBannerView)
        // styleable indices: 0 = close icon, 1 = icon, 2 = text
        initIcon = ta.getResourceId(1, R.drawable.ic_title_coupon)
        // A missing text attribute gives an empty string rather than null.
        initText = ta.getString(2) ?: ""
        initClose = ta.getResourceId(0, R.drawable.icon_close_coupon)
        // Recycled only after all three values have been read.
        ta.recycle()
        // The views are lateinit, so they must be found here before any setter below can use them.
        ivBannerLogo = findViewById(R.id.ivBannerLogo)
        ivBannerText = findViewById(R.id.ivBannerText)
        ivBannerClose = findViewById(R.id.ivBannerClose)
        ivBannerLogo.setImageResource(initIcon)
        ivBannerText.text = initText
        ivBannerClose.setImageResource(initClose)
        AppMethodBeat.o(191490)
    }

    /**
     * Only when ZTABHelper.isTabB() is true does this load a remote image into the close button.
     * Otherwise the drawable set in the constructor stays.
     */
    fun setCloseIcon(){
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13302, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(191560)
        if(ZTABHelper.isTabB()){
            ImageLoader.getInstance().display(ivBannerClose,"https://images.example/banner/home_smart_close@3x.webp")
        }
        AppMethodBeat.o(191560)
    }

    /**
     * Property initializers run before the secondary constructor body, so these defaults are
     * overwritten by the attribute values read there.
     */
    var initIcon : Int = R.drawable.ic_title_coupon
        get
    var initText : String = ""
        get
        set(value) {
            // Only stores the value. The text view is filled from it once, in the constructor, and
            // setText does not touch it.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 13300, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(191526)
            field = value
            AppMethodBeat.o(191526)
        }

    var initClose : Int = R.drawable.icon_close_coupon

    private lateinit var ivBannerLogo : ImageView
    private lateinit var ivBannerText : ZTTextView
    private lateinit var ivBannerClose : ImageView
    /**
     * Applies icon, text and close image in that order, and makes the banner visible only after
     * its content is set.
     */
    fun setData(iconUrl : String, text : String){
        if (PatchProxy.proxy(arrayOf<Any>(iconUrl, text), this, changeQuickRedirect, false, 13301, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(191547)
        setIcon(iconUrl)
        setText(text)
        setCloseIcon()
        this.visibility= View.VISIBLE
        AppMethodBeat.o(191547)
    }

    /**
     * 设置icon
     * @param iconUrl 链接
     */
    fun setIcon(iconUrl:String){
        if (PatchProxy.proxy(arrayOf<Any>(iconUrl), this, changeQuickRedirect, false, 13303, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(191570)
        // Replaces the constructor's drawable with the image at iconUrl, as loaded by ImageLoader.
        ImageLoader.getInstance().display(ivBannerLogo, iconUrl)
        AppMethodBeat.o(191570)
    }

    fun setOnBannerClickListener(block : OnBannerClickListener){
        if (PatchProxy.proxy(arrayOf<Any>(block), this, changeQuickRedirect, false, 13305, arrayOf<Class<*>>(OnBannerClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(191588)
        // Both callbacks receive the banner itself, not the tapped view. The close button has its
        // own listener, so a tap on it reaches onCloseClick rather than onBannerClick. Calling
        // this again replaces both listeners.
        this.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                AppMethodBeat.i(210805)
                block.onBannerClick(this@MarketingBannerView)
                AppMethodBeat.o(210805)
            }
        })
        this.ivBannerClose.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                AppMethodBeat.i(203358)
                block.onCloseClick(this@MarketingBannerView)
                AppMethodBeat.o(203358)
            }
        })
        AppMethodBeat.o(191588)
    }
    fun setText(text: String){
        if (PatchProxy.proxy(arrayOf<Any>(text), this, changeQuickRedirect, false, 13304, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(191577)
        // Writes straight to the view and leaves initText unchanged.
        ivBannerText.text = text
        AppMethodBeat.o(191577)
    }

    /**
     * Implemented by the caller of setOnBannerClickListener, and both methods receive this banner.
     */
    interface OnBannerClickListener{
        fun onBannerClick(view: View)
        fun onCloseClick(view: View)
    }

}
