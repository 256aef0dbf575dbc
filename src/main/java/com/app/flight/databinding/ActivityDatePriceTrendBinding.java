/*
 * Binds the activity_date_price_trend layout to typed fields for its content frame, tab layout,
 * toolbar and close text. Both inflate overloads end in bind, which looks the four views up under
 * the given root and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id. The root view is kept so getRoot returns the
 * same ConstraintLayout that was bound.
 */
package com.app.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.flight.global.uc.FlightPriceTrendTabLayout;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * {@link ViewBinding} for {@link R.layout#activity_date_price_trend} layout file
 */
public final class ActivityDatePriceTrendBinding implements ViewBinding {
    /**
     * Checked at the top of each static factory; when PatchProxy reports the call as supported,
     * its result is returned in place of the normal binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final FlightPriceTrendTabLayout tabLayout;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView tvClose;

    /**
     * Private, so instances come only from bind, after every required view has been found
     * non-null.
     */
    private ActivityDatePriceTrendBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull FrameLayout contentView,
                                          @NonNull FlightPriceTrendTabLayout tabLayout,
                                          @NonNull ConstraintLayout toolbar,
                                          @NonNull TextView tvClose) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvClose = tvClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDatePriceTrendBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 26386, new Class[]{LayoutInflater.class}, ActivityDatePriceTrendBinding.class);
        if (result.isSupported) {
            return (ActivityDatePriceTrendBinding) result.result;
        }
        AppMethodBeat.i(90745);
        ActivityDatePriceTrendBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(90745);
        return inflate;
    }

    @NonNull
    public static ActivityDatePriceTrendBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 26387, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityDatePriceTrendBinding.class);
        if (result.isSupported) {
            return (ActivityDatePriceTrendBinding) result.result;
        }
        AppMethodBeat.i(90752);
        // Inflation never attaches; the parent is passed only for layout parameters and the root
        // is added by hand afterwards, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_date_price_trend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityDatePriceTrendBinding bind = bind(root);
        AppMethodBeat.o(90752);
        return bind;
    }

    @NonNull
    public static ActivityDatePriceTrendBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 26388, new Class[]{View.class}, ActivityDatePriceTrendBinding.class);
        if (result.isSupported) {
            return (ActivityDatePriceTrendBinding) result.result;
        }
        AppMethodBeat.i(90770);
        // id is set before each lookup, so breaking out of the labelled block leaves it naming the
        // view that was not found, and the code after the block reports exactly that one.
        int id;
        missingId:
        {
            id = R.id.contentView;
            FrameLayout contentView = rootView.findViewById(R.id.contentView);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            FlightPriceTrendTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = rootView.findViewById(R.id.tv_close);
            if (tvClose == null) {
                break missingId;
            }

            // The cast requires the given root to be a ConstraintLayout, as the root inflated
            // above is; any other view type throws ClassCastException here.
            ActivityDatePriceTrendBinding activityDatePriceTrendBinding = new ActivityDatePriceTrendBinding((ConstraintLayout) rootView,
                    contentView, tabLayout, toolbar, tvClose);
            AppMethodBeat.o(90770);
            return activityDatePriceTrendBinding;
        }
        // getResourceName gives the full package:type/entry name, so a missing close text yields a
        // message ending in id/tv_close; the trace end call comes before the throw so it stays
        // paired with the start call.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(90770);
        throw nullPointerException;
    }
}
