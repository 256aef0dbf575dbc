// Stand-in for the Baidu map SDK route search: RoutePlanSearch; the route service is not reachable here, so a search is refused and nothing is reported.
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        return false;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
