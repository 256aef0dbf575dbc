/*
 * Mutable holder for a list of avatar strings, exposed through a getter and setter; the setter
 * stores the list it is given and does not copy it.
 */
package com.app.common.mycenter.avatar.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class AvatarList {
    public static ChangeQuickRedirect changeQuickRedirect;
    List<String> avatars;

    public List<String> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

}
