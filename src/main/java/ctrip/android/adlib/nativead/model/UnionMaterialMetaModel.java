package ctrip.android.adlib.nativead.model;

/**
 * Material of an ad served by a partner network.
 */
public class UnionMaterialMetaModel extends BaseModel {
    public int thirdAdType;
    public String impId;
    public String unionAppId;
    public String unionCode;
    public String imageUrl;
    public double apiPrice;
    public double sdkPrice;
}
