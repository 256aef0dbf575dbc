// Stand-in for React Native (CRN fork): uimanager UIManagerModule.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.uimanager.events.EventDispatcher;

public class UIManagerModule extends BaseJavaModule {
    private final EventDispatcher eventDispatcher = new EventDispatcher();

    @Override
    public String getName() {
        return "UIManager";
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }
}
