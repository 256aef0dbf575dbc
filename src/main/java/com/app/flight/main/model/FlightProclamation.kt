/*
 * Response whose only added field is a nullable list of notices, each a serializable title with an
 * optional detail link.
 */
package com.app.flight.main.model

import com.app.base.core.api.res.ZTBaseResponse
import java.io.Serializable

/**
 * Notices of the flight home page.
 */
class FlightProclamation : ZTBaseResponse() {
    var proclamationInfos: List<ProclamationInfo>? = null

    class ProclamationInfo : Serializable {
        /**
         * 公告标题
         */
        var title: String? = null

        /**
         * 公告详情链接
         */
        var url: String? = null
    }
}
