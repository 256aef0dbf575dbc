package ctrip.android.imbridge.model.selfmenu;

/**
 * A row of the self-help menu, whatever model it comes from.
 */
public interface IActionData {
    Object originModel();

    String getTitle();

    String getCategory();

    int getVisible();

    String getItemId();

    String getTag();

    int getPriority();

    int getType();
}
