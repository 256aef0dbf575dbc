package com.app.search.data;

import java.io.Serializable;

/**
 * The search page's catalog: cards with a cover image, title, subtitle and read count.
 */
public class SearchCatalogData implements Serializable {
    public static class CatalogListBean implements Serializable {
        public String title;
        public String subTitle;
        public String bgImg;
        public String imageColor;
        public String readNumText;
    }
}
