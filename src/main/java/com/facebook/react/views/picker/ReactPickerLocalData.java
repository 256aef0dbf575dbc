/*
 * Immutable holder of one picker height, passed as local data to the picker's shadow node, which
 * reads getHeight and uses it as the minimum height.
 */
package com.facebook.react.views.picker;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ReactPickerLocalData {

  private final int height;

  public ReactPickerLocalData(int height) {
    this.height = height;
  }

  @Override  public boolean equals(Object obj) {
    AppMethodBeat.i(56167);
    if (this == obj) {
      AppMethodBeat.o(56167);
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      AppMethodBeat.o(56167);
      return false;
    }

    ReactPickerLocalData other = (ReactPickerLocalData) obj;
    // Height is the only field, so two instances with the same height are equal whatever else
    // differs.
    boolean result = height == other.height;
    AppMethodBeat.o(56167);
    return result;
  }

  public int getHeight() {
    return height;
  }

  @Override  public int hashCode() {
    // Agrees with equals because the hash depends only on height; height 40 gives 71 for every
    // such instance.
    return 31 + height;
  }

  @Override  public String toString() {
    AppMethodBeat.i(56180);
    String result = "RectPickerLocalData{" +
        "height=" + height +
        '}';
    AppMethodBeat.o(56180);
    return result;
  }
}
