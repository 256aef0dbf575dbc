// Stand-in for the Baidu map SDK: map.TextureMapView; an empty view.
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private boolean customStyleEnable;

    public TextureMapView(Context context) {
        super(context);
    }

    public void setMapCustomStyle(MapCustomStyleOptions options, CustomMapStyleCallBack callBack) {
    }

    public void setMapCustomStyleEnable(boolean enable) {
        customStyleEnable = enable;
    }
}
