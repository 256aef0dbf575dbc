package com.app.train.main.personal.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the personal center union data request: the server's version of each asked entry,
 * matched to the local entries by type.
 */
public class PersonCenterUnionModel implements Serializable {
    public List<PersonalCenterService> moduleData;
}
