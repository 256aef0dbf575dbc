// Stand-in for React Native (CRN fork): uimanager ReactShadowNode.
package com.facebook.react.uimanager;

public class ReactShadowNode {
    public void setLocalData(Object data) {
    }
}
