/*
 * Builds the flight empty-order recommendation card: a header with a title and two images above a
 * container of trip rows, all filled from an OrderEmptyFlightModel. init inflates the layout and
 * then initContainer puts exactly two OrderEmptyFlightItemView rows in ll_container. setData sets
 * the header and hands the list to fillContainer, which fills those rows in order and hides any it
 * does not need. isFlight is open, so a subclass can change the row logo and the click trace key
 * for the whole card.
 */
package com.zt.common.order.widget.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.uri.URIUtil
import com.zt.common.R
import com.app.common.order.model.OrderEmptyFlightModel
import com.app.common.order.model.TravelDto
import hotfix.patch.dispatch.ChangeRegistry
import kotlinx.android.synthetic.main.common_layout_empty_flight.view.*

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
open class OrderEmptyFlightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    open val isFlight: Boolean
        get() {
            if (ChangeRegistry.lookup("", 4) != null) {
                return ChangeRegistry.lookup("", 4).dispatch(4, arrayOf<Any>(), this) as Boolean
            }
            return true
        }

    fun setData(model: OrderEmptyFlightModel) {
        if (ChangeRegistry.lookup("", 2) != null) {
            ChangeRegistry.lookup("", 2).dispatch(2, arrayOf<Any>(model), this)
            return
        }
        tv_title.text = model.title
        tv_title.setOnClickListener { onJumpClick(model,it) }
        ImageLoader.getInstance().display(iv_left, model.topIcon)
        ImageLoader.getInstance().display(iv_center, model.topRightImg)
        fillContainer(model.travelDtoList)
    }

    private fun onJumpClick(model:OrderEmptyFlightModel,view:View) {
        if (ChangeRegistry.lookup("", 6) != null) {
            ChangeRegistry.lookup("", 6).dispatch(6, arrayOf<Any?>(this, model, view), null)
            return
        }
        URIUtil.openURI(context, model.jumpUrl)
        ZTUBTLogUtil.logTrace(if (isFlight) "order_JPdjgz_click" else "order_QCdjgz_click")

    }

    // Runs only when the container still holds exactly the two rows from initContainer and the
    // list is non-empty; otherwise the rows keep their previous state. For example, a list of one
    // trip shows row 0 with list[0] and hides row 1, while a list of three trips fills both rows
    // and ignores the third.
    fun fillContainer(list: List<TravelDto>?) {
        if (ChangeRegistry.lookup("", 3) != null) {
            ChangeRegistry.lookup("", 3).dispatch(3, arrayOf<Any?>(list), this)
            return
        }

        if (ll_container.childCount == 2 && !PubFun.isEmpty(list)) {
            val childCount = ll_container.childCount
            if (childCount > 0) {
                var i = 0
                while (true) {
                    // i is advanced after the read, so i - 1 is the index of the child just taken.
                    val v = ll_container.getChildAt(i++)
                    val infoView = v as? OrderEmptyFlightItemView
                    if (i - 1 < list!!.size) {
                        infoView?.visibility = View.VISIBLE
                        infoView?.setData(list[i - 1],isFlight)

                    } else {
                        infoView?.visibility = View.GONE
                    }
                    if (i >= childCount) {
                        break
                    }
                }
            }
        }
    }

    fun initContainer() {
        if (ChangeRegistry.lookup("", 1) != null) {
            ChangeRegistry.lookup("", 1).dispatch(1, arrayOf<Any>(), this)
            return
        }
        ll_container.orientation = LinearLayout.VERTICAL
        // Clearing first keeps the row count at exactly two, which fillContainer checks.
        ll_container.removeAllViews()
        var i = 0
        // The loop runs twice: the first row (i = 1) gets no top margin, the second (i = 2) gets
        // 20dp, and then the loop breaks.
        while (true) {
            i++
            val itemView = OrderEmptyFlightItemView(context)
            val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (i != 1) {
                layoutParams.topMargin = AppViewUtil.dp2px(20)
            }
            ll_container.addView(itemView, layoutParams)
            if (i > 1) {
                break
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.common_layout_empty_flight, this)
        initContainer()
    }
}
