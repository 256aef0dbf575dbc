/*
 * Fills a passenger row with name, cabin and seat text, from either a PassengerItem or a
 * PassengerInfo. Each setData overload first checks ChangeRegistry for a redirect under its own
 * index and, when one exists, passes its arguments to it and returns. Seat text joins the carriage
 * and seat numbers when both are present and otherwise falls back to the seat number alone.
 */
package com.zt.union.newrecenttrip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.zt.base.utils.StringUtil
import com.zt.base.widget.ZTTextView
import com.zt.common.order.model.PassengerInfo
import com.zt.union.R
import com.zt.union.newrecenttrip.model.PassengerItem
import patch.redirect.core.ChangeRegistry

class PassengerItemView(context: Context) : FrameLayout(context) {
    init {
        View.inflate(context, R.layout.c_union_passenger_view, this)
    }

    @SuppressLint("")
    fun setData(item: PassengerItem) {
        if (ChangeRegistry.getRedirect("", 1) != null) {
            ChangeRegistry.getRedirect("", 1).dispatch(1, arrayOf<Any?>(item), this)
            return
        }
        findViewById<ZTTextView>(R.id.tv_passenger_name).text = item.name
        // The cabin line is hidden, not left blank, when location is empty.
        if (StringUtil.strIsNotEmpty(item.location)) {
            findViewById<ZTTextView>(R.id.tv_cabin).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tv_cabin).text = item.location
        } else {
            findViewById<ZTTextView>(R.id.tv_cabin).visibility = View.GONE
        }
        // Carriage and seat are joined with no separator, e.g. "05" and "12A" give "0512A". With
        // no seat number, tv_seat keeps whatever text it already held.
        if (StringUtil.strIsNotEmpty(item.carriageNo) && StringUtil.strIsNotEmpty(item.seatNo)) {
            findViewById<ZTTextView>(R.id.tv_seat).text = item.carriageNo + item.seatNo
        } else if (StringUtil.strIsNotEmpty(item.seatNo)) {
            findViewById<ZTTextView>(R.id.tv_seat).text = item.seatNo.toString()
        }
    }

    @SuppressLint("")
    fun setData(info: PassengerInfo?, isPlane: Boolean) {
        if (ChangeRegistry.getRedirect("", 2) != null) {
            // The Boolean goes to the redirect as a byte, 1 for true and 0 for false.
            ChangeRegistry.getRedirect("", 2).dispatch(2, arrayOf<Any?>(info, (if (isPlane) 1 else 0).toByte()), this)
            return
        }
        findViewById<ZTTextView>(R.id.tv_passenger_name).text = info?.name
        // This overload always hides the cabin line.
        findViewById<ZTTextView>(R.id.tv_cabin).visibility = View.GONE
        if (StringUtil.strIsNotEmpty(info?.carriageNo)
                && StringUtil.strIsNotEmpty(info?.seatNo)) {
            findViewById<ZTTextView>(R.id.tv_seat).setFitBold(true)
            findViewById<ZTTextView>(R.id.tv_seat).text = (info?.carriageNo ?: "") + (info?.seatNo ?: "")
            findViewById<ZTTextView>(R.id.tv_seat).setTextColor(Color.parseColor(""))
        } else if (StringUtil.strIsNotEmpty(info?.seatNo)) {
            findViewById<ZTTextView>(R.id.tv_seat).setFitBold(true)
            findViewById<ZTTextView>(R.id.tv_seat).text = info?.seatNo ?: ""
            findViewById<ZTTextView>(R.id.tv_seat).setTextColor(Color.parseColor(""))
        } else if (isPlane) {
            findViewById<ZTTextView>(R.id.tv_seat).setFitBold(false)
            findViewById<ZTTextView>(R.id.tv_seat).setTextColor(Color.parseColor(""))
            findViewById<ZTTextView>(R.id.tv_seat).text = ""
        } else {
            findViewById<ZTTextView>(R.id.tv_seat).text = ""
        }
    }
}
