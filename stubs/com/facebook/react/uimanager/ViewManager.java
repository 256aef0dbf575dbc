// Stand-in for React Native (CRN fork): uimanager ViewManager.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.ReadableArray;

import java.util.Map;

public abstract class ViewManager<T extends View, C extends ReactShadowNode> extends BaseJavaModule {
    protected abstract T createViewInstance(ThemedReactContext reactContext);

    protected View createViewInstance_2(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedViewConstants() {
        return null;
    }
}
