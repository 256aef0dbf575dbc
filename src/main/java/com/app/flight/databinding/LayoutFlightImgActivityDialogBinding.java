/*
 * Binds the three ImageViews of layout_flight_img_activity_dialog to typed fields, so callers
 * reach them without their own findViewById calls. Both inflate overloads end in bind. bind looks
 * up each child by id, throws if one is absent, and otherwise builds the immutable holder, whose
 * getRoot exposes the RelativeLayout root. Every public method first hands its call to the Robust
 * PatchProxy and returns the patched result when that result is supported. Otherwise the method
 * runs its own body between matching AppMethodBeat in and out markers.
 */
package com.app.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LayoutFlightImgActivityDialogBinding implements ViewBinding {
  /**
   * Static redirect slot passed to every PatchProxy.proxy call in this class; the proxy result
   * built from it decides whether a method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flightH5ActivityButtonImage;

  @NonNull
  public final ImageView flightH5ActivityClose;

  @NonNull
  public final ImageView flightH5ActivityImage;

  /**
   * Private, so instances come only from bind, which has already checked that each stored view is
   * non-null.
   */
  private LayoutFlightImgActivityDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flightH5ActivityButtonImage, @NonNull ImageView flightH5ActivityClose,
      @NonNull ImageView flightH5ActivityImage) {
    this.rootView = rootView;
    this.flightH5ActivityButtonImage = flightH5ActivityButtonImage;
    this.flightH5ActivityClose = flightH5ActivityClose;
    this.flightH5ActivityImage = flightH5ActivityImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The empty argument and type arrays describe this no-argument instance method to the proxy;
    // false marks it as non-static.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26817,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    AppMethodBeat.i(27723);
    // ViewBinding requires getRoot to return View, so it delegates to getRoot_2, which hands back
    // the same object typed as RelativeLayout.
    RelativeLayout root = getRoot_2();
    AppMethodBeat.o(27723);
    return root;
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static LayoutFlightImgActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 26814,
        new Class[]{LayoutInflater.class}, LayoutFlightImgActivityDialogBinding.class);
    if (result.isSupported) {
      return (LayoutFlightImgActivityDialogBinding) result.result;
    }
    AppMethodBeat.i(27702);
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // parent.
    LayoutFlightImgActivityDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(27702);
    return binding;
  }

  @NonNull
  public static LayoutFlightImgActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object array, while
    // the Class array still declares boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 26815,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        LayoutFlightImgActivityDialogBinding.class);
    if (result.isSupported) {
      return (LayoutFlightImgActivityDialogBinding) result.result;
    }
    AppMethodBeat.i(27706);
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is the view bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.layout_flight_img_activity_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutFlightImgActivityDialogBinding binding = bind(root);
    AppMethodBeat.o(27706);
    return binding;
  }

  @NonNull
  public static LayoutFlightImgActivityDialogBinding bind(@NonNull View rootView) {
    // Hotfix hook: a loaded patch may supply the result instead.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 26816,
        new Class[]{View.class}, LayoutFlightImgActivityDialogBinding.class);
    if (result.isSupported) {
      return (LayoutFlightImgActivityDialogBinding) result.result;
    }
    AppMethodBeat.i(27717);
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.flight_h5_activity_button_image;
      ImageView flightH5ActivityButtonImage = (ImageView) rootView.findViewById(id);
      if (flightH5ActivityButtonImage == null) {
        break missingId;
      }

      id = R.id.flight_h5_activity_close;
      ImageView flightH5ActivityClose = (ImageView) rootView.findViewById(id);
      if (flightH5ActivityClose == null) {
        break missingId;
      }

      id = R.id.flight_h5_activity_image;
      ImageView flightH5ActivityImage = (ImageView) rootView.findViewById(id);
      if (flightH5ActivityImage == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout fails here with
      // ClassCastException instead of the missing-view error.
      LayoutFlightImgActivityDialogBinding binding = new LayoutFlightImgActivityDialogBinding(
          (RelativeLayout) rootView, flightH5ActivityButtonImage, flightH5ActivityClose,
          flightH5ActivityImage);
      AppMethodBeat.o(27717);
      return binding;
    }
    // Example: if flight_h5_activity_close is absent, the break happens with id equal to
    // R.id.flight_h5_activity_close, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit marker is recorded before throwing, so bind's entry marker is matched on both the
    // success and failure paths.
    AppMethodBeat.o(27717);
    throw e;
  }
}
