/*
 * Fills a container with one tappable entry per configured function item, choosing the overseas,
 * homestay or domestic config by hotel type. For each item it picks an icon source and renders it
 * as a local Lottie animation, a network Lottie JSON or a static image. It then sets the label and
 * an optional animated hint. Each entry gets a click handler that logs the item's event, then
 * either hands the item name and URL to the caller's listener or opens the URL itself. When no
 * config matches, the container is hidden.
 */
package com.app.hotel.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.log.ZTUBTLogUtil;
import com.app.base.uc.AnimationHelper;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.StringUtil;
import com.app.base.utils.UmengEventUtil;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.hotel.model.HotelFunctionConfigModel;
import com.app.hotel.model.HotelFunctionConfigsModel;
import com.app.hotel.model.HotelFunctionItemModel;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class HotelFunctionViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String chainQueryKey = "hotelChainQuery_new";
    public static final String priceTopMarkKey = "priceTopmark_new";
    public static final String tradeCashKey = "hotelHomeTradeCash";
    public static final String maiGuiPeiKey = "hotelMaiGuiPei";
    public static final String reductionSaleQueryKey = "hotelReductionSaleQuery";
    public static final String minSuKey = "hotelHomeMinSu";
    public static final String minSuTopMarkKey = "hotelHomeMinSuTopMark";
    public static final String zxMinSuKey = "hotelHomeZXMinSu";
    public static final String overseasTopMarkKey = "hotelHomeOverseasTopMark";
    public static final String rankKey = "hotelHomeRank";
    public static final String favKey = "hotelHomeFav";
    public static final String subsidyKey = "hotelHomeSubsidy";

    /**
     * Receives the item name and its action URL. The URL is an empty string when the item has
     * none. It is called only for items whose name is non-empty.
     */
    public interface HotelFunctionClickListener {
        void onFunctionClick(String functionName, String h5Url);
    }

    /**
     * viewGroup must be non-null, because its context is read before any check. configsModel and
     * listener may be null; a null configsModel hides the container.
     */
    public static void buildFunctionViews(ViewGroup viewGroup, HotelFunctionConfigsModel configsModel,
                                          String cityId, int hotelType, HotelFunctionClickListener listener) {
        // When a Robust patch claims this method, the patched code runs instead and this body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{viewGroup, configsModel, cityId, new Integer(hotelType), listener}, null,
                changeQuickRedirect, true, 31055,
                new Class[]{ViewGroup.class, HotelFunctionConfigsModel.class, String.class, int.class,
                        HotelFunctionClickListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(192856);
        Context mContext = viewGroup.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        HotelFunctionConfigModel configModel = null;
        // The type codes are checked in order: 3 picks haiwai, 1 picks minsu, and any other value
        // falls to guonei. For example, a hotelType of 2 selects guonei.
        if (configsModel != null) {
            // 3: overseas, 1: homestay, otherwise domestic
            if (hotelType == 3) {
                configModel = configsModel.getHaiwai();
            } else if (hotelType == 1) {
                configModel = configsModel.getMinsu();
            } else {
                configModel = configsModel.getGuonei();
            }
        }

        if (configModel != null) {
            try {
                viewGroup.setVisibility(View.VISIBLE);
                // Old entries are removed before rebuilding, so calling this again replaces the
                // entries instead of appending more.
                viewGroup.removeAllViews();
                // A null item list, or an exception on any item, is caught below and printed. The
                // container then stays visible, holding only the entries added before the failure.
                for (int i = 0; i < configModel.getItems().size(); i++) {
                    HotelFunctionItemModel item = configModel.getItems().get(i);
                    String imageUrl = item.getImage();
                    // The atmosphere image replaces the plain one only when it is non-empty and
                    // the city list is null, empty or contains cityId. For example, cityIds ["2"]
                    // with cityId "1" keeps the plain image.
                    if (!TextUtils.isEmpty(item.getAtmosphereImage()) &&
                            (configModel.getCityIds() == null || configModel.getCityIds().isEmpty()
                                    || configModel.getCityIds().contains(cityId))) {
                        imageUrl = item.getAtmosphereImage();
                    }
                    View view = layoutInflater.inflate(R.layout.layout_hotel_home_common_function, viewGroup, false);
                    ZtLottieImageView icon = view.findViewById(R.id.lottieFunction);
                    if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("local://lottie")) {
                        icon.setAnimationFromUrlCustom(imageUrl);
                        icon.playAnimation();
                    } else if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(".json")) {
                        icon.playNetUrl(imageUrl);
                    } else {
                        AppViewUtil.displayImage(icon, imageUrl);
                    }
                    AppViewUtil.setText(view, R.id.txtFunctionStr, item.getTxtStr());
                    TextView txtHint = view.findViewById(R.id.txtHint);
                    // A hint gets an overshoot entrance animation. Without a hint, the hint view
                    // is set to GONE so it takes no space.
                    if (StringUtil.strIsNotEmpty(item.getHint())) {
                        txtHint.setText(item.getHint());
                        AnimationHelper.overShootAnimation(txtHint);
                    } else {
                        txtHint.setVisibility(View.GONE);
                    }
                    // The anonymous listener captures this iteration's item, mContext and
                    // listener, so each entry acts on its own item.
                    view.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31056,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(181087);
                            // Events that start with hotel_home are sent to the UBT trace logger;
                            // all other events go to the Umeng event counter.
                            if (StringUtil.strIsNotEmpty(item.getUmengEvent())) {
                                if(item.getUmengEvent().startsWith("hotel_home")){
                                    ZTUBTLogUtil.logTrace(item.getUmengEvent());
                                } else {
                                    UmengEventUtil.addUmentEventWatch(mContext, item.getUmengEvent());
                                }
                            }
                            // A named item leaves navigation to the caller, passing its URL or "".
                            // An unnamed item opens its own URL and does nothing when that URL is
                            // empty.
                            if (StringUtil.strIsNotEmpty(item.getName())) {
                                String h5Url = "";
                                if (item.getAction() != null && item.getAction().getParams() != null) {
                                    if (!TextUtils.isEmpty(item.getAction().getParams().getUrl())) {
                                        h5Url = item.getAction().getParams().getUrl();
                                    }
                                }
                                if (listener != null) {
                                    listener.onFunctionClick(item.getName(), h5Url);
                                }
                            } else {
                                if (item.getAction() != null && item.getAction().getParams() != null) {
                                    if (!TextUtils.isEmpty(item.getAction().getParams().getUrl())) {
                                        URIUtil.openURI(mContext, item.getAction().getParams().getUrl());
                                    }
                                }
                            }
                            AppMethodBeat.o(181087);
                        }
                    });
                    // Every entry gets weight 1, so a LinearLayout parent shares its space equally
                    // among them.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 1;
                    viewGroup.addView(view, layoutParams);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            viewGroup.setVisibility(View.GONE);
        }
        AppMethodBeat.o(192856);
    }
}
