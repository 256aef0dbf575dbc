/*
 * Wraps an answer in a boxed code and a message, with a nested BusRecommendLine bean for one line.
 * The outer class holds no field of that nested type, so lines are built and read as separate
 * objects.
 */
package com.app.bus.model;

import java.io.Serializable;

/**
 * The Spring Festival recommended lines, as the service answers them.
 */
public class BusSpringRecommendModel implements Serializable {

    /**
     * This is boxed, so it is null when the answer has no code.
     */
    private Integer code;
    private String message;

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

    /** One recommended line: its cities, date (and its wording), price and tracking tag. */
    public static class BusRecommendLine implements Serializable {

        /**
         * All six fields are strings, price and date included, so formatting or comparing them is
         * left to the caller. date and dateDesc are stored separately and neither is derived from
         * the other.
         */
        private String from;
        private String to;
        private String date;
        private String dateDesc;
        private String price;
        private String tag;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDateDesc() {
            return dateDesc;
        }

        public void setDateDesc(String dateDesc) {
            this.dateDesc = dateDesc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
