package com.app.base.model;

import java.io.Serializable;

/**
 * What a share shows, as the scripts build it.
 */
public class ShareInfoModel implements Serializable {

}
