/*
 * Settings for taking a photo, held in plain fields with setters and getters. Crop ratios are enum
 * constants that each carry a display text, and that text can be looked up back to its constant
 * without regard to case.
 */
package ctrip.business.pic.album.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How the camera is started for a taken photo: the business, the crop ratios offered, a mask
 * image, and whether the system camera is used.
 */
public class AlbumFilterConfig implements Serializable {

    /**
     * Each constant keeps its text form; for example RATIO_3_4 is "3:4" and RATIO_FULL is "full".
     */
    public enum RATIO_STATE {
        RATIO_1_1("1:1"),
        RATIO_3_4("3:4"),
        RATIO_4_3("4:3"),
        RATIO_9_16("9:16"),
        RATIO_16_9("16:9"),
        RATIO_FULL("full");

        private final String text;

        RATIO_STATE(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        /**
         * Scans the constants in declaration order and compares texts ignoring case, so "FULL" and
         * "full" both give RATIO_FULL. Unknown text gives null, and so does null, because
         * equalsIgnoreCase(null) is false.
         */
        public static RATIO_STATE fromText(String text) {
            for (RATIO_STATE state : values()) {
                if (state.text.equalsIgnoreCase(text)) {
                    return state;
                }
            }
            return null;
        }
    }

    private String bizType;
    /**
     * Stays null until setRatioState is called; callers must treat null as "no ratios given".
     */
    private ArrayList<RATIO_STATE> ratioState;
    private String cameraMaskImageUrl;
    /**
     * Defaults to true, so a new config asks for the system camera unless a caller turns it off.
     */
    private boolean systemCamera = true;
    /**
     * Typed only as Object, so any reader must know the real type and cast to it.
     */
    private Object imageTakePreConfig;

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setRatioState(ArrayList<RATIO_STATE> ratioState) {
        this.ratioState = ratioState;
    }

    public ArrayList<RATIO_STATE> getRatioState() {
        return ratioState;
    }

    public void setCameraMaskImageUrl(String cameraMaskImageUrl) {
        this.cameraMaskImageUrl = cameraMaskImageUrl;
    }

    public String getCameraMaskImageUrl() {
        return cameraMaskImageUrl;
    }

    public void setSystemCamera(boolean systemCamera) {
        this.systemCamera = systemCamera;
    }

    public boolean isSystemCamera() {
        return systemCamera;
    }

    public void setImageTakePreConfig(Object imageTakePreConfig) {
        this.imageTakePreConfig = imageTakePreConfig;
    }

    public Object getImageTakePreConfig() {
        return imageTakePreConfig;
    }
}
