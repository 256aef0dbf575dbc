package com.zt.common.rob.comfirm

import java.io.Serializable

/**
 * Desc  抢票 -- 确认页 -推荐票弹窗
 */
class ZTRobConfirmPopResponse : Serializable {

    //推荐购买列表
    var tickets: List<RobConfirmPopModel>? = null

    //余票弹窗
    var ticketPopUpEntity: TicketPopupEntity? = null

    var nonSmartTicket: NonSmartTicket? = null

}
