package com.app.base.home;

/**
 * A home child page that scrolls back to its top when the home tab is tapped again.
 */
public interface HomeModuleBackToTopListener {
    void onBackToTop();
}
