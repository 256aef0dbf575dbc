/*
 * View binding for layout_home_flight_search_condition_global. inflate inflates the layout and
 * passes its root to bind. bind resolves five children by id in a fixed order and keeps them in
 * public final fields next to the ConstraintLayout root.
 */
package com.app.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.main.R;

/**
 * Typed handles to layout_home_flight_search_condition_global: the passenger counts of an
 * international search and its seat class. bind throws when one of them is missing.
 */
public final class LayoutHomeFlightSearchConditionGlobalBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout globalLayoutChangePassenger;
    @NonNull
    public final TextView globalTxtAdultCount;
    @NonNull
    public final TextView globalTxtChildCount;
    @NonNull
    public final LinearLayout seatClass;
    @NonNull
    public final TextView tvSeatClass;

    /**
     * Only bind calls this, and only after all five lookups have returned non-null views.
     */
    private LayoutHomeFlightSearchConditionGlobalBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout globalLayoutChangePassenger, @NonNull TextView globalTxtAdultCount,
            @NonNull TextView globalTxtChildCount, @NonNull LinearLayout seatClass, @NonNull TextView tvSeatClass) {
        this.rootView = rootView;
        this.globalLayoutChangePassenger = globalLayoutChangePassenger;
        this.globalTxtAdultCount = globalTxtAdultCount;
        this.globalTxtChildCount = globalTxtChildCount;
        this.seatClass = seatClass;
        this.tvSeatClass = tvSeatClass;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeFlightSearchConditionGlobalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeFlightSearchConditionGlobalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, and attaching is done by hand below, so root is the
        // inflated ConstraintLayout that bind expects and not the parent.
        View root = inflater.inflate(R.layout.layout_home_flight_search_condition_global, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeFlightSearchConditionGlobalBinding bind(@NonNull View rootView) {
        // id follows each lookup, so after the first null it still holds the missing view's id.
        // Later views are not checked.
        int id = R.id.global_layout_change_passenger;
        LinearLayout globalLayoutChangePassenger = rootView.findViewById(id);
        if (globalLayoutChangePassenger != null) {
            id = R.id.global_txt_adult_count;
            TextView globalTxtAdultCount = rootView.findViewById(id);
            if (globalTxtAdultCount != null) {
                id = R.id.global_txt_child_count;
                TextView globalTxtChildCount = rootView.findViewById(id);
                if (globalTxtChildCount != null) {
                    id = R.id.seat_class;
                    LinearLayout seatClass = rootView.findViewById(id);
                    if (seatClass != null) {
                        id = R.id.tv_seat_class;
                        TextView tvSeatClass = rootView.findViewById(id);
                        if (tvSeatClass != null) {
                            // The root must be a ConstraintLayout; any other view throws
                            // ClassCastException.
                            return new LayoutHomeFlightSearchConditionGlobalBinding((ConstraintLayout) rootView,
                                    globalLayoutChangePassenger, globalTxtAdultCount, globalTxtChildCount, seatClass,
                                    tvSeatClass);
                        }
                    }
                }
            }
        }
        // e.g. the message ends in "id/tv_seat_class" when only the seat class text is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
