package ctrip.android.adlib.nativead.model;

/**
 * The user facts sent with an ad request.
 */
public class AdUserInfoModel {
    public String cid;
    public String userAuth;
}
