/*
 * Plain holder that groups an ad's root view with its dialog button, video wrapper, background
 * image and video layout params. It holds references only.
 */
package ctrip.android.adlib.nativead.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ctrip.android.adlib.nativead.video.MediaPlayViewWrapper;
import ctrip.android.adlib.nativead.view.RootAdapterView;

import java.io.Serializable;

public class AdapterViewModel implements Serializable {
    public RootAdapterView root;//根View
    public View dialogButtonView;//弹窗按钮View
    public MediaPlayViewWrapper videoView;//视频View
    public ImageView bg;//图片View
    public RelativeLayout.LayoutParams videoLayoutParams;//视频LayoutParams
}
