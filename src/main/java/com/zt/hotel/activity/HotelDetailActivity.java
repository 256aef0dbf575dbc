/*
 * Shows a hotel's detail page as one ExpandableListView fed by a composite adapter of seven
 * section adapters. onCreate reads the hotel, query, position remark and earlier filters from the
 * intent, wires the adapters, then starts four requests (pictures, detail, rooms,
 * recommendations). Each result handler pushes its data into its section and refreshes the
 * composite. The activity's filterItems list is the selected-filter state kept in step between the
 * filter bar, the room list and the removable-filter row. Date-picker results rewrite the shared
 * query and reload only the rooms, and a room click remembers the room before checking login so
 * booking can resume later.
 */
package com.zt.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.app.base.ZTBaseActivity;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.ZTConfig;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DateUtil;
import com.zt.hotel.R;
import com.zt.hotel.api.HotelDataService;
import com.zt.hotel.adapter.HotelDetailTitleAdapterInfo;
import com.zt.hotel.adapter.HotelDetailAdapter;
import com.zt.hotel.adapter.HotelFilterAdapter;
import com.zt.hotel.adapter.HotelRoomFilterAdapter;
import com.zt.hotel.adapter.HotelLoadingAdapter;
import com.zt.hotel.adapter.HotelSectionAdapter;
import com.zt.hotel.adapter.HotelRecommendAdapter;
import com.zt.hotel.adapter.HotelRoomAdapter;
import com.app.hotel.helper.HotelNavigator;
import com.app.hotel.model.HotelDetailModel;
import com.zt.hotel.model.HotelFilterItemModel;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelQueryResultModel;
import com.zt.hotel.model.HotelRoomDetailItemModel;
import com.zt.hotel.model.HotelRoomModel;
import com.zt.hotel.model.HotelRoomPictureGroup;
import com.zt.hotel.uc.HotelTopFilterBarView;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 酒店详情
 */
public class HotelDetailActivity extends ZTBaseActivity {

    /**
     * Taken from the "hotel" extra; loadPictures dereferences it without a check.
     */
    private HotelModel hotelModel;
    /**
     * Shared query; every request reads it and updateDates rewrites its dates in place.
     */
    private HotelQueryModel query;
    private String positionRemark;
    private int positionRemarkType;
    /**
     * Stays null until the detail request succeeds; openBooking passes it on as it is.
     */
    private HotelDetailModel detailModel;
    private HotelRoomModel roomModel;

    private HotelDetailTitleAdapterInfo titleAdapterInfo;
    private HotelLoadingAdapter loadingAdapter;
    private HotelFilterAdapter filterAdapter;
    private HotelRoomFilterAdapter roomFilterAdapter;
    private HotelRoomAdapter roomAdapter;
    private HotelSectionAdapter pictureAdapter;
    private HotelRecommendAdapter recommendAdapter;

    /**
     * Currently selected filters; always emptied and refilled in place, never reassigned.
     */
    private final List<HotelFilterItemModel> filterItems = new ArrayList<>();
    private final HotelDetailAdapter mainAdapter = new HotelDetailAdapter();

