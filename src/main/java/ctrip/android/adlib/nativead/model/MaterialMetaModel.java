package ctrip.android.adlib.nativead.model;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Creative material of one native ad: layout, click and tracking data, display timing, and the
 * views and touch data attached while it is shown.
 */
public class MaterialMetaModel extends BaseModel implements Serializable, Cloneable {

    //素材类型
    public static final int COLOR = 3;
    /**
     * Material type codes: PIC 1, VIDEO 2, COLOR 3.
     */
    public static final int PIC = 1;
    public static final int VIDEO = 2;

    //广告样式模版
    public String templateType;
    //广告样式组件
    public String componentType;
    //跳转方式
    public int jumpWay;
    public String url;
    //点击id
    public String clickId;
    public String trackingId;
    public List<String> clickTrackUrl;
    //视频是否展示静音按钮
    public boolean showSoundControl;

    //打标配置
    //广告角标的展示位置
    public int adCornerType;
    //广告角标的url
    public String adCornerMarkUrl;
    //是否展示广告角标
    public boolean showAdNotice;
    //是否支持兴趣反馈
    public boolean showDetailButton;

    //老的字段未使用
    public List<TrackModel> trackExtra;

    //监测链接
    public List<String> impTrackUrl;
    //是否视频常驻播放
    public boolean isConstantPlay;
    //展示时间
    public int showNum;

    //广告标志，图标 "ad", "中"
    public List<TagInfoModel> tag;
    // 子标题对象
    public List<TextInfoModel> subTitle;

    //二级 原生信息流 双封面的 imageFirst
    public ImageMetaModel imageFirst;
    // 标题文字
    public TextInfoModel title;
    //一图
    public List<ImageMetaModel> image;
    //图标
    public ImageMetaModel icon;
    //有图icon
    public ImageMetaModel logo;
    //blur图
    public ImageMetaModel layout;
    //按钮
    public ButtonModel button;

    //广告素材一定时间后展示 0 不生效 >0 展示
    public float duration;

    //广告素材一定时间后消失 0 不生效 >0 不展示
    public float videoDuration;
    //内测对外类型
    public int exposureType;
    //content
    public String linkUrl = "";
    // 是否联动创意
    public boolean isLinkage = false;
    public OneShotInfoModel oneShotInfoModel;

    /**
     * Starts true.
     */
    public boolean clickabled = true;
    //半图开屏
    public int halfImageHeight = -1;
    //深链
    public String deepLinkUrl;
    //插屏ad视图相对设备右边的距离
    public int insertRightMargin;
    //插屏ad视图圆角大小
    public int insertRadius;
    //自定义特异效果
    public int specialEffect;
    //缩放比例
    public float scale;

    //点击顺序递增埋点
    public LinkedHashMap<String, Map<String, Object>> metricLogs;

    public int downX;
    public int downY;
    public int upX;
    public int upY;
    //左边距
    public int leftMargin;
    //上边距
    public int topMargin;

    //广告类型 全屏视频
    public boolean isFullScreen;

    //是否是首次帖屏
    public boolean isFirstImp = true;

    //是否是滑动额窗模式
    public boolean isSlide = false;

    //请求的类型
    public int adType = -1;
    //优先级
    public int priority;
    //视频宽度
    public int width;
    //视频高度
    public int height;

    //timer
    public int type; //Timer类型 1 window倒计时 2 contentView倒计时 3 不需要倒计时

    /**
     * 交互类型
     * 1- 联盟
     * 2- 网络
     * 3- 直接领取
     * 4- 深链
     * 5- 电话
     * 6- 微信
     * 7- 内容跳转
     * 8- 内购
     * 9- 浏览联系人
     * 10- 联盟落地页
     * 11- 复制文案
     * 12- 下载APK
     * 13- 图片
     */
    public String interactionType;

    public AdApkDownModel adApkDownModel;//下载类广告属性

    public boolean isShowLogo;//展示广告角标

    //适配全面屏相关
    public int widthClip;//当视频LayoutGravity=false时，宽度裁剪系数[0~1]
    public int heightClip;//当视频LayoutGravity=false时，高度裁剪系数[0~1]

    public boolean isShowAwakeAlert;//是否提示唤醒

    public boolean isBgGsBlur;
    //蒙层相关
    public RelativeLayout blurHideLayout;
    public ImageView blurImageView;
    //插屏相关
    public boolean isFeedClick;//是否直接执行点击
    public boolean isShow;//是否展示蒙层
    public String creativeId;
    public int adChannelType; //广告库特殊视频标识相关
    public List<String> downloadStart;
    public List<String> downloadEnd;
    public List<String> installComplete;
    public List<String> awakenStart;
    public List<String> awakenFailure;
    public List<String> awakenSuccess;
    public List<String> installed;
    public List<String> uninstalled;
    public List<String> insertComponentClick;//插屏公共跳转相关

    /**
     * Starts true.
     */
    public boolean isNeedDownImage = true;// 是否需要下载图片封面等

    public boolean isNotRealAwake;//伪实时判断性能
    //广告透明视频信息
    public boolean hasAlphaChannel;//视频本身是否有透明通道，alphaVideo
    public String md5;                         //osc使用
    public double size;                        //广告物料大小
    public List<ExtsPreDownloadModel> extsPreDownloadModels;// EXTS预下载素材信息
    //OC 过期日期
    public List<ExpDateModel> expDates;
    public String expDateLog;

    @NonNull
    @Override
    public MaterialMetaModel clone() throws CloneNotSupportedException {
        // Shallow copy: the lists, metricLogs, button, image models, oneShotInfoModel and views
        // are shared with the original, so changing them changes both.
        return (MaterialMetaModel) super.clone();
    }

}
