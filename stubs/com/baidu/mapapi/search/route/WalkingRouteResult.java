// Stand-in for the Baidu map SDK route search: WalkingRouteResult.
package com.baidu.mapapi.search.route;

import java.util.List;

public class WalkingRouteResult {
    private List<WalkingRouteLine> routeLines;

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}
