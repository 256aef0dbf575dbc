/*
 * Hosts the bus home screen's React Native module inside this fragment, delegating the module's
 * lifecycle to a HomeEntryManager created in the constructor. onCreate registers that manager with
 * the default EventBus and onDestroy unregisters it, so the registration spans the fragment's
 * whole life. onCreateView inflates the layout and calls initHomeEntryManager, which wires a
 * display listener that hides the loading view and then posts the manager's show call to the UI
 * thread using the child fragment manager. Heights arriving through setHeight are passed straight
 * to the manager, which adjusts and applies them.
 */
package com.app.bus.crn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.base.BaseFragment;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class BusHomeRNModulesFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HomeEntryManager mHomeEntry;
    private View rootView;
    private View homeModuleHolderView;
    private View loadingView;
    /**
     * Stamped with the wall-clock time immediately before the manager's show call is made.
     */
    private long lastTime;
    /**
     * Milliseconds spent in onCreateView on inflation plus initHomeEntryManager; it measures only
     * the scheduling of show, not the show itself.
     */
    public long onCreateViewDuration;

    public BusHomeRNModulesFragment() {
        AppMethodBeat.i(150658);
        // The container id is where the manager places its React Native fragment, and also the id
        // it later looks up inside the holder view.
        this.mHomeEntry = new HomeEntryManager(R.id.bus_home_module_rn_fragment);
        this.lastTime = 0L;
        this.onCreateViewDuration = 0L;
        AppMethodBeat.o(150658);
    }

    public void initHomeEntryManager() {
        // When the patch proxy reports a replacement implementation, it has already run and the
        // body is skipped; the same guard opens every method below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(150688);
        // If called before onCreateView has set rootView, nothing is wired and nothing is shown.
        if (this.rootView != null) {
            this.homeModuleHolderView = this.rootView.findViewById(R.id.home_entry_holder);
            this.loadingView = this.rootView.findViewById(R.id.loading_View);
            // This must be set before show runs, because the manager hands this listener to the
            // React Native fragment only at load time; a listener set afterwards would not reach
            // an already loaded fragment.
            this.mHomeEntry.setReactViewDisplayListener(new CRNBaseFragment.OnReactViewDisplayListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void reactViewDisplayed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15441, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(166127);
                    if (BusHomeRNModulesFragment.this.loadingView != null) {
                        // The loading placeholder hides once the React view is displayed.
                        BusHomeRNModulesFragment.this.loadingView.setVisibility(View.GONE);
                    }
                    AppMethodBeat.o(166127);
                }
            });
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15442, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(134217);
                    // getChildFragmentManager throws if the fragment is not attached, so a
                    // fragment detached before the runnable runs simply skips showing.
                    if (BusHomeRNModulesFragment.this.isAdded()) {
                        BusHomeRNModulesFragment.this.lastTime = System.currentTimeMillis();
                        BusHomeRNModulesFragment.this.mHomeEntry.show(BusHomeRNModulesFragment.this.getChildFragmentManager(), BusHomeRNModulesFragment.this.homeModuleHolderView, new JSONObject());
                    }
                    AppMethodBeat.o(134217);
                }
            });
        }
        AppMethodBeat.o(150688);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15435, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(150670);
        super.onCreate(savedInstanceState);
        String logMessage = "register EventBus， BusHomeModuleEntryManager：" + this.mHomeEntry + " ,this: " + this;
        // The manager, not the fragment, is the subscriber; onDestroy must unregister the same
        // object.
        EventBus.getDefault().register(this.mHomeEntry);
        AppMethodBeat.o(150670);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15437, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(150682);
        long startTime = System.currentTimeMillis();
        this.rootView = inflater.inflate(R.layout.bus_fragment_home_bottom_layout, null);
        initHomeEntryManager();
        // Example: start at 1000 and end at 1012 gives 12 ms.
        this.onCreateViewDuration = System.currentTimeMillis() - startTime;
        View fragmentRoot = this.rootView;
        AppMethodBeat.o(150682);
        return fragmentRoot;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(150694);
        // Unregistered before super.onDestroy so the manager stops receiving events before the
        // fragment finishes tearing down.
        EventBus.getDefault().unregister(this.mHomeEntry);
        super.onDestroy();
        AppMethodBeat.o(150694);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15436, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(150674);
        super.onResume();
        AppMethodBeat.o(150674);
    }

    public void setHeight(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 15440, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(150699);
        String logMessage = "height: " + height + " ,this: " + this;
        // The manager ignores 0, raises values between 2 and 599 to 600, and applies the result
        // only once its fragment is attached.
        this.mHomeEntry.setHeight(height);
        AppMethodBeat.o(150699);
    }
}
