/*
 * Binds the older Shp model into the same card layout DiscItemBinder inflates, in the same order:
 * size the card, log the view trace, set a listener, fill in the icon, name, location and button,
 * run bindExtra, then fill the discount strip. Unlike the Disc version, the full-width choice
 * comes from the binder's own layoutMode field and not from the model, so every card bound while
 * layoutMode is 1 is full width. The narrow width is computed once, when the binder is
 * constructed, from the screen width. The discount strip gets only the first entry of discList.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.common.order.model.Shp
import com.app.common.order.widget.HodgePodgeView
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.util.DeviceUtil

@Deprecated(message = "Shp replaced by Disc")
open class ShopItemBinder : BaseItemBinder<View, Shp>() {
    /**
     * Computed once in init and not recomputed; it can be reassigned from outside.
     */
    var itemWidth: Float
    /**
     * Only the value 1 is tested; any other value, including the default 0, gives the narrow card.
     */
    var layoutMode: Int = 0

    init {
        AppMethodBeat.i(89686)
        // Multiplying by 1.0f keeps the math in Float; for example, a 1000px screen gives 1000 *
        // 200 / 375 = 533.33.
        itemWidth = DeviceUtil.getScreenWidth() * 1.0f * 200 / 375
        AppMethodBeat.o(89686)
    }

    override fun getModelClass(): Class<Shp> {
        return Shp::class.java
    }

    override fun bindView(view: View, model: Shp) {
        if (PatchProxy.proxy(arrayOf(view, model), this, changeQuickRedirect, false, 22105, arrayOf(View::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(89773)
        bindShp(view, model)
        AppMethodBeat.o(89773)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        // When a redirect supports this call, PatchProxy's result is returned and no layout is
        // inflated.
        val result = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 22102, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View
        }
        AppMethodBeat.i(89709)
        // Inflated against parent but not attached, so the view comes with LayoutParams that
        // bindShp can resize.
        val view = inflater.inflate(getLayoutId3(), parent, false)
        AppMethodBeat.o(89709)
        return view
    }

    open fun bindShp(view: View, model: Shp) {
        if (PatchProxy.proxy(arrayOf(view, model), this, changeQuickRedirect, false, 22103, arrayOf(View::class.java, Shp::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(89757)
        // Layout mode 1 spans the full width and may show the button
        val withBorder = layoutMode == 1
        val lp = view.layoutParams
        // With no LayoutParams the size is left as it is, and only the content is bound.
        if (lp != null) {
            if (withBorder) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                // Truncated to Int, so the 533.33 from a 1000px screen becomes 533 pixels.
                lp.width = itemWidth.toInt()
            }
            lp.height = AppViewUtil.dp2px(74)
            view.layoutParams = lp
        }
        ZTUBTLogUtil.logTrace(model.ubtView)
        // A new listener is made on each bind, so a reused view opens the shpUrl of the model it
        // now shows.
        view.setOnClickListener(ShopClickListener(model, this))
        ImageLoader.getInstance().display(view.findViewById<View>(R.id.ivStuIcon) as ZTRoundImageView, model.shpImg)
        (view.findViewById<View>(R.id.txtStuTitle) as ZTTextView).text = model.shpName
        (view.findViewById<View>(R.id.txtStuSubTitle) as TextView).text = model.shpLoc
        // The button shows only when buttonText is non-empty and layoutMode is 1; in every other
        // case it is hidden.
        if (StringUtil.strIsNotEmpty(model.buttonText) && withBorder) {
            (view.findViewById<View>(R.id.tvSubmit) as ZTTextView).visibility = View.VISIBLE
            (view.findViewById<View>(R.id.tvSubmit) as ZTTextView).text = model.buttonText
        } else {
            (view.findViewById<View>(R.id.tvSubmit) as ZTTextView).visibility = View.GONE
        }
        bindExtra(view, model)
        // Only discList[0] reaches the strip and any later entries are not shown; when the list is
        // empty, null is passed so the strip is still updated.
        if (!PubFun.isEmpty(model.discList)) {
            (view.findViewById<View>(R.id.hpStuVg1) as HodgePodgeView).setDiscData(model.discList!![0], withBorder)
        } else {
            (view.findViewById<View>(R.id.hpStuVg1) as HodgePodgeView).setDiscData(null, withBorder)
        }
        AppMethodBeat.o(89757)
    }

    open fun bindExtra(view: View, model: Shp) {
        if (PatchProxy.proxy(arrayOf(view, model), this, changeQuickRedirect, false, 22104, arrayOf(View::class.java, Shp::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(89760)
        AppMethodBeat.o(89760)
    }

    /**
     * Keeps the binder so that its context is read only when a click happens.
     */
    class ShopClickListener internal constructor(private val shp: Shp, private val binder: ShopItemBinder) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 22106, arrayOf(View::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(82658)
            ZTUBTLogUtil.logTrace(shp.ubtClick)
            // Logs the click trace before navigating, so the trace is sent even if opening the URI
            // does nothing.
            URIUtil.openURI(binder.context, shp.shpUrl)
            AppMethodBeat.o(82658)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * createView uses this layout; a subclass can override it to inflate a different one.
     */
    open fun getLayoutId3(): Int {
        return R.layout.item_order_center_linear_inner_stncoupon
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
