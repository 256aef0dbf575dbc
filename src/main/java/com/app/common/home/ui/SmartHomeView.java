/*
 * Callback surface for a smart home screen: loading start, loaded data, and errors.
 */
package com.app.common.home.ui;

import com.app.common.home.data.SmartHomeResponse;

public interface SmartHomeView {
    void onDataLoaded(SmartHomeResponse data);

    void startLoading();

    void onError(int errorType, String des);

}
