package com.app.base.dialog.manager.model;

/**
 * The dialogs the home page may pop, with their rank: when several wait, the highest priority
 * shows first.
 */
public enum HomeDialogType {
    ROB_SUCCESS(100),
    ROB_DIRECT_GET_TICKET(95),
    ROB_CONFIRM(90),
    ROB_CONFIRM_CROSS_STATION(89),
    VERIFIED_12306(85),
    VIP_UPDATE(80),
    MEMBER_UPGRADE(78),
    MEMBER_RENEW(76),
    MEMBER_RIGHT_MIGRATE(74),
    RIGHTS_UPDATE(72),
    RIGHT_GIFT(70),
    KING_PRIORITY(68),
    POTENTIAL_MEMBER(66),
    NEW_GUEST_KOI(60),
    NEW_WELFARE(58),
    NEW_REBATE(56),
    NEW_RETURN_CASH(54),
    HOTEL_GIFT_BAG(50),
    LITTLE_ZHI(40),
    APP_NOTIFY(30),
    TEST(1);

    private final int priority;

    HomeDialogType(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
