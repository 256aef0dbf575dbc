/*
 * Binds the flight home multi-trip date-pick layout to typed fields: a ConstraintLayout root, a
 * constraint Group, a close-icon image and two text views. Both inflate overloads end in bind.
 * bind finds four views by id and either builds the binding through the private constructor or
 * throws a NullPointerException naming the first missing id. Each public method first offers its
 * call to the patch proxy through the shared static redirect. When the proxy declines, the body
 * runs between paired AppMethodBeat.i and AppMethodBeat.o calls.
 */
package com.app.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.app.base.widget.ZTTextView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ViewFlightHomeMultiDatePickBinding implements ViewBinding {

    /**
     * Static patch redirect shared by every method here; while the proxy reports a method
     * unsupported, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with this id is cast to a ConstraintLayout Group in bind, so it must be that helper
     * type.
     */
    @NonNull
    public final Group fromGroup;

    @NonNull
    public final ImageView ivDateCloseIcon;

    @NonNull
    public final ZTTextView ztvFromDate;

    @NonNull
    public final ZTTextView ztvFromMsg;

    /**
     * Private so that bind is the only caller, which means each field holds a view found under
     * rootView.
     */
    private ViewFlightHomeMultiDatePickBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group fromGroup,
            @NonNull ImageView ivDateCloseIcon,
            @NonNull ZTTextView ztvFromDate,
            @NonNull ZTTextView ztvFromMsg) {
        this.rootView = rootView;
        this.fromGroup = fromGroup;
        this.ivDateCloseIcon = ivDateCloseIcon;
        this.ztvFromDate = ztvFromDate;
        this.ztvFromMsg = ztvFromMsg;
    }

    /**
     * Returns the root typed as ConstraintLayout, while getRoot gives the same object as a plain
     * View.
     */
    @NonNull
    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ViewFlightHomeMultiDatePickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, since the proxy takes an
        // Object array while the Class array declares boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 27247, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ViewFlightHomeMultiDatePickBinding.class);
        if (proxy.isSupported) {
            return (ViewFlightHomeMultiDatePickBinding) proxy.result;
        }
        AppMethodBeat.i(76614);
        // Inflates without attaching and adds the view by hand below, so the returned root is
        // always the layout's own root.
        View root = inflater.inflate(R.layout.view_flight_home_multi_date_pick, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewFlightHomeMultiDatePickBinding bind = bind(root);
        AppMethodBeat.o(76614);
        return bind;
    }

    @NonNull
    public static ViewFlightHomeMultiDatePickBinding inflate(
            @NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 27246,
                new Class[]{LayoutInflater.class},
                ViewFlightHomeMultiDatePickBinding.class);
        if (proxy.isSupported) {
            return (ViewFlightHomeMultiDatePickBinding) proxy.result;
        }
        AppMethodBeat.i(76605);
        // Delegates with a null parent and no attach, so the root receives no parent layout
        // params.
        ViewFlightHomeMultiDatePickBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(76605);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27249,
                new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(76656);
        // Same object as rootView, widened to View for the interface.
        ConstraintLayout rootLayout = getRoot_2();
        AppMethodBeat.o(76656);
        return rootLayout;
    }

    @NonNull
    public static ViewFlightHomeMultiDatePickBinding bind(
            @NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 27248,
                new Class[]{View.class},
                ViewFlightHomeMultiDatePickBinding.class);
        if (proxy.isSupported) {
            return (ViewFlightHomeMultiDatePickBinding) proxy.result;
        }
        AppMethodBeat.i(76649);
        // i tracks the id being looked up, so for example a missing iv_date_close_icon leaves i at
        // R.id.iv_date_close_icon when the chain falls through.
        int i = R.id.fromGroup;
        Group fromGroup2 = (Group) rootView.findViewById(R.id.fromGroup);
        if (fromGroup2 != null) {
            i = R.id.iv_date_close_icon;
            ImageView ivDateCloseIcon2 = (ImageView) rootView.findViewById(R.id.iv_date_close_icon);
            if (ivDateCloseIcon2 != null) {
                i = R.id.ztv_from_date;
                ZTTextView ztvFromDate2 = (ZTTextView) rootView.findViewById(R.id.ztv_from_date);
                if (ztvFromDate2 != null) {
                    i = R.id.ztv_from_msg;
                    ZTTextView ztvFromMsg2 = (ZTTextView) rootView.findViewById(R.id.ztv_from_msg);
                    if (ztvFromMsg2 != null) {
                        // Reached only when all four lookups returned non-null; the root is cast
                        // to ConstraintLayout here and fails with ClassCastException for any other
                        // type.
                        ViewFlightHomeMultiDatePickBinding viewFlightHomeMultiDatePickBinding = new ViewFlightHomeMultiDatePickBinding((ConstraintLayout) rootView,
                                fromGroup2,
                                ivDateCloseIcon2,
                                ztvFromDate2,
                                ztvFromMsg2);
                        AppMethodBeat.o(76649);
                        return viewFlightHomeMultiDatePickBinding;
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the remembered id into its
        // resource name for the message, after the trace bracket is closed.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(76649);
        throw nullPointerException;
    }
}
