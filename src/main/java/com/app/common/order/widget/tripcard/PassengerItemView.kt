/*
 * Fills one inflated passenger row with the name and a seat label, and always hides the cabin
 * label. setData takes the seat text from the first case that holds: carriage and seat number
 * joined, the seat number alone, or empty text. The first two cases make the label bold, and the
 * plane case makes it plain. For any other trip without a seat, bold is left as an earlier call
 * set it.
 */
package com.app.common.order.widget.tripcard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.app.base.utils.StringUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.model.PassengerInfo
import com.app.main.R

/**
 * One passenger of a trip card: the name and the carriage and seat, in bold when known.
 */
class PassengerItemView(context: Context) : FrameLayout(context) {
    /**
     * The layout is inflated into this view when it is built, so the findViewById lookups in
     * setData find its labels.
     */
    init {
        View.inflate(context, R.layout.c_union_passenger_view, this)
    }

    @SuppressLint("")
    fun setData(info: PassengerInfo?, isPlane: Boolean) {
        findViewById<ZTTextView>(R.id.tv_passenger_name).text = info?.name
        findViewById<ZTTextView>(R.id.tv_cabin).visibility = View.GONE
        // Carriage and seat are joined with no separator: carriage 05 and seat 12F show as 0512F.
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
