package com.app.common.order.widget.health

/**
 * The health code entry of the order page. It keeps the trip detail link it was last given, which
 * the calendar reminders prefer over their own link.
 */
class HealthCodeView {

    companion object {
        private var detailUrl: String? = null

        @JvmStatic
        fun getDetailUrl(): String? = detailUrl

        @JvmStatic
        fun setDetailUrl(url: String?) {
            detailUrl = url
        }
    }
}
