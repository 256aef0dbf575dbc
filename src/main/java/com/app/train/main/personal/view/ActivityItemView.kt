/*
 * Renders one service entry as an icon and a title, forwards clicks on the whole item to a
 * registered callback, and can overlay a small text tag on the item. The caller builds it with the
 * container width, registers a listener and calls setView with the service data. The listener is
 * read only when a click happens, so those two calls can come in either order.
 */
package com.app.train.main.personal.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.train.main.personal.listener.PersonalCenterServiceCallback
import com.app.train.main.personal.model.PersonalCenterService
import com.tencent.matrix.trace.core.AppMethodBeat

class ActivityItemView(context: Context,private val containerWidth:Int):FrameLayout(context) {
    init {
        AppMethodBeat.i(3690)
        inflate(context,R.layout.layout_activity_item,this)
        // Turning off clipping lets the tag added in setView draw outside its parent's bounds.
        clipChildren = false
        clipToPadding = false
        AppMethodBeat.o(3690)
    }
    private var jumpListener: PersonalCenterServiceCallback? = null
    fun setOnJumpListener(listener: PersonalCenterServiceCallback){
        AppMethodBeat.i(3729)
        this.jumpListener = listener
        AppMethodBeat.o(3729)
    }
    fun setView(data: PersonalCenterService){
        AppMethodBeat.i(3722)
        ImageLoader.displayWithGlide(context,findViewById<ImageView>(R.id.iv_icon),data.icon)
        findViewById<ZTTextView>(R.id.tv_name).text = data.title
        setOnClickListener {
            AppMethodBeat.i(29453)
            jumpListener?.onService(data)
            AppMethodBeat.o(29453)
        }
        // The tag is built only when tagName has text; otherwise the item shows just the icon and
        // the title.
        if(StringUtil.strIsNotEmpty(data.tagName)){
            val tag = ZTTextView(context)
            val ph = AppViewUtil.dp2px(5)
            val pv = AppViewUtil.dp2px( 3)
            tag.background = tag.context.resources.getDrawable(R.drawable.bg_orange_line_white_bubble)
            tag.setPadding(ph,pv,ph,pv)
            tag.isSingleLine = true
            tag.setFitBold(true)
            tag.ellipsize = TextUtils.TruncateAt.END
            tag.gravity = Gravity.CENTER
            tag.textSize = 9f
            tag.setTextColor(Color.parseColor(""))
            tag.text = data.tagName
            val paint = Paint()
            paint.textSize = AppViewUtil.dp2pxFloat(9)
            // The width is the measured text at 9dp plus left and right padding. For example, text
            // that measures 40px with 5dp padding gives a tag 40px plus 10dp wide.
            val w = paint.measureText(data.tagName) + (2 * ph)
            val lp = ConstraintLayout.LayoutParams(w.toInt(),AppViewUtil.dp2px(18))
            lp.leftToLeft = R.id.activity_view_container
            lp.topToTop = R.id.activity_view_container
            lp.bottomToBottom = R.id.activity_view_container
            // Tag starts just right of the item's horizontal center
            lp.leftMargin = containerWidth / 2 + AppViewUtil.dp2px(2)
            // The tag has a fixed 18dp height and is constrained to both the top and bottom of the
            // container, so this margin sets how far above the bottom it sits.
            lp.bottomMargin = AppViewUtil.dp2px(43)
            findViewById<ConstraintLayout>(R.id.activity_view_container).addView(tag,lp)
        }
        AppMethodBeat.o(3722)
    }
    companion object{
        /**
         * Converted once when the companion is initialised; the getter returns that stored pixel
         * value.
         */
        val defaultPaddingPx: Float = AppViewUtil.dp2pxFloat(7)
            get() {
                AppMethodBeat.i(46266)
                val f = field
                AppMethodBeat.o(46266)
                return f
            }
    }
}
