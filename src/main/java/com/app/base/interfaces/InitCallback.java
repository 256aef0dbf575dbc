package com.app.base.interfaces;

/**
 * The launch page's host: told when to build the main page and when the launch page may go.
 */
public interface InitCallback {
    void loadMainPage();

    void hideLaunchPageIfExit();
}
