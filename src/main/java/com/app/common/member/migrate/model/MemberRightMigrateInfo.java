package com.app.common.member.migrate.model;

import java.io.Serializable;

/**
 * Config of the one-time pop-up telling members their rights moved: an image of the given size
 * that opens jumpURL, with its tracking keys.
 */
public class MemberRightMigrateInfo implements Serializable {
    private String iconURL;
    private int iconWidth;
    private int iconHeight;
    private String jumpURL;
    private String ubtView;
    private String ubtClick;

    public String getIconURL() {
        return iconURL;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public String getJumpURL() {
        return jumpURL;
    }

    public String getUbtView() {
        return ubtView;
    }

    public String getUbtClick() {
        return ubtClick;
    }
}
