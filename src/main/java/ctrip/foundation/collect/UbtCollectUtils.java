/*
 * Turns Android view clicks, scrolls and back presses into UbtCollectEvent objects and hands them
 * to the UbtCollectManager singleton, emitting none of them while configEnable is false. Each view
 * event is built by generateBaseUbtCollectEvent from the view's screen bounds, ID, text and last
 * recorded touch. It is then filled with custom trace data and with an XPath from appendXPath,
 * which also tags the nearest scrollable ancestor. Touch points come from TouchEventHelper, which
 * peekTouchEvent feeds. Most methods bracket their body with AppMethodBeat.i and AppMethodBeat.o,
 * calling o on each return path.
 */
package ctrip.foundation.collect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.collect.app.notrace.INoTraceView;
import ctrip.foundation.collect.app.notrace.NoTraceHelper;
import ctrip.foundation.collect.app.notrace.NoTraceInit;
import ctrip.foundation.collect.utils.TouchEventHelper;
import ctrip.foundation.collect.view.UbtCollectableEditText;
import ctrip.foundation.collect.view.UbtCollectableRecycleView;
import ctrip.foundation.collect.view.UbtCollectableScrollView;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;

public class UbtCollectUtils {
  public static final String COLLECT_TAG = "UbtCollect";
  /**
   * Master switch, off by default; collectBack, collectClick and collectScroll return without
   * emitting anything until it is true, while appendXPath and generateBaseUbtCollectEvent ignore
   * it.
   */
  public static boolean configEnable = false;

  /**
   * Copies the trace data NoTraceHelper holds for the view into the event; null or empty maps are
   * skipped, so setCustomData is only called with a non-empty map.
   */
  private static void appendCustomData(UbtCollectEvent event, View view) {
    AppMethodBeat.i(113259);
    if (event == null || view == null) {
      AppMethodBeat.o(113259);
      return;
    }
    HashMap<String, String> traceData = NoTraceHelper.INSTANCE.getTraceData(view);
    if (traceData != null && !traceData.isEmpty()) {
      event.setCustomData(traceData);
    }
    AppMethodBeat.o(113259);
  }

  /**
   * Same as the View overload but takes the map from the view's own createTraceData; the collect
   * methods call it after the View overload, so its map is the one set last.
   */
  private static void appendCustomData(UbtCollectEvent event, INoTraceView view) {
    AppMethodBeat.i(113268);
    if (event == null || view == null) {
      AppMethodBeat.o(113268);
      return;
    }
    HashMap<String, String> dataMap = view.createTraceData();
    if (dataMap != null && !dataMap.isEmpty()) {
      event.setCustomData(dataMap);
    }
    AppMethodBeat.o(113268);
  }

  /**
   * Sets the XPath from getPath and, if a scrollable ancestor was found, records that ancestor's
   * ID, ID type and scroll direction; with no such ancestor those scrollable-parent fields are
   * left unset.
   */
  public static void appendXPath(UbtCollectEvent event, View view) {
    AppMethodBeat.i(113288);
    if (event == null || view == null) {
      AppMethodBeat.o(113288);
      return;
    }

    Pair<String, ViewGroup> pair = getPath(view);
    event.setxPath(pair.first);
    ViewGroup scrollableView = pair.second;
    if (scrollableView != null) {
      log("发现scrollableView：" + scrollableView);
      Pair<String, UbtCollectEvent.IDType> pair1 = getTestID(scrollableView);
      event.setScrollableParentTestID(pair1.first);
      event.setScrollableParentTestIDType(pair1.second);
      event.setScrollableParentScrollDirection(getScrollDirection(scrollableView));
    }
    AppMethodBeat.o(113288);
  }

  public static void collectBack() {
    AppMethodBeat.i(113222);
    if (!configEnable) {
      AppMethodBeat.o(113222);
      return;
    }
    log("collectBack");
    // A back press is reported as a CLOSE event with the fixed ID "-1" and type "keyboard",
    // carrying no view data.
    UbtCollectEvent event = new UbtCollectEvent(UbtCollectEvent.CollectEventType.CLOSE, "-1");
    event.setType("keyboard");
    UbtCollectManager.getInstance().emitEvent(event);
    AppMethodBeat.o(113222);
  }

  @Keep
  public static void collectClick(View view) {
    AppMethodBeat.i(113208);
    collectClick(null, view);
    AppMethodBeat.o(113208);
  }

  @Keep
  public static void collectClick(String configs, View view) {
    AppMethodBeat.i(113215);
    collectClickWithAsync(view, false, configs);
    AppMethodBeat.o(113215);
  }

