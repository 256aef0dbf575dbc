package com.app.common.order.experimentc.model

import java.io.Serializable

/**
 * description: 门票详细信息
 */
data class ScenicSpotTicket(
    var address: String? = null,//	游玩地址
    var instruction: String? = null,//	特别说明
    var spImg: String? = null,//	门票图片
    var spName: String?  = null,//	门票名称
    var ticketDesc: String? = null,
    var visitDate: String? = null,//	游玩日期
    var _bizOrder: BizOrder? = null
):Serializable
