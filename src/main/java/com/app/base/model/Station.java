package com.app.base.model;

import java.io.Serializable;

/**
 * A train station: its name, telegraph code and the pinyin spellings used to look it up.
 */
public class Station implements Serializable {
    private String name;
    private String code;
    private String pinYin;
    private String pinYinHead;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getPinYinHead() {
        return pinYinHead;
    }

    public void setPinYinHead(String pinYinHead) {
        this.pinYinHead = pinYinHead;
    }
}
