/*
 * Adapts a d callback, exposed as the callback field, to two overridable hooks: map results go to
 * onResult, exceptions to onError, and string notifications are dropped.
 */
package com.getui.gs.cache;

import com.getui.gtc.dyc.b.c;
import com.getui.gtc.dyc.b.d;

import java.util.Map;

public abstract class ResultCallback2 {

  public c callback;

  public ResultCallback2() {

    this.callback = new d() {

      @Override
      public final void b(String s) {}

      @Override
      public final void a(Map key, Map value) {

        // Only the second map reaches onResult; the first is discarded.
        onResult(value);
      }

      @Override
      public final void a(Exception e) {

        onError(e);
      }
    };
  }

  /**
   * The default does nothing, so errors are ignored unless a subclass overrides this.
   */
  public void onError(Exception e) {}

  public abstract void onResult(Map<String, String> result);
}
