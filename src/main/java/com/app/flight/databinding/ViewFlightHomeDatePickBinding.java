/*
 * Binds the flight home date-pick layout to typed fields: a ConstraintLayout root holding a Lottie
 * tag view, a depart layout view, a return layout view and five text views. Both inflate overloads
 * end in bind. bind looks up each view by id under the root and then either builds the binding
 * through the private constructor or throws, naming the first missing id. Every public method
 * first offers its call to the patch proxy through the shared static redirect and returns the
 * proxied result when the proxy reports it supported. Otherwise AppMethodBeat.i and
 * AppMethodBeat.o bracket the body on each return or throw.
 */
package com.app.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.base.widget.ZTTextView;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ViewFlightHomeDatePickBinding implements ViewBinding {

    /**
     * Static patch redirect shared by every method of this class; while the proxy reports a method
     * unsupported, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the bound layout; bind casts the view it receives to ConstraintLayout, so a root of
     * any other type fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZtLottieImageView dateTagLottieView;

    @NonNull
    public final View flightDatePickDepartLayout;

    @NonNull
    public final View flightDatePickReturnLayout;

    @NonNull
    public final ZTTextView ztvDayCount;

    @NonNull
    public final ZTTextView ztvFromDate;

    @NonNull
    public final ZTTextView ztvFromMsg;

    @NonNull
    public final ZTTextView ztvReturnDate;

    @NonNull
    public final ZTTextView ztvReturnMsg;

    /**
     * Private so that bind is the only caller, which means every field holds a view already found
     * under rootView.
     */
    private ViewFlightHomeDatePickBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZtLottieImageView dateTagLottieView,
            @NonNull View flightDatePickDepartLayout,
            @NonNull View flightDatePickReturnLayout,
            @NonNull ZTTextView ztvDayCount,
            @NonNull ZTTextView ztvFromDate,
            @NonNull ZTTextView ztvFromMsg,
            @NonNull ZTTextView ztvReturnDate,
            @NonNull ZTTextView ztvReturnMsg) {
        this.rootView = rootView;
        this.dateTagLottieView = dateTagLottieView;
        this.flightDatePickDepartLayout = flightDatePickDepartLayout;
        this.flightDatePickReturnLayout = flightDatePickReturnLayout;
        this.ztvDayCount = ztvDayCount;
        this.ztvFromDate = ztvFromDate;
        this.ztvFromMsg = ztvFromMsg;
        this.ztvReturnDate = ztvReturnDate;
        this.ztvReturnMsg = ztvReturnMsg;
    }

    /**
     * Returns the root typed as ConstraintLayout, while getRoot exposes the same object as a plain
     * View for the ViewBinding interface.
     */
    @NonNull
    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ViewFlightHomeDatePickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because the proxy takes its
        // arguments as an Object array while the Class array still declares boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 27239, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ViewFlightHomeDatePickBinding.class);
        if (proxy.isSupported) {
            return (ViewFlightHomeDatePickBinding) proxy.result;
        }
        AppMethodBeat.i(41228);
        // Inflates without attaching and adds the view by hand below, so the returned root is the
        // layout's own root and not the parent; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.view_flight_home_date_pick, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewFlightHomeDatePickBinding bind = bind(root);
        AppMethodBeat.o(41228);
        return bind;
    }

    @NonNull
    public static ViewFlightHomeDatePickBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same proxy check as the three-argument overload, for the form without a parent.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 27238,
                new Class[]{LayoutInflater.class},
                ViewFlightHomeDatePickBinding.class);
        if (proxy.isSupported) {
            return (ViewFlightHomeDatePickBinding) proxy.result;
        }
        AppMethodBeat.i(41219);
        // Delegates with a null parent and no attach, so the root gets no layout params from a
        // parent.
        ViewFlightHomeDatePickBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(41219);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27241,
                new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(41262);
        // Same object as rootView, widened to View for the interface.
        ConstraintLayout rootLayout2 = getRoot_2();
        AppMethodBeat.o(41262);
        return rootLayout2;
    }

    @NonNull
    public static ViewFlightHomeDatePickBinding bind(
            @NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 27240,
                new Class[]{View.class},
                ViewFlightHomeDatePickBinding.class);
        if (proxy.isSupported) {
            return (ViewFlightHomeDatePickBinding) proxy.result;
        }
        AppMethodBeat.i(41258);
        // i always holds the id of the view being looked up, so if the chain stops, the error
        // names that view. For example, when ztv_from_msg is absent, i was set to
        // R.id.ztv_from_msg just before its lookup returned null, and the message ends with that
        // resource's name.
        int i = R.id.date_tag_lottie_view;
        // Each lookup is cast to its declared widget type; a view with a matching id but another
        // class throws ClassCastException here rather than the missing-view error.
        ZtLottieImageView dateTagLottieView2 = (ZtLottieImageView) rootView.findViewById(R.id.date_tag_lottie_view);
        if (dateTagLottieView2 != null) {
            i = R.id.flight_date_pick_depart_layout;
            View flightDatePickDepartLayout2 = rootView.findViewById(R.id.flight_date_pick_depart_layout);
            if (flightDatePickDepartLayout2 != null) {
                i = R.id.flight_date_pick_return_layout;
                View flightDatePickReturnLayout2 = rootView.findViewById(R.id.flight_date_pick_return_layout);
                if (flightDatePickReturnLayout2 != null) {
                    i = R.id.ztv_day_count;
                    ZTTextView ztvDayCount2 = (ZTTextView) rootView.findViewById(R.id.ztv_day_count);
                    if (ztvDayCount2 != null) {
                        i = R.id.ztv_from_date;
                        ZTTextView ztvFromDate2 = (ZTTextView) rootView.findViewById(R.id.ztv_from_date);
                        if (ztvFromDate2 != null) {
                            i = R.id.ztv_from_msg;
                            ZTTextView ztvFromMsg2 = (ZTTextView) rootView.findViewById(R.id.ztv_from_msg);
                            if (ztvFromMsg2 != null) {
                                i = R.id.ztv_return_date;
                                ZTTextView ztvReturnDate2 = (ZTTextView) rootView.findViewById(R.id.ztv_return_date);
                                if (ztvReturnDate2 != null) {
                                    i = R.id.ztv_return_msg;
                                    ZTTextView ztvReturnMsg2 = (ZTTextView) rootView.findViewById(R.id.ztv_return_msg);
                                    if (ztvReturnMsg2 != null) {
                                        // Reached only when all eight lookups returned non-null;
                                        // the root is cast to ConstraintLayout at this point.
                                        ViewFlightHomeDatePickBinding viewFlightHomeDatePickBinding = new ViewFlightHomeDatePickBinding((ConstraintLayout) rootView,
                                                dateTagLottieView2,
                                                flightDatePickDepartLayout2,
                                                flightDatePickReturnLayout2,
                                                ztvDayCount2,
                                                ztvFromDate2,
                                                ztvFromMsg2,
                                                ztvReturnDate2,
                                                ztvReturnMsg2);
                                        // Closes the trace bracket on the success path; the
                                        // failure path closes it separately before throwing.
                                        AppMethodBeat.o(41258);
                                        return viewFlightHomeDatePickBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; getResourceName turns the remembered id into
        // its resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(41258);
        throw nullPointerException;
    }
}
