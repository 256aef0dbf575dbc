/*
 * Binds the activity_flight_monitor_list layout to a holder. The inflate methods build the view
 * tree, optionally add it to a parent, and pass the root to bind, which looks up the list
 * container by resource ID and stores both views in final fields. Each public method first asks
 * ChangeRegistry for a handler in its own numbered slot, 1 to 4. When a handler exists, the method
 * returns that handler's dispatch result instead of running its own body.
 */
package com.zt.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zt.flight.R;

import hotfix.patch.redirect.ChangeRegistry;

public final class ActivityFlightMonitorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout listContainer;

  private ActivityFlightMonitorListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout listContainer) {
    this.rootView = rootView;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // When slot 1 has a handler, the registry is queried a second time, and that handler's
    // dispatch result, cast to LinearLayout, replaces the stored root.
    if (ChangeRegistry.lookup("", 1) != null) {
      return (LinearLayout) ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{}, this);
    }
    return this.rootView;
  }

  @NonNull
  public static ActivityFlightMonitorListBinding inflate(@NonNull LayoutInflater inflater) {
    if (ChangeRegistry.lookup("", 2) != null) {
      return (ActivityFlightMonitorListBinding) ChangeRegistry.lookup("", 2).dispatch(2, new Object[]{inflater}, null);
    } else {
      // Passing a null parent and false means the new tree is returned detached, and nothing is
      // added to any ViewGroup.
      return inflate(inflater, null, false);
    }

  }

  @NonNull
  public static ActivityFlightMonitorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (ChangeRegistry.lookup("", 3) != null) {
      return (ActivityFlightMonitorListBinding) ChangeRegistry.lookup("", 3).dispatch(3, new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null);
    } else {
      // Inflating with false and calling addView afterwards keeps root as the layout's own root
      // view, which bind expects. When attachToParent is true, parent must be non-null or addView
      // throws.
      View root = inflater.inflate(R.layout.activity_flight_monitor_list, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

  }

  @NonNull
  public static ActivityFlightMonitorListBinding bind(@NonNull View rootView) {
    if (ChangeRegistry.lookup("", 4) != null) {
      return (ActivityFlightMonitorListBinding) ChangeRegistry.lookup("", 4).dispatch(4, new Object[]{rootView}, null);
    } else {
      // If the container is missing, binding stops with a NullPointerException whose message is
      // built from the ID's resource name. Otherwise the root is cast to LinearLayout.
      FrameLayout listContainer = (FrameLayout) rootView.findViewById(2131364489);
      if (listContainer == null) {
        String missingId = rootView.getResources().getResourceName(2131364489);
        throw new NullPointerException("".concat(missingId));
      }
      return new ActivityFlightMonitorListBinding((LinearLayout) rootView, listContainer);
    }

  }
}
