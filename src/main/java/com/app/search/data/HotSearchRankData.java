package com.app.search.data;

import java.io.Serializable;
import java.util.List;

/**
 * Hot rankings of the search page near the user's city.
 */
public class HotSearchRankData implements Serializable {
    public String ubtView;
    public List<GlobalSearchRankItem> globalSearchRankList;
}
