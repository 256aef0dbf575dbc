/*
 * Holds one membership notice button as given by the server: its type, its text, its url and two
 * ubt strings. The fields are only stored, and nothing here acts on type.
 */
package com.app.base.model;

import java.io.Serializable;

/**
 * A button of the membership notice: type 0 closes, others open url.
 */
public class VipButtonModel implements Serializable {

    private int type;

    private String btnContent;

    /**
     * Read only for a type other than 0; for a closing button it may be null.
     */
    private String url;

    /**
     * ubtView and ubtClick are kept as plain strings, one for the button's view and one for its
     * tap.
     */
    private String ubtView;

    private String ubtClick;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUbtView() {
        return ubtView;
    }

    public void setUbtView(String ubtView) {
        this.ubtView = ubtView;
    }

    public String getUbtClick() {
        return ubtClick;
    }

    public void setUbtClick(String ubtClick) {
        this.ubtClick = ubtClick;
    }
}
