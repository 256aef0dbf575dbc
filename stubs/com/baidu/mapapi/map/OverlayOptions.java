// Stand-in for the Baidu map SDK: map.OverlayOptions.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
