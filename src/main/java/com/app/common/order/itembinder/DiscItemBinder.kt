/*
 * Binds a Disc model into a card 74dp high, inflated from a layout. createView inflates the layout
 * named by getLayoutId2, and bindView hands off to bindDisc. bindDisc sizes the card, logs the
 * view trace, sets a click listener and fills in the icon, title, subtitle, button and discount
 * strip. Whether showCount is exactly 1 decides both the card width and whether the button can
 * show, and the same flag goes to HodgePodgeView. mutableWidth is the only state an instance
 * holds, so replacing it through setMutableWidth changes the width of cards bound after that.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.compat.MutableWidth
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.common.order.model.Disc
import com.app.common.order.widget.HodgePodgeView
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

open class DiscItemBinder : BaseItemBinder<View, Disc>() {
    /**
     * Gives the width of cards that are not full width; setMutableWidth replaces the whole object,
     * and nothing here changes it in place.
     */
    private var mutableWidth: MutableWidth

    init {
        AppMethodBeat.i(113510)
        mutableWidth = MutableWidth()
        AppMethodBeat.o(113510)
    }

    fun getMutableWidth(): MutableWidth {
        return mutableWidth
    }

    fun setMutableWidth(mutableWidth: MutableWidth) {
        // When a redirect stored in changeQuickRedirect supports this call, PatchProxy handles it
        // and the body is skipped; the other methods follow the same pattern.
        if (PatchProxy.proxy(arrayOf(mutableWidth), this, changeQuickRedirect, false, 22096, arrayOf(MutableWidth::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(113521)
        this.mutableWidth = mutableWidth
        AppMethodBeat.o(113521)
    }

    override fun getModelClass(): Class<Disc> {
        return Disc::class.java
    }

    override fun bindView(view: View, model: Disc) {
        if (PatchProxy.proxy(arrayOf(view, model), this, changeQuickRedirect, false, 22100, arrayOf(View::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(113574)
        bindDisc(view, model)
        AppMethodBeat.o(113574)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        val result = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 22097, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View
        }
        AppMethodBeat.i(113530)
        // Inflating against parent with attachToRoot false returns the view unattached but gives
        // it LayoutParams from parent, which bindDisc then resizes.
        val view = inflater.inflate(getLayoutId2(), parent, false)
        AppMethodBeat.o(113530)
        return view
    }

    open fun bindDisc(view: View, model: Disc) {
        if (PatchProxy.proxy(arrayOf(view, model), this, changeQuickRedirect, false, 22098, arrayOf(View::class.java, Disc::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(113566)
        // A single shown item spans the full width and may show the button
        val withBorder = model.showCount != null && 1 == model.showCount
        val lp = view.layoutParams
        // With no LayoutParams the size is left as it is, and only the content below is bound.
        if (lp != null) {
            if (withBorder) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                // Any other showCount, including null, gives the narrow card: a fixed ratio is
                // passed to getMutaWidth and the Float result is cut to whole pixels.
                lp.width = mutableWidth.getMutaWidth(0.53333336f).toInt()
            }
            lp.height = AppViewUtil.dp2px(74)
            // The params are assigned back so that the view requests a new layout; changing their
            // fields alone would not do that.
            view.layoutParams = lp
        }
        // Runs on every bind, so a view that is reused logs the trace again each time it gets a
        // model.
        ZTUBTLogUtil.logTrace(model.ubtView)
        // A new listener is made on each bind with the current model, so a reused view opens the
        // jumpUrl of the model it now shows.
        view.setOnClickListener(DiscClickListener(model, this))
        ImageLoader.getInstance().display(view.findViewById<View>(R.id.ivStuIcon) as ZTRoundImageView, model.icon)
        (view.findViewById<View>(R.id.txtStuTitle) as ZTTextView).text = model.desc
        (view.findViewById<View>(R.id.txtStuSubTitle) as TextView).text = model.shopName
        // The button shows only when there is text and the card is full width; for example,
        // showCount 2 with a non-empty buttonText still hides it.
        if (StringUtil.strIsNotEmpty(model.buttonText) && withBorder) {
            (view.findViewById<View>(R.id.tvSubmit) as ZTTextView).visibility = View.VISIBLE
            (view.findViewById<View>(R.id.tvSubmit) as ZTTextView).text = model.buttonText
        } else {
            (view.findViewById<View>(R.id.tvSubmit) as ZTTextView).visibility = View.GONE
        }
        // Runs after the button is set and before the discount strip, so an override sees the
        // button state already chosen.
        bindExtra(view, model)
        // null is passed instead of skipping the call, so the strip is updated on every bind even
        // when discountInfo is empty.
        if (StringUtil.strIsNotEmpty(model.discountInfo)) {
            (view.findViewById<View>(R.id.hpStuVg1) as HodgePodgeView).setDiscData(model, withBorder)
        } else {
            (view.findViewById<View>(R.id.hpStuVg1) as HodgePodgeView).setDiscData(null, withBorder)
        }
        AppMethodBeat.o(113566)
    }

    open fun bindExtra(view: View, model: Disc) {
        if (PatchProxy.proxy(arrayOf(view, model), this, changeQuickRedirect, false, 22099, arrayOf(View::class.java, Disc::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(113568)
        AppMethodBeat.o(113568)
    }

    /**
     * Keeps the binder, and reads its context only when a click happens.
     */
    class DiscClickListener internal constructor(private val disc: Disc, private val binder: DiscItemBinder) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 22101, arrayOf(View::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(60649)
            ZTUBTLogUtil.logTrace(disc.ubtClick)
            URIUtil.openURI(binder.context, disc.jumpUrl)
            AppMethodBeat.o(60649)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * createView uses this layout; a subclass can override it to inflate a different one.
     */
    open fun getLayoutId2(): Int {
        return R.layout.item_order_center_linear_inner_stncoupon
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