  @Keep
  private static void collectClickWithAsync(View view, boolean asyncReport, String configs) {
    AppMethodBeat.i(113237);
    if (view == null || !configEnable) {
      AppMethodBeat.o(113237);
      return;
    }

    UbtCollectEvent event = generateBaseUbtCollectEvent(view, UbtCollectEvent.CollectEventType.CLICK);
    if (configs != null) {
      event.setConfigs(configs);
    }
    appendCustomData(event, view);
    if (view instanceof INoTraceView) {
      appendCustomData(event, ((INoTraceView) view));
    }
    // The XPath must be on the event before it is emitted and before getNormalData reads it for
    // the trace data update below.
    appendXPath(event, view);
    event.setAsyncReport(asyncReport);
    UbtCollectManager.getInstance().emitEvent(event);
    // Runs after emitEvent, storing the finished event's flattened data from
    // NoTraceInit.getNormalData back on the view whenever NoTraceHelper reports the view needs it.
    if (NoTraceHelper.INSTANCE.isNeedAsyncClick(view)) {
      NoTraceHelper.INSTANCE.updateTraceData(view, NoTraceInit.getNormalData(event));
    }
    AppMethodBeat.o(113237);
  }

  public static void collectScroll(View view, int scrollX, int scrollY) {
    AppMethodBeat.i(113252);
    // A zero delta on both axes is not treated as a scroll and emits nothing.
    if (view == null || (scrollX == 0 && scrollY == 0) || !configEnable) {
      AppMethodBeat.o(113252);
      return;
    }

    UbtCollectEvent event = generateBaseUbtCollectEvent(view, UbtCollectEvent.CollectEventType.SCROLL);
    event.setScrollX(scrollX);
    event.setScrollY(scrollY);
    appendCustomData(event, view);
    if (view instanceof INoTraceView) {
      appendCustomData(event, ((INoTraceView) view));
    }
    appendXPath(event, view);
    // Vertical wins whenever scrollY is non-zero, so scrollX 5 with scrollY 3 is VERTICAL and only
    // scrollX 5 with scrollY 0 is HORIZONTAL.
    event.setScrollDirection(scrollY != 0 ? UbtCollectEvent.ScrollDirection.VERTICAL
        : UbtCollectEvent.ScrollDirection.HORIZONTAL);
    UbtCollectManager.getInstance().emitEvent(event);
    AppMethodBeat.o(113252);
  }

  /**
   * Builds the common event core, or returns null for a null view; the collect methods have
   * already rejected null views before calling it.
   */
  public static UbtCollectEvent generateBaseUbtCollectEvent(View view, UbtCollectEvent.CollectEventType type) {
    AppMethodBeat.i(113379);
    if (view == null) {
      AppMethodBeat.o(113379);
      return null;
    }

    // The bound is in screen coordinates: a 200x48 view at screen position (0, 100) gives left 0,
    // top 100, right 200, bottom 148.
    Rect r = new Rect();
    int[] loc = new int[2];
    view.getLocationOnScreen(loc);
    r.left = loc[0];
    r.top = loc[1];
    r.right = r.left + view.getWidth();
    r.bottom = r.top + view.getHeight();

    Pair<String, UbtCollectEvent.IDType> pair = getTestID(view);
    String ID = pair.first;
    UbtCollectEvent.IDType idType = pair.second;
    UbtCollectEvent event = new UbtCollectEvent(type, ID);
    event.setToken(String.valueOf(view.hashCode()));
    event.setIdType(idType);
    if (view instanceof TextView) {
      event.setText(((TextView) view).getText() + "");
    }
    event.setBound(r);
    if (type == UbtCollectEvent.CollectEventType.CLICK
        || type == UbtCollectEvent.CollectEventType.SCROLL) {
      // Only clicks and scrolls get a touch point, looked up in TouchEventHelper with this event's
      // creation time.
      event.setTouchPoint(TouchEventHelper.INSTANCE.getLastTouch(event.getEventCreateTime()));
    }
    AppMethodBeat.o(113379);
    return event;
  }

  /**
   * Maps a layout tag name to a collecting subclass; names match exactly, so ScrollView and
   * EditText are unqualified while RecyclerView needs its full androidx class name, and any other
   * name returns null.
   */
  public static View generateDelegateView(String name, @NonNull Context context, @NonNull AttributeSet attrs) {
    AppMethodBeat.i(113343);
    View temp = null;
    switch (name) {
      case "ScrollView":
        temp = new UbtCollectableScrollView(context, attrs);
        break;
      case "EditText":
        temp = new UbtCollectableEditText(context, attrs);
        break;
      case "androidx.recyclerview.widget.RecyclerView":
        temp = new UbtCollectableRecycleView(context, attrs);
        break;
      default:
        temp = null;
    }
    AppMethodBeat.o(113343);
    return temp;
  }

