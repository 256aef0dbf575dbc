package ctrip.android.adlib.nativead.model;

/**
 * A label shown on an ad.
 */
public class LabelModel extends BaseModel {
}
