package com.zt.base.model.train;

import java.io.Serializable;

/**
 * One booking or rob choice of a seat (a row of the rob dialog): its image, text, background ("blue" or
 * orange) and the callback key the page acts on ("key_monintor", "key_zl" ...).
 */
public class SimpleItemModel implements Serializable {

    private String image;
    private String describe;
    private String button_background;
    private String button_callback;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getButton_background() {
        return button_background;
    }

    public void setButton_background(String button_background) {
        this.button_background = button_background;
    }

    public String getButton_callback() {
        return button_callback;
    }

    public void setButton_callback(String button_callback) {
        this.button_callback = button_callback;
    }
}
