/*
 * Plain data holder pairing an avatar url with whether it is selected.
 */
package com.app.common.mycenter.avatar.model;

public class AvatarInfo {
    public String url;
    public boolean selected;
}
