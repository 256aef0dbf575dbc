/*
 * A two-column staggered list that loads recommended hotels one page at a time and shows them
 * through HotelHomeFlowAdapter. getRecommendHotel writes the current page index and a filter list
 * onto the shared query model and sends a request bound to the lifecycle owner. Its callback
 * appends the hotels, sets the adapter's footer load type and moves to the next page. On the first
 * page it also passes custom configs and a business-area recommendation to the adapter. Callers
 * must set the query model and lifecycle owner before requesting, and call clear() to restart
 * paging from page one.
 */
package com.app.hotel.uc.HomeFlowView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.base.config.ZTConfig;
import com.app.base.core.api.ApiCallback;
import com.app.base.utils.PubFun;
import com.app.hotel.filter.FilterGroup;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.filter.HotelCommonFilterData;
import com.app.hotel.filter.HotelCommonFilterItem;
import com.app.hotel.model.HotelLocationRecommendModel;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelQueryBaseResponse;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelQueryResultFilterModel;
import com.app.hotel.model.HotelQueryResultModel;
import com.app.hotel.net.HotelApiService;
import com.app.hotel.net.HotelServiceRequest;
import com.app.hotel.util.FilterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 酒店首页推荐流式列表
 */


public class HotelHomeFlowView extends RecyclerView {
    /**
     * Passed to every PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns at once with the proxied outcome and its body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Set true just before a request is sent and false in both callbacks; getRecommendHotel does
     * not read it, so callers check isLoading themselves.
     */
    private boolean loading;
    /**
     * Set only when a later page comes back successful but empty; from then on getRecommendHotel
     * returns at once until clear() resets it.
     */
    private boolean noMoreData;
    private HotelHomeFlowAdapter mFlowAdapter;
    private OnItemClickListener mOnItemClickListener;
    private OnNoDataListener mOnNoDataListener;
    /**
     * One-based page number written into the query model; it moves forward only after a successful
     * response with data, so failed or empty first pages are requested again with the same number.
     */
    private int mFlowPageIndex=1;
    private boolean userRecommend=true;
    /**
     * Replaced in init by a config value, with 10 as the fallback; a page whose size equals this
     * value is taken to mean more pages may follow.
     */
    private int pageSize=10;
    private HotelQueryModel mHotelQueryModel;
    private HotelCommonFilterData mHotelCommonFilterData;
    private HotelCommonFilterData mMyPositionData;
    private LifecycleOwner lifecycleOwner;
    private HotelQueryResultModel mResultModel;
    private HotelCommonFilterItem mHotelCommonFilterItem;
    /**
     * Kept so the next getRecommendHotel can cancel a request that is still running before it
     * sends a new one.
     */
    private HotelServiceRequest<HotelQueryBaseResponse> ztHotelRequest;
    /**
     * Tab 0 uses the keyword or my-position filter data; any other tab uses the data of
     * mHotelCommonFilterItem when that item is set.
     */
    private int tabIndex;



