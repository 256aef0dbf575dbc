package com.app.pay.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The member notice shown at the top of the pay page: its text and the member logo.
 */
public class VipNoticeInfo implements Serializable {
    @JSONField(name = "desc")
    private String desc;
    @JSONField(name = "bgUrl")
    private String bgUrl;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }
}
