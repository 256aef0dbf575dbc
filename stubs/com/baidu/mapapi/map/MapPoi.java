// Stand-in for the Baidu map SDK: map.MapPoi.
package com.baidu.mapapi.map;

public class MapPoi {
}
