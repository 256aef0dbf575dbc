/*
 * Holds one home-card function entry as values exposed only through getters, while the nested
 * Action and Params also have setters, so code can build or change the page an entry opens. The
 * page is reached through getAction().getParams().getUrl(); each link of that chain is a plain
 * field that stays null until set, so every step needs a null check.
 */
package com.app.hotel.model;

import java.io.Serializable;

/**
 * A function entry of the home card: name, image, hint, log event and what it opens.
 */
public class HotelFunctionItemModel implements Serializable {
    private Action action;
    private String atmosphereImage;
    private String hint;
    private String image;
    private String name;
    private String txtStr;
    private String umengEvent;

    public Action getAction() {
        return action;
    }

    public String getAtmosphereImage() {
        return atmosphereImage;
    }

    public String getHint() {
        return hint;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTxtStr() {
        return txtStr;
    }

    public String getUmengEvent() {
        return umengEvent;
    }

    /** What a function entry opens: params.url is the page. */
    public static class Action implements Serializable {
        private Params params;

        public Params getParams() {
            return params;
        }

        public void setParams(Params params) {
            this.params = params;
        }
    }

    /**
     * Serializable like its holder, because Java serialization of an entry fails on any non-null
     * field whose class is not Serializable.
     */
    public static class Params implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
