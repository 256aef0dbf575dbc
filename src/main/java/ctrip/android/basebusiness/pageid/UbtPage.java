package ctrip.android.basebusiness.pageid;

/**
 * A page container as the behaviour log sees it: a whole page, or a view inside one. The other
 * methods default to UbtPageDefaults.
 */
public interface UbtPage {

    enum UbtPageType {
        PAGE, VIEW
    }

    UbtPageType getUbtPageType();

    default boolean doUbtCLE() {
        return UbtPageDefaults.doUbtCLE(this);
    }

    default boolean needSendUnknownPageContainer(Object pageContainer) {
        return UbtPageDefaults.needSendUnknownPageContainer(this, pageContainer);
    }
}
