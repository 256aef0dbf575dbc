/*
 * Wraps the dialog_calendar_v3 layout so callers reach its twenty-two named child views through
 * final fields instead of repeated lookups. Callers get an instance from inflate, which inflates
 * the layout and hands the root to bind, or they call bind directly on a view that is already
 * inflated. bind finds every child by id and only then calls the private constructor, so a
 * complete binding has no null field. getRoot, bind and both inflate methods first ask PatchProxy
 * whether it supplies the result and return that result if so. Otherwise each brackets its work
 * with AppMethodBeat.i and AppMethodBeat.o, using one number per method.
 */
package com.app.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.base.calender3.CalendarPickerView;
import com.app.base.widget.ZTTextView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DialogCalendarV3Binding implements ViewBinding {
  /**
   * Static and shared by all four PatchProxy.proxy calls in this class; each call passes it along
   * with that method's own number, arguments and return type.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Held as a ConstraintLayout because bind casts the view it receives to that type; getRoot
   * returns it widened to View to meet the ViewBinding contract, while getRoot_2 keeps the
   * narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final LinearLayout btnCommitArea;

  @NonNull
  public final View btnCommitAreaEmpty;

  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final ConstraintLayout clCalendarArea;

  @NonNull
  public final LinearLayout flayClose;

  @NonNull
  public final ImageView imgWaringTips;

  @NonNull
  public final LinearLayout layCalendarTips;

  @NonNull
  public final LinearLayout layCheckInDate;

  @NonNull
  public final LinearLayout layCheckOutDate;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final RelativeLayout rlCalendarTitle;

  @NonNull
  public final RelativeLayout rlayDateLayout;

  @NonNull
  public final ZTTextView textWaringTips;

  @NonNull
  public final ZTTextView txtCalendarTitle;

  @NonNull
  public final TextView txtCheckIn;

  @NonNull
  public final ZTTextView txtCheckInDate;

  @NonNull
  public final TextView txtCheckInWeek;

  @NonNull
  public final TextView txtCheckOut;

  @NonNull
  public final ZTTextView txtCheckOutDate;

  @NonNull
  public final TextView txtCheckOutWeek;

  @NonNull
  public final TextView txtNights;

  /**
   * Private and reached only from bind, after all twenty-two lookups have returned non-null views,
   * which is what makes the NonNull marks on the fields hold.
   */
  private DialogCalendarV3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCommit,
      @NonNull LinearLayout btnCommitArea, @NonNull View btnCommitAreaEmpty,
      @NonNull CalendarPickerView calendarView, @NonNull ConstraintLayout clCalendarArea,
      @NonNull LinearLayout flayClose, @NonNull ImageView imgWaringTips,
      @NonNull LinearLayout layCalendarTips, @NonNull LinearLayout layCheckInDate,
      @NonNull LinearLayout layCheckOutDate, @NonNull LinearLayout llWeek,
      @NonNull RelativeLayout rlCalendarTitle, @NonNull RelativeLayout rlayDateLayout,
      @NonNull ZTTextView textWaringTips, @NonNull ZTTextView txtCalendarTitle,
      @NonNull TextView txtCheckIn, @NonNull ZTTextView txtCheckInDate,
      @NonNull TextView txtCheckInWeek, @NonNull TextView txtCheckOut,
      @NonNull ZTTextView txtCheckOutDate, @NonNull TextView txtCheckOutWeek,
      @NonNull TextView txtNights) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.btnCommitArea = btnCommitArea;
    this.btnCommitAreaEmpty = btnCommitAreaEmpty;
    this.calendarView = calendarView;
    this.clCalendarArea = clCalendarArea;
    this.flayClose = flayClose;
    this.imgWaringTips = imgWaringTips;
    this.layCalendarTips = layCalendarTips;
    this.layCheckInDate = layCheckInDate;
    this.layCheckOutDate = layCheckOutDate;
    this.llWeek = llWeek;
    this.rlCalendarTitle = rlCalendarTitle;
    this.rlayDateLayout = rlayDateLayout;
    this.textWaringTips = textWaringTips;
    this.txtCalendarTitle = txtCalendarTitle;
    this.txtCheckIn = txtCheckIn;
    this.txtCheckInDate = txtCheckInDate;
    this.txtCheckInWeek = txtCheckInWeek;
    this.txtCheckOut = txtCheckOut;
    this.txtCheckOutDate = txtCheckOutDate;
    this.txtCheckOutWeek = txtCheckOutWeek;
    this.txtNights = txtNights;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is an instance method, so the proxy receives this and false; when PatchProxy supplies
    // the result it is cast to View and returned, skipping the trace calls and getRoot_2.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        3448, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    AppMethodBeat.i(211342);
    // Delegates to getRoot_2, so the ConstraintLayout-typed accessor and this View-typed override
    // return the same object.
    ConstraintLayout root = getRoot_2();
    AppMethodBeat.o(211342);
    return root;
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarV3Binding bind(@NonNull View rootView) {
    // This is a static method, so the proxy receives null and true, with the view as the only
    // argument; a supported result replaces the whole lookup.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 3447, new Class[]{View.class}, DialogCalendarV3Binding.class);
    if (result.isSupported) {
      return (DialogCalendarV3Binding) result.result;
    }
    // Every exit below, whether a normal return or the throw, calls AppMethodBeat.o with the same
    // number, so entry and exit stay paired.
    AppMethodBeat.i(211341);
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The success path returns from inside this labelled block, so control reaches the code after
    // it only through a break, when some lookup came back null.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if both btn_commit_area and
      // txtNights were absent, the exception would name only btn_commit_area.
      id = R.id.btn_commit;
      TextView btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btn_commit_area;
      LinearLayout btnCommitArea = rootView.findViewById(id);
      if (btnCommitArea == null) {
        break missingId;
      }

      id = R.id.btn_commit_area_empty;
      View btnCommitAreaEmpty = rootView.findViewById(id);
      if (btnCommitAreaEmpty == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, and the declared type of the local
      // casts the result to CalendarPickerView, so a view with this id but of another class fails
      // with ClassCastException rather than reaching the break.
      id = R.id.calendar_view;
      CalendarPickerView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cl_calendar_area;
      ConstraintLayout clCalendarArea = rootView.findViewById(id);
      if (clCalendarArea == null) {
        break missingId;
      }

      id = R.id.flay_close;
      LinearLayout flayClose = rootView.findViewById(id);
      if (flayClose == null) {
        break missingId;
      }

      id = R.id.img_waring_tips;
      ImageView imgWaringTips = rootView.findViewById(id);
      if (imgWaringTips == null) {
        break missingId;
      }

      id = R.id.lay_calendar_tips;
      LinearLayout layCalendarTips = rootView.findViewById(id);
      if (layCalendarTips == null) {
        break missingId;
      }

      id = R.id.layCheckInDate;
      LinearLayout layCheckInDate = rootView.findViewById(id);
      if (layCheckInDate == null) {
        break missingId;
      }

      id = R.id.layCheckOutDate;
      LinearLayout layCheckOutDate = rootView.findViewById(id);
      if (layCheckOutDate == null) {
        break missingId;
      }

      id = R.id.ll_week;
      LinearLayout llWeek = rootView.findViewById(id);
      if (llWeek == null) {
        break missingId;
      }

      id = R.id.rl_calendar_title;
      RelativeLayout rlCalendarTitle = rootView.findViewById(id);
      if (rlCalendarTitle == null) {
        break missingId;
      }

      id = R.id.rlayDateLayout;
      RelativeLayout rlayDateLayout = rootView.findViewById(id);
      if (rlayDateLayout == null) {
        break missingId;
      }

      id = R.id.text_waring_tips;
      ZTTextView textWaringTips = rootView.findViewById(id);
      if (textWaringTips == null) {
        break missingId;
      }

      id = R.id.txt_calendar_title;
      ZTTextView txtCalendarTitle = rootView.findViewById(id);
      if (txtCalendarTitle == null) {
        break missingId;
      }

      id = R.id.txtCheckIn;
      TextView txtCheckIn = rootView.findViewById(id);
      if (txtCheckIn == null) {
        break missingId;
      }

      id = R.id.txtCheckInDate;
      ZTTextView txtCheckInDate = rootView.findViewById(id);
      if (txtCheckInDate == null) {
        break missingId;
      }

      id = R.id.txtCheckInWeek;
      TextView txtCheckInWeek = rootView.findViewById(id);
      if (txtCheckInWeek == null) {
        break missingId;
      }

      id = R.id.txtCheckOut;
      TextView txtCheckOut = rootView.findViewById(id);
      if (txtCheckOut == null) {
        break missingId;
      }

      id = R.id.txtCheckOutDate;
      ZTTextView txtCheckOutDate = rootView.findViewById(id);
      if (txtCheckOutDate == null) {
        break missingId;
      }

      id = R.id.txtCheckOutWeek;
      TextView txtCheckOutWeek = rootView.findViewById(id);
      if (txtCheckOutWeek == null) {
        break missingId;
      }

      id = R.id.txtNights;
      TextView txtNights = rootView.findViewById(id);
      if (txtNights == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout; any other root type
      // raises ClassCastException here, after every lookup has already passed.
      DialogCalendarV3Binding binding = new DialogCalendarV3Binding((ConstraintLayout) rootView,
          btnCommit, btnCommitArea, btnCommitAreaEmpty, calendarView, clCalendarArea, flayClose,
          imgWaringTips, layCalendarTips, layCheckInDate, layCheckOutDate, llWeek, rlCalendarTitle,
          rlayDateLayout, textWaringTips, txtCalendarTitle, txtCheckIn, txtCheckInDate,
          txtCheckInWeek, txtCheckOut, txtCheckOutDate, txtCheckOutWeek, txtNights);
      AppMethodBeat.o(211341);
      return binding;
    }
    // getResourceName turns the recorded id into its package:type/entry name, so the message shows
    // the layout id by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(211341);
    throw e;
  }

  @NonNull
  public static DialogCalendarV3Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 3445, new Class[]{LayoutInflater.class}, DialogCalendarV3Binding.class);
    if (result.isSupported) {
      return (DialogCalendarV3Binding) result.result;
    }
    AppMethodBeat.i(211339);
    DialogCalendarV3Binding binding = inflate(inflater, null, false);
    AppMethodBeat.o(211339);
    return binding;
  }

  @NonNull
  public static DialogCalendarV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean reaches the proxy boxed as a Byte of 1 or 0, while the type array still lists
    // boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 3446,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        DialogCalendarV3Binding.class);
    if (result.isSupported) {
      return (DialogCalendarV3Binding) result.result;
    }
    AppMethodBeat.i(211340);
    // The layout is always inflated with attachToRoot false, so the inflated root, not parent,
    // comes back and is what bind receives; a given parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.dialog_calendar_v3, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    // bind can still throw after the view has been added to parent, which leaves the view attached
    // without a binding.
    DialogCalendarV3Binding binding = bind(root);
    AppMethodBeat.o(211340);
    return binding;
  }
}