    /**
     * Returns null for an empty list or when no entry has type 4; otherwise it wraps that entry's
     * filter in a FilterGroup and, when the group's first child is itself a group, takes that
     * child's children, display name and the entry's index.
     */
    private HotelLocationRecommendModel getBusinessRecommend(List<HotelQueryResultFilterModel> modelList){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{modelList}, this, changeQuickRedirect, false, 31279,
                new Class[]{List.class}, HotelLocationRecommendModel.class);
        if (proxyResult.isSupported) {
            return (HotelLocationRecommendModel) proxyResult.result;
        }
        AppMethodBeat.i(178150);
        if (PubFun.isEmpty(modelList)) {
            AppMethodBeat.o(178150);
            return null;
        }
        HotelLocationRecommendModel recommendModel = null;
        // 类型4为商圈推荐，多个时以最后一个为准
        for (HotelQueryResultFilterModel model : modelList){
            if (model.getType() == 4){
                // The model is created before the nested-group check, so a type-4 entry without a
                // nested group yields a model with no fields set instead of null.
                recommendModel = new HotelLocationRecommendModel();
                FilterGroup filterGroup = new FilterGroup();
                ArrayList<HotelCommonFilterItem> list = new ArrayList<>();
                list.add(model.getFilter());
                FilterUtils.addFilterItemsToGroup(filterGroup,list);
                if (!PubFun.isEmpty(filterGroup.getAllChildren())){
                    if (filterGroup.getChildren(0) instanceof FilterGroup){
                        recommendModel.setHotLocationList(((FilterGroup) filterGroup.getChildren(0)).getAllChildren());
                        recommendModel.setTitle(filterGroup.getChildren(0).getDisplayName());
                        recommendModel.setIndex(model.getIndex());
                    }
                }
            }
        }
        AppMethodBeat.o(178150);
        return recommendModel;
    }

    public HotelHomeFlowView(Context context) {
        this(context, null);
    }

    public HotelHomeFlowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so init runs exactly once per instance, after the
     * context is stored.
     */
    public HotelHomeFlowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(178054);
        mContext = context;
        init();
        AppMethodBeat.o(178054);
    }

    /**
     * Creates the adapter, lays items out in two vertical staggered columns with 7dp spacing,
     * reads the page size, and forwards adapter clicks to this view's listener.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31272, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(178059);
        mFlowAdapter = new HotelHomeFlowAdapter(mContext);
        setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        addItemDecoration(new FlowItemDecoration(DeviceUtil.getPixelFromDip(7)));
        pageSize = ZTConfig.getInt("hotel_home_recommend_page_size",10);
        setAdapter(mFlowAdapter);
        mFlowAdapter.setOnFlowItemClickListener(new HotelHomeFlowAdapter.FlowItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFlowItemClick(HotelModel model, int position, FilterNode filterNode) {
                if (PatchProxy.proxy(new Object[]{model, new Integer(position), filterNode}, this, changeQuickRedirect, false, 31282,
                        new Class[]{HotelModel.class, int.class, FilterNode.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(190080);
                // The listener is read when a click happens, so it can be set after init; clicks
                // before then are dropped.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(model, position, filterNode);
                }
                AppMethodBeat.o(190080);
            }
        });
        AppMethodBeat.o(178059);
    }

    //加载更多
    public void addMore(List<HotelModel> modelList) {
        if (PatchProxy.proxy(new Object[]{modelList}, this, changeQuickRedirect, false, 31277, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(178093);
        if (mFlowAdapter != null) {
            mFlowAdapter.setBottomPlaceholderHeight(0);
            mFlowAdapter.addMore(modelList);
            mFlowAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(178093);
    }

    //清楚已有数据
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31274, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(178071);
        mFlowPageIndex = 1;
        noMoreData = false;
        if (mFlowAdapter != null) {
            mFlowAdapter.clear();
            mFlowAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(178071);
    }

    public void setBottomPlaceholderHeight(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 31275,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(178082);
        if (mFlowAdapter != null) {
            mFlowAdapter.setBottomPlaceholderHeight(height);
        }
        AppMethodBeat.o(178082);
    }

    /**
     * Replaces the adapter's items instead of appending, but leaves the page index and noMoreData
     * as they are.
     */
    public void setData(List<HotelModel> modelList) {
        if (PatchProxy.proxy(new Object[]{modelList}, this, changeQuickRedirect, false, 31276, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(178088);
        if (mFlowAdapter != null) {
            mFlowAdapter.setBottomPlaceholderHeight(0);
            mFlowAdapter.setData(modelList);
            mFlowAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(178088);
    }

    /**
     * Values set in this file: 1 before a request, 0 after a full page, 3 after a short or empty
     * page, 2 on error or missing data, and 4 for an empty first page on a non-default tab.
     */
    public void setLoadType(int loadType) {
        if (PatchProxy.proxy(new Object[]{new Integer(loadType)}, this, changeQuickRedirect, false, 31273,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(178064);
        if (mFlowAdapter != null) {
            mFlowAdapter.setLoadType(loadType);
            mFlowAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(178064);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnNoDataListener(OnNoDataListener listener) {
        mOnNoDataListener = listener;
    }

    public HotelQueryModel getHotelQueryModel(){
        return mHotelQueryModel;
    }

    public void setQueryModel(HotelQueryModel model){
        mHotelQueryModel = model;
    }

    public HotelCommonFilterData getHotelKeyWordModel(){
        return mHotelCommonFilterData;
    }

    public void setHotelKeyWordModel(HotelCommonFilterData model){
        mHotelCommonFilterData = model;
    }
    public void setLifecycleOwner(LifecycleOwner owner){
        lifecycleOwner = owner;
    }

    public void setLoading(boolean isLoading){
        this.loading = isLoading;
    }

    public boolean isUserRecommend() {
        return userRecommend;
    }

    public void setUserRecommend(boolean userRecommend) {
        this.userRecommend = userRecommend;
    }

    public void setHotelCommonFilterItem(HotelCommonFilterItem model){
        this.mHotelCommonFilterItem = model;
    }

    public boolean isLoading(){
        return loading;
    }

    public void setTabIndex(int i) {
        this.tabIndex = i;
    }

    public void setMyPositionData(HotelCommonFilterData filterData){
        this.mMyPositionData = filterData;
    }

    public  void getRecommendHotel(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31278, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(178141);
        if (noMoreData) {
            AppMethodBeat.o(178141);
            return;
        }
        // Cancelling first means only the latest request can update the list.
        if(ztHotelRequest != null){
            ztHotelRequest.cancel();
        }
        if(mFlowAdapter != null){
            // The footer shows load type 1 even when the request below is skipped for a missing
            // lifecycle owner or query model.
            mFlowAdapter.setLoadType(1);
        }
        if(mHotelQueryModel != null){
            // The query model is the caller's own object stored by setQueryModel, so this index
            // and the filter list are also changed for the caller.
            mHotelQueryModel.setIndex(mFlowPageIndex);
            List<HotelCommonFilterData> list = new ArrayList<>();
            // Example: tabIndex 2 with an item set sends [item.data]; tabIndex 0 sends the keyword
            // data, or the my-position data if there is none, or an empty list.
            if (tabIndex == 0 || mHotelCommonFilterItem == null){
                if (mHotelCommonFilterData != null) {
                    list.add(mHotelCommonFilterData);
                }else {
                    if (mMyPositionData != null) {
                        list.add(mMyPositionData);
                    }
                }
            }else {
                list.add(mHotelCommonFilterItem.data);
            }
            mHotelQueryModel.setQueryFilterList(list);

        }
        // With no lifecycle owner or query model nothing is sent and the loading flag stays false.
        if(lifecycleOwner != null && mHotelQueryModel != null){
            setLoading(true);
            HotelApiService hotelApiService = new HotelApiService(lifecycleOwner);
            ztHotelRequest = hotelApiService.recommendHotelList(mHotelQueryModel, pageSize,userRecommend, new ApiCallback<HotelQueryBaseResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(@NotNull HotelQueryBaseResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 31283,
                            new Class[]{HotelQueryBaseResponse.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(171549);
                    setLoading(false);
                    // A null response only clears loading; the load type stays at 1 and the page
                    // does not move.
                    if(response != null){
                        HotelQueryResultModel resultModel = response.getData();
                        if(resultModel != null){
                            mResultModel = resultModel;
                            // An empty first page is handled only when a no-data listener is set;
                            // without one nothing changes, and the page index is not advanced in
                            // either case.
                            if(mFlowPageIndex ==1 && PubFun.isEmpty(resultModel.getHotelList())){
                                if(mOnNoDataListener != null){
                                    if(tabIndex == 0){
                                        mOnNoDataListener.onNoData(false, null);
                                        setVisibility(View.GONE);//首页默认如果没数据，就不展示
                                    }else {
                                        mOnNoDataListener.onNoData(true, resultModel.getFilters());
                                        setVisibility(View.VISIBLE);
                                        addMore(resultModel.getHotelList());
                                        setLoadType(4);
                                    }
                                }
                            }else {
                                if(mOnNoDataListener != null){
                                    mOnNoDataListener.onNoData(true,resultModel.getFilters());
                                }
                                // Shows the list again after an empty first page on tab 0 has
                                // hidden it.
                                if(getVisibility() == View.GONE){
                                    setVisibility(View.VISIBLE);
                                }
                                if(!PubFun.isEmpty(resultModel.getHotelList())){
                                    // Trace data is stamped before addMore so the adapter gets
                                    // hotels that already carry it.
                                    setTraceDataToHotel(resultModel);
                                    addMore(resultModel.getHotelList());
                                    // Custom configs and the business recommendation come only
                                    // from the first page; later pages leave them as they are.
                                    if(mFlowPageIndex == 1){
                                        if(mFlowAdapter != null){
                                            if(resultModel.getBizInfo() != null && resultModel.getBizInfo().getRegionExtraInfo()!= null){
                                                mFlowAdapter.setCustomConfigs(resultModel.getBizInfo().getRegionExtraInfo().getCustomConfigs());
                                            }
                                            mFlowAdapter.setBusinessRecommend(getBusinessRecommend(resultModel.getFilters()));
                                            mFlowAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    // With pageSize 10, a page of 10 hotels sets type 0 so more
                                    // can load, while a page of 7 sets type 3.
                                    if(resultModel.getHotelList().size() == pageSize){
                                        setLoadType(0);
                                    }else {
                                        setLoadType(3);
                                    }
                                } else {
                                    // An empty later page marks the end, so getRecommendHotel does
                                    // nothing more until clear() is called.
                                    noMoreData = true;
                                    setLoadType(3);
                                }
                                // Runs for both full and empty later pages, so the next call asks
                                // for the following page.
                                mFlowPageIndex++;
                            }
                        }else {
                            // Missing data sets the error load type and keeps the page index, so a
                            // retry asks for the same page.
                            setLoadType(2);
                        }
                    }
                    AppMethodBeat.o(171549);
                }

                @Override
                public void onError(int code, @Nullable String error) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 31284,
                            new Class[]{int.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(171552);
                    // The page index is unchanged on error, so calling getRecommendHotel again
                    // retries the same page.
                    setLoading(false);
                    setLoadType(2);
                    AppMethodBeat.o(171552);
                }
            });
        }
        AppMethodBeat.o(178141);
    }
    /**
     * 给返回的酒店设置埋点信息
     */
    public void setTraceDataToHotel(HotelQueryResultModel resultModel){
        if (PatchProxy.proxy(new Object[]{resultModel}, this, changeQuickRedirect, false, 31280, new Class[]{HotelQueryResultModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(178154);
        if (resultModel != null && resultModel.getTraceData() != null && resultModel.getHotelList() != null){
            List<HotelModel> modelList = resultModel.getHotelList();
            int size = modelList.size();
            for (int index = 0; index < size; index++) {
                modelList.get(index).setTraceData(resultModel.getTraceData());
            }
        }
        AppMethodBeat.o(178154);
    }

    /**
     * 列表项点击事件
     */
    public interface OnItemClickListener {
        /**
         * Called with the hotel, its adapter position and the filter node that the adapter passes
         * along with the click.
         */
        void onItemClick(HotelModel model, int position, FilterNode filterNode);
    }

    //无数据回调
    public interface OnNoDataListener {
        /**
         * show is false with a null list only for an empty first page on tab 0; in every other
         * case it is true and carries the response filters.
         */
        void onNoData(boolean show, List<HotelQueryResultFilterModel> modelList);
    }
}
