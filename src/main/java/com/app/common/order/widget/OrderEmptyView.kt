/*
 * Builds the empty-state view of an order list. It inflates a fixed layout, then wires a
 * ReduxProvider that loads six empty-order components into the layout's emptyContainer, all
 * sharing one OrderEmptyReducer. setData fills the header in one of two modes. When the user is
 * logged out, it shows fixed login prompts and a button that opens the login route. When the user
 * is logged in, it shows the title, subtitle and footprint link from EmptyData, with built-in
 * fallbacks. Every setData call ends by calling effect() on the provider, so the components
 * refresh together with the header.
 */
package com.app.common.order.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.app.base.home.redux.ReduxProvider
import com.app.base.login.ZTLoginManager
import com.app.base.utils.AppUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.component.OrderEmptyBusComponent
import com.app.common.order.component.OrderEmptyCarComponent
import com.app.common.order.component.OrderEmptyDefaultComponent
import com.app.common.order.component.OrderEmptyFlightComponent
import com.app.common.order.component.OrderEmptyHotelComponent
import com.app.common.order.component.OrderEmptyTicketComponent
import com.app.common.order.component.reducer.OrderEmptyReducer
import com.app.common.order.model.EmptyData
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * description : 列表空View
 */
class OrderEmptyView @JvmOverloads constructor(
        val lifecycleOwner: LifecycleOwner, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The two background images are chosen in setData by AppUtil.isZXLight().
     */
    companion object {
        const val CONST_IMG_EMPTY_BG: String = "https://images.example/order/bg_empty@3x.png"
        const val CONST_IMG_EMPTY_BG_ZXLIGHT: String = "https://images.example/order/bg_empty_light@3x.png"
    }

    /**
     * Stays null only if initReduxProvider never assigned it; the safe call in fetchReactData
     * covers that case.
     */
    private var reduxProvider: ReduxProvider? = null

    init {
        AppMethodBeat.i(51995)
        // Inflation must come first, because initReduxProvider looks up R.id.emptyContainer to
        // place the components, and that view exists only after inflating.
        LayoutInflater.from(context).inflate(R.layout.item_order_center_linear_empty, this)
        initReduxProvider()
        AppMethodBeat.o(51995)
    }

    private fun initReduxProvider() {
        AppMethodBeat.i(52109)
        // Each name passed to load matches a key registered above, with the default component
        // listed first. Together with the reducer, the provider is bound to lifecycleOwner and
        // targets emptyContainer.
        this.reduxProvider = ReduxProvider.Builder(lifecycleOwner, context)
                .register("OrderEmptyFlightComponent" to OrderEmptyFlightComponent::class.java)
                .register("OrderEmptyHotelComponent" to OrderEmptyHotelComponent::class.java)
                .register("OrderEmptyBusComponent" to OrderEmptyBusComponent::class.java)
                .register("OrderEmptyDefaultComponent" to OrderEmptyDefaultComponent::class.java)
                .register("OrderEmptyTicketComponent" to OrderEmptyTicketComponent::class.java)
                .register("OrderEmptyCARComponent" to OrderEmptyCarComponent::class.java)
                .reducer(OrderEmptyReducer())
                .load(
                        arrayListOf("OrderEmptyDefaultComponent",
                                "OrderEmptyFlightComponent",
                                "OrderEmptyHotelComponent",
                                "OrderEmptyBusComponent",
                                "OrderEmptyTicketComponent",
                                "OrderEmptyCARComponent"
                        )
                ).preInto(findViewById<LinearLayout>(R.id.emptyContainer)).build()
        AppMethodBeat.o(52109)
    }

    fun fetchReactData() {
        AppMethodBeat.i(52082)
        // effect() is triggered on every setData call, not only once, so the component data is
        // refetched each time the header is rebound.
        reduxProvider?.effect()
        AppMethodBeat.o(52082)
    }

    @SuppressLint("SetTextI18n")
    fun setData(emptyData: EmptyData?) {
        AppMethodBeat.i(52076)
        // Only the image URL differs between the two branches; the target ImageView is the same.
        if (AppUtil.isZXLight()) {
            ImageLoader.getInstance().display(findViewById<ImageView>(R.id.imgEmpty), CONST_IMG_EMPTY_BG_ZXLIGHT)
        } else {
            ImageLoader.getInstance().display(findViewById<ImageView>(R.id.imgEmpty), CONST_IMG_EMPTY_BG)
        }
        // The fixed title is rewritten on every call, whatever the login state, using the short
        // app name as a suffix.
        findViewById<TextView>(R.id.fixTitle).text = "低价出行用" + AppUtil.getShortAppName()
        // The logged-out branch ignores emptyData entirely and hides the footprint link.
        if (!ZTLoginManager.isLogined()) {
            findViewById<ZTTextView>(R.id.tvTitle).text = "登录开启新的旅行"
            findViewById<ZTTextView>(R.id.tvSubTitle).text = "管理你的旅行计划"
            findViewById<ZTTextView>(R.id.tvFootPrint).visibility = View.GONE
            findViewById<ZTTextView>(R.id.tvLogin).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tvLogin).text = "立即登录"
            findViewById<ZTTextView>(R.id.tvLogin).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    AppMethodBeat.i(83413)
                    URIUtil.openURI(context, "/base/login")
                    AppMethodBeat.o(83413)
                }
            })
        } else {
            // With a null emptyData, or a null title, the title falls back to the built-in text,
            // and the subtitle falls back to empty.
            findViewById<ZTTextView>(R.id.tvTitle).setText(emptyData?.title ?: "你最近没有行程哦")
            findViewById<ZTTextView>(R.id.tvSubTitle).setText(emptyData?.subTitle ?: "")
            findViewById<ZTTextView>(R.id.tvLogin).visibility = View.GONE
            // The footprint link is shown only for non-empty footprintText; otherwise it is
            // hidden, though its listener is still set below.
            if (StringUtil.strIsNotEmpty(emptyData?.footprintText)) {
                findViewById<ZTTextView>(R.id.tvFootPrint).visibility = View.VISIBLE
                findViewById<ZTTextView>(R.id.tvFootPrint).text = emptyData?.footprintText
            } else {
                findViewById<ZTTextView>(R.id.tvFootPrint).visibility = View.GONE
            }
            // The listener reads emptyData when clicked, so it opens whatever footprintUrl this
            // call was given.
            findViewById<ZTTextView>(R.id.tvFootPrint).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    AppMethodBeat.i(34643)
                    URIUtil.openURI(context, emptyData?.footprintUrl)
                    AppMethodBeat.o(34643)
                }
            })
        }
        // This runs in both the logged-out and the logged-in branch, so a change in login state
        // also refreshes the loaded components.
        fetchReactData()
        AppMethodBeat.o(52076)
    }

}
