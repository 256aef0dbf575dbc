package com.app.common.order.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.app.common.order.model.WaitTravelOrderModel

/**
 * Shares the pending trips as text through the system share sheet, then closes. The optional
 * select key limits the text to one trip (its destination city id or departure date, or the
 * target link of one of its orders, which names the order's number).
 */
class OrderTravelShareActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = intent.getSerializableExtra(EXTRA_TRAVEL_ORDER) as? WaitTravelOrderModel
        val selectKey = intent.getStringExtra(EXTRA_SELECT_KEY)
        val text = buildShareText(model, selectKey)
        if (text.isNotEmpty()) {
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            startActivity(Intent.createChooser(send, "分享行程"))
        }
        finish()
    }

    private fun buildShareText(model: WaitTravelOrderModel?, selectKey: String?): String {
        val linkNames = selectKey?.let { linkNames(it) }.orEmpty()
        val travels = model?.data?.travels.orEmpty()
            .filter { selectKey.isNullOrEmpty() || it.toCityId == selectKey || it.departureDateDesc == selectKey
                || it.orders.any { order -> !order.orderNum.isNullOrEmpty() && order.orderNum in linkNames } }
        val lines = mutableListOf<String>()
        for (travel in travels) {
            for (order in travel.orders) {
                for (t in order.trainFlights) {
                    lines.add(listOfNotNull(t.showFromTime ?: t.fromTime, t.trafficNo, "${t.fromStation.orEmpty()} → ${t.toStation.orEmpty()}").joinToString(" "))
                }
                for (h in order.ticketHotels) {
                    lines.add(listOfNotNull(h.checkIn, h.name).joinToString(" "))
                }
            }
        }
        return if (lines.isEmpty()) "" else "我的行程\n" + lines.joinToString("\n")
    }

    /** The names in the key, an order's target link, that may be the order's number: its path segments and query values. */
    private fun linkNames(key: String): List<String?> {
        val uri = Uri.parse(key)
        return if (uri.isHierarchical) uri.pathSegments + uri.queryParameterNames.map { uri.getQueryParameter(it) } else emptyList()
    }

    private companion object {
        const val EXTRA_TRAVEL_ORDER = "extra_travel_order"
        const val EXTRA_SELECT_KEY = "extra_travel_order_select_key"
    }
}
