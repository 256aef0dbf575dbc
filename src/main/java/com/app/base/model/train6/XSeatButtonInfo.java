/*
 * Holds a seat button's text, enabled flag and a background key, and maps that key to a drawable
 * resource. The mapping uses a static table that is filled once when the class loads. Keys missing
 * from the table fall back to the main-color drawable.
 */
package com.app.base.model.train6;

import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 座席按钮信息
 */
public class XSeatButtonInfo implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  private String bgResKey;
  private String buttonTxt;
  private boolean enable;

  /**
   * Four fixed entries are put in by the static block below; afterwards it is only read, by
   * getRealBgResId.
   */
  private static HashMap<String, Integer> resMap;
  static {
    AppMethodBeat.i(127959);
    resMap = new HashMap<>(5);
    resMap.put("orange", R.drawable.btn_orange_four_oval);
    resMap.put("main_color", R.drawable.btn_main_color_four_oval);
    resMap.put("ty_green_zx_blue", R.drawable.btn_ty_green_zx_blue_four_oval);
    resMap.put("gray_c", R.drawable.bg_disable_four_oval);
    AppMethodBeat.o(127959);
  }

  public String getBgResKey() {
    return bgResKey;
  }

  public String getButtonTxt() {
    return buttonTxt;
  }

  /***
   * 返回真实的按钮背景资源id
   * @return 根据返回配置的key返回真实的资源id
   */
  public int getRealBgResId() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7622, new Class[0], Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    AppMethodBeat.i(127950);
    // For example, orange gives btn_orange_four_oval, while an unlisted key such as blue, or a
    // null key, goes to the else branch. Each branch calls AppMethodBeat.o before returning, so
    // the earlier i call is always closed.
    if (resMap.containsKey(bgResKey)) {
      int intValue = resMap.get(bgResKey).intValue();
      AppMethodBeat.o(127950);
      return intValue;
    } else {
      AppMethodBeat.o(127950);
      return R.drawable.btn_main_color_four_oval;
    }
  }

  public boolean isEnable() {
    return enable;
  }

  public void setBgResKey(String bgResKey) {
    this.bgResKey = bgResKey;
  }

  public void setButtonTxt(String buttonTxt) {
    this.buttonTxt = buttonTxt;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }
}
