// Stand-in for the Baidu map SDK route search: BikingRouteResult.
package com.baidu.mapapi.search.route;

public class BikingRouteResult {
}
