package ctrip.android.imkit.viewmodel;

/**
 * Buttons of the chat input's "more" panel. The panel shows typed buttons by ascending priority
 * (call, file, invoice, room, order, switch business); UNKNOWN buttons keep their place.
 */
public enum MoreBtnType {
    UNKNOWN(0),
    VOIP(1),
    FILE(2),
    INVOICE(3),
    ROOM(4),
    ORDER(5),
    SWITCH_BIZ(6);

    private final int priority;

    MoreBtnType(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
