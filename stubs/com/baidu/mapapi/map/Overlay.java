// Stand-in for the Baidu map SDK: map.Overlay.
package com.baidu.mapapi.map;

public class Overlay {
}
