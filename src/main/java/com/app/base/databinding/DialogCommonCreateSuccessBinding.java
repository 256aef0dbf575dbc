/*
 * Binds the dialog_common_create_success layout inside a parent supplied by the caller. inflate
 * adds the layout's views to parent and then binds parent itself, so the binding's root is that
 * parent rather than a view created from the layout. bind looks up six children by id and builds
 * the binding only if all are found; otherwise it throws a NullPointerException naming the first
 * missing id. bind and inflate first defer to a PatchProxy result when one is supported, while
 * getRoot does not consult PatchProxy.
 */
package com.app.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.base.uc.IcoView;
import com.app.base.widget.ZTTextView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DialogCommonCreateSuccessBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Typed as plain View because bind stores whatever view it is given without casting; when called
   * from inflate, that view is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZTTextView btn;

  @NonNull
  public final IcoView deleteBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ZTTextView detail;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView title;

  private DialogCommonCreateSuccessBinding(@NonNull View rootView, @NonNull ZTTextView btn,
      @NonNull IcoView deleteBtn, @NonNull TextView desc, @NonNull ZTTextView detail,
      @NonNull ImageView ivTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.deleteBtn = deleteBtn;
    this.desc = desc;
    this.detail = detail;
    this.ivTitle = ivTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored view directly, with no patch check and no trace calls.
    return rootView;
  }

  @NonNull
  public static DialogCommonCreateSuccessBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 3458, new Class[]{View.class}, DialogCommonCreateSuccessBinding.class);
    if (result.isSupported) {
      return (DialogCommonCreateSuccessBinding) result.result;
    }
    AppMethodBeat.i(210232);
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups search the whole subtree of rootView, so when rootView is a parent that already
      // held children, a view that was already there with one of these ids can be found instead of
      // the newly inflated one.
      id = R.id.btn;
      ZTTextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      IcoView deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.detail;
      ZTTextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      DialogCommonCreateSuccessBinding binding = new DialogCommonCreateSuccessBinding(rootView,
          btn, deleteBtn, desc, detail, ivTitle, title);
      AppMethodBeat.o(210232);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(210232);
    throw e;
  }

  @NonNull
  public static DialogCommonCreateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, null,
        changeQuickRedirect, true, 3457, new Class[]{LayoutInflater.class, ViewGroup.class},
        DialogCommonCreateSuccessBinding.class);
    if (result.isSupported) {
      return (DialogCommonCreateSuccessBinding) result.result;
    }
    AppMethodBeat.i(210231);
    // The explicit null check throws before any inflation and closes the trace entry first, so
    // AppMethodBeat.i and o stay paired.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(210231);
      throw e;
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null,
    // and bind is then given parent rather than the view inflate returns.
    inflater.inflate(R.layout.dialog_common_create_success, parent);
    DialogCommonCreateSuccessBinding binding = bind(parent);
    AppMethodBeat.o(210231);
    return binding;
  }
}
