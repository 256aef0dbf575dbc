/*
 * Describes one banner ad entry: its report ids, either a native or a union creative, a
 * third-party ad object, and its display size and ratio. clone copies the entry shallowly.
 */
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;

public class BannerAdDetailModel extends BaseModel implements Serializable, Cloneable {
    public String impId;//	展示id（上报字段）
    public String id;//	唯一标识
    public int index;      // 业务方自定义字段（上报字段）
    public String feedIndex;//feed流中的序列号 （上报字段）
    public MaterialMetaModel creativeMaterial;//原生广告物料（有cm字段）
    public UnionMaterialMetaModel unCreativeMaterial;//联盟广告物料（无cm字段）
    public Object nativeAd;                //第三方返回广告数据
    public int width;                 //广告宽高
    public int height;
    public int thirdAdType;                       //1:联盟广告 2:第三方sdk广告
    public double screenRadio;             //广告宽高比
    public boolean isLinkBanner = false;// 实现两侧誊大效果的bannerAd 2级模板
    public BannerAdDetailModel() {
    }

    // 浅拷贝
    @Override
    public BannerAdDetailModel clone() throws CloneNotSupportedException {
        // The clone shares creativeMaterial, unCreativeMaterial and nativeAd with its source, so a
        // change made through one copy shows in the other.
        return (BannerAdDetailModel)super.clone();
    }
}
