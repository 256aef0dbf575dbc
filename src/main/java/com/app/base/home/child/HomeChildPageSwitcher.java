package com.app.base.home.child;

import android.os.Bundle;

/**
 * A home tab page with child pages, told which child to show; returns true when it has that child.
 */
public interface HomeChildPageSwitcher {
    boolean onHomeChildPageSwitch(String homeChildTag, String params, boolean smoothScroll, Bundle bundleData);
}
