package com.facebook.react.views.picker;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Shadow node for the picker; uses the height from {@link ReactPickerLocalData} as its minimum height.
 */
public class ReactPickerShadowNode extends LayoutShadowNode {

  @Override  public void setLocalData(Object data) {
    AppMethodBeat.i(56471);
    // Local data of any other type fails this assertion. The height sets a minimum, so layout may
    // still make the node taller.
    Assertions.assertCondition(data instanceof ReactPickerLocalData);
    ReactPickerLocalData localData = (ReactPickerLocalData) data;
    setStyleMinHeight(localData.getHeight());
    AppMethodBeat.o(56471);
  }
}
