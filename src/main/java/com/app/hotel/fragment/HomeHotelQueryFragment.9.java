package com.app.hotel.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.app.base.db.TrainDBUtil;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.home.HomeModuleBackToTopListener;
import com.app.base.home.HomeModuleFragment;
import com.app.base.home.HomeOffsetListener;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.PublicNoticeModel;
import com.app.base.model.coupon.CouponTip;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.tripad.data.TripAdPositionType;
import com.app.base.uc.OnSelectDialogListener;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.app.base.widget.ZTTextView;
import com.app.common.home.widget.azure.tab.AzureTabView;
import com.app.hotel.R;
import com.app.hotel.mvp.countdown.CountDownContract;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.helper.HotelCouponManager;
import com.app.hotel.helper.HotelFunctionViewHelper;
import com.app.hotel.helper.HotelNavigator;
import com.app.hotel.model.HotelFunctionConfigsModel;
import com.app.hotel.model.HotelOrderListModel;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelSearchSaveKeyWordModel;
import com.app.hotel.uc.HotelHomeGiftPackageView;
import com.app.hotel.uc.HotelHomeMarketView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Home-page hotel query module. Hotel, homestay and hourly-room tabs share one city and keyword
 * copy, and the overseas tab keeps its own, so switching tabs restores each side's last choice.
 */
