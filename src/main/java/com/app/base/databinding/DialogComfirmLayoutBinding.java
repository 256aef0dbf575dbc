/*
 * Binds the dialog_comfirm_layout layout, whose root must be a LinearLayout, and exposes its
 * button-wrapper LinearLayout and its content TextView as fields. Both inflate methods end in
 * bind. bind looks up ll_button_wrapper, then tv_confirm_content, and builds the binding only when
 * both are found; otherwise it throws a NullPointerException carrying the resource name of the
 * missing id. getRoot, bind and both inflate methods defer to a PatchProxy result when one is
 * supported, and otherwise pair AppMethodBeat.i with AppMethodBeat.o on each exit.
 */
package com.app.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DialogComfirmLayoutBinding implements ViewBinding {
  /**
   * Shared by the four PatchProxy.proxy calls below, each of which passes it with that method's
   * own number and signature.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llButtonWrapper;

  @NonNull
  public final TextView tvConfirmContent;

  /**
   * Only bind calls this private constructor, and only once both children are found, so neither
   * public field is null.
   */
  private DialogComfirmLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llButtonWrapper, @NonNull TextView tvConfirmContent) {
    this.rootView = rootView;
    this.llButtonWrapper = llButtonWrapper;
    this.tvConfirmContent = tvConfirmContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        3456, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    AppMethodBeat.i(209168);
    LinearLayout root = getRoot_2();
    AppMethodBeat.o(209168);
    return root;
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static DialogComfirmLayoutBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 3455, new Class[]{View.class}, DialogComfirmLayoutBinding.class);
    if (result.isSupported) {
      return (DialogComfirmLayoutBinding) result.result;
    }
    AppMethodBeat.i(209167);
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Reaching the code after this block means a break fired, and id then still holds the id whose
    // lookup failed.
    missingId: {
      id = R.id.ll_button_wrapper;
      LinearLayout llButtonWrapper = rootView.findViewById(id);
      if (llButtonWrapper == null) {
        break missingId;
      }

      id = R.id.tv_confirm_content;
      TextView tvConfirmContent = rootView.findViewById(id);
      if (tvConfirmContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups pass, so a wrong root type
      // surfaces as a ClassCastException, not as a missing-view error.
      DialogComfirmLayoutBinding binding = new DialogComfirmLayoutBinding((LinearLayout) rootView,
          llButtonWrapper, tvConfirmContent);
      AppMethodBeat.o(209167);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(209167);
    throw e;
  }

  @NonNull
  public static DialogComfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 3453, new Class[]{LayoutInflater.class}, DialogComfirmLayoutBinding.class);
    if (result.isSupported) {
      return (DialogComfirmLayoutBinding) result.result;
    }
    AppMethodBeat.i(209165);
    DialogComfirmLayoutBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(209165);
    return binding;
  }

  @NonNull
  public static DialogComfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed as a Byte, 1 for true and 0 for false, to fit the Object argument
    // array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 3454,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        DialogComfirmLayoutBinding.class);
    if (result.isSupported) {
      return (DialogComfirmLayoutBinding) result.result;
    }
    AppMethodBeat.i(209166);
    View root = inflater.inflate(R.layout.dialog_comfirm_layout, parent, false);
    // parent is used only here and by LayoutInflater for layout params, so it may be null as long
    // as attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    DialogComfirmLayoutBinding binding = bind(root);
    AppMethodBeat.o(209166);
    return binding;
  }
}
