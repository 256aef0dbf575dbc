// Stand-in for React Native (CRN fork): uimanager LayoutShadowNode; there is no layout engine here, so the style is only kept.
package com.facebook.react.uimanager;

public class LayoutShadowNode extends ReactShadowNode {
    private float styleMinHeight;

    public void setStyleMinHeight(float heightPx) {
        styleMinHeight = heightPx;
    }
}
