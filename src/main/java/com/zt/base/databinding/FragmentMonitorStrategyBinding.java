/*
 * Connects the fragment_monitor_strategy layout to its LinearLayout root, a ViewFlipper and a
 * second LinearLayout. inflate creates the views from the layout resource and passes the root to
 * bind, which finds both children by id and throws with the name of the first one missing. Each
 * public method first checks ChangeRegistry.getChange under its own index and, when an entry is
 * found, returns its dispatch result instead.
 */
package com.zt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zt.base.R;

import patch.runtime.change.ChangeRegistry;

public final class FragmentMonitorStrategyBinding implements ViewBinding {
    @NonNull
    public final ViewFlipper monitorStrategyDetail;
    @NonNull
    public final LinearLayout monitorStrategyLayout;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Reached only through bind, so all three fields are non-null.
     */
    private FragmentMonitorStrategyBinding(@NonNull LinearLayout rootView, @NonNull ViewFlipper monitorStrategyDetail, @NonNull LinearLayout monitorStrategyLayout) {
        this.rootView = rootView;
        this.monitorStrategyDetail = monitorStrategyDetail;
        this.monitorStrategyLayout = monitorStrategyLayout;
    }

    @NonNull
    public static FragmentMonitorStrategyBinding bind(@NonNull View view) {
        if (ChangeRegistry.getChange("", 4) != null) {
            return (FragmentMonitorStrategyBinding) ChangeRegistry.getChange("", 4).dispatch(4, new Object[]{view}, null);
        }
        // Tracks the id of the view being looked up, for the error message below
        int missingId = R.id.monitor_strategy_detail;
        // monitor_strategy_detail is checked first; if it is absent, monitor_strategy_layout is
        // never queried and the message names the ViewFlipper's id.
        ViewFlipper monitorStrategyDetail = (ViewFlipper) view.findViewById(R.id.monitor_strategy_detail);
        if (monitorStrategyDetail != null) {
            missingId = R.id.monitor_strategy_layout;
            LinearLayout monitorStrategyLayout = (LinearLayout) view.findViewById(R.id.monitor_strategy_layout);
            if (monitorStrategyLayout != null) {
                // The passed view must be a LinearLayout; any other type throws
                // ClassCastException.
                return new FragmentMonitorStrategyBinding((LinearLayout) view, monitorStrategyDetail, monitorStrategyLayout);
            }
        }
        throw new NullPointerException("".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static FragmentMonitorStrategyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ChangeRegistry.getChange("", 2) != null ? (FragmentMonitorStrategyBinding) ChangeRegistry.getChange("", 2).dispatch(2, new Object[]{layoutInflater}, null) : inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return ChangeRegistry.getChange("", 1) != null ? (LinearLayout) ChangeRegistry.getChange("", 1).dispatch(1, new Object[0], this) : this.rootView;
    }

    @NonNull
    public static FragmentMonitorStrategyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        if (ChangeRegistry.getChange("", 3) != null) {
            return (FragmentMonitorStrategyBinding) ChangeRegistry.getChange("", 3).dispatch(3, new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null);
        }
        // The parent only informs layout params here; attaching happens below and needs a non-null
        // viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_monitor_strategy, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
