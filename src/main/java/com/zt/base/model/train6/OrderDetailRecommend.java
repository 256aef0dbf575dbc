package com.zt.base.model.train6;

import java.io.Serializable;

/**
 * A service recommended with a train order: its kind (JD hotel, JP flight, JS car, others a link), title,
 * subtitle, icon, the link it opens, its corner remark and, for a flight, the route it searches.
 */
public class OrderDetailRecommend implements Serializable {

    private String recommendType;
    private String title;
    private String subTitle;
    private String imageUrl;
    private String urlSchema;
    private String remark;
    private Params params;

    /** The route of a flight recommendation (city codes) and the page it comes from. */
    public static class Params implements Serializable {
        private String fromCode;
        private String toCode;
        private String fromPage;

        public String getFromCode() {
            return fromCode;
        }

        public void setFromCode(String fromCode) {
            this.fromCode = fromCode;
        }

        public String getToCode() {
            return toCode;
        }

        public void setToCode(String toCode) {
            this.toCode = toCode;
        }

        public String getFromPage() {
            return fromPage;
        }

        public void setFromPage(String fromPage) {
            this.fromPage = fromPage;
        }
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrlSchema() {
        return urlSchema;
    }

    public void setUrlSchema(String urlSchema) {
        this.urlSchema = urlSchema;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
