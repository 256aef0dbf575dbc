package ctrip.android.imkit.viewmodel;

/**
 * Kinds of the buttons in a robot answer (their type code), and the code a "float" button's url
 * holds when it opens the business-line switch.
 */
public enum IMAIButtonType {
    VAC_QUESTION("vacQuestion"),
    ORDER_CHOOSE("orderChoose"),
    AI_CMD("aiCommand"),
    FLOAT("float"),
    FLOAT_BU("switchBU");

    private final String code;

    IMAIButtonType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
