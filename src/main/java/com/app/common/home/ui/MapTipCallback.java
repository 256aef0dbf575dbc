/*
 * Single-method listener interface whose implementers react to a tip click.
 */
package com.app.common.home.ui;

public interface MapTipCallback {

    void onTipClick();
}
