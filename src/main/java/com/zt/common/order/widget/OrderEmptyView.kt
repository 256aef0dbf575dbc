/*
 * Empty state for an order list, which changes with login status. Construction inflates a fixed
 * layout and builds a ReduxProvider that loads four named components into the rn_compoment_content
 * container. setData fills the image, titles and action buttons, then calls fetchReactData to
 * trigger the provider's effect. Click handlers open either the login route or the model's
 * footprintUrl through URIUtil. Each of the six methods first asks ChangeRegistry for a patch
 * under its own index; if one exists, it dispatches its arguments there and skips its body.
 */
package com.zt.common.order.widget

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
import com.zt.base.home.redux.ReduxProvider
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.AppUtil
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.StringUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.common.order.component.OrderEmptyBusComponent
import com.zt.common.order.component.OrderEmptyDefaultComponent
import com.zt.common.order.component.OrderEmptyFlightComponent
import com.zt.common.order.component.OrderEmptyHotelComponent
import com.zt.common.order.component.reducer.OrderEmptyReducer
import com.zt.common.order.model.EmptyData
import com.zt.main.R
import patch.runtime.redirect.ChangeRegistry
import kotlin.jvm.JvmOverloads

/**
 * lifecycleOwner is kept as a property because initRedux hands it to ReduxProvider.Builder and
 * getLifecycleOwner returns it.
 */
class OrderEmptyView @JvmOverloads constructor(
        private val lifecycleOwner: LifecycleOwner,
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null if the patch branch in initRedux returns early. fetchReactData uses a safe call,
     * so it then does nothing.
     */
    private var reduxProvider: ReduxProvider? = null

    /**
     * Inflation has to come first because the builder's preInto looks up rn_compoment_content
     * inside the inflated layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_order_view_empty, this)
        initRedux()
    }

    private fun initRedux() {
        // Hands the call to a runtime patch when one is installed
        if (ChangeRegistry.getPatch("", 4) != null) {
            ChangeRegistry.getPatch("", 4).dispatch(4, arrayOfNulls<Any>(0), this)
            return
        }
        // The load list names exactly the four keys registered above, with the default component
        // first.
        reduxProvider = ReduxProvider.Builder(lifecycleOwner, context)
                .register("OrderEmptyFlightComponent" to OrderEmptyFlightComponent::class.java)
                .register("OrderEmptyHotelComponent" to OrderEmptyHotelComponent::class.java)
                .register("OrderEmptyBusComponent" to OrderEmptyBusComponent::class.java)
                .register("OrderEmptyDefaultComponent" to OrderEmptyDefaultComponent::class.java)
                .reducer(OrderEmptyReducer())
                .load(arrayListOf("OrderEmptyDefaultComponent", "OrderEmptyFlightComponent", "OrderEmptyHotelComponent", "OrderEmptyBusComponent"))
                .preInto(findViewById<LinearLayout>(R.id.rn_compoment_content))
                .build()
    }

    fun getLifecycleOwner(): LifecycleOwner {
        // The patch result is cast with as, so anything other than a LifecycleOwner makes the cast
        // throw.
        return if (ChangeRegistry.getPatch("", 1) != null) {
            val propertiesView = arrayOfNulls<Any>(0)
            ChangeRegistry.getPatch("", 1).dispatch(1, propertiesView, this) as LifecycleOwner
        } else {
            lifecycleOwner
        };
    }

    fun fetchReactData() {
        if (ChangeRegistry.getPatch("", 3) != null) {
            val propertiesViews = arrayOfNulls<Any>(0)
            ChangeRegistry.getPatch("", 3).dispatch(3, propertiesViews, this)
            return
        }
        reduxProvider?.effect()
    }

    @SuppressLint("")
    fun setData(model: EmptyData?) {
        if (ChangeRegistry.getPatch("", 2) != null) {
            ChangeRegistry.getPatch("", 2).dispatch(2, arrayOf<Any?>(model), this)
            return
        }
        // The background image and the app's short name are set on every call, whatever the login
        // state.
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.base_image_view), "https://images.example/order/bg_empty@3x.png")
        findViewById<TextView>(R.id.base_text_title).text = "" + AppUtil.getShortAppName()
        // When logged out, the model is ignored. The texts are fixed, the footprint button is
        // hidden, and the centre button is shown and opens the login route.
        if (!ZTLoginManager.isLogined()) {
            findViewById<ZTTextView>(R.id.text_order_empty_title).text = "登录开启新的旅行"
            findViewById<ZTTextView>(R.id.text_order_empty_content).text = "管理你的旅行计划"
            findViewById<ZTTextView>(R.id.circular_text_view).visibility = View.GONE
            findViewById<ZTTextView>(R.id.centre_text_view).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.centre_text_view).text = ""
            findViewById<ZTTextView>(R.id.centre_text_view).setOnClickListener { onLoginClick(this@OrderEmptyView, it) }
        } else {
            // When logged in, a null model or null title falls back to the default title, and a
            // missing subtitle becomes empty text.
            findViewById<TextView>(R.id.text_order_empty_title).text = model?.title ?: "你最近没有行程哦"
            findViewById<TextView>(R.id.text_order_empty_content).text = model?.subTitle ?: ""
            findViewById<ZTTextView>(R.id.centre_text_view).visibility = View.GONE
            // The footprint button is visible only for non-empty footprintText. The click listener
            // is attached either way and passes model?.footprintUrl, which may be null.
            if (StringUtil.strIsNotEmpty(model?.footprintText)) {
                findViewById<ZTTextView>(R.id.circular_text_view).visibility = View.VISIBLE
                findViewById<ZTTextView>(R.id.circular_text_view).text = model?.footprintText
            } else {
                findViewById<ZTTextView>(R.id.circular_text_view).visibility = View.GONE
            }
            findViewById<ZTTextView>(R.id.circular_text_view).setOnClickListener { onFootprintClick(this, model, it) }
        }
        // Every setData call ends by triggering the provider's effect, so re-binding the empty
        // state also refreshes the loaded components.
        fetchReactData()
    }

    private fun onLoginClick(view: OrderEmptyView, view1: View) {
        if (ChangeRegistry.getPatch("", 6) != null) {
            val propertiesView = arrayOfNulls<Any>(2)
            propertiesView[0] = view
            propertiesView[1] = view1
            // Both click handlers dispatch with a null receiver, while the other methods pass
            // this.
            ChangeRegistry.getPatch("", 6).dispatch(6, propertiesView, null)
            return
        }
        URIUtil.openURI(view.context, "/base/login")
    }

    private fun onFootprintClick(view: OrderEmptyView, model: EmptyData?, view1: View) {
        if (ChangeRegistry.getPatch("", 7) != null) {
            val propertiesView = arrayOfNulls<Any>(3)
            propertiesView[0] = view
            propertiesView[1] = model
            propertiesView[2] = view1
            ChangeRegistry.getPatch("", 7).dispatch(7, propertiesView, null)
            return
        }
        URIUtil.openURI(view.context, model?.footprintUrl)
    }
}
