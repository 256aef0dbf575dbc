/*
 * Carries one ad response: its list of banner ads, root size, third-party flag and keyed lookups
 * for background images, GIFs, colors and keys without material.
 */
package ctrip.android.adlib.nativead.model;

import android.util.SparseArray;

import java.io.Serializable;
import java.util.List;

public class ResponseAdDataModel  extends BaseModel implements Serializable {
    public int exposureType;
    public int id; //广告ID
    public List<BannerAdDetailModel> bannerAds; //广告列表
    public int insertRadius; //插屏圆角视图信息
    public static String JD_TYPE = "SDK_JD";
    public static String JD_TYPE_SDK = "sdk_jd";
    public int rootWidth;
    public int rootHeight;
    public boolean haveThirdSdk; //是否有第三方组件sdk
    public SparseArray<String> needDownloadAlphaVideos; //需要下载的透明视频地址
    /**
     * Five lookups start empty here so callers can put into them directly. needDownloadAlphaVideos
     * and bannerAds stay null until assigned.
     */
    public ResponseAdDataModel() {
        backGroundUrls = new SparseArray<>();
        backGroundGifUrls = new SparseArray<>();
        nullBackGroundUrls = new SparseArray<>();
        backGroundColors = new SparseArray<>();
        nullThirdKeys = new SparseArray<>();
    }

    public SparseArray<String> backGroundUrls;                        //图片背景图
    public SparseArray<String> backGroundGifUrls;                        //Gif背景图
    public SparseArray<String> nullBackGroundUrls;                    //空背景图
    public SparseArray<Integer> backGroundColors;                 //背景色
    public SparseArray<Integer> nullThirdKeys;                    //无物料的第三方
}
