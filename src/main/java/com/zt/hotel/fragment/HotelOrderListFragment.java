/*
 * Shows the signed-in user's hotel orders in a paged pull-to-refresh list, and lets the user open
 * an order's details or delete it with a long press. Loading runs through onLoadData, which the
 * refresh view calls. Each load result goes to the adapter, and refreshEmptyState then picks which
 * history-order entry to show. A login check guards loading: when no user is signed in, the list
 * is cleared and the login panel is shown. A refresh is started again after login returns, after a
 * delete succeeds, and on resume after an event-bus update has been received.
 */
package com.zt.hotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.base.BaseFragment;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.Config;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIListRefreshView;
import com.app.base.uc.OnSelectDialogListener;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.StringUtil;
import com.zt.hotel.R;
import com.zt.hotel.activity.HotelOrderDetailActivity;
import com.zt.hotel.adapter.HotelOrderListAdapter;
import com.app.hotel.helper.HotelNavigator;
import com.app.hotel.model.HotelOrderListModel;
import com.zt.hotel.api.HotelDataService;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;

import org.simple.eventbus.Subcriber;

/**
 * 酒店订单列表
 */
public class HotelOrderListFragment extends BaseFragment implements IOnLoadDataListener{

    /**
     * Page size handed to the refresh view, which uses it to decide when more pages can be loaded.
     */
    private static int pageSize = 10;

    private UIListRefreshView listOrderView;
    private HotelOrderListAdapter orderAdapter;
    private HotelDataService orderManager;
    private LinearLayout footerLayout;
    private View historyOrderView;
    private LinearLayout historyOrderLayout;

    private ViewGroup noLoginLayout;
    private Button loginButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before initListeners, because the listeners are attached to views
        // that initViews looks up. The first load starts only when a user is signed in.
        View view = inflater.inflate(R.layout.fragment_hotel_order_list, null);

