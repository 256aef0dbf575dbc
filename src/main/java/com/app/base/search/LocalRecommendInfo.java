package com.app.base.search;

import java.io.Serializable;
import java.util.List;

/**
 * Local picks of the user's city on the search page: a headline over its recommendations.
 */
public class LocalRecommendInfo implements Serializable {
    public String headline;
    public String ubtView;
    public List<LocalRecommendModel> localRecommends;
}
