package ctrip.android.imbridge.helper;

import ctrip.android.imbridge.model.mobileconfig.ConfigModel;

public abstract class CTIMMobileConfigHelper {
    /**
     * The config of a category, or null when there is none.
     */
    public abstract ConfigModel getMobileConfigModelByCategory(String category);
}
