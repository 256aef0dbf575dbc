package com.app.bus.model.car.record;

import java.io.Serializable;

/**
 * One show or click of a car page element for the behaviour log: the page type, the element's
 * code (typeSnd), a description, the scan id and the page id.
 */
public class CarExposeClickModel implements Serializable {
    public String type;
    public String typeSnd;
    public String comment;
    public String scanId;
    public String pageId;

    public CarExposeClickModel(String type, String typeSnd, String comment, String scanId, String pageId) {
        this.type = type;
        this.typeSnd = typeSnd;
        this.comment = comment;
        this.scanId = scanId;
        this.pageId = pageId;
    }
}
