package com.app.pay.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One line of the order detail dialog: a name, its value and a note under it.
 */
public class PayOrderDetail implements Serializable {
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "content")
    private String content;
    @JSONField(name = "desc")
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
