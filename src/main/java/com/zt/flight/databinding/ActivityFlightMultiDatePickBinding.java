/*
 * Binds the activity_flight_multi_date_pick layout: two frames, a calendar view, a close image, a
 * content layout, a tab layout and a title text, all under a RelativeLayout root. The inflate
 * methods create the tree without attaching it, add it to the parent only on request, and then
 * call bind. bind resolves the views in a fixed order and builds the holder only if all seven are
 * found. Each public method is first routed through ChangeRegistry under its own slot number. A
 * registered handler's dispatch result is returned in place of the local body.
 */
package com.zt.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zt.flight.R;
import com.zt.flight.common.widget.FlightDateFuzzySearchView;
import com.zt.flight.common.widget.FlightTabLayout;

import hotfix.patch.redirect.ChangeRegistry;

public final class ActivityFlightMultiDatePickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout departFrame;

  @NonNull
  public final FrameLayout returnFrame;

  @NonNull
  public final FlightDateFuzzySearchView calendarView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FlightTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  private ActivityFlightMultiDatePickBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout departFrame, @NonNull FrameLayout returnFrame,
      @NonNull FlightDateFuzzySearchView calendarView, @NonNull ImageView closeImg,
      @NonNull RelativeLayout contentLayout, @NonNull FlightTabLayout tabLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.departFrame = departFrame;
    this.returnFrame = returnFrame;
    this.calendarView = calendarView;
    this.closeImg = closeImg;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    if (ChangeRegistry.lookup("", 1) != null) {
      // With a slot 1 handler present, the registry is looked up again and the result of dispatch
      // on this instance is returned as the root.
      return (RelativeLayout) ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{}, this);
    }
    return this.rootView;
  }

  @NonNull
  public static ActivityFlightMultiDatePickBinding inflate(@NonNull LayoutInflater inflater) {
    if (ChangeRegistry.lookup("", 2) != null) {
      return (ActivityFlightMultiDatePickBinding) ChangeRegistry.lookup("", 2).dispatch(2, new Object[]{inflater}, null);
    } else {
      // The one-argument form delegates with no parent and no attachment, so callers get a
      // detached tree.
      return inflate(inflater, null, false);
    }

  }

  @NonNull
  public static ActivityFlightMultiDatePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (ChangeRegistry.lookup("", 3) != null) {
      // The boolean is boxed as a Byte for the Object array: true becomes 1 and false becomes 0.
      return (ActivityFlightMultiDatePickBinding) ChangeRegistry.lookup("", 3).dispatch(3, new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null);
    } else {
      // The inflater is told not to attach, so it returns the layout root and not the parent.
      // Adding happens below, and it needs a non-null parent whenever attachToParent is true.
      View root = inflater.inflate(R.layout.activity_flight_multi_date_pick, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

  }

  @NonNull
  public static ActivityFlightMultiDatePickBinding bind(@NonNull View rootView) {
    if (ChangeRegistry.lookup("", 4) != null) {
      return (ActivityFlightMultiDatePickBinding) ChangeRegistry.lookup("", 4).dispatch(4, new Object[]{rootView}, null);
    } else {
      // id holds the ID of the lookup in progress, so after a break it names the view that failed.
      int id;
      // Each lookup that returns null breaks out of this block and skips the lookups after it.
      // Only the first missing view in this order is ever reported.
      missingId: {
        id = 2131364008;
        FrameLayout departFrame = (FrameLayout) rootView.findViewById(id);
        if (departFrame == null) {
          break missingId;
        }

        id = 2131364025;
        FrameLayout returnFrame = (FrameLayout) rootView.findViewById(id);
        if (returnFrame == null) {
          break missingId;
        }

        id = 2131364118;
        FlightDateFuzzySearchView calendarView = (FlightDateFuzzySearchView) rootView.findViewById(id);
        if (calendarView == null) {
          break missingId;
        }

        id = 2131365349;
        ImageView closeImg = (ImageView) rootView.findViewById(id);
        if (closeImg == null) {
          break missingId;
        }

        id = 2131368556;
        RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
        if (contentLayout == null) {
          break missingId;
        }

        id = 2131369218;
        FlightTabLayout tabLayout = (FlightTabLayout) rootView.findViewById(id);
        if (tabLayout == null) {
          break missingId;
        }

        id = 2131370026;
        TextView tvTitle = (TextView) rootView.findViewById(id);
        if (tvTitle == null) {
          break missingId;
        }

        // Reached only when all seven lookups found a view. The root is cast to RelativeLayout,
        // which throws ClassCastException if the layout root is of another type.
        return new ActivityFlightMultiDatePickBinding((RelativeLayout) rootView, departFrame,
            returnFrame, calendarView, closeImg, contentLayout, tabLayout, tvTitle);
      }
      // For example, if the close image is missing, id still holds 2131365349, and the exception
      // message is built from that ID's resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("".concat(missingId));
    }

  }
}
