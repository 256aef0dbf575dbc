package com.app.train.main.model;

import java.io.Serializable;

/**
 * The lucky-draw task line of the personal center: icon, text and link.
 */
public class KoiTaskInfo implements Serializable {
    public String icon;
    public String desc;
    public String jumpUrl;
}
