/*
 * Custom FrameLayout that fills a four-row train timeline (rows 01 to 04) from a TrainTicket. The
 * constructor inflates the layout, and setData then writes values into it. setData first puts
 * departure and arrival into rows 01 and 04. It then picks one of four arrangements from the
 * order's basicType and which of frontStationInfo and backStationInfo are present. Extra front or
 * back stations use the lighter color and a drawable circle mark, while the ticketed departure and
 * arrival use the darker color and an image loaded by ImageLoader. Rows 02 and 03 are shown or
 * hidden for each case, and at most one "+N" day label is shown, only when OrderGlossary.diffDays
 * is positive.
 */
package com.app.common.order.experimentc.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.app.base.utils.ImageLoader
import com.app.common.order.experimentc.OrderGlossary
import com.app.common.order.experimentc.model.TrainTicket
import com.app.main.R
import kotlinx.android.synthetic.main.item_orderc_include_time_panel2.view.*

class OrderCTime02Panel : FrameLayout {

    // Delegates with null attrs so that inflation happens only once, in the two-argument
    // constructor.
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating with this as root attaches the rows to this view, so the synthetic view
        // properties used in setData exist only after this runs.
        LayoutInflater.from(context).inflate(R.layout.item_orderc_include_time_panel2, this)
    }

    // Rebuilds the panel for one ticket. The defaults below stay visible in the plain and 1005
    // cases, and the 1006 and 1004 branches overwrite rows 01 or 04 with station data.
    fun setData(model: TrainTicket) {

        // Default row 01: the ticket's own departure. The 1006 and 1004 branches move this value
        // to row 02.
        tvTime01.text = OrderGlossary.formatTime(model.departureTime)
        tvDesc01.text = model.from


        // Default row 04: the ticket's own arrival. The 1006 branch moves it to row 03, and the
        // 1005 branch does the same through its own assignments.
        tvTime04.text = OrderGlossary.formatTime(model.arrivalTime)
        tvDesc04.text = model.to

        val color1 = Color.parseColor("#9AB9D8")
        // color1 is the lighter shade for stations outside the ticketed leg, and color2 the darker
        // shade for the ticketed departure and arrival.
        val color2 = Color.parseColor("#3C5A86")

        val _biz = model._bizOrder
        // Both stay null when the order has no _bizOrder, which makes every type check below false
        // and leads to the plain layout.
        val ticketBasic = _biz?.ticketBasicInfo
        // basicType 1006: show both the front and the back station around the trip
        var  single = ticketBasic?.basicType?.let { type->
            _biz != null && ticketBasic != null && 1006 == type
        }?:false

        // A 1006 ticket that lacks either station info does not match the 1004 or 1005 checks
        // either, so it falls through to the plain layout.
        if(single && model.frontStationInfo != null && model.backStationInfo != null){
            imgMark01.setImageDrawable(ResourcesCompat.getDrawable(context.resources,R.drawable.bg_circle_white_9ab9d8,null))
            tvTime01.setTextColor(color1)
            tvDesc01.setTextColor(color1)
            lineLeft01.render(color1,10,10)


            imgMark04.setImageDrawable(ResourcesCompat.getDrawable(context.resources,R.drawable.bg_circle_white_9ab9d8,null))
            tvTime04.setTextColor(color1)
            tvDesc04.setTextColor(color1)
            lineLeft04.render(color1,10,10)


            // Row 01 now shows the front station, and the ticket's departure moves down to row 02.
            tvTime01.text = OrderGlossary.formatTime(model.frontStationInfo?.stationTime)
            tvDesc01.text = (model.frontStationInfo?.stationName?:"")

            llItem02.visibility = View.VISIBLE
            tvTime02.text = OrderGlossary.formatTime(model.departureTime)
            tvDesc02.text = (model.from?:"")
            ImageLoader.getInstance().display(imgMark02,"https://img.example/order/card_shangzi@3x.webp")
            tvTime02.setTextColor(color2)
            tvDesc02.setTextColor(color2)
            lineLeft02.render(color1,10,10)
            lineRight02.render(color2,0,10)

            llItem03.visibility = View.VISIBLE
            tvTime03.text = OrderGlossary.formatTime(model.arrivalTime)
            tvDesc03.text = (model.to?:"")
            // Row 04 shows the back station, and the ticket's arrival sits in row 03.
            tvTime04.text = OrderGlossary.formatTime(model.backStationInfo?.stationTime)
            tvDesc04.text = (model.backStationInfo?.stationName?:"")
            ImageLoader.getInstance().display(imgMark03,"https://img.example/order/card_xiazi@3x.webp")
            tvTime03.setTextColor(color2)
            tvDesc03.setTextColor(color2)
            lineLeft03.render(color2,0,10)
            lineRight03.render(color1,10,10)

            // Only the row 03 label is used here, so the row 04 label is hidden to clear any value
            // left from an earlier call.
            txtDiff04.visibility = View.INVISIBLE
            // The non-null assertions hold because this branch is entered only when both infos are
            // non-null. For example, if diffDays returns 2, txtDiff03 shows "+2" with the day
            // suffix.
            var diff3 = OrderGlossary.diffDays(model.frontStationInfo!!.stationTime,model.backStationInfo!!.stationTime)
            if(diff3 > 0){
                txtDiff03.visibility = View.VISIBLE
                txtDiff03.text = "+${diff3}天"
            }else{
                txtDiff03.visibility = View.INVISIBLE
            }

        }else{
            // basicType 1004: show only the front station
            var beforeTicket = _biz?.ticketBasicInfo?.basicType?.let { type->
                _biz != null && ticketBasic != null && 1004 == type
            }?:false
            // Requires only frontStationInfo; backStationInfo is ignored in this case.
            if(beforeTicket && model.frontStationInfo != null){

                imgMark01.setImageDrawable(ResourcesCompat.getDrawable(context.resources,R.drawable.bg_circle_white_9ab9d8,null))
                tvTime01.setTextColor(color1)
                tvDesc01.setTextColor(color1)
                lineLeft01.render(color1,10,10)

                // Row 04 keeps the default arrival text but switches to the darker color and image
                // mark, because here it is the end of the ticketed leg.
                ImageLoader.getInstance().display(imgMark04,"https://img.example/order/card_xiazi@3x.webp")
                tvTime04.setTextColor(color2)
                tvDesc04.setTextColor(color2)
                lineLeft04.render(color2,0,10)

                llItem02.visibility = View.VISIBLE
                tvTime01.text = OrderGlossary.formatTime(model.frontStationInfo?.stationTime)
                tvDesc01.text = (model.frontStationInfo?.stationName?:"")

                tvTime02.text = OrderGlossary.formatTime(model.departureTime)
                tvDesc02.text = (model.from?:"")
                ImageLoader.getInstance().display(imgMark02,"https://img.example/order/card_shangzi@3x.webp")
                tvTime02.setTextColor(color2)
                tvDesc02.setTextColor(color2)
                lineLeft02.render(color1,10,10)
                lineRight02.render(color2,0,10)

                // With row 03 gone, the visible order is front station, departure, arrival.
                llItem03.visibility = View.GONE
                // The day span counts from the front station time to the arrival, and its label
                // sits on row 04.
                var diff4 = OrderGlossary.diffDays(model.frontStationInfo!!.stationTime,model.arrivalTime)
                if(diff4 > 0){
                    txtDiff04.visibility = View.VISIBLE
                    txtDiff04.text = "+${diff4}天"
                }else{
                    txtDiff04.visibility = View.INVISIBLE
                }
            }else{

                // basicType 1005: show only the back station
                var afterTicket = _biz?.ticketBasicInfo?.basicType?.let { type->
                    _biz != null && ticketBasic != null && 1005 == type
                }?:false

                // Requires only backStationInfo; frontStationInfo is ignored in this case.
                if(afterTicket&&model.backStationInfo != null){

                    ImageLoader.getInstance().display(imgMark01,"https://img.example/order/card_shangzi@3x.webp")
                    tvTime01.setTextColor(color2)
                    tvDesc01.setTextColor(color2)
                    lineLeft01.render(color2,0,10)

                    imgMark04.setImageDrawable(ResourcesCompat.getDrawable(context.resources,R.drawable.bg_circle_white_9ab9d8,null))
                    tvTime04.setTextColor(color1)
                    tvDesc04.setTextColor(color1)
                    lineLeft04.render(color1,10,10)

                    // Row 01 keeps the default departure, so no front-station row is needed.
                    llItem02.visibility = View.GONE

                    llItem03.visibility = View.VISIBLE
                    // Row 03 takes the ticket arrival, and row 04 then shows the back station.
                    tvTime03.text = OrderGlossary.formatTime(model.arrivalTime?:"")
                    tvDesc03.text = (model.to?:"")

                    llItem04.visibility = View.VISIBLE
                    tvTime04.text = OrderGlossary.formatTime(model.backStationInfo?.stationTime)
                    tvDesc04.text = (model.backStationInfo?.stationName?:"")

                    ImageLoader.getInstance().display(imgMark03,"https://img.example/order/card_xiazi@3x.webp")
                    tvTime03.setTextColor(color2)
                    tvDesc03.setTextColor(color2)
                    lineLeft03.render(color2,0,10)
                    lineRight03.render(color1,10,10)

                    txtDiff04.visibility = View.INVISIBLE
                    // The span runs from the ticket departure to the back station, and its label
                    // is on row 03, beside the ticketed arrival.
                    var diff5 = OrderGlossary.diffDays(model.departureTime,model.backStationInfo!!.stationTime)
                    if(diff5 > 0){
                        txtDiff03.visibility = View.VISIBLE
                        txtDiff03.text = "+${diff5}天"
                    }else{
                        txtDiff03.visibility = View.INVISIBLE
                    }

                }else{
                    // Plain ticket: departure on 01 and arrival on 04, both inside the ticketed leg.
                    ImageLoader.getInstance().display(imgMark01,"https://img.example/order/card_shangzi@3x.webp")
                    tvTime01.setTextColor(color2)
                    tvDesc01.setTextColor(color2)
                    lineLeft01.render(color2,0,10)

                    ImageLoader.getInstance().display(imgMark04,"https://img.example/order/card_xiazi@3x.webp")
                    tvTime04.setTextColor(color2)
                    tvDesc04.setTextColor(color2)
                    lineLeft04.render(color2,0,10)

                    // Both middle rows are hidden, and row 04 is made visible explicitly, since
                    // the 1005 branch also sets its visibility.
                    llItem02.visibility = View.GONE
                    llItem03.visibility = View.GONE
                    llItem04.visibility = View.VISIBLE
                    txtDiff03.visibility = View.INVISIBLE
                    // The span covers departure to arrival. When diffDays returns 0 or less, both
                    // labels stay invisible and keep their space in the layout.
                    var diff6 = OrderGlossary.diffDays(model.departureTime,model.arrivalTime)
                    if(diff6 > 0){
                        txtDiff04.visibility = View.VISIBLE
                        txtDiff04.text = "+${diff6}天"
                    }else{
                        txtDiff04.visibility = View.INVISIBLE
                    }
                }

            }
        }

    }

}
