package com.app.base.model;

import java.io.Serializable;

/**
 * The user's global settings from the getGlobalInfoConfig service.
 */
public class GlobalInfoModel implements Serializable {

    /** The membership page version shown to this user: "A" or "B". */
    public String membershipVersion;
}
