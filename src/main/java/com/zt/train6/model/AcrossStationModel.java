/*
 * Plain serializable holder that is filled through setters and read through accessors, with no
 * logic. Both flags default to false, so until they are set the option is hidden and starts off.
 * Every text field is null until it is set.
 */
package com.zt.train6.model;

import java.io.Serializable;

/**
 * The cross-station rob option of the config "acrossStationQP": whether it shows and starts on, its icon and
 * texts, and the dialog that explains it.
 */
public class AcrossStationModel implements Serializable {

    private boolean shown;
    /**
     * default is a Java keyword, so the field is called defaultOn while its accessors are
     * isDefault and setDefault.
     */
    private boolean defaultOn;
    private String icon;
    private String title;
    private String description;
    /**
     * The three dialog fields supply the title, body and button text of the dialog that explains
     * the option, and each is independent of the others.
     */
    private String dialogTitle;
    private String dialogContent;
    private String dialogBtnTxt;

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isDefault() {
        return defaultOn;
    }

    public void setDefault(boolean defaultOn) {
        this.defaultOn = defaultOn;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getDialogContent() {
        return dialogContent;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }

    public String getDialogBtnTxt() {
        return dialogBtnTxt;
    }

    public void setDialogBtnTxt(String dialogBtnTxt) {
        this.dialogBtnTxt = dialogBtnTxt;
    }
}
