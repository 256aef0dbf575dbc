/*
 * Holds typed references to the views of the inland flight search condition layout, so callers do
 * not need repeated lookups. Callers get an instance from one of the inflate methods, which
 * inflate the layout and pass the root to bind, or they call bind directly on a root that is
 * already inflated. bind looks up each required child by ID and throws if one is absent, so any
 * instance it returns has every field set. Each public method offers its call to the patch hook
 * first and runs its own body only when no patch handles it, with tracing enter and exit calls
 * around that body.
 */
package com.app.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.base.widget.ZTTextView;
import com.app.flight.main.home.component.FlightHomeInlandChildBabyView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LayoutHomeFlightSearchConditionInlandBinding implements ViewBinding {
    // Hot-patch hook: when set, a patch may supply the result of a method instead of its body.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the bound layout; it is kept private and exposed through getRoot and getRootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FlightHomeInlandChildBabyView homeInlandChildBabyView;
    @NonNull
    public final ZTTextView homeTxtBusiness;
    @NonNull
    public final CheckBox icoCheckBusiness;
    @NonNull
    public final ImageView iconBusinessCashBack;
    @NonNull
    public final ConstraintLayout layoutHomeFlightBusiness;

    private LayoutHomeFlightSearchConditionInlandBinding(@NonNull ConstraintLayout rootView, @NonNull FlightHomeInlandChildBabyView homeInlandChildBabyView, @NonNull ZTTextView homeTxtBusiness, @NonNull CheckBox icoCheckBusiness, @NonNull ImageView iconBusinessCashBack, @NonNull ConstraintLayout layoutHomeFlightBusiness) {
        this.rootView = rootView;
        this.homeInlandChildBabyView = homeInlandChildBabyView;
        this.homeTxtBusiness = homeTxtBusiness;
        this.icoCheckBusiness = icoCheckBusiness;
        this.iconBusinessCashBack = iconBusinessCashBack;
        this.layoutHomeFlightBusiness = layoutHomeFlightBusiness;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Asks the hot-patch hook first, with an empty argument array and this as receiver; a
        // patch result of the declared View type is returned in place of the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27037, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Tracing enter marker; the matching exit call below uses the same tag, so any new return
        // path must also call o before leaving.
        AppMethodBeat.i(76172);
        // Delegates to the typed accessor, so both accessors return the same ConstraintLayout
        // unless a patch steps in.
        ConstraintLayout rootLayout = getRootLayout();
        AppMethodBeat.o(76172);
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeFlightSearchConditionInlandBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 27034,
                new Class[]{LayoutInflater.class}, LayoutHomeFlightSearchConditionInlandBinding.class);
        if (result.isSupported) {
            return (LayoutHomeFlightSearchConditionInlandBinding) result.result;
        }
        AppMethodBeat.i(76124);
        // Inflating with no parent means the root's layout parameters are not resolved against any
        // container, and nothing is attached.
        LayoutHomeFlightSearchConditionInlandBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(76124);
        return binding;
    }

    @NonNull
    public static LayoutHomeFlightSearchConditionInlandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte holding 1 or 0 because the hook takes its arguments as an
        // Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 27035,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                LayoutHomeFlightSearchConditionInlandBinding.class);
        if (result.isSupported) {
            return (LayoutHomeFlightSearchConditionInlandBinding) result.result;
        }
        AppMethodBeat.i(76133);
        // Inflates with attachToRoot false even when a parent is given, so that root stays the
        // inflated view rather than the parent; the parent only supplies layout parameters, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.layout_home_flight_search_condition_inland, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutHomeFlightSearchConditionInlandBinding binding = bind(root);
        AppMethodBeat.o(76133);
        return binding;
    }

    @NonNull
    public static LayoutHomeFlightSearchConditionInlandBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 27036,
                new Class[]{View.class}, LayoutHomeFlightSearchConditionInlandBinding.class);
        if (result.isSupported) {
            return (LayoutHomeFlightSearchConditionInlandBinding) result.result;
        }
        AppMethodBeat.i(76168);
        // Holds the ID being looked up; after a break it still names the view that was missing,
        // which the error message below reports.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping construction and falling
        // through to the exception; lookups run in field order, so only the first missing view is
        // reported.
        missingId:
        {
            id = R.id.home_inland_child_baby_view;
            FlightHomeInlandChildBabyView homeInlandChildBabyView = rootView.findViewById(id);
            if (homeInlandChildBabyView == null) {
                break missingId;
            }
            id = R.id.home_txt_business;
            ZTTextView homeTxtBusiness = rootView.findViewById(id);
            if (homeTxtBusiness == null) {
                break missingId;
            }
            id = R.id.ico_check_business;
            CheckBox icoCheckBusiness = rootView.findViewById(id);
            if (icoCheckBusiness == null) {
                break missingId;
            }
            id = R.id.icon_business_cash_back;
            ImageView iconBusinessCashBack = rootView.findViewById(id);
            if (iconBusinessCashBack == null) {
                break missingId;
            }
            id = R.id.layout_home_flight_business;
            ConstraintLayout layoutHomeFlightBusiness = rootView.findViewById(id);
            if (layoutHomeFlightBusiness == null) {
                break missingId;
            }
            // Casting the root throws ClassCastException if bind is given a view that is not a
            // ConstraintLayout.
            LayoutHomeFlightSearchConditionInlandBinding binding = new LayoutHomeFlightSearchConditionInlandBinding((ConstraintLayout) rootView, homeInlandChildBabyView, homeTxtBusiness, icoCheckBusiness, iconBusinessCashBack, layoutHomeFlightBusiness);
            AppMethodBeat.o(76168);
            return binding;
        }
        // Example: if only the checkbox is missing, id still equals R.id.ico_check_business here,
        // so the message ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit marker is recorded before throwing so the trace's enter and exit stay paired.
        AppMethodBeat.o(76168);
        throw e;
    }
}
