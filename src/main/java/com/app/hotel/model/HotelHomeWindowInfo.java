/*
 * Describes one pop-up window with getters only; the class does not decide how the window is
 * shown. It offers several targets side by side (action, jumpUrl and webUrl, plus a jsonCode
 * string) and holds no rule for which of them wins. width and height are ints that stay 0 when
 * unset, so a size of 0 can mean the size is absent.
 */
package com.app.hotel.model;

import java.io.Serializable;

/**
 * A window (pop-up) of the home card: type, texts, image and size, and the page or action it opens.
 */
public class HotelHomeWindowInfo implements Serializable {
    private String action;
    private int height;
    private String imageUrl;
    private String jsonCode;
    private String jumpUrl;
    private String title;
    private int type;
    private String webUrl;
    private int width;
    private String windowCode;
    private int windowType;

    public String getAction() {
        return action;
    }

    public int getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJsonCode() {
        return jsonCode;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public int getWidth() {
        return width;
    }

    public String getWindowCode() {
        return windowCode;
    }

    public int getWindowType() {
        return windowType;
    }
}