public class HomeHotelQueryFragment extends HomeModuleFragment implements View.OnClickListener,
        CountDownContract.CountDownView, HomeModuleBackToTopListener, HomeOffsetListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Calendar calSelected;

    private Calendar checkOutCalSelected;

    private HotelQueryModel queryModel;

    private HotelCityModel cityModel;

    private FilterNode keyWordModel;

    /**
     * Internal copies serve tab positions 0, 1 and 2, and the overseas copies serve position 3.
     * They are always written as deep clones.
     */
    private HotelCityModel internalCityModel;
    private FilterNode internalKeyWordModel;
    private HotelCityModel overseasCityModel;
    private FilterNode overseasKeyWordModel;

    private View mRootView;
    private ViewFlipper mViewFlipperKeyWordHint;
    private ZTTextView txtSearch;
    //当前定位所在城市
    private StringBuffer locationAddress;
    private View layOrder;
    private HotelHomeGiftPackageView layPackage;
    /**
     * Once set to false it stays false, matching the preference written when the prompt is shown.
     */
    private boolean needShowLocationPermissionDialog;

    private FrameLayout flowTabContainer;
    private HotelFunctionViewHelper.OnFunctionClickListener functionListener;
    private View layBenefit;
    private LinearLayout layCheckOutDate;
    private LinearLayout layFlowView;
    private LinearLayout layFunctions;
    private HotelHomeMarketView layMarket;
    private LinearLayout layMinSuTab;
    private LinearLayout layPriceAndStar;
    private LinearLayout layRecommendCity;
    private LinearLayout laySlogan;
    private AzureTabView layTab10;
    private LinearLayout layThird;
    private ViewGroup layoutMarket;
    private ViewGroup layoutSale;
    private HotelFunctionConfigsModel mFunctionConfigsModel;
    private PublicNoticeModel mPublicNoticeModel;
    private HotelOrderListModel orderListModel;
    private PublicNoticeModel overSeasNoticeModel;
    /**
     * Non-null only while the hourly-room tab is selected: it is set on entering that tab and
     * cleared on leaving it.
     */
    private Calendar tempCheckOutCal;
    private View titleHotelNotice;
    private TextView txtNights;
    private TextView txtRoomNumber;
    private TextView txtTitleNotice;

    /**
     * 更新滚动关键词
     */
    private void renderKeyWordHintView(List<FilterNode> listKeyWord) {
        if (PatchProxy.proxy(new Object[]{listKeyWord}, this, changeQuickRedirect, false, 30486, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188641);
        // Keyword hints appear only on tab positions 0 and 3. Other tabs also drop the old hint
        // views so nothing stale flips while hidden.
        if (layTab10.getSelectedTabPosition() != 0 && layTab10.getSelectedTabPosition() != 3) {
            mViewFlipperKeyWordHint.setVisibility(View.GONE);
            mViewFlipperKeyWordHint.removeAllViews();
            // Every exit closes the trace opened by AppMethodBeat.i with the same id.
            AppMethodBeat.o(188641);
            return;
        }
        if (listKeyWord != null && listKeyWord.size() > 0) {
            // At most four hints are built, e.g. seven keywords give four flipper pages.
            final int keyCount = Math.min(4, listKeyWord.size());
            // Cleared before rebuilding so repeated calls don't stack duplicate pages.
            mViewFlipperKeyWordHint.removeAllViews();
            for (int i = 0; i < keyCount; i++) {
                FilterNode keyWordNode = listKeyWord.get(i);

                // One params object is shared by the row and its text, so both fill the flipper
                // page.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(params);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                TextView txtDescription = new ZTTextView
                        .Builder(getContext())
                        .setTextColor(R.color.gray_666666)
                        .setTextSize(18)
                        .build();
                txtDescription.setSingleLine();
                txtDescription.setEllipsize(TextUtils.TruncateAt.END);
                txtDescription.setText(keyWordNode.getDisplayName());
                txtDescription.setLayoutParams(params);
                linearLayout.addView(txtDescription);

                linearLayout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30571, new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(194273);
                        // The current city goes into its tab's slot before leaving the page, so
                        // coming back restores it.
                        HomeHotelQueryFragment.this.saveTempCity(cityModel);
                        HotelNavigator.startKeyWordSearch(activity, queryModel, keyWordModel, keyWordNode, null);
                        ZTUBTLogUtil.logBizTrace("hotel_home_click", "hotel_home_keywords_click");
                        AppMethodBeat.o(194273);
                    }
                });
                mViewFlipperKeyWordHint.addView(linearLayout);
            }
            mViewFlipperKeyWordHint.setVisibility(View.VISIBLE);
        } else {
            mViewFlipperKeyWordHint.setVisibility(View.GONE);
            mViewFlipperKeyWordHint.removeAllViews();
        }
        AppMethodBeat.o(188641);
    }


    /**
     * 保留上一次的搜索内容
     */
    private void saveLastSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30489, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188654);
        //当前城市是国内或海外的定位城市，直接清空保留的搜索
        if (cityModel == null || TextUtils.isEmpty(cityModel.getCityId())
                || !TextUtils.isEmpty(cityModel.getLat()) && !TextUtils.isEmpty(cityModel.getLon())) {
            ZTSharePrefs.getInstance().commitData("hotelSearchCity", "");
            ZTSharePrefs.getInstance().commitData("hotelOverseasSearchCity", "");
            ZTSharePrefs.getInstance().commitData("hotelSearchKeyWordHistory_v3", "");
            ZTSharePrefs.getInstance().commitData("hotelOverseasSearchKeyWordHistory_v3", "");
            AppMethodBeat.o(188654);
            return;
        }
        String hotelCityKey = "hotelOverseasSearchCity";
        String hotelKeyWordKey = "hotelOverseasSearchKeyWordHistory_v3";
        // The common-city list is updated only when the name lookup finds a city with a non-empty
        // id.
        HotelCityModel cityItem = TrainDBUtil.getInstance().getHotelCityByName(cityModel.getCityName());
        if (cityItem != null && !TextUtils.isEmpty(cityItem.getCityId())) {
            TrainDBUtil.getInstance().saveHotelCommonCity(cityItem.getCityName(), cityItem.getType());
        }
        // Type 2 writes the overseas keys. Any other type writes the domestic ones.
        if (cityModel.getType() != 2) {
            hotelCityKey = "hotelSearchCity";
            hotelKeyWordKey = "hotelSearchKeyWordHistory_v3";
        }
        //存储搜索城市
        cityModel.setSaveHistoryTime(PubFun.getServerTime().getTime());
        ZTSharePrefs.getInstance().commitData(hotelCityKey, cityModel);
        //记录最后存储的关键词及位置信息
        if (keyWordModel != null && keyWordModel.getData() != null && !TextUtils.isEmpty(keyWordModel.getDisplayName())) {
            HotelSearchSaveKeyWordModel saveKeyWordModel = new HotelSearchSaveKeyWordModel();
            saveKeyWordModel.setKeyWordModel(keyWordModel.getData());
            saveKeyWordModel.setCityId(cityModel.getCityId());
            saveKeyWordModel.setLat(cityModel.getLat());
            saveKeyWordModel.setLon(cityModel.getLon());
            ZTSharePrefs.getInstance().commitData(hotelKeyWordKey, saveKeyWordModel);
        } else {
            ZTSharePrefs.getInstance().commitData(hotelKeyWordKey, "");
        }
        AppMethodBeat.o(188654);
    }

    /**
     * 临时保存下本次城市信息
     */
    private void saveTempCity(HotelCityModel cityModel) {
        if (PatchProxy.proxy(new Object[]{cityModel}, this, changeQuickRedirect, false, 30468, new Class[]{HotelCityModel.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188563);
        // A null city leaves both slots unchanged. Type 2 fills the overseas slot, and any other
        // type fills the internal slot.
        if (cityModel != null) {
            if (cityModel.getType() == 2) {
                this.overseasCityModel = cityModel.deepClone();
            } else {
                this.internalCityModel = cityModel.deepClone();
            }
        }
        AppMethodBeat.o(188563);
    }

    private void saveTempKeyWord(FilterNode keyWordModel, int specialChannel) {
        if (PatchProxy.proxy(new Object[]{keyWordModel, new Integer(specialChannel)}, this, changeQuickRedirect, false, 30469, new Class[]{FilterNode.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188567);
        // specialChannel 2 selects the overseas slot and any other value the internal one. A null
        // keyword clears the slot rather than keeping the previous value.
        if (specialChannel == 2) {
            if (keyWordModel == null) {
                this.overseasKeyWordModel = null;
            } else {
                this.overseasKeyWordModel = keyWordModel.deepClone();
            }
        } else {
            if (keyWordModel == null) {
                this.internalKeyWordModel = null;
            } else {
                this.internalKeyWordModel = keyWordModel.deepClone();
            }
        }
        AppMethodBeat.o(188567);
    }

    private void setDefaultCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30444, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188421);
        // Only fills in a city when none is set. Type 1 puts it on the non-overseas side of every
        // type-2 check.
        if (this.cityModel == null) {
            cityModel = new HotelCityModel();
            cityModel.setCityName("上海");
            cityModel.setCityId("2");
            cityModel.setType(1);
        }
        AppMethodBeat.o(188421);
    }

    private void setHideOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30488, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188647);
        if (layOrder != null) {
            layOrder.setVisibility(View.GONE);
        }
        // The model is dropped along with the view so a hidden order is not reused. A missing view
        // is tolerated.
        orderListModel = null;
        AppMethodBeat.o(188647);
    }

    private void setHourRoomCheckOutCal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30470, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188573);
        // A new Calendar copied from calSelected, so adding a day never moves the check-in date.
        // Check-in day 10 gives check-out day 11. Needs calSelected and queryModel to be set.
        Calendar checkOutCal = Calendar.getInstance();
        checkOutCal.setTimeInMillis(calSelected.getTimeInMillis());
        checkOutCal.add(Calendar.DAY_OF_MONTH, 1);
        this.checkOutCalSelected = checkOutCal;
        queryModel.setCheckOutDate(DateUtil.formatDate(checkOutCal, "yyyy-MM-dd"));
        AppMethodBeat.o(188573);
    }

    /**
     * 封装城市信息到查询参数中
     */
    private void setQueryCityInfo(HotelCityModel cityModel) {
        if (PatchProxy.proxy(new Object[]{cityModel}, this, changeQuickRedirect, false, 30462, new Class[]{HotelCityModel.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188535);
        if (cityModel != null && queryModel != null) {
            queryModel.setCityId(cityModel.getCityId());
            queryModel.setCityType(cityModel.getType());
            StringBuffer sb = new StringBuffer();
            sb.append(cityModel.getCityName());
            // The location address is added only for a located city (latitude and longitude both
            // set) whose name does not already contain it. Name "X" with address "Y" gives "X,Y".
            if (!TextUtils.isEmpty(sb) && !TextUtils.isEmpty(cityModel.getLat()) && !TextUtils.isEmpty(cityModel.getLon())) {
                if (!TextUtils.isEmpty(locationAddress) && !cityModel.getCityName().contains(locationAddress)) {
                    sb.append(",");
                    sb.append(locationAddress);
                }
            }
            queryModel.setCityName(sb.toString());
            queryModel.setCountryName(cityModel.getCountryName());
            queryModel.setDistrictId(cityModel.getScenicId());
            queryModel.setLon(cityModel.getLon());
            queryModel.setLat(cityModel.getLat());
            queryModel.setTimeZone(cityModel.getTimeZone());
        }
        AppMethodBeat.o(188535);
    }

    private void setRoomNumber(int roomCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(roomCount)}, this, changeQuickRedirect, false, 30458, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188522);
        // No-op without a query model. A count of 2 shows "2间".
        if (queryModel != null) {
            queryModel.setRoomNumber(roomCount);
            if (txtRoomNumber != null) {
                txtRoomNumber.setText(roomCount + "间");
            }
        }
        AppMethodBeat.o(188522);
    }

    /**
     * 设置酒店/民宿/钟点房/海外tab选中后的状态
     *
     * @param hotelBusinessType 0 酒店 1 民宿 2 钟点房 3 海外酒店
     */
    private void setTabSelected(int hotelBusinessType) {
        if (PatchProxy.proxy(new Object[]{new Integer(hotelBusinessType)}, this, changeQuickRedirect, false, 30441, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188407);
        layMarket.setHomeSelectTabPosition(hotelBusinessType);

        // Keep the nightly check-out before setHourRoomCheckOutCal replaces checkOutCalSelected
        // with a new Calendar, so leaving the hourly tab can bring it back.
        if (hotelBusinessType == 2) {
            tempCheckOutCal = checkOutCalSelected;
            setHourRoomCheckOutCal();
            txtNights.setVisibility(View.GONE);
            layCheckOutDate.setVisibility(View.GONE);

            // Hourly tab uses special channel 2 with hotel type 7. Every other tab resets the
            // channel to 0, overseas uses hotel type 2, and hotel and homestay use type 1.
            queryModel.setSpecialChannel(2);
            queryModel.setHotelType(7);
            //各tab数据独立
            if (internalCityModel != null) {
                cityModel = internalCityModel.deepClone();
            }
            keyWordModel = internalKeyWordModel == null ? null : internalKeyWordModel.deepClone();
            refreshHomeKeyWord(keyWordModel);

            layBenefit.setVisibility(View.GONE);
            layThird.setVisibility(View.VISIBLE);
            layPriceAndStar.setVisibility(View.VISIBLE);
            laySlogan.setVisibility(View.VISIBLE);

            layFlowView.setVisibility(View.GONE);
            layPackage.setShow(false);
            advertViewShow(TripAdPositionType.HOTEL_HOME_BANNER);
            showNotice(mPublicNoticeModel);
            txtSearch.setText("酒店查询");
            updateFlowViewData(false, false);
            HashMap<String, String> map = new HashMap<>();
            map.put("bizKey", "hotel_home_tab_show");
            map.put("showType", "钟点房");
            ZTUBTLogUtil.logTrace("hotel_home_show", map);
        } else {
            if (tempCheckOutCal != null) {
                // The check-in may have changed while the hourly tab was shown. A saved check-out
                // on or before check-in moves to check-in plus one day, e.g. saved day 12 with
                // check-in day 13 becomes day 14.
                if (tempCheckOutCal.getTimeInMillis() <= calSelected.getTimeInMillis()) {
                    tempCheckOutCal.setTimeInMillis(calSelected.getTimeInMillis());
                    tempCheckOutCal.add(Calendar.DAY_OF_MONTH, 1);
                }
                checkOutCalSelected = tempCheckOutCal;
                // Cleared so the saved check-out is restored only once, on the first switch away
                // from the hourly tab.
                tempCheckOutCal = null;
            }
            txtNights.setVisibility(View.VISIBLE);
            layCheckOutDate.setVisibility(View.VISIBLE);

            queryModel.setSpecialChannel(0);
            if (hotelBusinessType == 3) {
                //海外
                queryModel.setHotelType(2);
                if (overseasCityModel != null) {
                    this.cityModel = overseasCityModel.deepClone();
                }
                this.keyWordModel = overseasKeyWordModel == null ? null : overseasKeyWordModel.deepClone();
                layThird.setVisibility(View.GONE);
                layBenefit.setVisibility(View.VISIBLE);
                laySlogan.setVisibility(View.VISIBLE);
                layFlowView.setVisibility(View.GONE);
                layPackage.setShow(false);
                advertViewShow(TripAdPositionType.OVERSEA_HOTEL_HOME_BANNER);
                showNotice(overSeasNoticeModel);
                txtSearch.setText("酒店查询");

                layPriceAndStar.setVisibility(View.VISIBLE);
                HashMap<String, String> map = new HashMap<>();
                map.put("bizKey", "hotel_home_tab_show");
                map.put("showType", "海外");
                ZTUBTLogUtil.logTrace("hotel_home_show", map);
            } else if (hotelBusinessType == 1) {
                //民宿
                queryModel.setHotelType(1);
                if (internalCityModel != null) {
                    this.cityModel = internalCityModel.deepClone();
                }
                this.keyWordModel = internalKeyWordModel == null ? null : internalKeyWordModel.deepClone();
                layThird.setVisibility(View.VISIBLE);
                laySlogan.setVisibility(View.GONE);
                layBenefit.setVisibility(View.VISIBLE);
                layFlowView.setVisibility(View.VISIBLE);
                layPackage.setShow(true);
                advertViewShow(TripAdPositionType.HOTEL_HOME_MINSU_BANNER);
                showNotice(mPublicNoticeModel);
                txtSearch.setText("民宿查询");

                layPriceAndStar.setVisibility(View.GONE);
                flowTabContainer.setVisibility(View.GONE);
                layMinSuTab.setVisibility(View.GONE);
                updateFlowViewData(false, false);
                HashMap<String, String> map = new HashMap<>();
                map.put("bizKey", "hotel_home_tab_show");
                map.put("showType", "民宿");
                ZTUBTLogUtil.logTrace("hotel_home_show", map);
            } else {
                queryModel.setHotelType(1);
                if (internalCityModel != null) {
                    this.cityModel = internalCityModel.deepClone();
                }
                this.keyWordModel = internalKeyWordModel == null ? null : internalKeyWordModel.deepClone();
                layThird.setVisibility(View.VISIBLE);
                laySlogan.setVisibility(View.GONE);
                layBenefit.setVisibility(View.VISIBLE);
                layFlowView.setVisibility(View.VISIBLE);
                layPackage.setShow(true);
                advertViewShow(TripAdPositionType.HOTEL_HOME_BANNER);
                showNotice(mPublicNoticeModel);
                txtSearch.setText("酒店查询");

                layPriceAndStar.setVisibility(View.VISIBLE);
                flowTabContainer.setVisibility(View.GONE);
                layMinSuTab.setVisibility(View.GONE);
                updateFlowViewData(false, false);
            }
            refreshHomeKeyWord(keyWordModel);
        }
        // From here on cityModel is dereferenced without a null check, so it must already be set,
        // e.g. by setDefaultCity.
        layMarket.getHomePageMarketInfo(queryModel, cityModel, layoutMarket, layoutSale);
        HotelFunctionViewHelper.buildFunctionViews(layFunctions, mFunctionConfigsModel,
                cityModel.getCityId(), hotelBusinessType, functionListener);
        layRecommendCity.setVisibility(View.GONE);
        // Runs after the branches above so the city name and location text reflect the city just
        // restored for the new tab.
        refreshCityName(cityModel.getCityName(), cityModel.getType(), cityModel.getCountryName());
        refreshLocationText(cityModel);
        checkSearchDate();
        refreshPriceAndStarText();
        actionLogPage();

        updateHomeCouponTips(0);
        getHotelLivedRecommend();
        AppMethodBeat.o(188407);
    }

    private void showLocationPermissionDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30439, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188381);
        // Shown only while the fragment is resumed and its view exists.
        if (mRootView == null || !isResumed()) {
            AppMethodBeat.o(188381);
            return;
        }
        if (!needShowLocationPermissionDialog) {
            AppMethodBeat.o(188381);
            return;
        }
        //优惠券tip浮层优先
        int type = 300;
        if (isTabSelected(2)) {
            type = 301;//钟点房
        } else if (isTabSelected(3)) {
            type = 1000;//海外
        }
        CouponTip couponTipHotelFirst = HotelCouponManager.getInstance().getCouponTip(300);
        if (couponTipHotelFirst != null && couponTipHotelFirst.getCouponPackage() != null) {
            // Returns without clearing the flag, so the permission prompt can still appear on a
            // later call.
            if (HotelCouponManager.getInstance().shouldShowCouponDialog(type, couponTipHotelFirst.getCouponPackage())) {
                AppMethodBeat.o(188381);
                return;
            }
        }
        // The flag is cleared in memory and in preferences before the dialog opens, so the prompt
        // is shown at most once, whatever the user picks.
        needShowLocationPermissionDialog = false;
        ZTSharePrefs.getInstance().putBoolean("hotel_need_show_location_permission_diglog", false);
        BaseBusinessUtil.selectDialog(getActivity(), new OnSelectDialogListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSelect(boolean val) {
                        if (PatchProxy.proxy(new Object[]{new Byte(val ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30599, new Class[]{Boolean.TYPE}, void.class).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(193181);
                        // Only a true selection opens the system location settings, using request
                        // code 0.
                        if (val) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0);
                        }
                        AppMethodBeat.o(193181);
                    }
                }, "温馨提示",
                "我们希望使用您的定位，以便更好地为您查找附近酒店并提供路线规划等服务。",
                "知道了", "设置");
        AppMethodBeat.o(188381);
    }

    private void showNotice(PublicNoticeModel noticeModel) {
        if (PatchProxy.proxy(new Object[]{noticeModel}, this, changeQuickRedirect, false, 30494, new Class[]{PublicNoticeModel.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188674);
        // Skipped when the fragment is not attached. A null notice hides the title bar.
        if (this.getActivity() != null) {
            if (noticeModel != null) {
                titleHotelNotice.setVisibility(View.VISIBLE);
                txtTitleNotice.setText(noticeModel.getTitle());
                txtTitleNotice.setSelected(true);
            } else {
                titleHotelNotice.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(188674);
    }

}
