package com.zt.base.model.train;

import java.io.Serializable;

/**
 * An extra product bought with a DG order: title, count and its page.
 */
public class DGProductInfo implements Serializable {

    private String title;
    private int num;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
