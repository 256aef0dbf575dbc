package com.app.train.main.personal.model;

import java.io.Serializable;

/**
 * One entry card under the member card: icon, title, description and arrow image, the page it
 * opens, and the trace keys of its show and click.
 */
public class VipBannerItemModel implements Serializable {

    public String icon;

    public String title;

    public String desc;

    public String arrowUrl;

    public String jumpUrl;

    public String ubtShow;

    public String ubtClick;
}
