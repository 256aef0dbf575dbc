package com.app.pay.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The order block of the pay page: main rows (a name and its value) and extra notes below them.
 */
public class PayOrderSummary implements Serializable {
    @JSONField(name = "mainInfo")
    private List<MainInfo> mainInfo;
    @JSONField(name = "extraInfo")
    private List<String> extraInfo;

    public List<MainInfo> getMainInfo() {
        return mainInfo;
    }

    public void setMainInfo(List<MainInfo> mainInfo) {
        this.mainInfo = mainInfo;
    }

    public List<String> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(List<String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** One main row of the order block. */
    public static class MainInfo implements Serializable {
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "content")
        private String content;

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
    }
}
