/*
 * Binds the flight home search panel layout, giving typed access to its tab bar, banner flipper,
 * single, multi and special route views, search button, history list and two nested
 * passenger-condition sections. inflate inflates the layout and passes the root to bind. bind
 * looks up each required child by ID, throws naming the first one missing, and hands the two
 * included sections to their own binding classes' bind methods. The root view itself fills both
 * rootView and flightHomeSearchLayout. Each public method tries the hot-patch hook before its body
 * and wraps that body in paired tracing enter and exit calls.
 */
package com.app.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.widget.ZTTextView;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.common.home.widget.azure.tab.AzureTabView;
import com.app.flight.main.home.component.FlightHomeMultiRouteView;
import com.app.flight.main.home.component.FlightHomeSingleRouteView;
import com.app.flight.main.home.component.FlightHomeSpecialRouteView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LayoutHomeFlightSearchViewBinding implements ViewBinding {
    // Hot-patch hook: when set, a patch may supply the result of a method instead of its body.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Private root; the same object is also published as flightHomeSearchLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ZTTextView btnSearch;
    @NonNull
    public final ImageView flightHomeCacheView;
    @NonNull
    public final FlightHomeMultiRouteView flightHomeMultiRouteView;
    /**
     * Not a child lookup: bind fills this with the root view itself.
     */
    @NonNull
    public final ConstraintLayout flightHomeSearchLayout;
    @NonNull
    public final FlightHomeSingleRouteView flightHomeSingleRouteView;
    @NonNull
    public final FlightHomeSpecialRouteView flightHomeSpecialRouteView;
    @NonNull
    public final AzureTabView flightHomeTab;
    @NonNull
    public final ViewFlipper flightHomeTopBannerFlipper;
    @NonNull
    public final ConstraintLayout flightHomeUnderTabSearchView;
    @NonNull
    public final ZtLottieImageView flightSearchTagImage;
    /**
     * Nested binding for an included layout, built by that class's own bind on the view found
     * under R.id.global_layout_passenger_info.
     */
    @NonNull
    public final LayoutHomeFlightSearchConditionGlobalBinding globalLayoutPassengerInfo;
    /**
     * Nested binding for the inland condition section; its fields reach that section's child-baby
     * view, business checkbox and related views.
     */
    @NonNull
    public final LayoutHomeFlightSearchConditionInlandBinding layoutHomeFlightTakeChildBabyB;
    @NonNull
    public final RecyclerView recyclerHistoryView;

    /**
     * Called only from bind once every lookup has succeeded, so none of these fields is null.
     */
    private LayoutHomeFlightSearchViewBinding(@NonNull ConstraintLayout rootView, @NonNull ZTTextView btnSearch, @NonNull ImageView flightHomeCacheView, @NonNull FlightHomeMultiRouteView flightHomeMultiRouteView, @NonNull ConstraintLayout flightHomeSearchLayout, @NonNull FlightHomeSingleRouteView flightHomeSingleRouteView, @NonNull FlightHomeSpecialRouteView flightHomeSpecialRouteView, @NonNull AzureTabView flightHomeTab, @NonNull ViewFlipper flightHomeTopBannerFlipper, @NonNull ConstraintLayout flightHomeUnderTabSearchView, @NonNull ZtLottieImageView flightSearchTagImage, @NonNull LayoutHomeFlightSearchConditionGlobalBinding globalLayoutPassengerInfo, @NonNull LayoutHomeFlightSearchConditionInlandBinding layoutHomeFlightTakeChildBabyB, @NonNull RecyclerView recyclerHistoryView) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.flightHomeCacheView = flightHomeCacheView;
        this.flightHomeMultiRouteView = flightHomeMultiRouteView;
        this.flightHomeSearchLayout = flightHomeSearchLayout;
        this.flightHomeSingleRouteView = flightHomeSingleRouteView;
        this.flightHomeSpecialRouteView = flightHomeSpecialRouteView;
        this.flightHomeTab = flightHomeTab;
        this.flightHomeTopBannerFlipper = flightHomeTopBannerFlipper;
        this.flightHomeUnderTabSearchView = flightHomeUnderTabSearchView;
        this.flightSearchTagImage = flightSearchTagImage;
        this.globalLayoutPassengerInfo = globalLayoutPassengerInfo;
        this.layoutHomeFlightTakeChildBabyB = layoutHomeFlightTakeChildBabyB;
        this.recyclerHistoryView = recyclerHistoryView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance method, so the hook receives this as receiver and false for the static flag;
        // the static methods below pass null and true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27041, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(72063);
        // Both accessors yield the same root; getRootLayout keeps the ConstraintLayout type and
        // skips the hook.
        ConstraintLayout rootLayout = getRootLayout();
        AppMethodBeat.o(72063);
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeFlightSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 27038,
                new Class[]{LayoutInflater.class}, LayoutHomeFlightSearchViewBinding.class);
        if (result.isSupported) {
            return (LayoutHomeFlightSearchViewBinding) result.result;
        }
        AppMethodBeat.i(72010);
        // Shorthand for inflating without a parent and without attaching.
        LayoutHomeFlightSearchViewBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(72010);
        return binding;
    }

    @NonNull
    public static LayoutHomeFlightSearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is boxed as a Byte of 1 or 0 to fit the hook's Object argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 27039,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                LayoutHomeFlightSearchViewBinding.class);
        if (result.isSupported) {
            return (LayoutHomeFlightSearchViewBinding) result.result;
        }
        AppMethodBeat.i(72017);
        // attachToRoot is false so that inflate returns the layout's own root rather than parent;
        // parent, when given, only contributes layout parameters.
        View root = inflater.inflate(R.layout.layout_home_flight_search_view, parent, false);
        // Attaching here requires a non-null parent, because addView is called on it whenever the
        // flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutHomeFlightSearchViewBinding binding = bind(root);
        AppMethodBeat.o(72017);
        return binding;
    }

    @NonNull
    public static LayoutHomeFlightSearchViewBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 27040,
                new Class[]{View.class}, LayoutHomeFlightSearchViewBinding.class);
        if (result.isSupported) {
            return (LayoutHomeFlightSearchViewBinding) result.result;
        }
        AppMethodBeat.i(72059);
        // Keeps the last ID tried so the exception below can name the view that was not found.
        int id;
        // Lookups run in order and the first null breaks out of this block, so exactly one missing
        // view is reported even if several are absent.
        missingId:
        {
            id = R.id.btnSearch;
            ZTTextView btnSearch = rootView.findViewById(id);
            if (btnSearch == null) {
                break missingId;
            }
            id = R.id.flight_home_cache_view;
            ImageView flightHomeCacheView = rootView.findViewById(id);
            if (flightHomeCacheView == null) {
                break missingId;
            }
            id = R.id.flight_home_multi_route_view;
            FlightHomeMultiRouteView flightHomeMultiRouteView = rootView.findViewById(id);
            if (flightHomeMultiRouteView == null) {
                break missingId;
            }
            // The root needs no lookup; this cast throws ClassCastException if rootView is not a
            // ConstraintLayout, before the remaining lookups run.
            ConstraintLayout flightHomeSearchLayout = (ConstraintLayout) rootView;
            id = R.id.flight_home_single_route_view;
            FlightHomeSingleRouteView flightHomeSingleRouteView = rootView.findViewById(id);
            if (flightHomeSingleRouteView == null) {
                break missingId;
            }
            id = R.id.flight_home_special_route_view;
            FlightHomeSpecialRouteView flightHomeSpecialRouteView = rootView.findViewById(id);
            if (flightHomeSpecialRouteView == null) {
                break missingId;
            }
            id = R.id.flight_home_tab;
            AzureTabView flightHomeTab = rootView.findViewById(id);
            if (flightHomeTab == null) {
                break missingId;
            }
            id = R.id.flight_home_top_banner_flipper;
            ViewFlipper flightHomeTopBannerFlipper = rootView.findViewById(id);
            if (flightHomeTopBannerFlipper == null) {
                break missingId;
            }
            id = R.id.flight_home_under_tab_search_view;
            ConstraintLayout flightHomeUnderTabSearchView = rootView.findViewById(id);
            if (flightHomeUnderTabSearchView == null) {
                break missingId;
            }
            id = R.id.flight_search_tag_image;
            ZtLottieImageView flightSearchTagImage = rootView.findViewById(id);
            if (flightSearchTagImage == null) {
                break missingId;
            }
            // Included layouts are found as plain Views first; this null check only covers the
            // root of the include, and the nested bind checks that layout's own children.
            id = R.id.global_layout_passenger_info;
            View globalLayoutPassengerInfoView = rootView.findViewById(id);
            if (globalLayoutPassengerInfoView == null) {
                break missingId;
            }
            // Leaves the checks on the included layout's inner views to that layout's binding
            // class.
            LayoutHomeFlightSearchConditionGlobalBinding globalLayoutPassengerInfo = LayoutHomeFlightSearchConditionGlobalBinding.bind(globalLayoutPassengerInfoView);
            id = R.id.layout_home_flight_take_child_baby_b;
            View layoutHomeFlightTakeChildBabyBView = rootView.findViewById(id);
            if (layoutHomeFlightTakeChildBabyBView == null) {
                break missingId;
            }
            // The inland binding's bind throws its own NullPointerException naming whichever of
            // its five child views is missing, so a failure here names an inner ID rather than
            // R.id.layout_home_flight_take_child_baby_b.
            LayoutHomeFlightSearchConditionInlandBinding layoutHomeFlightTakeChildBabyB = LayoutHomeFlightSearchConditionInlandBinding.bind(layoutHomeFlightTakeChildBabyBView);
            id = R.id.recycler_history_view;
            RecyclerView recyclerHistoryView = rootView.findViewById(id);
            if (recyclerHistoryView == null) {
                break missingId;
            }
            // rootView is passed both as the root and, through flightHomeSearchLayout, as a field,
            // so the two refer to one view.
            LayoutHomeFlightSearchViewBinding binding = new LayoutHomeFlightSearchViewBinding((ConstraintLayout) rootView, btnSearch, flightHomeCacheView, flightHomeMultiRouteView, flightHomeSearchLayout, flightHomeSingleRouteView, flightHomeSpecialRouteView, flightHomeTab, flightHomeTopBannerFlipper, flightHomeUnderTabSearchView, flightSearchTagImage, globalLayoutPassengerInfo, layoutHomeFlightTakeChildBabyB, recyclerHistoryView);
            AppMethodBeat.o(72059);
            return binding;
        }
        // Example: if the flipper is absent, id is still R.id.flight_home_top_banner_flipper, and
        // the message is built from that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Records the exit marker before throwing so the enter call at the top stays matched.
        AppMethodBeat.o(72059);
        throw e;
    }
}
