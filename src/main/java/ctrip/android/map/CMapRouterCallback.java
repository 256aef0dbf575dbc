package ctrip.android.map;

/** Told whether a route was found, with the router that draws it. */
public interface CMapRouterCallback<T extends BaseRouter> {
    void onMapRouterCallback(boolean success, T router);
}
