/*
 * Serializable holder for a binding status code, its link and an int switch, with only plain
 * getters and setters.
 */
package com.app.base.model.train6;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 微信绑定模型实体
 */

public class WechatBindModel implements Serializable {
    /**
     * Declared for PatchProxy, though no method here passes it to a proxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int status;
    private String url;//绑定链接
    private int bindSwitch;//绑定开关

    public int getBindSwitch() {
        return bindSwitch;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setBindSwitch(int bindSwitch) {
        this.bindSwitch = bindSwitch;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
