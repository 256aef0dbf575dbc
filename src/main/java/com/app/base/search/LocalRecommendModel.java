package com.app.base.search;

import java.io.Serializable;
import java.util.List;

/**
 * One local pick (sights, hotels ...): icon, title, a subtitle leading to its list, and its tags.
 */
public class LocalRecommendModel implements Serializable {
    public String icon;
    public String title;
    public String subtitle;
    public String subtitleUrl;
    public String ubtView;
    public String ubtClick;
    public List<LocalRecommendItemModel> localRecommendDTOs;
}
