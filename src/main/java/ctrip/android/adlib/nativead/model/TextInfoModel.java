package ctrip.android.adlib.nativead.model;

/**
 * A text shown on an ad.
 */
public class TextInfoModel extends BaseModel {
    public String content;
}
