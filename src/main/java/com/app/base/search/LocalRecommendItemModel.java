package com.app.base.search;

import java.io.Serializable;

/**
 * One tag of a local pick: title, an optional badge and where it leads.
 */
public class LocalRecommendItemModel implements Serializable {
    public String title;
    public String tag;
    public String jumpUrl;
    public String ubtView;
    public String ubtClick;
}
