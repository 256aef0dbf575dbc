/*
 * Binds the dialog_comfirm_button layout, which requires a LinearLayout root, and exposes its
 * dialog_button TextView and its divider view as fields. inflate inflates the layout and passes
 * the root to bind. bind looks up both children and builds the binding only if both exist;
 * otherwise it throws a NullPointerException naming the first missing id. getRoot, bind and both
 * inflate methods first let PatchProxy supply a result, and otherwise bracket their work with
 * paired AppMethodBeat calls.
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

public final class DialogComfirmButtonBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogButton;

  /**
   * Typed as plain View, so a view of any class with the id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private DialogComfirmButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogButton,
      @NonNull View divider) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A result supplied through PatchProxy is returned directly; otherwise getRoot_2 supplies the
    // same LinearLayout, widened to View.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        3452, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    AppMethodBeat.i(186902);
    LinearLayout root = getRoot_2();
    AppMethodBeat.o(186902);
    return root;
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static DialogComfirmButtonBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 3451, new Class[]{View.class}, DialogComfirmButtonBinding.class);
    if (result.isSupported) {
      return (DialogComfirmButtonBinding) result.result;
    }
    AppMethodBeat.i(186894);
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // dialog_button is checked before divider, so when both are absent the exception names
      // dialog_button.
      id = R.id.dialog_button;
      TextView dialogButton = rootView.findViewById(id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      DialogComfirmButtonBinding binding = new DialogComfirmButtonBinding((LinearLayout) rootView,
          dialogButton, divider);
      AppMethodBeat.o(186894);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(186894);
    throw e;
  }

  @NonNull
  public static DialogComfirmButtonBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 3449, new Class[]{LayoutInflater.class}, DialogComfirmButtonBinding.class);
    if (result.isSupported) {
      return (DialogComfirmButtonBinding) result.result;
    }
    AppMethodBeat.i(186878);
    // Delegates with a null parent and false, so no attaching happens at all.
    DialogComfirmButtonBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(186878);
    return binding;
  }

  @NonNull
  public static DialogComfirmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 3450,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        DialogComfirmButtonBinding.class);
    if (result.isSupported) {
      return (DialogComfirmButtonBinding) result.result;
    }
    AppMethodBeat.i(186886);
    // attachToRoot is false, so the returned view is the layout root that bind expects; attaching
    // is done by hand on the next line and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_comfirm_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogComfirmButtonBinding binding = bind(root);
    AppMethodBeat.o(186886);
    return binding;
  }
}
