/*
 * Collects the settings for one banner or insert ad through chained setters; initViewData then
 * stores the banner list, and initView builds a view for its first entry. SDKDoResultServer builds
 * that view for the stored adType; the view is sized from rootWidth, rootHeight and heightClip and
 * passes clicks to the OnBannerClickListener. The LayoutInitCallBack learns the result of each
 * build and when the layout is destroyed. resetInsertLayout stores a new list and builds again.
 */
package ctrip.android.adlib.nativead.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import ctrip.android.adlib.nativead.config.TripAdSdkConfig;
import ctrip.android.adlib.nativead.listener.LayoutInitCallBack;
import ctrip.android.adlib.nativead.listener.OnBannerClickListener;
import ctrip.android.adlib.nativead.manager.SDKDoResultServer;
import ctrip.android.adlib.nativead.model.AdapterViewModel;
import ctrip.android.adlib.nativead.model.BannerAdDetailModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;

/**
 * The view that holds a banner or insert ad: it shows the first banner of the answer and tells
 * its callback when it is built.
 */
public class AdNativeLayout extends TripAdSdkView {
    /**
     * Of these settings, initView and getPageId read adType, heightClip, rootWidth, rootHeight and
     * config.
     */
    private int adType;
    private int heightClip;
    private int widthClip;
    private int rootWidth;
    private int rootHeight;
    private boolean isTwoBanner;
    private boolean isThreeBanner;
    private int exposeType;
    private boolean isRefresh;
    private int radius;
    private boolean linkCurFresh;
    private TripAdSdkConfig config;
    private LayoutInitCallBack callBack;
    private OnBannerClickListener onBannerClickListener;
    private List<BannerAdDetailModel> bannerAds;

    public AdNativeLayout(Context context) {
        super(context);
    }

    /**
     * Each setter returns this, so the settings can be chained before initView.
     */
    public AdNativeLayout setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdNativeLayout setHeightClip(int heightClip) {
        this.heightClip = heightClip;
        return this;
    }

    public AdNativeLayout setWidthClip(int widthClip) {
        this.widthClip = widthClip;
        return this;
    }

    public AdNativeLayout setRootWidth(int rootWidth) {
        this.rootWidth = rootWidth;
        return this;
    }

    public AdNativeLayout setRootHeight(int rootHeight) {
        this.rootHeight = rootHeight;
        return this;
    }

    public AdNativeLayout setIsTwoBanner(boolean isTwoBanner) {
        this.isTwoBanner = isTwoBanner;
        return this;
    }

    public AdNativeLayout setIsThreeBanner(boolean isThreeBanner) {
        this.isThreeBanner = isThreeBanner;
        return this;
    }

    public AdNativeLayout setExposeType(int exposeType) {
        this.exposeType = exposeType;
        return this;
    }

    public AdNativeLayout setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
        return this;
    }

    public AdNativeLayout setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public AdNativeLayout setConfig(TripAdSdkConfig config) {
        this.config = config;
        return this;
    }

    public AdNativeLayout setLinkCurFresh(boolean linkCurFresh) {
        this.linkCurFresh = linkCurFresh;
        return this;
    }

    public AdNativeLayout setCallBack(LayoutInitCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Sets the same field as setCallBack but does not return the layout.
     */
    public void setInitCallBack(LayoutInitCallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    @Override
    public String getPageId() {
        // Falls back to an empty page id when there is no config or the config has none.
        return config != null && config.getPageId() != null ? config.getPageId() : "";
    }

    public void initViewData(List<BannerAdDetailModel> bannerAds) {
        this.bannerAds = bannerAds;
    }

    /** A placeholder image shown while the banner loads. */
    public void initBannerAdImage(int resId, int width, int height) {
        // The next initView removes this placeholder, since it clears all children first.
        ImageView placeholder = new ImageView(getContext());
        placeholder.setScaleType(ImageView.ScaleType.FIT_XY);
        placeholder.setImageResource(resId);
        addView(placeholder, new LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Builds the first banner's view and reports the layout (or -2 when there is nothing). */
    public void initView() {
        // Clears any earlier banner or placeholder so that only the new view remains.
        removeAllViews();
        BannerAdDetailModel model = getBannerAdModel(0);
        if (model == null) {
            if (callBack != null) {
                // -2 tells the callback there is no banner to show; the layout stays empty.
                callBack.callBannerBack(-2, null);
            }
            return;
        }
        AdapterViewModel item = new SDKDoResultServer(adType).doBannerItem(getContext(), model, null);
        // Clicks report position 0, the model and true; the listener is read at click time, so one
        // set after initView still receives it.
        item.root.setOnClickListener(v -> {
            if (onBannerClickListener != null) {
                onBannerClickListener.onBannerClick(v, 0, model, true);
            }
        });
        // Height is rootHeight minus heightClip, for example 300 - 40 = 260 px; with rootHeight 0
        // or less the view wraps its content and heightClip is not applied. Width fills the parent
        // unless rootWidth is positive.
        addView(item.root, new LayoutParams(rootWidth > 0 ? rootWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                rootHeight > 0 ? rootHeight - heightClip : ViewGroup.LayoutParams.WRAP_CONTENT));
        if (callBack != null) {
            // 0 together with this layout reports a successful build.
            callBack.callBannerBack(0, this);
        }
    }

    public void resetInsertLayout(List<BannerAdDetailModel> bannerAds) {
        initViewData(bannerAds);
        initView();
    }

    public BannerAdDetailModel getBannerAdModel(int index) {
        // An index past the end, or no list yet, gives null instead of an exception.
        return bannerAds != null && index < bannerAds.size() ? bannerAds.get(index) : null;
    }

    public MaterialMetaModel getBannerModel(int index) {
        BannerAdDetailModel model = getBannerAdModel(index);
        // The creative material of that banner, or null when there is no banner at that index.
        return model != null ? model.creativeMaterial : null;
    }

    public void onDestroy() {
        // Children are removed before the callback is told of the destruction.
        removeAllViews();
        if (callBack != null) {
            callBack.onDestroy(this);
        }
    }
}
