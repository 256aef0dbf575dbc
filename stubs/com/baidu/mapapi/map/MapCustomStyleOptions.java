// Stand-in for the Baidu map SDK: map.MapCustomStyleOptions.
package com.baidu.mapapi.map;

public class MapCustomStyleOptions {
    private String customStyleId;

    public MapCustomStyleOptions customStyleId(String id) {
        this.customStyleId = id;
        return this;
    }
}
