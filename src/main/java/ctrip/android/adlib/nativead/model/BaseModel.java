package ctrip.android.adlib.nativead.model;

import java.io.Serializable;

/**
 * Base of the ad models read from the server answer.
 */
public class BaseModel implements Serializable, Cloneable {
}
