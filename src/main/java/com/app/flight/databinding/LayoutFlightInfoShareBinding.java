/*
 * Binds the share panel in layout_flight_info_share: four LinearLayout entries, a close TextView
 * and the RestrictSizeLinearLayout root, each held in a final field. inflate builds the view tree
 * and passes its root to bind, which resolves each child by id and fails with a
 * NullPointerException naming the first id it cannot find. Each public method first offers its
 * call to the Robust PatchProxy and returns a supported patched result. Otherwise the method runs
 * its own body between paired AppMethodBeat markers.
 */
package com.app.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutFlightInfoShareBinding implements ViewBinding {
  /**
   * Redirect slot read by every PatchProxy.proxy call below; it is shared by all instances because
   * it is static.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final RestrictSizeLinearLayout rootView;

  @NonNull
  public final LinearLayout layQq;

  @NonNull
  public final LinearLayout layQqZone;

  @NonNull
  public final LinearLayout layWeixin;

  @NonNull
  public final LinearLayout layWeixinCircle;

  /**
   * Refers to the same object as rootView, since bind assigns the root itself rather than looking
   * up a child.
   */
  @NonNull
  public final RestrictSizeLinearLayout rslayShare;

  @NonNull
  public final TextView tvClose;

  /**
   * Only bind calls this, after each argument has been found non-null.
   */
  private LayoutFlightInfoShareBinding(@NonNull RestrictSizeLinearLayout rootView,
      @NonNull LinearLayout layQq, @NonNull LinearLayout layQqZone, @NonNull LinearLayout layWeixin,
      @NonNull LinearLayout layWeixinCircle, @NonNull RestrictSizeLinearLayout rslayShare,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.layQq = layQq;
    this.layQqZone = layQqZone;
    this.layWeixin = layWeixin;
    this.layWeixinCircle = layWeixinCircle;
    this.rslayShare = rslayShare;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26821,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    AppMethodBeat.i(25979);
    // getRoot_2 returns the root with its concrete RestrictSizeLinearLayout type; getRoot widens
    // it to View for the ViewBinding contract.
    RestrictSizeLinearLayout root = getRoot_2();
    AppMethodBeat.o(25979);
    return root;
  }

  @NonNull
  public RestrictSizeLinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static LayoutFlightInfoShareBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 26818,
        new Class[]{LayoutInflater.class}, LayoutFlightInfoShareBinding.class);
    if (result.isSupported) {
      return (LayoutFlightInfoShareBinding) result.result;
    }
    AppMethodBeat.i(25950);
    // Delegates with no parent and attachToParent false, so the caller must add the returned root
    // to a container itself.
    LayoutFlightInfoShareBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(25950);
    return binding;
  }

  @NonNull
  public static LayoutFlightInfoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean travels through the Object array as a Byte, 1 for true and 0 for false, while
    // the type array still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 26819,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        LayoutFlightInfoShareBinding.class);
    if (result.isSupported) {
      return (LayoutFlightInfoShareBinding) result.result;
    }
    AppMethodBeat.i(25959);
    // Passing false keeps inflate's return value the layout root rather than parent; with a
    // non-null parent, layout params are still generated from it.
    View root = inflater.inflate(R.layout.layout_flight_info_share, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutFlightInfoShareBinding binding = bind(root);
    AppMethodBeat.o(25959);
    return binding;
  }

  @NonNull
  public static LayoutFlightInfoShareBinding bind(@NonNull View rootView) {
    // Hotfix hook: a loaded patch may supply the result instead.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 26820,
        new Class[]{View.class}, LayoutFlightInfoShareBinding.class);
    if (result.isSupported) {
      return (LayoutFlightInfoShareBinding) result.result;
    }
    AppMethodBeat.i(25976);
    int id;
    // id is reassigned before each lookup, so on a break it names exactly the view that was
    // missing.
    missingId: {
      id = R.id.lay_qq;
      LinearLayout layQq = (LinearLayout) rootView.findViewById(id);
      if (layQq == null) {
        break missingId;
      }

      id = R.id.lay_qq_zone;
      LinearLayout layQqZone = (LinearLayout) rootView.findViewById(id);
      if (layQqZone == null) {
        break missingId;
      }

      id = R.id.lay_weixin;
      LinearLayout layWeixin = (LinearLayout) rootView.findViewById(id);
      if (layWeixin == null) {
        break missingId;
      }

      id = R.id.lay_weixin_circle;
      LinearLayout layWeixinCircle = (LinearLayout) rootView.findViewById(id);
      if (layWeixinCircle == null) {
        break missingId;
      }

      // No lookup is needed here, so this entry can never take the missing-id path; its cast, like
      // the one in the constructor call, throws ClassCastException if the root is another type.
      RestrictSizeLinearLayout rslayShare = (RestrictSizeLinearLayout) rootView;

      // Lookups run in field order, so if both lay_weixin and tv_close are absent, the message
      // names lay_weixin, because it is checked first.
      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      LayoutFlightInfoShareBinding binding = new LayoutFlightInfoShareBinding(
          (RestrictSizeLinearLayout) rootView, layQq, layQqZone, layWeixin, layWeixinCircle,
          rslayShare, tvClose);
      AppMethodBeat.o(25976);
      return binding;
    }
    // getResourceName turns the int id into its full resource name for the message; the failure is
    // reported as a NullPointerException, not an IllegalStateException.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closing the trace marker before the throw keeps the in and out pair balanced when binding
    // fails.
    AppMethodBeat.o(25976);
    throw e;
  }
}
