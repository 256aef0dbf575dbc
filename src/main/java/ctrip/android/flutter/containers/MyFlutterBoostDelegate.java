/*
 * A route delegate for the router library. Popping a route is passed to the library's default pop
 * behaviour with this delegate, and both push methods have empty bodies.
 */
package ctrip.android.flutter.containers;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ext.router.core.RouteDelegate;
import ext.router.core.RouteDelegateDefaults;
import ext.router.core.RouteOptions;

public class MyFlutterBoostDelegate implements RouteDelegate {
    @Override
    public boolean popRoute(RouteOptions r) {
        AppMethodBeat.i(117887);
        boolean handled = RouteDelegateDefaults.popRoute(this, r);
        AppMethodBeat.o(117887);
        return handled;
    }

    @Override
    public void pushNativeRoute(RouteOptions r) {

    }

    @Override
    public void pushFlutterRoute(RouteOptions r) {

    }
}
