package ctrip.android.adlib.nativead.model;

/**
 * The app an ad offers to download.
 */
public class AdApkDownModel extends BaseModel {
    public String productId;
    public String appBundle;
}
