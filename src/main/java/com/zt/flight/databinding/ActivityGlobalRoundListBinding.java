/*
 * Binds the activity_global_round_list layout, a CoordinatorLayout with mirrored left and right
 * sets of app bars, toolbars, calendars, sort views, titles, lists and state containers, plus
 * shared tool, summary and empty-text views. The inflate methods produce a detached tree, attach
 * it to a parent only when asked, and pass the root to bind. bind resolves twenty-six child views
 * by resource ID in a fixed order and fails on the first that is absent. The root itself is reused
 * as mainContent, not looked up. Each public method first checks ChangeRegistry for a handler
 * under its slot number, 1 to 4, and returns that handler's dispatch result when one is
 * registered.
 */
package com.zt.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zt.base.widget.ZTTextView;
import com.zt.base.widget.state.StateContainer;
import com.zt.flight.R;
import com.zt.flight.global.adapter.binder.roundlist.FlightFilterToolsView;
import com.zt.flight.global.adapter.binder.roundlist.RoundListCalendarView;
import com.zt.flight.global.adapter.binder.roundlist.RoundListTitleView;

import hotfix.patch.redirect.ChangeRegistry;

public final class ActivityGlobalRoundListBinding implements ViewBinding {
  /**
   * This is the same CoordinatorLayout object that bind also stores in mainContent. getRoot
   * returns it unless a slot 1 handler supplies another value.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLeft;

  @NonNull
  public final AppBarLayout appbarRight;

  @NonNull
  public final RecyclerView mLeftRecycleView;

  @NonNull
  public final ConstraintLayout mTitleLayout;

  @NonNull
  public final LinearLayout mTitleLayout1;

  @NonNull
  public final FlightFilterToolsView sortLeftView;

  @NonNull
  public final FlightFilterToolsView sortRightView;

  @NonNull
  public final RecyclerView mRightRecycleView;

  @NonNull
  public final RoundListTitleView mTitleLeftText;

  @NonNull
  public final RoundListTitleView mTitleRightText;

  @NonNull
  public final ZTTextView mToolsText;

  @NonNull
  public final ImageView mSwitchPriceToolsImg;

  @NonNull
  public final LinearLayout mToolsLayout;

  @NonNull
  public final LinearLayout mToolsLayout1;

  /**
   * Set from the root passed to bind, not from a findViewById call, so it is never null once
   * binding succeeds and always equals rootView.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RoundListCalendarView calendarLeft;

  @NonNull
  public final RoundListCalendarView calendarRight;

  @NonNull
  public final Toolbar toolbarLeft;

  @NonNull
  public final Toolbar toolbarRight;

  @NonNull
  public final StateContainer stateContainer;

  @NonNull
  public final StateContainer stateContainerLeft;

  @NonNull
  public final StateContainer stateContainerRight;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtNoData1;

  @NonNull
  public final TextView txtNoData2;

  @NonNull
  public final ZTTextView txtSummary;

  /**
   * Takes the root followed by twenty-seven views in field declaration order. Because the argument
   * types repeat, swapping two arguments of the same type would still compile, so bind must keep
   * this exact order.
   */
  private ActivityGlobalRoundListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLeft, @NonNull AppBarLayout appbarRight,
      @NonNull RecyclerView mLeftRecycleView, @NonNull ConstraintLayout mTitleLayout,
      @NonNull LinearLayout mTitleLayout1, @NonNull FlightFilterToolsView sortLeftView,
      @NonNull FlightFilterToolsView sortRightView, @NonNull RecyclerView mRightRecycleView,
      @NonNull RoundListTitleView mTitleLeftText, @NonNull RoundListTitleView mTitleRightText,
      @NonNull ZTTextView mToolsText, @NonNull ImageView mSwitchPriceToolsImg,
      @NonNull LinearLayout mToolsLayout, @NonNull LinearLayout mToolsLayout1,
      @NonNull CoordinatorLayout mainContent, @NonNull RoundListCalendarView calendarLeft,
      @NonNull RoundListCalendarView calendarRight, @NonNull Toolbar toolbarLeft,
      @NonNull Toolbar toolbarRight, @NonNull StateContainer stateContainer,
      @NonNull StateContainer stateContainerLeft, @NonNull StateContainer stateContainerRight,
      @NonNull TextView txtNoData, @NonNull TextView txtNoData1, @NonNull TextView txtNoData2,
      @NonNull ZTTextView txtSummary) {
    this.rootView = rootView;
    this.appbarLeft = appbarLeft;
    this.appbarRight = appbarRight;
    this.mLeftRecycleView = mLeftRecycleView;
    this.mTitleLayout = mTitleLayout;
    this.mTitleLayout1 = mTitleLayout1;
    this.sortLeftView = sortLeftView;
    this.sortRightView = sortRightView;
    this.mRightRecycleView = mRightRecycleView;
    this.mTitleLeftText = mTitleLeftText;
    this.mTitleRightText = mTitleRightText;
    this.mToolsText = mToolsText;
    this.mSwitchPriceToolsImg = mSwitchPriceToolsImg;
    this.mToolsLayout = mToolsLayout;
    this.mToolsLayout1 = mToolsLayout1;
    this.mainContent = mainContent;
    this.calendarLeft = calendarLeft;
    this.calendarRight = calendarRight;
    this.toolbarLeft = toolbarLeft;
    this.toolbarRight = toolbarRight;
    this.stateContainer = stateContainer;
    this.stateContainerLeft = stateContainerLeft;
    this.stateContainerRight = stateContainerRight;
    this.txtNoData = txtNoData;
    this.txtNoData1 = txtNoData1;
    this.txtNoData2 = txtNoData2;
    this.txtSummary = txtSummary;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // A registered slot 1 handler overrides the stored root. The registry is queried again, and
    // the dispatch result, invoked with this instance, is cast to CoordinatorLayout.
    if (ChangeRegistry.lookup("", 1) != null) {
      return (CoordinatorLayout) ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{}, this);
    }
    return this.rootView;
  }

  @NonNull
  public static ActivityGlobalRoundListBinding inflate(@NonNull LayoutInflater inflater) {
    if (ChangeRegistry.lookup("", 2) != null) {
      return (ActivityGlobalRoundListBinding) ChangeRegistry.lookup("", 2).dispatch(2, new Object[]{inflater}, null);
    } else {
      // Without a handler, the call delegates with a null parent and false, so the caller receives
      // a tree that is not attached to anything.
      return inflate(inflater, null, false);
    }

  }

  @NonNull
  public static ActivityGlobalRoundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (ChangeRegistry.lookup("", 3) != null) {
      // The arguments travel as an Object array, so attachToParent is encoded as a Byte: 1 for
      // true and 0 for false.
      return (ActivityGlobalRoundListBinding) ChangeRegistry.lookup("", 3).dispatch(3, new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null);
    } else {
      // Inflating with attach set to false returns the layout's own root, which bind must receive
      // so that it can cast it and search beneath it. Attaching afterwards requires a non-null
      // parent.
      View root = inflater.inflate(R.layout.activity_global_round_list, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

  }

  @NonNull
  public static ActivityGlobalRoundListBinding bind(@NonNull View rootView) {
    if (ChangeRegistry.lookup("", 4) != null) {
      return (ActivityGlobalRoundListBinding) ChangeRegistry.lookup("", 4).dispatch(4, new Object[]{rootView}, null);
    } else {
      // Holds the ID being looked up. After a break, it is still set to the failed lookup's ID and
      // drives the error message.
      int id;
      // The labeled block acts as a single exit for lookup failures. Any null result breaks out,
      // skips the remaining lookups and the constructor, and falls through to the exception below.
      missingId: {
        // Lookups run in a fixed order, and only the first missing view is reported. For example,
        // if appbarLeft is present but appbarRight is absent, the break happens with id equal to
        // 2131362067, and no later view is searched for.
        id = 2131362066;
        AppBarLayout appbarLeft = (AppBarLayout) rootView.findViewById(id);
        if (appbarLeft == null) {
          break missingId;
        }

        id = 2131362067;
        AppBarLayout appbarRight = (AppBarLayout) rootView.findViewById(id);
        if (appbarRight == null) {
          break missingId;
        }

        id = 2131362136;
        RecyclerView mLeftRecycleView = (RecyclerView) rootView.findViewById(id);
        if (mLeftRecycleView == null) {
          break missingId;
        }

        id = 2131362879;
        ConstraintLayout mTitleLayout = (ConstraintLayout) rootView.findViewById(id);
        if (mTitleLayout == null) {
          break missingId;
        }

        id = 2131363035;
        LinearLayout mTitleLayout1 = (LinearLayout) rootView.findViewById(id);
        if (mTitleLayout1 == null) {
          break missingId;
        }

        id = 2131363923;
        FlightFilterToolsView sortLeftView = (FlightFilterToolsView) rootView.findViewById(id);
        if (sortLeftView == null) {
          break missingId;
        }

        id = 2131363924;
        FlightFilterToolsView sortRightView = (FlightFilterToolsView) rootView.findViewById(id);
        if (sortRightView == null) {
          break missingId;
        }

        id = 2131364501;
        RecyclerView mRightRecycleView = (RecyclerView) rootView.findViewById(id);
        if (mRightRecycleView == null) {
          break missingId;
        }

        id = 2131364651;
        RoundListTitleView mTitleLeftText = (RoundListTitleView) rootView.findViewById(id);
        if (mTitleLeftText == null) {
          break missingId;
        }

        id = 2131364652;
        RoundListTitleView mTitleRightText = (RoundListTitleView) rootView.findViewById(id);
        if (mTitleRightText == null) {
          break missingId;
        }

        id = 2131364692;
        ZTTextView mToolsText = (ZTTextView) rootView.findViewById(id);
        if (mToolsText == null) {
          break missingId;
        }

        id = 2131365657;
        ImageView mSwitchPriceToolsImg = (ImageView) rootView.findViewById(id);
        if (mSwitchPriceToolsImg == null) {
          break missingId;
        }

        id = 2131366391;
        LinearLayout mToolsLayout = (LinearLayout) rootView.findViewById(id);
        if (mToolsLayout == null) {
          break missingId;
        }

        id = 2131366433;
        LinearLayout mToolsLayout1 = (LinearLayout) rootView.findViewById(id);
        if (mToolsLayout1 == null) {
          break missingId;
        }

        // Reuses the root as mainContent instead of searching for it. The cast throws
        // ClassCastException if the layout root is not a CoordinatorLayout, before any of the
        // following lookups run.
        CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

        id = 2131368618;
        RoundListCalendarView calendarLeft = (RoundListCalendarView) rootView.findViewById(id);
        if (calendarLeft == null) {
          break missingId;
        }

        id = 2131368619;
        RoundListCalendarView calendarRight = (RoundListCalendarView) rootView.findViewById(id);
        if (calendarRight == null) {
          break missingId;
        }

        id = 2131368621;
        Toolbar toolbarLeft = (Toolbar) rootView.findViewById(id);
        if (toolbarLeft == null) {
          break missingId;
        }

        id = 2131368622;
        Toolbar toolbarRight = (Toolbar) rootView.findViewById(id);
        if (toolbarRight == null) {
          break missingId;
        }

        // Three separate state containers are resolved here: one unsided and one each for the left
        // and right panes. All three must exist for binding to succeed.
        id = 2131369087;
        StateContainer stateContainer = (StateContainer) rootView.findViewById(id);
        if (stateContainer == null) {
          break missingId;
        }

        id = 2131369088;
        StateContainer stateContainerLeft = (StateContainer) rootView.findViewById(id);
        if (stateContainerLeft == null) {
          break missingId;
        }

        id = 2131369089;
        StateContainer stateContainerRight = (StateContainer) rootView.findViewById(id);
        if (stateContainerRight == null) {
          break missingId;
        }

        // The three empty-state text views are resolved as separate IDs. A missing one stops
        // binding just like any other view.
        id = 2131370434;
        TextView txtNoData = (TextView) rootView.findViewById(id);
        if (txtNoData == null) {
          break missingId;
        }

        id = 2131370533;
        TextView txtNoData1 = (TextView) rootView.findViewById(id);
        if (txtNoData1 == null) {
          break missingId;
        }

        id = 2131370554;
        TextView txtNoData2 = (TextView) rootView.findViewById(id);
        if (txtNoData2 == null) {
          break missingId;
        }

        id = 2131370765;
        ZTTextView txtSummary = (ZTTextView) rootView.findViewById(id);
        if (txtSummary == null) {
          break missingId;
        }

        // Reached only after all twenty-six lookups succeeded. mainContent is passed twice, once
        // as the root and once for the mainContent field, so both fields reference the same view.
        return new ActivityGlobalRoundListBinding(mainContent, appbarLeft, appbarRight,
            mLeftRecycleView, mTitleLayout, mTitleLayout1, sortLeftView, sortRightView,
            mRightRecycleView, mTitleLeftText, mTitleRightText, mToolsText, mSwitchPriceToolsImg,
            mToolsLayout, mToolsLayout1, mainContent, calendarLeft, calendarRight, toolbarLeft,
            toolbarRight, stateContainer, stateContainerLeft, stateContainerRight, txtNoData,
            txtNoData1, txtNoData2, txtSummary);
      }
      // The exception message is built from the resource name of the ID left in id, so it
      // identifies the first view that could not be found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("".concat(missingId));
    }

  }
}
