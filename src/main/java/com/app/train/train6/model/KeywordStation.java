package com.app.train.train6.model;

import java.io.Serializable;

/**
 * A place found by a keyword search: the name shown and its real name, its code, its kind
 * ("train", "city", "plane", "bus", "scenic"), the kind's label and a tag such as the distance.
 */
public class KeywordStation implements Serializable {

    private String showName;
    private String realName;
    private String code;
    private String type;
    private String typeName;
    private String tag;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
