// Stand-in for the Flutter router's default route handling (an unserved library): no Flutter engine runs
// here, so there is no Flutter page to pop and the pop is not handled.
package ext.router.core;

public final class RouteDelegateDefaults {

    private RouteDelegateDefaults() {
    }

    public static boolean popRoute(RouteDelegate delegate, RouteOptions options) {
        return false;
    }
}
