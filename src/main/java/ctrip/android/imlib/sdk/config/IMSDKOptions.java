package ctrip.android.imlib.sdk.config;

import ctrip.android.imlib.sdk.constant.EnvType;

/**
 * Options the host app gives IMSDK.init; IMSDK.setSDKOptions copies them into IMSDKConfig.
 */
public class IMSDKOptions {
    public EnvType envType = EnvType.PRD;
    public boolean enableLog = false;
    public int accountType = IMSDKConfig.ACCOUNT_TYPE_CUSTOMER;
    public String serviceCode;
    public String ENV_HOST_FAT_FOR_OPENIM;
    public String ENV_HOST_UAT_FOR_OPENIM;
    public String ENV_HOST_PRD_FOR_OPENIM;
}