  /**
   * Climbs the View parents, prepending "/SimpleName[index]" whenever the parent is a ViewGroup.
   * It stops at the first parent that is not a View, so the topmost view is never written.
   * Example: a Button at index 2 in a LinearLayout at index 0 of a root FrameLayout gives
   * "/LinearLayout[0]/Button[2]".
   */
  private static Pair<String, ViewGroup> getPath(View view) {
    AppMethodBeat.i(113326);
    StringBuilder builder = new StringBuilder();
    String temp;
    ViewGroup scrollableParentView = null;
    while (true) {
      temp = view.getClass().getSimpleName();
      ViewParent tempParent = view.getParent();
      // A non-View parent such as the view root ends the walk; a detached view has a null parent
      // and stops on the first pass with an empty builder.
      if (!(tempParent instanceof View)) {
        break;
      }
      View parent = (View) tempParent;
      if (parent instanceof ViewGroup) {
        ViewGroup viewGroup = (ViewGroup) parent;
        int index = viewGroup.indexOfChild(view);
        builder.insert(0, temp + "[" + index + "]").insert(0, "/");
        //记录最近的可滚动父容器（ScrollView、RecyclerView、ListView等）
        if (scrollableParentView == null && isScrollContainerView(parent)) {
          scrollableParentView = viewGroup;
        }
      }
      view = parent;
    }
    // An empty path means the view had no View parent, so it is reported alone as "SimpleName[0]".
    if (builder.length() == 0) {
      builder.append(temp);
      builder.append("[0]");
    }
    Pair<String, ViewGroup> value = new Pair<>(builder.toString(), scrollableParentView);
    AppMethodBeat.o(113326);
    return value;
  }

  /**
   * RecyclerView is horizontal only when its layout manager exists and can scroll horizontally;
   * any container not matched here falls back to VERTICAL.
   */
  private static UbtCollectEvent.ScrollDirection getScrollDirection(ViewGroup sv) {
    AppMethodBeat.i(113303);
    if (sv instanceof HorizontalScrollView) {
      UbtCollectEvent.ScrollDirection scrollDirection = UbtCollectEvent.ScrollDirection.HORIZONTAL;
      AppMethodBeat.o(113303);
      return scrollDirection;
    }

    if (sv instanceof ScrollView) {
      UbtCollectEvent.ScrollDirection scrollDirection = UbtCollectEvent.ScrollDirection.VERTICAL;
      AppMethodBeat.o(113303);
      return scrollDirection;
    }

    if (sv instanceof RecyclerView) {
      RecyclerView recyclerView = (RecyclerView) sv;
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      UbtCollectEvent.ScrollDirection scrollDirection = (layoutManager != null && layoutManager.canScrollHorizontally()) ? UbtCollectEvent.ScrollDirection.HORIZONTAL : UbtCollectEvent.ScrollDirection.VERTICAL;
      AppMethodBeat.o(113303);
      return scrollDirection;
    }

    if (sv instanceof ListView) {
      UbtCollectEvent.ScrollDirection scrollDirection = UbtCollectEvent.ScrollDirection.VERTICAL;
      AppMethodBeat.o(113303);
      return scrollDirection;
    }
    UbtCollectEvent.ScrollDirection scrollDirection = UbtCollectEvent.ScrollDirection.VERTICAL;
    AppMethodBeat.o(113303);
    return scrollDirection;
  }

  /**
   * ID precedence: a non-empty content description gives TEST_ID; otherwise the view ID's resource
   * name in package:type/entry form gives NATIVE_ID; otherwise the ID is the empty string with
   * NO_ID.
   */
  private static Pair<String, UbtCollectEvent.IDType> getTestID(View view) {
    AppMethodBeat.i(113408);
    String ID;
    UbtCollectEvent.IDType idType = UbtCollectEvent.IDType.NO_ID;
    CharSequence contentDescription = view.getContentDescription();

    if (TextUtils.isEmpty(contentDescription)) {
      int nativeIdNumber = view.getId();
      log("viewID 0x:" + nativeIdNumber);
      ID = "";
      if (nativeIdNumber != View.NO_ID) {
        try {
          Resources res = view.getResources();
          String name = res.getResourceName(nativeIdNumber);
          ID = name;
          idType = UbtCollectEvent.IDType.NATIVE_ID;
        } catch (Exception e) {
          log("获取native id失败>" + e);
        }
      }
    } else {
      ID = contentDescription.toString();
      idType = UbtCollectEvent.IDType.TEST_ID;
    }
    Pair<String, UbtCollectEvent.IDType> value = new Pair<>(ID, idType);
    AppMethodBeat.o(113408);
    return value;
  }

  /**
   * These are the container types getScrollDirection distinguishes; an ancestor of any other type
   * is never chosen as the scrollable parent.
   */
  private static boolean isScrollContainerView(View view) {
    return view instanceof HorizontalScrollView ||
        view instanceof ScrollView ||
        view instanceof RecyclerView ||
        view instanceof ListView;
  }

  public static void log(String msg) {
    AppMethodBeat.i(113411);
    LogUtil.d(COLLECT_TAG, msg);
    AppMethodBeat.o(113411);
  }

  /**
   * Records each motion event so generateBaseUbtCollectEvent can later attach the latest touch to
   * clicks and scrolls.
   */
  public static void peekTouchEvent(MotionEvent ev) {
    AppMethodBeat.i(113413);
    TouchEventHelper.INSTANCE.recordEvent(ev);
    AppMethodBeat.o(113413);
  }
}
