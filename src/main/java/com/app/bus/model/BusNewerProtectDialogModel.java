/*
 * Wraps the new-user protection dialog answer: a boxed code, a message and a Data payload holding
 * the titles, button fields and a list of Rights. Data.getJsonObj turns that payload into an
 * org.json object. It first serializes the payload with fastjson to a string and then parses that
 * string, so the bean's getters decide which keys appear.
 */
package com.app.bus.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The new user protection dialog's content, as the service answers it.
 */
public class BusNewerProtectDialogModel implements Serializable {

    /**
     * This is boxed, so a missing code is null rather than 0.
     */
    private Integer code;
    private String message;
    private Data data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The dialog's titles, button and the rights it lists; also sent on as JSON. */
    public static class Data implements Serializable {

        private String mainTitle;
        private String subTitle;
        private String subPrice;
        private String buttonTitle;
        /**
         * A boxed Integer like code, null when the answer omits it.
         */
        private Integer buttonType;
        /**
         * This stays null until set, and the getter returns the stored list. When getJsonObj runs,
         * fastjson writes each Rights entry through its getters as a nested array.
         */
        private ArrayList<Rights> rights;

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getSubPrice() {
            return subPrice;
        }

        public void setSubPrice(String subPrice) {
            this.subPrice = subPrice;
        }

        public String getButtonTitle() {
            return buttonTitle;
        }

        public void setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
        }

        public Integer getButtonType() {
            return buttonType;
        }

        public void setButtonType(Integer buttonType) {
            this.buttonType = buttonType;
        }

        public ArrayList<Rights> getRights() {
            return rights;
        }

        public void setRights(ArrayList<Rights> rights) {
            this.rights = rights;
        }

        /** The content as a JSON object, for the event that hands it to Flutter. */
        public org.json.JSONObject getJsonObj() {
            // This works in two steps: fastjson writes this bean to a JSON string through its
            // public getters, then org.json parses that string. With fastjson's default settings
            // null fields are left out, so a null subPrice gives no subPrice key.
            try {
                return new org.json.JSONObject(com.alibaba.fastjson.JSON.toJSONString(this));
            } catch (org.json.JSONException e) {
                // If parsing fails, an empty object is returned instead of the exception, so
                // callers always get a non-null JSONObject, possibly with no keys.
                return new org.json.JSONObject();
            }
        }
    }

    /** A right of the new user protection: its texts, price, tag, picture and place in the list. */
    public static class Rights implements Serializable {

        private String title;
        private String subTitle;
        private String price;
        private String tags;
        private String stateImg;
        /**
         * A boxed Integer for the right's place in the list. Nothing here sorts rights by it, so
         * the list keeps the order it was set in.
         */
        private Integer order;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getStateImg() {
            return stateImg;
        }

        public void setStateImg(String stateImg) {
            this.stateImg = stateImg;
        }

        public Integer getOrder() {
            return order;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

    }
}
