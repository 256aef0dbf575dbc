/*
 * Binds the activity_map_test layout, whose ConstraintLayout root holds a single map container
 * frame. The inflate methods create the tree detached, add it to a parent on request, and hand the
 * root to bind, which finds the frame by resource ID and stores both views. Before doing any of
 * this, each public method checks ChangeRegistry under its slot number and returns a registered
 * handler's dispatch result instead.
 */
package com.zt.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zt.flight.R;

import hotfix.patch.redirect.ChangeRegistry;

public final class ActivityMapTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mapContainer;

  private ActivityMapTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // A slot 1 handler supplies the root in place of the stored field. Its dispatch is reached
    // through a second lookup and receives this instance.
    if (ChangeRegistry.lookup("", 1) != null) {
      return (ConstraintLayout) ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{}, this);
    }
    return this.rootView;
  }

  @NonNull
  public static ActivityMapTestBinding inflate(@NonNull LayoutInflater inflater) {
    if (ChangeRegistry.lookup("", 2) != null) {
      return (ActivityMapTestBinding) ChangeRegistry.lookup("", 2).dispatch(2, new Object[]{inflater}, null);
    } else {
      // Delegates with no parent and no attachment, so the resulting tree is detached.
      return inflate(inflater, null, false);
    }

  }

  @NonNull
  public static ActivityMapTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (ChangeRegistry.lookup("", 3) != null) {
      // attachToParent crosses the Object array boxed as a Byte, 1 for true and 0 for false.
      return (ActivityMapTestBinding) ChangeRegistry.lookup("", 3).dispatch(3, new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null);
    } else {
      // Inflating without attaching returns the layout root itself. When attachToParent is true, a
      // non-null parent is required for addView.
      View root = inflater.inflate(R.layout.activity_map_test, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

  }

  @NonNull
  public static ActivityMapTestBinding bind(@NonNull View rootView) {
    if (ChangeRegistry.lookup("", 4) != null) {
      return (ActivityMapTestBinding) ChangeRegistry.lookup("", 4).dispatch(4, new Object[]{rootView}, null);
    } else {
      // A missing frame raises a NullPointerException whose message is built from the ID's
      // resource name. When the frame is found, the root is cast to ConstraintLayout.
      FrameLayout mapContainer = (FrameLayout) rootView.findViewById(2131366801);
      if (mapContainer == null) {
        String missingId = rootView.getResources().getResourceName(2131366801);
        throw new NullPointerException("".concat(missingId));
      }
      return new ActivityMapTestBinding((ConstraintLayout) rootView, mapContainer);
    }

  }
}
