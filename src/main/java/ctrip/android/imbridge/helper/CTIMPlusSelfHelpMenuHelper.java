/*
 * Abstract source of self-help menu data. getMenuModel loads a MenuDescModel for a bizType, while
 * getOrderMenuData and getFAQMenuData take a DataRequestModel, and each answers through a
 * CTIMPlusSelfHelpCallback typed to its model.
 */
package ctrip.android.imbridge.helper;

import ctrip.android.imbridge.callback.CTIMPlusSelfHelpCallback;
import ctrip.android.imbridge.model.selfmenu.DataRequestModel;
import ctrip.android.imbridge.model.selfmenu.FAQDataModel;
import ctrip.android.imbridge.model.selfmenu.MenuDescModel;
import ctrip.android.imbridge.model.selfmenu.OrderDataModel;

public abstract class CTIMPlusSelfHelpMenuHelper {
    /**
     * Defaults to true, and a subclass returns false to opt out.
     */
    public boolean useCtripNewAPI() {
        return true;
    }

    public abstract void getMenuModel(int bizType, CTIMPlusSelfHelpCallback<MenuDescModel> callback);

    public abstract void getOrderMenuData(DataRequestModel request, CTIMPlusSelfHelpCallback<OrderDataModel> callback);

    public abstract void getFAQMenuData(DataRequestModel request, CTIMPlusSelfHelpCallback<FAQDataModel> callback);
}
