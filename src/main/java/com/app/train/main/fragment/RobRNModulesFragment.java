/*
 * Shows a React Native entry module inside this fragment. onCreateView inflates the layout and
 * calls initHomeEntryManager, which finds the holder view and has the RobTicketEntry show itself
 * there through the child fragment manager. onCreate registers for the "RobOrderListShow" event,
 * and the callback stretches the entry to fill its parent. onDestroy unregisters the entry from
 * the default simple EventBus. Most methods first offer the call to a Robust patch through
 * PatchProxy and skip their own body if the patch handles it, and AppMethodBeat.i/o bracket each
 * body for Matrix method tracing.
 */
package com.app.train.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.BaseFragment;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.reactnative.CRNBaseFragment;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import app.flight.robticket.RobTicketEntry;

public class RobRNModulesFragment extends BaseFragment {
    /**
     * Robust's redirect hook for this class; PatchProxy reads it on every guarded call to decide
     * whether a patch replaces the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built together with the fragment, so it already exists when onCreate's event callback or
     * initHomeEntryManager uses it.
     */
    private RobTicketEntry mHomeEntry = new RobTicketEntry(R.id.rn_fragment);
    /**
     * Milliseconds spent inflating the layout and setting up the entry in onCreateView; stays 0
     * until a view has been created.
     */
    public long onCreateViewDuration = 0;

    private View rootView;
    private View homeModuleHolderView;

    public void initHomeEntryManager() {
        // The numeric id names this method to the patch; when the result reports isSupported, the
        // original body is not run.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36585, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(8695);
        // rootView is assigned only in onCreateView, so a call before the view exists does
        // nothing.
        if (rootView != null) {
            homeModuleHolderView = rootView.findViewById(R.id.rob_entry_holder);
            // The display callback has an empty body, so nothing happens when the React view
            // appears.
            mHomeEntry.setReactViewDisplayListener(new CRNBaseFragment.OnReactViewDisplayListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void reactViewDisplayed() {
                }
            });
            // getChildFragmentManager throws if the fragment is not attached to a host, so showing
            // is skipped while detached.
            if (isAdded()) {
                // An empty JSONObject is passed as the entry's parameters.
                mHomeEntry.show(getChildFragmentManager(), homeModuleHolderView, new JSONObject());
            }
        }
        AppMethodBeat.o(8695);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36581, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(8671);
        super.onCreate(savedInstanceState);
        // The callback fires each time this named event is posted while the fragment stays
        // registered, and each time it expands the entry.
        CtripEventCenter.getInstance().register(this, "RobOrderListShow", new CtripEventCenter.OnInvokeResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void invokeResponseCallback(String from, JSONObject obj) {
                if (PatchProxy.proxy(new Object[]{from, obj}, this, changeQuickRedirect, false, 36587, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(7937);
                mHomeEntry.expandToMatchParent();
                AppMethodBeat.o(7937);
            }
        });
        AppMethodBeat.o(8671);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Methods that return a value use the PatchProxyResult so a patch can supply the returned
        // view in place of this one.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 36583, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(8685);
        long startTime = System.currentTimeMillis();
        // Inflated with a null parent, so the root's own layout params are not resolved against
        // the container here.
        rootView = inflater.inflate(R.layout.fragment_rob_main_layout, null);
        initHomeEntryManager();
        // Example: if inflation starts at time 1000 and setup ends at 1012, the stored duration is
        // 12 ms.
        onCreateViewDuration = System.currentTimeMillis() - startTime;
        AppMethodBeat.o(8685);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(8699);
        // The entry is unregistered before super.onDestroy runs.
        EventBus.getDefault().unregister(mHomeEntry);
        super.onDestroy();
        AppMethodBeat.o(8699);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(8676);
        super.onResume();
        AppMethodBeat.o(8676);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 36584, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(8687);
        super.onViewCreated(view, savedInstanceState);
        AppMethodBeat.o(8687);
    }
}
