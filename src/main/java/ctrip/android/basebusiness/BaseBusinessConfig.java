/*
 * One shared instance keeps the user-info provider given to config and passes the permission
 * settings straight on to PermissionConfig's own instance; getUserInfoProvider returns null until
 * config has run.
 */
package ctrip.android.basebusiness;

import ctrip.android.basebusiness.login.CTUserInfoProvider;
import ctrip.android.basebusiness.permission.PermissionConfig;

/**
 * The business layer's set-up: who the user is and how permission dialogs are shown.
 */
public class BaseBusinessConfig {
    private static final BaseBusinessConfig instance = new BaseBusinessConfig();
    private CTUserInfoProvider.ICTUserInfoProvider userInfoProvider;

    public static BaseBusinessConfig instance() {
        return instance;
    }

    public void config(CTUserInfoProvider.ICTUserInfoProvider provider, PermissionConfig.PermissionConfigInterface permissionConfig) {
        userInfoProvider = provider;
        // The permission settings are not kept here; only PermissionConfig holds them.
        PermissionConfig.instance().config(permissionConfig);
    }

    public CTUserInfoProvider.ICTUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }
}
