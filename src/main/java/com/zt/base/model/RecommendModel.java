package com.zt.base.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * A recommendation shown on an order page: icon, text, price remark, its line of texts and icons, and its type (A: flight, B: bus) with the parameters it opens with.
 */
public class RecommendModel implements Serializable {

    private String icon;
    private String content;
    private String remark;
    private String recommendType;
    private List<IconTitle> iconTitleList;
    private Params params;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public List<IconTitle> getIconTitleList() {
        return iconTitleList;
    }

    public void setIconTitleList(List<IconTitle> iconTitleList) {
        this.iconTitleList = iconTitleList;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    /** The parameters the recommended page opens with, kept as the service gave them, and the page it is opened from. */
    public static class Params extends HashMap<String, Object> {

        public void setFromPage(String fromPage) {
            put("fromPage", fromPage);
        }
    }
}
