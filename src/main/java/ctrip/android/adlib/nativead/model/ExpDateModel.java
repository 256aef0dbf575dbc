package ctrip.android.adlib.nativead.model;

/**
 * A date range in which a cached ad may be shown.
 */
public class ExpDateModel extends BaseModel {
}
