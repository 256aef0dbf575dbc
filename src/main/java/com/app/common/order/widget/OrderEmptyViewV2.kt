/*
 * Shows the empty state of the order list. Init inflates the layout and then builds a
 * ReduxProvider that places seven registered components into emptyContainer, so inflation must
 * come first. setData sets the header for the logged-out or logged-in state, then calls
 * fetchReactData. fetchReactData runs the provider's effect and broadcasts the import-order
 * widget's visibility on the event center.
 */
package com.app.common.order.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.app.base.home.redux.ReduxProvider
import com.app.base.login.ZTLoginManager
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.component.OrderEmptyBusComponent
import com.app.common.order.component.OrderEmptyFlightComponent
import com.app.common.order.component.OrderEmptyHotelComponent
import com.app.common.order.component.OrderEmptyNewGuestV2Component
import com.app.common.order.component.OrderEmptyTicketV2Component
import com.app.common.order.component.OrderEmptyTravelV2Component
import com.app.common.order.component.OrderEmptyUseCarComponent
import com.app.common.order.component.reducer.OrderEmptyReducerV2
import com.app.common.order.model.EmptyData
import com.app.common.util.AnalyticsTracker
import com.app.main.R
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import org.json.JSONObject

class OrderEmptyViewV2 @JvmOverloads constructor(
    val lifecycleOwner: LifecycleOwner, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until initRedux assigns it, so callers reach it through a safe call.
     */
    private var reduxProvider: ReduxProvider? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_order_center_linear_empty_v2, this)
        // Must run after inflate, because preInto looks up emptyContainer inside the inflated
        // layout.
        initRedux()
    }

    private fun initRedux() {
        // Each key is a string name bound to a component class; the key
        // "OrderEmptyTicketComponent" is bound to OrderEmptyTicketV2Component. The load list must
        // use these key strings and lists them in a different order from registration, with the
        // new-guest key first.
        reduxProvider = ReduxProvider.Builder(lifecycleOwner, context).register("OrderEmptyFlightComponent" to OrderEmptyFlightComponent::class.java)
            .register("OrderEmptyHotelComponent" to OrderEmptyHotelComponent::class.java)
            .register("OrderEmptyBusComponent" to OrderEmptyBusComponent::class.java)
            .register("OrderEmptyTicketComponent" to OrderEmptyTicketV2Component::class.java)
            .register("OrderEmptyNewGuestV2Component" to OrderEmptyNewGuestV2Component::class.java)
            .register("OrderEmptyTravelV2Component" to OrderEmptyTravelV2Component::class.java)
            .register("OrderEmptyUseCarComponent" to OrderEmptyUseCarComponent::class.java)
            .reducer(OrderEmptyReducerV2())
            .load(
                arrayListOf(
                    "OrderEmptyNewGuestV2Component",
                    "OrderEmptyFlightComponent",
                    "OrderEmptyHotelComponent",
                    "OrderEmptyBusComponent",
                    "OrderEmptyTicketComponent",
                    "OrderEmptyTravelV2Component",
                    "OrderEmptyUseCarComponent"
                )
            )
            .preInto(findViewById<LinearLayout>(R.id.emptyContainer))
            .build()
    }

    fun fetchReactData() {
        // Skipped when the provider is null.
        reduxProvider?.effect()
        // The callback's visibility is wrapped as {"visibility": value} and sent under
        // "import_order_for_emptyview". Each setData call sends it again.
        findViewById<ImportOrderFromTicket>(R.id.ll_import_order).checkConfig { visibility ->
            val json = JSONObject()
            json.put("visibility", visibility)
            CtripEventCenter.getInstance().sendMessage("import_order_for_emptyview", json)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setData(emptyData: EmptyData?) {
        // In the logged-out branch the footprint link is GONE and the login button opens
        // "/base/login".
        if (!ZTLoginManager.isLogined()) {
            findViewById<TextView>(R.id.fixTitle).text = "登录开启新的旅行"
            findViewById<ZTTextView>(R.id.tvFootPrint).visibility = View.GONE
            findViewById<ZTTextView>(R.id.tvLogin).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tvLogin).text = "立即登录"
            findViewById<ZTTextView>(R.id.tvLogin).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    URIUtil.openURI(context, "/base/login")
                }
            })
        } else {
            // Falls back to the default title when emptyData or its title is null.
            findViewById<TextView>(R.id.fixTitle).text = emptyData?.title ?: "你最近没有行程哦"
            findViewById<ZTTextView>(R.id.tvLogin).visibility = View.GONE
            // When logged in, an empty or null footprintUrl makes the link INVISIBLE, so it keeps
            // its space, unlike the GONE used when logged out.
            findViewById<ZTTextView>(R.id.tvFootPrint).visibility = if (StringUtil.strIsNotEmpty(emptyData?.footprintUrl)) View.VISIBLE else View.INVISIBLE
            findViewById<ZTTextView>(R.id.tvFootPrint).text = emptyData?.footprintText ?: "足迹地图"
            // Each setData call replaces the listener, so a click opens the footprintUrl from the
            // latest call and logs the click event.
            findViewById<ZTTextView>(R.id.tvFootPrint).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    URIUtil.openURI(context, emptyData?.footprintUrl)
                    AnalyticsTracker.EventTracker.logEvent("TZAToTravelOrd_NoTrip_MyTrace_click", "PageId" to "10650033879")
                }
            })
        }
        // Runs in both branches, after the header is set.
        fetchReactData()
    }

    companion object {
        // Colors a tag view according to the guest type.
        fun applyTagStyle(view: ZTTextView?, txt: String?) {
            // A null view returns with nothing changed.
            view ?: return
            // Any other txt, null included, leaves the view's current colors. The NEWGUEST
            // background adds alpha 1A to the same red as its text.
            when (txt) {
                "NEWGUEST" -> {
                    view.setBackgroundColorStr("#1AFF5959")
                    view.setTextColor(Color.parseColor("#FF5959"))
                }

                "STUDENT" -> {
                    view.setBackgroundColorStr("#E3FFF5")
                    view.setTextColor(Color.parseColor("#00C777"))
                }

                "VIP" -> {
                    view.setBackgroundColorStr("#FFECD2")
                    view.setTextColor(Color.parseColor("#803906"))
                }
            }
        }
    }
}
