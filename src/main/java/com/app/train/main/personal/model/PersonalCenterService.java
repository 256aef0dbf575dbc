package com.app.train.main.personal.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One entry of a personal center module (wallet, activity, around service). type is its
 * service code; entries with isNeedCheck are refreshed from the union data request by type.
 */
public class PersonalCenterService implements Serializable {
    public String type;
    public String title;
    public String subTitle;
    public String icon;
    public String desc;
    public String jumpUrl;
    public String tagName;
    public String ubtView;
    public String ubtClick;
    public boolean isNotShow;
    public boolean isNotNeedLogin;
    public boolean isNeedVerify;
    public boolean isNeedCheck;
    public boolean isHasRedPoint;
    /** Extra parameters of the entry, e.g. the app key and id a game link is signed with. */
    public HashMap<String, Object> exData;
}
