/*
 * Binds the single-route section of the flight home layout: a city picker and a date picker inside
 * a LinearLayout root. inflate inflates the layout and hands its root to bind, which finds the two
 * pickers by ID and throws naming the first one absent. The root also serves as
 * flightHomeSingleRouteLayout. Each public method lets the hot-patch hook answer first and
 * otherwise runs its body between paired tracing calls.
 */
package com.app.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.flight.main.home.component.FlightHomeCityPickView;
import com.app.flight.main.home.component.FlightHomeDatePickView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LayoutHomeFlightSingleRouteViewBinding implements ViewBinding {
    // Hot-patch hook: when set, a patch may supply the result of a method instead of its body.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root LinearLayout; the same instance is also exposed as flightHomeSingleRouteLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FlightHomeCityPickView flightHomeSingleCityPick;
    @NonNull
    public final FlightHomeDatePickView flightHomeSingleDatePick;
    /**
     * Set from the root view itself in bind, not from a child lookup.
     */
    @NonNull
    public final LinearLayout flightHomeSingleRouteLayout;

    /**
     * Only bind calls this, and it passes the same root for the first and last parameters.
     */
    private LayoutHomeFlightSingleRouteViewBinding(@NonNull LinearLayout rootView, @NonNull FlightHomeCityPickView flightHomeSingleCityPick, @NonNull FlightHomeDatePickView flightHomeSingleDatePick, @NonNull LinearLayout flightHomeSingleRouteLayout) {
        this.rootView = rootView;
        this.flightHomeSingleCityPick = flightHomeSingleCityPick;
        this.flightHomeSingleDatePick = flightHomeSingleDatePick;
        this.flightHomeSingleRouteLayout = flightHomeSingleRouteLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A patch that handles getRoot must return a View, the return type declared to the hook.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27045, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(67765);
        // getRootLayout returns the root typed as LinearLayout and is not routed through the hook.
        LinearLayout rootLayout = getRootLayout();
        AppMethodBeat.o(67765);
        return rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeFlightSingleRouteViewBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 27042,
                new Class[]{LayoutInflater.class}, LayoutHomeFlightSingleRouteViewBinding.class);
        if (result.isSupported) {
            return (LayoutHomeFlightSingleRouteViewBinding) result.result;
        }
        AppMethodBeat.i(67737);
        // Passes a null parent and false, so no layout parameters come from a container and
        // nothing is attached.
        LayoutHomeFlightSingleRouteViewBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(67737);
        return binding;
    }

    @NonNull
    public static LayoutHomeFlightSingleRouteViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 27043,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                LayoutHomeFlightSingleRouteViewBinding.class);
        if (result.isSupported) {
            return (LayoutHomeFlightSingleRouteViewBinding) result.result;
        }
        AppMethodBeat.i(67743);
        // attachToRoot stays false so root is the inflated layout itself; when attaching is asked
        // for, it is done next by hand.
        View root = inflater.inflate(R.layout.layout_home_flight_single_route_view, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutHomeFlightSingleRouteViewBinding binding = bind(root);
        AppMethodBeat.o(67743);
        return binding;
    }

    @NonNull
    public static LayoutHomeFlightSingleRouteViewBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 27044,
                new Class[]{View.class}, LayoutHomeFlightSingleRouteViewBinding.class);
        if (result.isSupported) {
            return (LayoutHomeFlightSingleRouteViewBinding) result.result;
        }
        AppMethodBeat.i(67762);
        // Tracks the ID under lookup so the error can name the missing view.
        int id;
        // A failed lookup breaks out here and skips to the exception; the city picker is checked
        // before the date picker.
        missingId:
        {
            id = R.id.flight_home_single_city_pick;
            FlightHomeCityPickView flightHomeSingleCityPick = rootView.findViewById(id);
            if (flightHomeSingleCityPick == null) {
                break missingId;
            }
            id = R.id.flight_home_single_date_pick;
            FlightHomeDatePickView flightHomeSingleDatePick = rootView.findViewById(id);
            if (flightHomeSingleDatePick == null) {
                break missingId;
            }
            // Throws ClassCastException if the given root is not a LinearLayout; this runs only
            // after both pickers have been found.
            LinearLayout flightHomeSingleRouteLayout = (LinearLayout) rootView;
            LayoutHomeFlightSingleRouteViewBinding binding = new LayoutHomeFlightSingleRouteViewBinding(flightHomeSingleRouteLayout, flightHomeSingleCityPick, flightHomeSingleDatePick, flightHomeSingleRouteLayout);
            AppMethodBeat.o(67762);
            return binding;
        }
        // Example: a root lacking the date picker leaves id at R.id.flight_home_single_date_pick,
        // so the message carries that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit trace call comes before the throw to keep it paired with the enter call at the
        // top.
        AppMethodBeat.o(67762);
        throw e;
    }
}
