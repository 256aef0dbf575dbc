package ctrip.android.pay.foundation.viewmodel;

/**
 * What is being done with a card; each operation has its own input rules on the card.
 */
public enum PayCardOperateEnum {
    ADD, CHECK, UPDATE, UPDATEPHONE, REBIND_CARD, HAS_REALNAME, COMMON_CARD
}
