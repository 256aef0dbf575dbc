package ctrip.android.adlib.nativead.model;

/**
 * A tracking entry of an ad.
 */
public class TrackModel extends BaseModel {
}
