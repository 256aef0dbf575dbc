/*
 * Defines the fixed set of string keys for entries in the personal-centre service list, as a
 * StringDef annotation type that lets Android lint check values when the code is built. Each
 * constant is a plain String, and matching one means an exact, case-sensitive comparison of its
 * value. The annotation adds nothing at runtime. It only limits what lint accepts for fields,
 * parameters and return values marked @ServiceType.
 */
package com.app.train.main.personal.model;

import androidx.annotation.StringDef;

@StringDef({ServiceType.MY_XIAOZHI, ServiceType.MANAGER_12306, ServiceType.ROB_TICKET, ServiceType.WECHAT_NOTICE, ServiceType.SHARE_GIFT, ServiceType.TRIP_GIFT,
        ServiceType.TRIP_SERVICE, ServiceType.NQH, ServiceType.JQH, ServiceType.COUPON, ServiceType.BALANCE, ServiceType.CREDIT, ServiceType.FOOTPRINT, ServiceType.MY_INTERAL, ServiceType.INVITE, ServiceType.SPEED_PACKAGE,
        ServiceType.FEEDBACK, ServiceType.MY_TOACTIVATEAMOUNT, ServiceType.PRIVILEGE_CODE, ServiceType.SPEED_AND_VIP, ServiceType.BENEFIT_CODE, ServiceType.GAME_CENTER,
        ServiceType.GAME_YIWAN, ServiceType.STUDENT_CENTER, ServiceType.STUDENT_AUTH, ServiceType.ENERGY, ServiceType.BUY_TICKET_SERVICE, ServiceType.GRAB_DOLL, ServiceType.WISH_MAN,
        ServiceType.REAL_NAME_AUTH, ServiceType.PC_INVITE_AUTH})
/**
 * 个人中心服务
 */
public @interface ServiceType {

    String MY_XIAOZHI = "my_xiaozhi";//小智
    String MANAGER_12306 = "my_12306";
    String ROB_TICKET = "my_rob_ticket";//抢票
    String WECHAT_NOTICE = "my_wechat_notice";//微信通知
    String SHARE_GIFT = "share_gift";//分享有礼
    String TRIP_GIFT = "trip_gift";//旅行有礼
    String TRIP_SERVICE = "my_trip_service";//旅行服务
    String NQH = "my_nqh";//酒店
    String JQH = "my_jqh";//机票
    String COUPON = "my_coupon";//优惠券
    String BALANCE = "my_balance";
    String CREDIT = "my_credit";
    String FOOTPRINT = "my_footprint";//酒店足迹
    String MY_INTERAL = "my_integral";
    String INVITE = "my_invite";//邀请好友
    String SPEED_PACKAGE = "my_speed";//享加油包
    String FEEDBACK = "my_feedback";//意见反馈
    String MY_TOACTIVATEAMOUNT = "my_toActivateAmount";
    String PRIVILEGE_CODE = "privilege_code";
    String SPEED_AND_VIP = "my_speed_and_vip";
    String BENEFIT_CODE = "benefit_info";//补发会员码
    String GAME_CENTER = "game_center";//游戏中心
    String GAME_YIWAN = "game_yiwan";//逸玩游戏体验
    String STUDENT_CENTER = "student_center";//逸程学生中心
    String STUDENT_AUTH = "student_auth";//学生端认证入口（左滑）
    String ENERGY = "my_energy";//逸友计划
    String BUY_TICKET_SERVICE = "my_buy_ticket_service";//我的逸旅代购记录
    String GRAB_DOLL = "grab_doll";//趣淘抓娃娃
    String WISH_MAN = "wish_man"; //许愿达账号
    String REAL_NAME_AUTH = "my_real_name_auth"; //实名认证入口(航意险)
    String PC_INVITE_AUTH = "pc_invite_auth"; //身份证反拍授权券

}
