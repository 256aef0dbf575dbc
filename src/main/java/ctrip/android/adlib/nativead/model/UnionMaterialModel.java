package ctrip.android.adlib.nativead.model;

/**
 * A partner network ad offered in the server answer.
 */
public class UnionMaterialModel extends BaseModel {
    public String unionAppId;
    public String unionCode;
    public double price;
}
