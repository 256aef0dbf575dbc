// Stand-in for React Native (CRN fork): uimanager SimpleViewManager.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends BaseViewManager<T, LayoutShadowNode> {
}
