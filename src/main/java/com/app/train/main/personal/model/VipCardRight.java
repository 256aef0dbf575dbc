/*
 * Describes one VIP right, shown with an icon, a title and a description, plus whether the user
 * holds it. isHave starts at 1. Setting it to 0 makes isLocked true, and the two icon getters then
 * hide the real icon: getIconResId returns the lock drawable and getIcon returns null. Title and
 * description are unaffected, and the stored icon values stay in place for when the right is
 * unlocked.
 */
package com.app.train.main.personal.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class VipCardRight implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @DrawableRes
    private int iconResId;
    private String icon;
    private String rightInfoTitle;
    private String rightInfoDesc;
    /**
     * Only 0 counts as locked. Any other value, including the default 1, is treated as held.
     */
    private int isHave = 1;
    public VipCardRight() {

    }

    /**
     * Leaves icon and rightInfoDesc null and isHave at 1, so the right starts unlocked.
     */
    public VipCardRight( @DrawableRes int iconResId, String rightInfoTitle) {
        this.iconResId = iconResId;
        this.rightInfoTitle = rightInfoTitle;
    }

    public VipCardRight(int iconResId, String rightInfoTitle, String rightInfoDesc) {
        this.iconResId = iconResId;
        this.rightInfoTitle = rightInfoTitle;
        this.rightInfoDesc = rightInfoDesc;
    }

    /**
     * While the right is locked this returns the lock drawable instead of iconResId, so callers
     * need no lock check of their own. The stored iconResId returns as soon as isHave is non-zero.
     */
    @DrawableRes
    public int getIconResId() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37050,
                new Class[0], int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        AppMethodBeat.i(22672);
        if (isLocked()) {
            AppMethodBeat.o(22672);
            return R.drawable.ic_vip_right_lock;
        }
        AppMethodBeat.o(22672);
        return iconResId;
    }

    public void setIconResId(@DrawableRes int iconResId) {
        this.iconResId = iconResId;
    }

    /**
     * Returns null while the right is locked, whatever icon holds. Unlocking brings back the
     * stored URL unchanged.
     */
    @Nullable
    public String getIcon() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37051,
                new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        AppMethodBeat.i(22706);
        if (isLocked()) {
            AppMethodBeat.o(22706);
            return null;
        }
        AppMethodBeat.o(22706);
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRightInfoTitle() {
        return rightInfoTitle;
    }

    public void setRightInfoTitle(String rightInfoTitle) {
        this.rightInfoTitle = rightInfoTitle;
    }

    public String getRightInfoDesc() {
        return rightInfoDesc;
    }

    public void setRightInfoDesc(String rightInfoDesc) {
        this.rightInfoDesc = rightInfoDesc;
    }

    public int getIsHave() {
        return isHave;
    }

    public void setIsHave(int isHave) {
        this.isHave = isHave;
    }
    public boolean isLocked() {
        return isHave == 0;
    }
}
