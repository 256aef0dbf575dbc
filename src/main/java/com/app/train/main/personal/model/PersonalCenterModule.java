package com.app.train.main.personal.model;

import java.io.Serializable;
import java.util.List;

/**
 * A configured personal center module: its header (title, desc, jumpUrl) and its entries.
 * financialServiceList is the wallet's entry list for users with finance accounts.
 */
public class PersonalCenterModule implements Serializable {
    public String title;
    public String desc;
    public String jumpUrl;
    public boolean isNotNeedLogin;
    public boolean isHasArrow;
    public List<PersonalCenterService> serviceList;
    public List<PersonalCenterService> financialServiceList;
}
