package com.app.common.order.experimentc.model

import java.io.Serializable

/**
 * description: 火车票-乘客相关信息
 */
data class PassengerTicketInfo(
    var carriageNo: String? = null,//	车厢号
    var entryCode: String? = null,//	检票口
    var name: String? = null,//	乘客姓名
    var seatLoc: String? = null,//	座位位置
    var seatName: String? = null,//	座位名称
    var seatNo: String? = null//	座位编号
): Serializable
