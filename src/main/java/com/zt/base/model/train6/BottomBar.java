package com.zt.base.model.train6;

import java.io.Serializable;

/** A link at the foot of a train order page: its title and the web page it opens (none: not a link). */
public class BottomBar implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
