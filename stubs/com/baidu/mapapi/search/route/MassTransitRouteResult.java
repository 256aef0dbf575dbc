// Stand-in for the Baidu map SDK route search: MassTransitRouteResult.
package com.baidu.mapapi.search.route;

public class MassTransitRouteResult {
}
