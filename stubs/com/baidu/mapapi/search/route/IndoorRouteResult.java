// Stand-in for the Baidu map SDK route search: IndoorRouteResult.
package com.baidu.mapapi.search.route;

public class IndoorRouteResult {
}
