// Stand-in for the Baidu map SDK route search: TransitRouteResult.
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
