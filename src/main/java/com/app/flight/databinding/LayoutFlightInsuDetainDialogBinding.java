/*
 * Binds the views of layout_flight_insu_detain_dialog: a content LinearLayout, an ImageView, four
 * title TextViews and two action TextViews, plus the RestrictSizeLinearLayout root, which is also
 * exposed as dialogFrame. inflate produces the view tree and hands its root to bind. bind checks
 * eight child ids in a fixed order and either builds the immutable holder or throws a
 * NullPointerException naming the first missing id. Every public method first consults the Robust
 * PatchProxy, returning its result when supported. Otherwise the method runs its body between
 * matching AppMethodBeat markers.
 */
package com.app.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.base.widget.RestrictSizeLinearLayout;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LayoutFlightInsuDetainDialogBinding implements ViewBinding {
  /**
   * Static redirect used by every PatchProxy.proxy call in this class; it is not tied to any one
   * binding instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final RestrictSizeLinearLayout rootView;

  /**
   * Aliases rootView; bind passes the same root object for both constructor parameters.
   */
  @NonNull
  public final RestrictSizeLinearLayout dialogFrame;

  @NonNull
  public final LinearLayout layInsuDetainContent;

  @NonNull
  public final ImageView tvInsuImage;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtInsuDetainTitle1;

  @NonNull
  public final TextView txtInsuDetainTitle2;

  @NonNull
  public final TextView txtInsuDetainTitle3;

  @NonNull
  public final TextView txtInsuDetainTitle4;

  @NonNull
  public final TextView txtOk;

  /**
   * Private, so every instance comes from bind with all ten references already checked non-null.
   */
  private LayoutFlightInsuDetainDialogBinding(@NonNull RestrictSizeLinearLayout rootView,
      @NonNull RestrictSizeLinearLayout dialogFrame, @NonNull LinearLayout layInsuDetainContent,
      @NonNull ImageView tvInsuImage, @NonNull TextView txtCancel,
      @NonNull TextView txtInsuDetainTitle1, @NonNull TextView txtInsuDetainTitle2,
      @NonNull TextView txtInsuDetainTitle3, @NonNull TextView txtInsuDetainTitle4,
      @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.dialogFrame = dialogFrame;
    this.layInsuDetainContent = layInsuDetainContent;
    this.tvInsuImage = tvInsuImage;
    this.txtCancel = txtCancel;
    this.txtInsuDetainTitle1 = txtInsuDetainTitle1;
    this.txtInsuDetainTitle2 = txtInsuDetainTitle2;
    this.txtInsuDetainTitle3 = txtInsuDetainTitle3;
    this.txtInsuDetainTitle4 = txtInsuDetainTitle4;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The empty Object and Class arrays mark a no-argument call, and false marks it as an instance
    // method, unlike the static factories below.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26825,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    AppMethodBeat.i(33561);
    // Returns the root under its concrete type via getRoot_2, and getRoot widens it to View to
    // meet the ViewBinding interface.
    RestrictSizeLinearLayout root = getRoot_2();
    AppMethodBeat.o(33561);
    return root;
  }

  @NonNull
  public RestrictSizeLinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static LayoutFlightInsuDetainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 26822,
        new Class[]{LayoutInflater.class}, LayoutFlightInsuDetainDialogBinding.class);
    if (result.isSupported) {
      return (LayoutFlightInsuDetainDialogBinding) result.result;
    }
    AppMethodBeat.i(33519);
    // Same as the three-argument form with a null parent and no attachment; the root is left
    // detached for the caller to place, for example as dialog content.
    LayoutFlightInsuDetainDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(33519);
    return binding;
  }

  @NonNull
  public static LayoutFlightInsuDetainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed as a Byte, 1 for true and 0 for false, because the proxy takes an
    // Object array, while the Class array keeps boolean.class for matching.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 26823,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        LayoutFlightInsuDetainDialogBinding.class);
    if (result.isSupported) {
      return (LayoutFlightInsuDetainDialogBinding) result.result;
    }
    AppMethodBeat.i(33527);
    // inflate is called with attachToRoot false so the returned view is the layout root itself;
    // with true it would return parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.layout_flight_insu_detain_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutFlightInsuDetainDialogBinding binding = bind(root);
    AppMethodBeat.o(33527);
    return binding;
  }

  @NonNull
  public static LayoutFlightInsuDetainDialogBinding bind(@NonNull View rootView) {
    // Hotfix hook: a loaded patch may supply the result instead.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 26824,
        new Class[]{View.class}, LayoutFlightInsuDetainDialogBinding.class);
    if (result.isSupported) {
      return (LayoutFlightInsuDetainDialogBinding) result.result;
    }
    AppMethodBeat.i(33559);
    int id;
    // Each failed lookup breaks out of this block with id still set to the id being searched,
    // which the error path after it reports.
    missingId: {
      // Taken from the root itself, so it needs no null check; a root of another type throws
      // ClassCastException here before any lookup runs.
      RestrictSizeLinearLayout dialogFrame = (RestrictSizeLinearLayout) rootView;

      id = R.id.lay_insu_detain_content;
      LinearLayout layInsuDetainContent = (LinearLayout) rootView.findViewById(id);
      if (layInsuDetainContent == null) {
        break missingId;
      }

      // Despite its prefix, this id is cast to ImageView; if the layout declares another view type
      // under it, the cast throws ClassCastException.
      id = R.id.tv_insu_image;
      ImageView tvInsuImage = (ImageView) rootView.findViewById(id);
      if (tvInsuImage == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = (TextView) rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      // The four title lookups run in order 1 to 4, so if titles 2 and 3 are both absent, the
      // error names txt_insu_detain_title2.
      id = R.id.txt_insu_detain_title1;
      TextView txtInsuDetainTitle1 = (TextView) rootView.findViewById(id);
      if (txtInsuDetainTitle1 == null) {
        break missingId;
      }

      id = R.id.txt_insu_detain_title2;
      TextView txtInsuDetainTitle2 = (TextView) rootView.findViewById(id);
      if (txtInsuDetainTitle2 == null) {
        break missingId;
      }

      id = R.id.txt_insu_detain_title3;
      TextView txtInsuDetainTitle3 = (TextView) rootView.findViewById(id);
      if (txtInsuDetainTitle3 == null) {
        break missingId;
      }

      id = R.id.txt_insu_detain_title4;
      TextView txtInsuDetainTitle4 = (TextView) rootView.findViewById(id);
      if (txtInsuDetainTitle4 == null) {
        break missingId;
      }

      // This lookup runs last, so its failure is reported only when every earlier id was found.
      id = R.id.txt_ok;
      TextView txtOk = (TextView) rootView.findViewById(id);
      if (txtOk == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; both views of each kind share
      // the same type, so a swap would still compile and silently bind the wrong views.
      LayoutFlightInsuDetainDialogBinding binding = new LayoutFlightInsuDetainDialogBinding(
          (RestrictSizeLinearLayout) rootView, dialogFrame, layInsuDetainContent, tvInsuImage,
          txtCancel, txtInsuDetainTitle1, txtInsuDetainTitle2, txtInsuDetainTitle3,
          txtInsuDetainTitle4, txtOk);
      AppMethodBeat.o(33559);
      return binding;
    }
    // Example: a missing txt_ok leaves id equal to R.id.txt_ok, so the message ends with its full
    // resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closing the trace before throwing keeps bind's AppMethodBeat calls paired on the failure
    // path as well as on success.
    AppMethodBeat.o(33559);
    throw e;
  }
}