        initViews(view);
        initListeners();
        if (checkLoginState()) {
            listOrderView.startRefresh();
        }
        return view;
    }

    private void initViews(View view) {
        listOrderView = (UIListRefreshView) view.findViewById(R.id.listOrder);
        listOrderView.getRefreshListView().setDivider(null);
        listOrderView.getRefreshListView().setDividerHeight(AppUtil.dip2px(context, 8d));
        listOrderView.setEmptyMessage("\n你还没有订单哦");
        listOrderView.setPageSize(pageSize);
        listOrderView.setOnLoadDataListener(this);
        listOrderView.setEnableLoadMore(true);

        // The history-order entry is placed in a list footer, so it scrolls below the last order.
        // refreshEmptyState shows it only when the list has orders.
        footerLayout = new LinearLayout(getContext());
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setGravity(Gravity.CENTER);

        historyOrderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hotel_history_order, null);
        AppViewUtil.setClickListener(historyOrderView, R.id.txt_hotel_history_order, historyOrderClickListener);
        footerLayout.addView(historyOrderView);

        listOrderView.getRefreshListView().addFooterView(footerLayout);


        // Second history-order entry, inside the fragment layout. It is shown instead of the
        // footer one when the list is empty.
        historyOrderLayout = (LinearLayout) view.findViewById(R.id.lay_history_order);
        historyOrderLayout.setOnClickListener(historyOrderClickListener);

        noLoginLayout = (ViewGroup) view.findViewById(R.id.layNoLogin);
        loginButton = (Button) view.findViewById(R.id.btnLoginTY);
        // The login button keeps its layout text only for the TY client type. Other client types
        // get different wording.
        if( Config.clientType != Config.ClientType.TY){
            loginButton.setText("登录我的账号");
        }
    }

    /**
     * Event-bus handler. It only marks the list as stale, and the reload waits for the next
     * onResume. The boolean argument is ignored.
     */
    @Subcriber(tag = "UPDATE_HOTEL_ORDER_LIST")
    private void onOrderListUpdated(boolean arg){
        needRefresh = true;
    }

    private boolean needRefresh;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so one update event leads to exactly one reload.
        // The login check afterwards hides or shows the login panel again, and clears the adapter
        // when the user has signed out.
        if (needRefresh){
            needRefresh = false;
            listOrderView.getRefreshListView().startRefresh();
        }
        checkLoginState();
    }

    /**
     * Returns true when a user is signed in. Otherwise it empties the adapter (if one exists yet)
     * and shows the login panel.
     */
    private boolean checkLoginState(){
        if (CTLoginManager.getInstance().getUserInfoModel() == null){
            if (orderAdapter != null){
                orderAdapter.clearData();
            }
            noLoginLayout.setVisibility(View.VISIBLE);

            return false;
        }else{
            noLoginLayout.setVisibility(View.GONE);
            return true;
        }
    }

    private void initListeners() {

        orderManager = HotelDataService.getInstance();
        orderAdapter = new HotelOrderListAdapter(getContext());
        listOrderView.setAdapter(orderAdapter);

        listOrderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on positions outside the adapter's range, such as non-order rows, are
                // ignored.
                if (position > -1 &&  position < orderAdapter.getCount()){
                    HotelOrderListModel orderModel = orderAdapter.getOrder(position);
                    HotelNavigator.openOrderDetail(getActivity(), orderModel.getOrderNumber(), HotelOrderDetailActivity.OPEN_TYPE_BASE);
                }
            }
        });

        listOrderView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > -1 && position < orderAdapter.getCount()){
                    final HotelOrderListModel orderModel = orderAdapter.getOrder(position);
                    // Only orders marked as deletable get a confirmation dialog. Text supplied
                    // with the order is used when present, and a default message otherwise. The
                    // delete request is sent only when the user confirms.
                    if(orderModel.isDeleteFlag()){
                        String tips = orderModel.getDeleteDes();
                        if(StringUtil.strIsEmpty(tips)){
                            tips = "订单删除后将无法恢复，确认要删除吗？";
                        }
                        BaseBusinessUtil.selectDialog(getActivity(), new OnSelectDialogListener() {
                            @Override
                            public void onSelect(boolean isSubmit) {
                                if(isSubmit){
                                    deleteOrder(orderModel.getOrderNumber());
                                }
                            }
                        },"温馨提示", tips, "点错了", "删除");
                    }else{
                        String tips = orderModel.getDeleteDes();
                        if(StringUtil.strIsEmpty(tips)){
                            tips = "该订单不允许删除！";
                        }
                        BaseBusinessUtil.showWaringDialog(getActivity(),tips );
                    }
                }
                // Returning true consumes the long press, so it does not also trigger the item
                // click.
                return true;
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivityHelper.switchToLoginTyActivity("", HotelOrderListFragment.this, REQUEST_LOGIN);
            }
        });
    }

    /**
     * Request code for the login screen. onActivityResult matches on it before reloading.
     */
    private final static int REQUEST_LOGIN = 0x1001;

    @Override
    public void onLoadData(final boolean isRefresh) {
        // Requests the refresh view's current page minus one, so page 1 is sent as index 0. The
        // isRefresh flag is passed unchanged to the adapter.
        orderManager.loadOrderList(listOrderView.getCurrentPage() - 1, 0, new ZTCallbackBase<ArrayList<HotelOrderListModel>>() {
            @Override
            public void onSuccess(ArrayList<HotelOrderListModel> orderList) {
                super.onSuccess(orderList);
                orderAdapter.setData(isRefresh, orderList);
                listOrderView.stopRefresh(orderAdapter.getOrderList());
                refreshEmptyState();
            }
            @Override
            public void onError(TZError error) {
                super.onError(error);
                // On error the view still receives the adapter's current list, so the refresh
                // indicator stops and the orders already loaded stay visible.
                listOrderView.stopRefresh(orderAdapter.getOrderList());
                refreshEmptyState();
            }
        });
    }

    /**
     * With at least one order, the footer entry is visible and the in-layout entry is hidden. With
     * none, it is the reverse.
     */
    private void refreshEmptyState() {
        if (orderAdapter.getOrderList().size() > 0) {
            historyOrderView.setVisibility(View.VISIBLE);
            historyOrderLayout.setVisibility(View.GONE);
        } else {
            historyOrderView.setVisibility(View.GONE);
            historyOrderLayout.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener historyOrderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            HotelNavigator.openWebPage(getContext(), "酒店订单", "http://m.ctrip.com/webapp/myctrip/orders/hotelorderlist");
        }
    };

    /**
     * 删除订单
     */
    private void deleteOrder(String orderNumber) {

        // The value returned by deleteOrder is passed to the progress dialog. Both callbacks
        // dismiss that dialog. A success also reloads the list, so the deleted order disappears.
        showProgressDialog("正在删除订单...", orderManager.deleteOrder(orderNumber, new ZTCallbackBase<Object>() {
            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                dissmissDialog();
                showToast("删除成功，正在刷新列表...");
                listOrderView.getRefreshListView().startRefresh();
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when login completed with RESULT_OK for REQUEST_LOGIN. A cancelled login
        // leaves the login panel in place.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOGIN){
            listOrderView.startRefresh();
        }
    }
}
