// Stand-in for the Flutter router's route delegate (an unserved library): how pages are pushed and popped.
package ext.router.core;

public interface RouteDelegate {
    boolean popRoute(RouteOptions options);

    void pushNativeRoute(RouteOptions options);

    void pushFlutterRoute(RouteOptions options);
}
