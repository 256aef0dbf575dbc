/*
 * Serializable bean of seven strings and one flag, each behind a plain accessor pair with no
 * logic. score stays text, and canGetScore is the only flag choosing between the two button
 * titles.
 */
package com.app.train.main.personal.model;

import java.io.Serializable;

/**
 * A task tip of the personal center (add the home-screen widget, install the travel app) and the
 * credit it earns. buttonTitle is shown until the credit can be claimed, then buttonTitle1.
 */
public class AppWidgetTipModel implements Serializable {
    private String title;
    private String icon;
    /**
     * Stored as given; nothing here limits which codes appear.
     */
    private String code;
    private String jumpUrl;
    private String buttonTitle;
    private String buttonTitle1;
    /**
     * Text rather than a number, so a reader doing arithmetic must parse it and handle a blank or
     * non-numeric value.
     */
    private String score;
    /**
     * When never set it is false, which selects buttonTitle.
     */
    private boolean canGetScore;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getButtonTitle1() {
        return buttonTitle1;
    }

    public void setButtonTitle1(String buttonTitle1) {
        this.buttonTitle1 = buttonTitle1;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Reads the same field as isCanGetScore, so both names always agree.
     */
    public boolean getCanGetScore() {
        return canGetScore;
    }

    public boolean isCanGetScore() {
        return canGetScore;
    }

    public void setCanGetScore(boolean canGetScore) {
        this.canGetScore = canGetScore;
    }
}