    /**
     * Kept after a room click so a later result with request code 4097 can still open booking for
     * it.
     */
    private HotelRoomDetailItemModel selectedRoomItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);
        setStatusBarForImageView(0, null);

        // Must run before bindViews, which reads query and hotelModel.
        readIntent(getIntent());
        // Adapters must exist before the requests below, since their handlers write into them.
        bindViews();

        // Each handler only sets its own section's data, so no request relies on another having
        // finished first.
        loadPictures();
        loadDetail();
        loadRooms();
        loadHotelList();

        addUmentEventWatch("JDD");
    }

    private void readIntent(Intent intent) {
        hotelModel = (HotelModel) intent.getSerializableExtra("hotel");
        query = (HotelQueryModel) intent.getSerializableExtra("query");
        positionRemark = intent.getStringExtra("posrem");
        // Unchecked cast of a serializable extra; when absent, filterItems stays empty.
        List<HotelFilterItemModel> filterItemList = (List<HotelFilterItemModel>) intent.getSerializableExtra("filter");
        if (null != filterItemList) {
            filterItems.addAll(filterItemList);
        }
        // Defaults to 0 when the extra is missing.
        positionRemarkType = intent.getIntExtra("positionRemarkType", 0);
    }

    private void bindViews() {

        // set click listener
        AppViewUtil.setClickListener(this, R.id.hotel_detail_back_layout, this);

        // list
        final ExpandableListView roomListView = (ExpandableListView) findViewById(R.id.hotel_detail_expandable_list_view);

        // adapter
        titleAdapterInfo = new HotelDetailTitleAdapterInfo(this);
        loadingAdapter = new HotelLoadingAdapter(this);
        filterAdapter = new HotelFilterAdapter(this);
        roomAdapter = new HotelRoomAdapter(this);
        roomFilterAdapter = new HotelRoomFilterAdapter(this);
        pictureAdapter = new HotelSectionAdapter(this);
        recommendAdapter = new HotelRecommendAdapter(this);

        // bind hotel data
        titleAdapterInfo.bindHotelModel(hotelModel);
        titleAdapterInfo.setCheckInDate(query.getCheckInDate());
        titleAdapterInfo.setCheckOutDate(query.getCheckOutDate());
        titleAdapterInfo.setQueryModel(query);
        // The activity receives clicks on the check-in and check-out rows, which its onClick
        // handles by id.
        titleAdapterInfo.setRoomClickListener(this);

        // children adapter
        roomAdapter.setListView(roomListView);
        // Room clicks go to roomClickListener, which handles login and booking.
        roomAdapter.setOnRoomClickListener(roomClickListener);
        roomAdapter.setParentAdapter(mainAdapter);

        loadingAdapter.setRetryListener(retryListener);

        filterAdapter.setOnTopFilterListener(filterBarListener);

        roomFilterAdapter.setFilterRemoveListener(filterItemListener);
        roomFilterAdapter.setRoomAdapter(roomAdapter);

        // bind main adapter
        mainAdapter.addAdapter(titleAdapterInfo);
        mainAdapter.addAdapter(loadingAdapter);
        mainAdapter.addAdapter(filterAdapter);
        mainAdapter.addAdapter(roomAdapter);
        mainAdapter.addAdapter(roomFilterAdapter);
        mainAdapter.addAdapter(pictureAdapter);
        mainAdapter.addAdapter(recommendAdapter);

        roomListView.setAdapter(mainAdapter);
    }

    // 房型过滤条件继承（因为酒店过滤条件可能变化）
    private void retainFilters(List<HotelFilterItemModel> roomFilters) {
        List<HotelFilterItemModel> oldFilters = new ArrayList<>();
        oldFilters.addAll(filterItems);
        filterItems.clear();
        for (HotelFilterItemModel filter: roomFilters) {
            if (oldFilters.contains(filter)) {
                filterItems.add(filter);
            }
        }
    }

    /**
     * 请求酒店详情
     */
    private void loadDetail() {
        // Errors are ignored, leaving the title section with the data from the intent.
        HotelDataService.getInstance().getHotelDetail(hotelModel, query, positionRemark, positionRemarkType, new ZTCallbackBase<HotelDetailModel>() {
            @Override
            public void onSuccess(HotelDetailModel detailModel) {
                onDetailLoaded(detailModel);
            }

            @Override
            public void onError(TZError error) {
                // do nothing then
            }
        });
    }

    private void onDetailLoaded(HotelDetailModel detailModel) {
        HotelDetailActivity.this.detailModel = detailModel;
        // A null result is stored but triggers no rebinding or refresh.
        if (null != detailModel) {
            // hotel detail for addition info
            titleAdapterInfo.setData(this.detailModel);

            // policy list
            pictureAdapter.setPolicyList(this.detailModel.getPolicyList());

            // refresh
            mainAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求房型列表
     */
    private void loadRooms() {
        HotelDataService.getInstance().getHotelRooms(hotelModel, query, new ZTCallbackBase<HotelRoomModel>() {
            @Override
            public void onSuccess(HotelRoomModel roomModel) {
                onRoomsLoaded(roomModel);
            }

            @Override
            public void onError(TZError error) {
                // Puts the loading section into its error state; retryListener clears it and
                // requests again.
                loadingAdapter.setError(true);
                mainAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * On success the room adapter gets the model, the selection is intersected with the offered
     * filters, the filter bar gets the offered list and then the retained selection, and the room
     * list and removable-filter row get the retained selection. A null model shows the error state
     * instead; both paths refresh.
     */
    private void onRoomsLoaded(HotelRoomModel roomModel) {
        this.roomModel = roomModel;
        if (null != this.roomModel) {

            roomAdapter.setRoomModel(roomModel);

            //过滤器初始化
            retainFilters(roomModel.getRoomFilters());
            filterAdapter.setFilters(roomModel.getRoomFilters());

            //房型信息初始化
            roomAdapter.setFilters(filterItems);

            // pass new filter items to room filter adapter
            roomFilterAdapter.setFilters(filterItems);

            // 回写过滤器
            filterAdapter.setFilters(filterItems);

            // 结束加载状态
            loadingAdapter.setLoading(false);
        } else {
            // Loading is not cleared here, so only a successful response ends the loading state.
            loadingAdapter.setError(true);
        }
        // refresh
        mainAdapter.notifyDataSetChanged();
    }

    private void loadPictures() {
        HotelDataService.getInstance().getHotelPictures(hotelModel.getHotelId(), 0, new ZTCallbackBase<HotelRoomPictureGroup>() {
            @Override
            public void onSuccess(HotelRoomPictureGroup roomPictureGroup) {
                onPicturesLoaded(roomPictureGroup);
            }

            @Override
            public void onError(TZError error) {
                // do nothing
            }
        });
    }

    private void onPicturesLoaded(HotelRoomPictureGroup roomPictureGroup) {
        // Only the image list of the result is used; a null result or error changes nothing.
        if (null != roomPictureGroup) {
            titleAdapterInfo.setRoomPictures(roomPictureGroup.getHotelImageList());

            // refresh
            mainAdapter.notifyDataSetChanged();
        }
    }

    private void loadHotelList() {
        HotelDataService.getInstance().queryRecommendHotels(query, hotelModel, new ZTCallbackBase<HotelQueryResultModel>() {
            @Override
            public void onSuccess(HotelQueryResultModel resultModel) {
                onHotelListLoaded(resultModel);
            }

            @Override
            public void onError(TZError error) {
                // do nothing
            }
        });
    }

    private void onHotelListLoaded(HotelQueryResultModel resultModel) {
        // A null result or an error leaves the recommendation section as it was.
        if (null != resultModel) {
            // refresh
            recommendAdapter.setHotelList(resultModel.getHotelList());
            mainAdapter.notifyDataSetChanged();
        }
    }

    public void openBooking(HotelRoomDetailItemModel detailItem) {
        // detailModel is still null if the detail request has not succeeded.
        HotelNavigator.switchToHotelBooking(this, detailItem, query, hotelModel, detailModel);
    }

    public void openHotelDetail(HotelModel hotelModel) {
        // Opens another detail page with the same query and position remark.
        HotelNavigator.switchToHotelDetail(this, query, hotelModel, null, positionRemark, positionRemarkType);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (R.id.hotel_detail_back_layout == id) {
            addUmentEventWatch("JDD_return");
            finish();
        } else if (R.id.hotel_detail_item_title_in_room_layout == id) {
            // Check-in picker uses request code 152 and no minimum date.
            HotelNavigator.switchToDatePicker(this, query.getCheckInDate(), null, false, 152);
        } else if (R.id.hotel_detail_item_title_out_room_layout == id) {
            // Check-out picker uses request code 153 and cannot go before the current check-in
            // date.
            Calendar minDate = DateUtil.strToCalendar(query.getCheckInDate(), "yyyy-MM-dd");
            HotelNavigator.switchToDatePicker(this, query.getCheckOutDate(), minDate, isTodayLocked(minDate), 153);
        }
        // Reached for every click, including after finish() for the back row.
        super.onClick(view);
    }

    private View.OnClickListener roomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stored before the login check so the room is not lost while the user logs in.
            selectedRoomItem = (HotelRoomDetailItemModel) v.getTag();
            // 验证登录
            if (CTLoginManager.getInstance().getUserInfoModel() != null) {
                if (null != selectedRoomItem) {
                    openBooking(selectedRoomItem);
                }
            } else {
                // Booking is not opened here; onActivityResult resumes it from selectedRoomItem.
                BaseActivityHelper.switchToLoginTyActivity(HotelDetailActivity.this);
            }

            // Pay type 1 logs "JDD_book"; any other type, or a null tag, logs the other event,
            // whether or not the user is logged in.
            if (selectedRoomItem != null && selectedRoomItem.getPayType() == 1) {
                // 预付
                addUmentEventWatch("JDD_book");
            } else {
                // 到付
                addUmentEventWatch("JDD_daodianfuyuding");
            }
        }
    };

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // clear error
            loadingAdapter.setError(false);
            mainAdapter.notifyDataSetChanged();

            loadRooms();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            if (152 == requestCode) {
                // 选择入住日期控件点击日志(确定)
                addUmentEventWatch("JDD_checkintime");
                Date selectDate = (Date) data.getSerializableExtra("currentDate");

                // Longest allowed stay in days, from config key "hotel_days", 28 if unset.
                long duration = ZTConfig.getInt("hotel_days", 28);
                Calendar startCalendar = DateUtil.strToCalendar(query.getCheckInDate(), "yyyy-MM-dd");
                // The calendar is parsed from the old check-in only to be overwritten with the
                // picked date.
                startCalendar.setTime(selectDate);

                Calendar endCalendar = DateUtil.strToCalendar(query.getCheckOutDate(), "yyyy-MM-dd");

                // Check-out is reset to check-in plus one day when the new check-in lies after it
                // or the stay would reach the maximum. With 28 and check-out exactly 28 days after
                // the new check-in, start equals end minus 28 days, so check-out moves; at 27 days
                // it is kept.
                if (startCalendar.after(endCalendar) ||
                        startCalendar.getTimeInMillis() <= (endCalendar.getTimeInMillis() - duration * 24L * 3600L * 1000L)) {
                    endCalendar.setTime(startCalendar.getTime());
                    endCalendar.add(Calendar.DAY_OF_YEAR, 1);
                } else if (startCalendar.equals(endCalendar)) {
                    if (!isTodayLocked(startCalendar)) {
                        endCalendar.setTime(startCalendar.getTime());
                        endCalendar.add(Calendar.DAY_OF_YEAR, 1);
                    }
                }
                updateDates(startCalendar.getTime(), endCalendar.getTime());
                reloadRooms();
            } else if (153 == requestCode) {
                // 选择离店日期控件点击日志(确定)
                addUmentEventWatch("JDD_checkouttime");
                Date selectDate = (Date) data.getSerializableExtra("currentDate");
                // Only check-out changes; the picker already received check-in as its minimum
                // date.
                updateDates(null, selectDate);
                reloadRooms();
            } else if (4097 == requestCode) {
                if (selectedRoomItem != null) {
                    openBooking(selectedRoomItem);
                }
            }
        }
        // Called for every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isTodayLocked(Calendar calendar) {
        // True only when the date is today and the query's control value is 4.
        return DateUtil.isToday(calendar.getTime()) && query.getContrl() == 4;
    }

    /**
     * A null argument leaves that date unchanged; the title then gets both dates back from the
     * query, so it shows whatever is stored.
     */
    private void updateDates(Date checkIn, Date checkOut) {
        if (null != checkIn) {
            query.setCheckInDate(DateUtil.DateToStr(checkIn, "yyyy-MM-dd"));
        }
        if (null != checkOut) {
            query.setCheckOutDate(DateUtil.DateToStr(checkOut, "yyyy-MM-dd"));
        }

        // 刷新
        titleAdapterInfo.setCheckInDate(query.getCheckInDate());
        titleAdapterInfo.setCheckOutDate(query.getCheckOutDate());
    }

    /**
     * Drops the old room data and active-filter row before requesting, so stale rooms are not
     * shown while loading. filterItems is kept and intersected again in onRoomsLoaded.
     */
    private void reloadRooms() {
        // adapter进入loading状态
        loadingAdapter.setLoading(true);

        // room data refresh
        roomAdapter.setRoomModel(null);
        roomFilterAdapter.setFilters((List<HotelFilterItemModel>) null);
        // refresh
        mainAdapter.notifyDataSetChanged();

        // reload data
        loadRooms();
    }

    private HotelRoomFilterAdapter.FilterRemoveListener filterItemListener = new HotelRoomFilterAdapter.FilterRemoveListener() {
        @Override
        public void onFilterRemoved(View v, HotelFilterItemModel filterItem) {
            // Returns false if the filter was not selected; nothing is updated then.
            final boolean removed = filterItems.remove(filterItem);
            if (removed) {
                // 回写过滤器和房型列表
                if (null != filterAdapter) {
                    filterAdapter.setFilters(filterItems);
                }
                if (null != roomAdapter) {
                    roomAdapter.setFilters(filterItems);
                }
                // 刷新
                mainAdapter.notifyDataSetChanged();
            }
        }
    };

    private HotelTopFilterBarView.OnTopFilterListener filterBarListener = new HotelTopFilterBarView.OnTopFilterListener() {
        @Override
        public void onFilterChanged(List<HotelFilterItemModel> filterItemList) {
            // A null list is ignored; otherwise the bar's list replaces the whole selection.
            if (null != filterItemList) {
                filterItems.clear();
                filterItems.addAll(filterItemList);
                // 过滤器和房型列表
                if (null != roomFilterAdapter) {
                    roomFilterAdapter.setFilters(filterItems);
                }
                if (null != roomAdapter) {
                    roomAdapter.setFilters(filterItems);
                }
                // refresh
                mainAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public String zxGeneratePageId() {
        // Fixed page identifier returned for this screen; tyGeneratePageId below returns a
        // different one.
        return "10320661159";
    }

    @Override
    public String tyGeneratePageId() {
        return "10320661172";
    }
}
