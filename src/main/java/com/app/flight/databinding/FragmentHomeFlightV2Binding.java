/*
 * View binding for fragment_home_flight_v2. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up six child views by id in a fixed order and builds the binding only
 * when all six are found, keeping them in public final fields beside the root.
 */
package com.app.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.flight.main.home.component.FlightHomeAllowanceFloatView;
import com.app.flight.main.home.component.FlightHomeAllowanceWindowView;
import com.app.flight.main.home.component.FlightHomeTopSearchView;
import com.app.flight.main.home.component.FlightRecommendHintView;
import com.app.main.R;

/**
 * Binds the views of the fragment_home_flight_v2 layout, whose root is a FrameLayout. Every view
 * field is non-null once bind returns.
 */
public final class FragmentHomeFlightV2Binding implements ViewBinding {
    /**
     * Kept private; getRoot exposes it typed as the layout's FrameLayout root.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FlightHomeAllowanceFloatView flightHomeAllowanceFloat;

    @NonNull
    public final FlightHomeAllowanceWindowView flightHomeAllowanceWindow;

    @NonNull
    public final FrameLayout flightHomeNoticeContainer;

    @NonNull
    public final FlightRecommendHintView flightRecommendHintView;

    @NonNull
    public final RecyclerView recyclerViewFlightHome;

    @NonNull
    public final FlightHomeTopSearchView viewTopSearch;

    /**
     * Private, so only bind creates a binding, and bind calls this only after all six lookups
     * return non-null views.
     */
    private FragmentHomeFlightV2Binding(@NonNull FrameLayout rootView,
            @NonNull FlightHomeAllowanceFloatView flightHomeAllowanceFloat,
            @NonNull FlightHomeAllowanceWindowView flightHomeAllowanceWindow,
            @NonNull FrameLayout flightHomeNoticeContainer,
            @NonNull FlightRecommendHintView flightRecommendHintView,
            @NonNull RecyclerView recyclerViewFlightHome,
            @NonNull FlightHomeTopSearchView viewTopSearch) {
        this.rootView = rootView;
        this.flightHomeAllowanceFloat = flightHomeAllowanceFloat;
        this.flightHomeAllowanceWindow = flightHomeAllowanceWindow;
        this.flightHomeNoticeContainer = flightHomeNoticeContainer;
        this.flightRecommendHintView = flightRecommendHintView;
        this.recyclerViewFlightHome = recyclerViewFlightHome;
        this.viewTopSearch = viewTopSearch;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeFlightV2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached, and the inflater has no parent to build the root's
        // layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeFlightV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed and the root is added by hand, so the inflater returns the
        // inflated layout itself. Passing true would make it return the parent, which bind would
        // then search and cast instead.
        View root = inflater.inflate(R.layout.fragment_home_flight_v2, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false; with null and true this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the view lacks.
     */
    @NonNull
    public static FragmentHomeFlightV2Binding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null, id still names that view
        // for the error below. The nested checks stop at the first missing view in this order.
        int id = R.id.flight_home_allowance_float;
        FlightHomeAllowanceFloatView flightHomeAllowanceFloat = rootView.findViewById(id);
        if (flightHomeAllowanceFloat != null) {
            id = R.id.flight_home_allowance_window;
            FlightHomeAllowanceWindowView flightHomeAllowanceWindow = rootView.findViewById(id);
            if (flightHomeAllowanceWindow != null) {
                id = R.id.flight_home_notice_container;
                FrameLayout flightHomeNoticeContainer = rootView.findViewById(id);
                if (flightHomeNoticeContainer != null) {
                    id = R.id.flight_recommend_hint_view;
                    FlightRecommendHintView flightRecommendHintView = rootView.findViewById(id);
                    if (flightRecommendHintView != null) {
                        id = R.id.recycler_view_flight_home;
                        RecyclerView recyclerViewFlightHome = rootView.findViewById(id);
                        if (recyclerViewFlightHome != null) {
                            id = R.id.view_top_search;
                            FlightHomeTopSearchView viewTopSearch = rootView.findViewById(id);
                            if (viewTopSearch != null) {
                                // Throws ClassCastException when the given root is not a
                                // FrameLayout, even if all six children are present.
                                return new FragmentHomeFlightV2Binding((FrameLayout) rootView,
                                        flightHomeAllowanceFloat, flightHomeAllowanceWindow,
                                        flightHomeNoticeContainer, flightRecommendHintView,
                                        recyclerViewFlightHome, viewTopSearch);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name, e.g. one ending in "id/view_top_search" when
        // only the top search view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
