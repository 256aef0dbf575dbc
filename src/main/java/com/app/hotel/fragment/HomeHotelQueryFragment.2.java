package com.app.hotel.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import com.app.base.home.HomeModuleBackToTopListener;
import com.app.base.home.HomeModuleFragment;
import com.app.base.home.HomeOffsetListener;
import com.app.base.model.PublicNoticeModel;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.tripad.data.TripAdPositionType;
import com.app.base.utils.DateUtil;
import com.app.base.utils.JsonUtil;
import com.app.common.home.widget.azure.tab.AzureTabView;
import com.app.hotel.mvp.contract.CountDownContract;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.filter.HotelCommonFilterItem;
import com.app.hotel.helper.HotelRandomCouponManager;
import com.app.hotel.model.HotelHomeRecommendModel;
import com.app.hotel.model.HotelSubsidyConfigModel;
import com.app.hotel.model.HotelWaitTravelCity;
import com.app.hotel.util.FilterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class HomeHotelQueryFragment extends HomeModuleFragment implements View.OnClickListener, CountDownContract.CountDownView, HomeModuleBackToTopListener, HomeOffsetListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	private FrameLayout tripAdContainer;
	private View mInlandTripAdView;
	private View mOverSeaTripAdView;
	private View mMinSuTripAdView;

	private AzureTabView layTab10;

	/**
	 * Shows only the banner view for the given position. An unknown position, or a view that is
	 * still null, hides the container.
	 */
	private void advertViewShow(TripAdPositionType tripAdPositionType) {
		if (PatchProxy.proxy(new Object[]{tripAdPositionType}, this, changeQuickRedirect, false, 30491, new Class[]{TripAdPositionType.class}, Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(188663);
		View tarViewdd = null;
		if (TripAdPositionType.HOTEL_HOME_BANNER == tripAdPositionType) {
			tarViewdd = mInlandTripAdView;
		} else if (TripAdPositionType.OVERSEA_HOTEL_HOME_BANNER == tripAdPositionType) {
			tarViewdd = mOverSeaTripAdView;
		} else if (TripAdPositionType.HOTEL_HOME_MINSU_BANNER == tripAdPositionType) {
			tarViewdd = mMinSuTripAdView;
		}
		if (tarViewdd != null) {
			tripAdContainer.setVisibility(View.VISIBLE);
			// Clearing first keeps a single banner in the container. It also lets the same view be
			// added again, since addView throws if the child already has a parent.
			tripAdContainer.removeAllViews();
			tripAdContainer.addView(tarViewdd);
		} else {
			tripAdContainer.setVisibility(View.GONE);
		}
		AppMethodBeat.o(188663);
	}

	/**
	 * Position 2 selects tab 3; any other position moves the selection off tab 3 back to tab 0.
	 */
	private void autoSetTabSelectedPosition(int position) {
		if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30480, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(188616);
		// Nothing happens until the tab view exists.
		if (layTab10 != null) {
			if (position == 2) {
				if (layTab10.getSelectedTabPosition() != 3) layTab10.selectTab(3);
			} else if (layTab10.getSelectedTabPosition() == 3) {
				layTab10.selectTab(0);
			}
		}
		AppMethodBeat.o(188616);
	}

	private void bindCtripEvent() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30436, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(188370);
		// 酒店下单成功
		CtripEventCenter.getInstance().register("HOTEL_CREATE_ORDER_SUCCESS", "HOTEL_CREATE_ORDER_SUCCESS", ((eventName, data) -> refreshHotelUserInfo(eventName, data)));
		// 酒店本城红包
		CtripEventCenter.getInstance().register("UPDATE_HOTEL_COUPON", "UPDATE_HOTEL_COUPON", ((eventName, data) -> refreshCouponByCity(eventName, data)));
		CtripEventCenter.getInstance().register("UPDATE_HOTEL_EXPANSION_COUPON", "UPDATE_HOTEL_EXPANSION_COUPON", ((eventName, data) -> retryCouponByCity(eventName, data)));
		// 清除缓存的随机红包数据
		CtripEventCenter.getInstance().register("CLEAR_RANDOM_COUPON_DATA", "CLEAR_RANDOM_COUPON_DATA", ((eventName, data) -> {
			if (PatchProxy.proxy(new Object[]{eventName, data}, null, changeQuickRedirect, true, 30526, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
				return;
			}
			AppMethodBeat.i(188827);
			// Any failure while clearing is ignored, so the event never propagates an exception.
			try {
				HotelRandomCouponManager.getInstance().clearResponse();
			} catch (Exception e) {
			}
			AppMethodBeat.o(188827);
		}));
		CtripEventCenter.getInstance().register("hotel_monitor_data_change", "hotel_monitor_data_change", ((eventName, data) -> refreshTravelRecommend(eventName, data)));
		CtripEventCenter.getInstance().register("UPDATE_HOTEL_HOME_SELECTED_DATE", "UPDATE_HOTEL_HOME_SELECTED_DATE", ((eventName, data) -> {
			if (PatchProxy.proxy(new Object[]{eventName, data}, null, changeQuickRedirect, true, 30524, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
				return;
			}
			AppMethodBeat.i(188818);
			if (data != null) {
				try {
					// getString throws when a key is absent, and then no date is posted at all.
					// Blank values are only skipped. The check-in value comes from the display
					// field.
					String checkInStr = data.getString("displayCheckInDate");
					String checkOutStr = data.getString("checkOutDate");
					// Check-in is added before check-out. The list may hold one date if the other
					// string is empty.
					List dateList = new ArrayList<>();
					if (!TextUtils.isEmpty(checkInStr)) {
						dateList.add(DateUtil.StrToDate(checkInStr, "yyyy-MM-dd"));
					}
					if (!TextUtils.isEmpty(checkOutStr)) {
						dateList.add(DateUtil.StrToDate(checkOutStr, "yyyy-MM-dd"));
					}
					if (dateList.size() > 0) {
						EventBus.getDefault().post(dateList, "UPDATE_HOTEL_HOME_SELECTED_DATE");
					}
				} catch (JSONException e) {
				}
			}
			AppMethodBeat.o(188818);
		}));
		CtripEventCenter.getInstance().register("UPDATE_HOTEL_HOME_CITY", "UPDATE_HOTEL_HOME_CITY", ((eventName, data) -> applyHotelQueryJson(eventName, data)));
		CtripEventCenter.getInstance().register("UPDATE_HOTEL_HOME_KEY_WORD", "UPDATE_HOTEL_HOME_KEY_WORD", ((eventName, data) -> {
			if (PatchProxy.proxy(new Object[]{eventName, data}, null, changeQuickRedirect, true, 30522, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
				return;
			}
			AppMethodBeat.i(188809);
			try {
				// A null or empty-object payload means the keyword was cleared. A delete event is
				// then posted with a placeholder value of 0.
				if (data != null && !"{}".equals(data.toString())) {
					HotelCommonFilterItem filterData = JsonUtil.toObject(data, HotelCommonFilterItem.class);
					FilterNode node = FilterUtils.buildFilterNode(filterData);
					EventBus.getDefault().post(node, "UPDATE_HOTEL_HOME_KEY_WORD");
				} else {
					EventBus.getDefault().post(0, "DELETE_HOTEL_HOME_KEY_WORD");
				}
			} catch (Exception e) {
			}
			AppMethodBeat.o(188809);
		}));
		CtripEventCenter.getInstance().register("UPDATE_HOME_FLOW_RECOMMEND", "UPDATE_HOME_FLOW_RECOMMEND", ((eventName, data) -> {
			if (PatchProxy.proxy(new Object[]{eventName, data}, null, changeQuickRedirect, true, 30521, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
				return;
			}
			AppMethodBeat.i(188805);
			if (data != null) {
				try {
					// A missing key reads as 0, so it counts as not flow.
					int keywordType = data.optInt("keyWordType");
					// Only keyword types 5 to 8 switch the home list to the flow recommendation.
					boolean isFlow = keywordType == 5 || keywordType == 6 || keywordType == 7 || keywordType == 8;
					EventBus.getDefault().post(isFlow, "UPDATE_HOME_FLOW_RECOMMEND");
				} catch (Exception e) {
				}
			}
			AppMethodBeat.o(188805);
		}));
		CtripEventCenter.getInstance().register("UPDATE_HOTEL_ROOM_NUMBER", "UPDATE_HOTEL_ROOM_NUMBER", ((eventName, data) -> applyRoomNumberJson(eventName, data)));
		AppMethodBeat.o(188370);
	}

}
