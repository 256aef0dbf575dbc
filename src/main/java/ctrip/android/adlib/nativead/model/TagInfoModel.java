package ctrip.android.adlib.nativead.model;

/**
 * A tag shown on an ad.
 */
public class TagInfoModel extends BaseModel {
}
