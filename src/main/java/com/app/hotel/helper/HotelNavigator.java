/*
 * Opens hotel pages by packing each call's arguments into an Intent, a Flutter URL, CRN page props
 * or an app URI, then starting the target. The Flutter routes (hotel list, chain list, late-night
 * sale list, detail) turn the query, the selected filter items, keyword data and a location into
 * JSON. They URL-encode that JSON and append it as script_data. Pages that answer are started for
 * a result with the request codes declared here, except openKeyWordSearch: its
 * ActivityResultManager callback rebuilds the answer and calls the caller's onActivityResult
 * itself. Shared state is read from HotelConfig, ZTConfig, LocationUtil and the HotelListCache
 * singleton, and openHotelQueryResultMap writes the filter root into that cache before the map
 * page starts.
 */
package com.app.hotel.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.app.base.ZTBaseActivity;
import com.app.base.config.ZTConfig;
import com.app.base.crn.util.CRNUtil;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.model.WebDataModel;
import com.app.base.utils.JsonUtil;
import com.app.base.utils.LocationUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.uri.URIUtil;
import com.app.hotel.activity.HotelKeyWordActivity;
import com.app.hotel.activity.HotelKeyWordMoreActivity;
import com.app.hotel.activity.HotelMapActivity;
import com.app.hotel.activity.HotelQueryActivity;
import com.app.hotel.activity.HotelQueryResultMapActivity;
import com.app.hotel.activity.HotelStationSelectActivity;
import com.app.hotel.cache.HotelListCache;
import com.app.hotel.config.HotelConfig;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.filter.HotelCommonAdvancedFilterRoot;
import com.app.hotel.filter.HotelCommonFilterData;
import com.app.hotel.filter.HotelCommonFilterItem;
import com.app.hotel.model.GeoItemModel;
import com.app.hotel.model.HotelAddInfoModel;
import com.app.hotel.model.HotelDetailModel;
import com.app.hotel.model.HotelKeyWordGroup;
import com.app.hotel.model.HotelKeyWordItem;
import com.app.hotel.model.HotelKeyWordMatchItem;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelOrderListModel;
import com.app.hotel.model.HotelPriceInfo;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelQueryResultModel;
import com.app.hotel.model.HotelWaitTravelCity;
import com.app.hotel.util.FilterUtils;
import com.app.lib.foundation.activityresult.ActivityResultListener;
import com.app.lib.foundation.activityresult.ActivityResultManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zt.hotel.activity.HotelDetailActivity;
import com.zt.hotel.activity.HotelOrderDetailActivity;
import com.zt.hotel.activity.HotelOrderInputActivity;
import com.zt.hotel.activity.HotelOrderProgressActivity;
import com.zt.hotel.activity.HotelPassengerSelectorActivity;
import com.zt.hotel.activity.HotelRequirementActivity;
import com.zt.hotel.model.HotelFilterItemModel;
import com.zt.hotel.model.HotelInputRequirementItemModel;
import com.zt.hotel.model.HotelInputRequirementModel;
import com.zt.hotel.model.HotelInvoiceModel;
import com.zt.hotel.model.HotelKeyWordModel;
import com.zt.hotel.model.HotelOrderModel;
import com.zt.hotel.model.HotelOrderStateChangeInfo;
import com.zt.hotel.model.HotelQueryTypeModel;
import com.zt.hotel.model.HotelRoomDetailItemModel;

import ctrip.android.flutter.containers.TripFlutterActivity;
import ctrip.android.flutter.router.TripFlutterURL;
import ctrip.android.login.manager.LoginManager;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 酒店页面路由器
 */
public class HotelNavigator {
    /**
     * Handed to each PatchProxy.proxy call in this class. When such a call reports isSupported,
     * the method returns at once, and none of its own steps run, not even the AppMethodBeat.i/o
     * pair.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code used by both startStationSelect and startStationSelectForTravelCity, so the
     * caller's onActivityResult sees the same code from either picker route.
     */
    public static final int STATION_SELECT_REQUEST_CODE = 154;
    public static final int REQUEST_CODE_155 = 155;
    public static final int REQUEST_CODE_804 = 804;
    /**
     * Request code that openRequirementPicker starts the requirement page with.
     */
    public static final int REQUEST_CODE_805 = 805;
    /**
     * Request code of startKeyWordSearch; openKeyWordSearch also passes this code to the caller's
     * onActivityResult, so both keyword routes arrive under one code.
     */
    public static final int KEYWORD_REQUEST_CODE = 809;
    /**
     * Request code openKeyWordMoreList uses, but only when it is given an Activity.
     */
    public static final int KEYWORD_MORE_REQUEST_CODE = 818;
    public static final int REQUEST_CODE_823 = 823;
    public static final int REQUEST_CODE_819 = 819;
    public static final int REQUEST_CODE_820 = 820;
    public static final int REQUEST_CODE_821 = 821;
    public static final int REQUEST_CODE_816 = 816;

    /**
     * 打开浏览器
     *
     * @param context
     * @param dataModel
     */
    public static void openBrowser(Context context, WebDataModel dataModel) {
        // Methods in the first part of the class open with this guard and then bracket their work
        // with AppMethodBeat.i and AppMethodBeat.o under one id. Any early return after i also
        // calls o, which keeps the pair matched.
        if (PatchProxy.proxy(new Object[]{context, dataModel}, null, changeQuickRedirect, true, 30982, new Class[]{Context.class, WebDataModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194107);
        // Uses -1 as the request code; openBrowserUrlForResult is the route that passes a
        // caller-chosen code instead.
        showBrowser(context, dataModel, -1);
        AppMethodBeat.o(194107);
    }

    /**
     * 打开浏览器
     *
     * @param activity    上下文
     * @param webModel    webModel
     * @param requestCode requestCode
     */
    public static void showBrowser(Context activity, WebDataModel webModel, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, webModel, new Integer(requestCode)}, null, changeQuickRedirect, true, 30984, new Class[]{Context.class, WebDataModel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194114);
        // Every browser route in this class ends here (openBrowser, openBrowserUrl,
        // openBrowserUrlForResult, openWebPage), so a change to this call or its final flag
        // affects all of them.
        BaseActivityHelper.ShowBrowseActivity(activity, webModel, requestCode, false);
        AppMethodBeat.o(194114);
    }

    /**
     * 根据URL打开浏览器
     *
     * @param context
     * @param strUrl
     * @param strTitle
     */
    public static void openBrowserUrl(Context context, String strUrl, String strTitle) {
        if (PatchProxy.proxy(new Object[]{context, strUrl, strTitle}, null, changeQuickRedirect, true, 30981, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194105);
        // WebDataModel takes the URL first and the title second; openWebPage swaps its own
        // arguments into this order.
        openBrowser(context, new WebDataModel(strUrl, strTitle));
        AppMethodBeat.o(194105);
    }

    public static void openBrowserUrlForResult(Context context, String strUrl, String strTitle, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, strUrl, strTitle, new Integer(requestCode)}, null, changeQuickRedirect, true, 30983, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194112);
        // Same as openBrowserUrl, except the browser is opened with the caller's request code
        // rather than -1.
        showBrowser(context, new WebDataModel(strUrl, strTitle), requestCode);
        AppMethodBeat.o(194112);
    }

    /**
     * Opens the Flutter chain-list page. Unlike openHotelListFlutter, it takes the location from
     * LocationUtil and the city ID from ZTConfig, always sends isLoading false and does not check
     * login first.
     */
    public static void openHotelChainList(Context context, HotelQueryModel queryModel, @Nullable FilterNode hotelKeyWordModel, @Nullable HotelQueryResultModel resultModel, @Nullable HotelCommonAdvancedFilterRoot filterRoot) {
        String encode;
        if (PatchProxy.proxy(new Object[]{context, queryModel, hotelKeyWordModel, resultModel, filterRoot}, null, changeQuickRedirect, true, 30990, new Class[]{Context.class, HotelQueryModel.class, FilterNode.class, HotelQueryResultModel.class, HotelCommonAdvancedFilterRoot.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194141);
        try {
            // Both stay 0.0 when LocationUtil has no last coordinate, and the page then receives
            // 0.0 and 0.0 as the location.
            double lon = 0.0d;
            double lat = 0.0d;
            if (LocationUtil.getLastCoordinate() != null) {
                lon = LocationUtil.getLastCoordinate().getLongitude();
                lat = LocationUtil.getLastCoordinate().getLatitude();
            }
            // Keeps only selected leaves whose data is a HotelCommonFilterItem and skips null
            // leaves and other data types. A null filterRoot therefore yields an empty list, which
            // is still sent.
            List<HotelCommonFilterItem> filterItems = new ArrayList<>();
            if (filterRoot != null) {
                for (FilterNode selectedLeafNode : filterRoot.getSelectedLeafNodes()) {
                    if (selectedLeafNode != null && (selectedLeafNode.getData() instanceof HotelCommonFilterItem)) {
                        filterItems.add((HotelCommonFilterItem) selectedLeafNode.getData());
                    }
                }
            }
            // Only the keyword node's data is packed, not the node itself; a null node sends null
            // under hotelKeyWordModel.
            encode = URLEncoder.encode(JsonUtil.packToJsonObject("query", queryModel,
                    "isLoading", false, "filterItems", filterItems, "hotelKeyWordModel",
                    hotelKeyWordModel != null ? hotelKeyWordModel.getData() : null,
                    "hotelLocationCityId", ZTConfig.hotelLocationCityId, "hotelLocationLongitude", lon, "hotelLocationLatitude", lat).toString(), "utf-8");
            // URLEncoder writes a space as '+', so each '+' is turned into '%20'; a real '+' in
            // the JSON was already encoded as '%2B' and is left alone. For example "a b" encodes
            // to "a+b" and is sent as "a%20b".
            Intent intent = TripFlutterActivity.withTripFlutterURL(TripFlutterURL.create("/trip_flutter?flutterName=flutter_hotel_chain_list&script_data=" + (!TextUtils.isEmpty(encode) ? encode.replaceAll("\\+", "%20") : encode), null)).build(context);
            // If the target is already in the task, the activities above it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            // A failure while packing, encoding or starting the page is only printed. No page
            // opens and the caller gets no signal.
            e.printStackTrace();
        }
        AppMethodBeat.o(194141);
    }

    /**
     * 直接跳转到酒店详情
     *
     * @param context
     * @param query
     */
    public static void openHotelFromKeyWordMatch(Context context, HotelQueryModel query, HotelKeyWordMatchItem hotelKeyWordMatchItem) {
        if (PatchProxy.proxy(new Object[]{context, query, hotelKeyWordMatchItem}, null, changeQuickRedirect, true, 30976, new Class[]{Context.class, HotelQueryModel.class, HotelKeyWordMatchItem.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194088);
        // Builds a HotelModel holding only what the match supplies: id, geo list, name and zone.
        // Logo, address and star type are empty strings, tags are null and the remarks are empty.
        HotelModel hotelModel = new HotelModel();
        hotelModel.setHotelId(hotelKeyWordMatchItem.getHotelInfo().getHotelId());
        hotelModel.setGeoList(hotelKeyWordMatchItem.getGeoList());
        hotelModel.setBigLogo("");
        hotelModel.setName(hotelKeyWordMatchItem.getItemName());
        hotelModel.setAddress("");
        hotelModel.setHotelStarType("");
        hotelModel.setCommonTagList(null);
        hotelModel.setZone(hotelKeyWordMatchItem.getHotelInfo().getZoneName());
        HotelAddInfoModel hotelAddInfo = new HotelAddInfoModel();
        hotelAddInfo.setCommentNum(0);
        hotelAddInfo.setCommentRemark("");
        hotelAddInfo.setDistanceRemark("");
        // The customer point is sent as text, so a point of 4.6 becomes "4.6"; the comment count
        // is fixed at 0.
        hotelAddInfo.setCommonScore(Double.toString(hotelKeyWordMatchItem.getHotelInfo().getCustomerPoint()));
        hotelModel.setHotelAddInfo(hotelAddInfo);
        // The city comes from the query, not from the keyword match.
        hotelModel.setCityId(query.getCityId());
        // The sale price is the match's start price; without hotel info the model carries no price
        // info.
        if (hotelKeyWordMatchItem.getHotelInfo() != null) {
            HotelPriceInfo priceInfo = new HotelPriceInfo();
            priceInfo.setSalePrice(hotelKeyWordMatchItem.getHotelInfo().getStartPrice());
            hotelModel.setPriceInfo(priceInfo);
        }
        // Seven arguments select the Flutter openHotelDetail. The null filter root sends no room
        // filters, and the empty remark, type 0 and null geo list go through as given; the login
        // check there applies to this route too.
        openHotelDetail(context, query, hotelModel, null, "", 0, null);
        AppMethodBeat.o(194088);
    }

    /**
     * 打开酒店详情 Flutter版
     *
     * @param context 上下文
     * @param query   查询条件
     * @param hotel   酒店展示数据
     */
    public static void openHotelDetail(Context context, HotelQueryModel query, HotelModel hotel, HotelCommonAdvancedFilterRoot filterRoot,
                                       String posRem, int posRemType, ArrayList<GeoItemModel> geoList) {
        if (PatchProxy.proxy(new Object[]{context, query, hotel, filterRoot, posRem, new Integer(posRemType), geoList}, null, changeQuickRedirect, true, 30975, new Class[]{Context.class, HotelQueryModel.class, HotelModel.class, HotelCommonAdvancedFilterRoot.class, String.class, Integer.TYPE, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194082);
        try {
            // Without a logged-in user the login page opens instead and the detail page is not
            // started; nothing in this class reopens the detail page after login.
            if (LoginManager.safeGetUserModel() == null) {
                openLogin(context);
                AppMethodBeat.o(194082);
                return;
            }
            // Reads the leaves for the empty-result case and keeps only items whose
            // operation.isRoomFilter is set, so any selected filter that is not a room filter is
            // left out of filterDatas.
            ArrayList<HotelCommonFilterItem> roomFilterItems = new ArrayList<>();
            if (filterRoot != null) {
                for (FilterNode filterNode : filterRoot.getSelectedLeafNodesForResultEmpty()) {
                    if (filterNode != null && (filterNode.getData() instanceof HotelCommonFilterItem) && ((HotelCommonFilterItem) filterNode.getData()).operation.isRoomFilter) {
                        roomFilterItems.add((HotelCommonFilterItem) filterNode.getData());
                    }
                }
            }
            // traceData is read and then cleared on the caller's HotelModel, so it is sent once
            // under its own key and not again inside the serialized hotel. The caller's model
            // keeps the empty value, so a second call with the same model sends an empty
            // traceData.
            String traceData = !TextUtils.isEmpty(hotel.getTraceData()) ? hotel.getTraceData() : "";
            hotel.setTraceData("");
            double lon = 0.0d;
            double lat = 0.0d;
            if (LocationUtil.getLastCoordinate() != null) {
                lon = LocationUtil.getLastCoordinate().getLongitude();
                lat = LocationUtil.getLastCoordinate().getLatitude();
            }
            // Here the coordinates come from LocationUtil while the city ID comes from ZTConfig;
            // both coordinates are 0.0 when no last coordinate is known.
            String encode = URLEncoder.encode(JsonUtil.packToJsonObject("hotel", hotel,
                    "query", query, "posrem", posRem, "positionRemarkType", posRemType, "geoList", geoList,
                    "filterDatas", roomFilterItems, "hotelIndex", hotel.getHotelIndex(),
                    "traceData", traceData, "maxPrice", HotelConfig.searchDistance,
                    "hotelLocationCityId", ZTConfig.hotelLocationCityId,
                    "hotelLocationLongitude", lon, "hotelLocationLatitude", lat).toString(), "utf-8");
            // Opened through URIUtil rather than a built Intent, so no FLAG_ACTIVITY_CLEAR_TOP is
            // set for the detail page; the same '+' to '%20' replacement is used as in the list
            // routes.
            URIUtil.openURI(context, "/trip_flutter?flutterName=flutter_hotel_detail&script_data=" + (!TextUtils.isEmpty(encode) ? encode.replaceAll("\\+", "%20") : encode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(194082);
    }

    /**
     * 开始关键字搜索
     *
     * @param activity      activity
     * @param query         查询条件
     * @param hotKeyWord    hotKeyWord
     * @param suggestKeyWord suggestKeyWord
     * @param keywordGroups keywordGroups
     */
    public static void startKeyWordSearch(Activity activity, HotelQueryModel query, FilterNode hotKeyWord, FilterNode suggestKeyWord, @Nullable List<HotelKeyWordGroup> keywordGroups) {
        if (PatchProxy.proxy(new Object[]{activity, query, hotKeyWord, suggestKeyWord, keywordGroups}, null, changeQuickRedirect, true, 30986, new Class[]{Activity.class, HotelQueryModel.class, FilterNode.class, FilterNode.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194119);
        // Starts the keyword page for a result; any answer arrives in the activity's
        // onActivityResult under KEYWORD_REQUEST_CODE.
        Intent intent = new Intent(activity, HotelKeyWordActivity.class);
        intent.putExtra("queryModel", query);
        // The caller's node is detached from its parent in place before it goes into the intent,
        // and it stays detached afterwards.
        if (hotKeyWord != null) {
            hotKeyWord.setParent(null);
        }
        // hotelKeyWordModel is always put, even as null.
        intent.putExtra("hotelKeyWordModel", hotKeyWord);
        // hintKeyWord, in contrast, is left out when null; startKeyWordSearchWithoutHint always
        // takes that path.
        if (suggestKeyWord != null) {
            intent.putExtra("hintKeyWord", suggestKeyWord);
        }
        // Copied into an ArrayList because putExtra needs a Serializable list type; null groups
        // become an empty list, so keyWords is always present.
        ArrayList<HotelKeyWordGroup> list = new ArrayList<>();
        if (keywordGroups != null)
            list.addAll(keywordGroups);
        intent.putExtra("keyWords", list);
        activity.startActivityForResult(intent, KEYWORD_REQUEST_CODE);
        AppMethodBeat.o(194119);
    }

    public static void startKeyWordSearchWithoutHint(Activity activity, HotelQueryModel query, FilterNode hotKeyWord, @Nullable List<HotelKeyWordGroup> keywordGroups) {
        if (PatchProxy.proxy(new Object[]{activity, query, hotKeyWord, keywordGroups}, null, changeQuickRedirect, true, 30985, new Class[]{Activity.class, HotelQueryModel.class, FilterNode.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194117);
        // Passes null as the hint, so the keyword page gets no hintKeyWord extra.
        startKeyWordSearch(activity, query, hotKeyWord, null, keywordGroups);
        AppMethodBeat.o(194117);
    }

    public static void openKeyWordMoreList(Context context, String title, ArrayList<FilterNode> keyWordModels) {
        if (PatchProxy.proxy(new Object[]{context, title, keyWordModels}, null, changeQuickRedirect, true, 30992, new Class[]{Context.class, String.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194150);
        // Title and nodes go in a Bundle; the node list is put as Serializable.
        Intent intent = new Intent(context, HotelKeyWordMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("keyWordModels", keyWordModels);
        intent.putExtras(bundle);
        // Only an Activity can receive a result. Other contexts start the page plainly, and its
        // KEYWORD_MORE_REQUEST_CODE answer then reaches no one.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, KEYWORD_MORE_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
        AppMethodBeat.o(194150);
    }

    /**
     * Opens the native map page for one hotel, with optional stay dates and an optional place to
     * show alongside it.
     */
    public static void openHotelMap(Context context, HotelModel hotelModel, @Nullable int positionRemarkType, @Nullable String checkIn, @Nullable String checkOut, @Nullable List<GeoItemModel> poiGeoList, @Nullable String poiName) {
        if (PatchProxy.proxy(new Object[]{context, hotelModel, new Integer(positionRemarkType), checkIn, checkOut, poiGeoList, poiName}, null, changeQuickRedirect, true, 30987, new Class[]{Context.class, HotelModel.class, Integer.TYPE, String.class, String.class, List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194123);
        Intent intent = new Intent(context, HotelMapActivity.class);
        intent.putExtra("hotelModel", hotelModel);
        // positionRemarkType travels under the key fromPage, not under its own name.
        intent.putExtra("fromPage", positionRemarkType);
        // Null dates and a null poiName are put as null extras rather than being left out.
        intent.putExtra("checkInDate", checkIn);
        intent.putExtra("checkOutDate", checkOut);
        intent.putExtra("poiName", poiName);
        // The geo list is copied into an ArrayList so it can be put as Serializable; when it is
        // null the poiGeoList extra is absent.
        if (poiGeoList != null) {
            ArrayList<GeoItemModel> list = new ArrayList<>();
            list.addAll(poiGeoList);
            intent.putExtra("poiGeoList", list);
        }
        context.startActivity(intent);
        AppMethodBeat.o(194123);
    }

    /**
     * 打开订单详情页面
     *
     * @param context
     * @param orderNo
     * @param orderModel
     */
    public static void openOrderDetail(Context context, String orderNo, HotelOrderListModel orderModel) {
        // orderModel must not be null, because its hotel type is read first.
        if (PatchProxy.proxy(new Object[]{context, orderNo, orderModel}, null, changeQuickRedirect, true, 30977, new Class[]{Context.class, String.class, HotelOrderListModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194092);
        // Hotel type 3 chooses between two pages: after a successful price inquiry, the regular
        // order detail with isEnquiryFollow true; otherwise the enquiry detail page, which gets
        // the order price as amount instead of fromPage. Every other type opens the regular order
        // detail marked as coming from the order list.
        if (orderModel.getHotelType() == 3) {
            if (orderModel.isPriceInquirySuccess()) {
                JSONObject props = new JSONObject();
                props.put("orderId", orderNo);
                props.put("fromPage", "orderList");
                props.put("isEnquiryFollow", true);
                CRNUtil.switchCRNPage(context, "/rn_hotel/index.android.js?CRNModuleName=Hotel&CRNType=1&reuseInstance=1&initialPage=HotelOrderDetail", props);
            } else {
                JSONObject props = new JSONObject();
                props.put("orderId", orderNo);
                props.put("amount", orderModel.getOrderPrice());
                CRNUtil.switchCRNPage(context, "/rn_hotel/index.android.js?CRNModuleName=Hotel&CRNType=1&reuseInstance=1&initialPage=HotelEnquiryDetailPage", props);
            }
        } else {
            JSONObject props = new JSONObject();
            props.put("orderId", orderNo);
            props.put("fromPage", "orderList");
            CRNUtil.switchCRNPage(context, "/rn_hotel/index.android.js?CRNModuleName=Hotel&CRNType=1&reuseInstance=1&initialPage=HotelOrderDetail", props);
        }
        AppMethodBeat.o(194092);
    }

    /**
     * 打开订单列表页面
     *
     * @param context  context
     * @param openType 打开方式
     */
    public static void openOrderList(Context context, int openType) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(openType)}, null, changeQuickRedirect, true, 30988, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194128);
        // openType is the only prop the order list page gets; it is put as a number.
        JSONObject props = new JSONObject();
        props.put("openType", openType);
        CRNUtil.switchCRNPage(context, "/rn_hotel/index.android.js?CRNModuleName=Hotel&CRNType=1&reuseInstance=1&initialPage=HotelOrderList", props);
        AppMethodBeat.o(194128);
    }

    /**
     * 打开酒店查询页面
     *
     * @param context
     */
    public static void openHotelQuery(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30971, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194050);
        // Starts the query page in the given context with no extras.
        context.startActivity(new Intent(context, HotelQueryActivity.class));
        AppMethodBeat.o(194050);
    }

    public static void openHotelList(Context context, HotelQueryModel query, @Nullable FilterNode hotelKeyWordModel) {
        if (PatchProxy.proxy(new Object[]{context, query, hotelKeyWordModel}, null, changeQuickRedirect, true, 30972, new Class[]{Context.class, HotelQueryModel.class, FilterNode.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194054);
        // Passes no result model and no filter root, so the list page receives an empty
        // filterItems array.
        openHotelListFlutter(context, query, hotelKeyWordModel, null, null);
        AppMethodBeat.o(194054);
    }

    /**
     * 打开酒店列表 Flutter版
     *
     * @param context
     * @param query
     * @param hotelKeyWordModel
     * @param filterRoot
     */
    public static void openHotelListFlutter(Context context, HotelQueryModel query, @Nullable FilterNode hotelKeyWordModel, @Nullable HotelQueryResultModel resultModel, @Nullable HotelCommonAdvancedFilterRoot filterRoot) {
        String encode;
        if (PatchProxy.proxy(new Object[]{context, query, hotelKeyWordModel, resultModel, filterRoot}, null, changeQuickRedirect, true, 30973, new Class[]{Context.class, HotelQueryModel.class, FilterNode.class, HotelQueryResultModel.class, HotelCommonAdvancedFilterRoot.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194064);
        try {
            // Same login gate as the Flutter detail route: without a user only the login page
            // opens.
            if (LoginManager.safeGetUserModel() == null) {
                openLogin(context);
                AppMethodBeat.o(194064);
                return;
            }
            // Location and city come from HotelConfig.cityByLbs. When it is null the page gets 0
            // and 0 and an empty city ID string. The chain-list and late-night routes use
            // LocationUtil and ZTConfig instead.
            double lon = 0;
            double lat = 0;
            String locationCityId = "";
            if (HotelConfig.cityByLbs != null) {
                lon = HotelConfig.cityByLbs.getLon();
                lat = HotelConfig.cityByLbs.getLat();
                locationCityId = HotelConfig.cityByLbs.getCityId();
            }
            List<HotelCommonFilterItem> filterItems = new ArrayList<>();
            if (filterRoot != null) {
                for (FilterNode selectedLeafNode : filterRoot.getSelectedLeafNodes()) {
                    if (selectedLeafNode != null && (selectedLeafNode.getData() instanceof HotelCommonFilterItem)) {
                        filterItems.add((HotelCommonFilterItem) selectedLeafNode.getData());
                    }
                }
            }
            // isLoading carries HotelListCache.isCacheValid(query), so it is true exactly when the
            // cache reports this query's data as valid; the other Flutter list routes always send
            // false.
            encode = URLEncoder.encode(JsonUtil.packToJsonObject("query", query, "isLoading", HotelListCache.getInstance().isCacheValid(query), "filterItems", filterItems, "hotelKeyWordModel", hotelKeyWordModel != null ? hotelKeyWordModel.getData() : null, "hotelLocationCityId", locationCityId, "hotelLocationLongitude", lon, "hotelLocationLatitude", lat).toString(), "utf-8");
            Intent intent = TripFlutterActivity.withTripFlutterURL(TripFlutterURL.create("/trip_flutter?flutterName=flutter_hotel_list&script_data=" + (!TextUtils.isEmpty(encode) ? encode.replaceAll("\\+", "%20") : encode), null)).build(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(194064);
    }

    /**
     * 根据关键字JSON打开酒店列表页
     */
    @Deprecated
    public static void openHotelListFromJson(Context context, HotelQueryModel query, String theKeyWord) {
        AppMethodBeat.i(194066);
        // Not guarded by PatchProxy. An empty or null keyword opens the plain list without a
        // keyword node.
        if (TextUtils.isEmpty(theKeyWord)) {
            openHotelList(context, query, null);
        } else {
            org.json.JSONObject jsonObject = null;
            try {
                // On a parse failure the error is printed and jsonObject stays null, and the code
                // still goes on to the conversion below.
                jsonObject = new org.json.JSONObject(theKeyWord);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final HotelKeyWordItem keyWordItem = JsonUtil.toObject(jsonObject, HotelKeyWordItem.class);
            // The list opens only when the converted item has a non-empty display name; otherwise
            // this call opens nothing.
            if (keyWordItem != null && !TextUtils.isEmpty(keyWordItem.getDisplayName())) {
                // Only the display name is carried over into a fresh keyword node; the item's
                // other fields do not reach the list.
                FilterNode hotelKeyWordModel = FilterUtils.createKeyWordNode(keyWordItem.getDisplayName());
                openHotelList(context, query, hotelKeyWordModel);
            }
        }
        AppMethodBeat.o(194066);
    }

    /**
     * 打开酒店列表地图页
     *
     * @param context                   上下文
     * @param query                     查询条件
     * @param hotelQueryResultModel     查询结果集
     * @param advancedFilterRoot        查询过滤项目
     * @param activityType              当前的activity类型
     */
    public static void openHotelQueryResultMap(Context context, HotelQueryModel query, @Nullable HotelQueryResultModel hotelQueryResultModel,
                                               @Nullable HotelCommonAdvancedFilterRoot advancedFilterRoot, int activityType) {
        if (PatchProxy.proxy(new Object[]{context, query, hotelQueryResultModel, advancedFilterRoot, new Integer(activityType)}, null, changeQuickRedirect, true, 30974, new Class[]{Context.class, HotelQueryModel.class, HotelQueryResultModel.class, HotelCommonAdvancedFilterRoot.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194072);
        Intent intent = new Intent(context, HotelQueryResultMapActivity.class);
        Bundle bundle = new Bundle();
        // Query and result go in the bundle, and a null result model is put as null.
        bundle.putSerializable("hotelQueryModel", query);
        bundle.putSerializable("resultModel", hotelQueryResultModel);
        //把过滤器items设置到缓存模型中，用于传给下一个activity
        HotelListCache.getInstance().setFilterRoot(advancedFilterRoot);
        // The filter root does not travel in the bundle. It replaces whatever HotelListCache held
        // for every reader of the cache, so passing null clears it.
        bundle.putInt("openActivityType", activityType);
        intent.putExtras(bundle);
        // Clears the activities above an existing map page instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        AppMethodBeat.o(194072);
    }

    /**
     * 打开今夜甩卖列表Flutter版
     *
     * @param context
     */
    public static void openLateNightSaleList(Context context, HotelQueryModel query, @Nullable FilterNode hotelKeyWordModel, @Nullable HotelQueryResultModel resultModel, @Nullable HotelCommonAdvancedFilterRoot filterRoot) {
        String encode;
        if (PatchProxy.proxy(new Object[]{context, query, hotelKeyWordModel, resultModel, filterRoot}, null, changeQuickRedirect, true, 30989, new Class[]{Context.class, HotelQueryModel.class, FilterNode.class, HotelQueryResultModel.class, HotelCommonAdvancedFilterRoot.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194135);
        try {
            double lon = 0;
            double lat = 0;
            if (LocationUtil.getLastCoordinate() != null) {
                lon = LocationUtil.getLastCoordinate().getLongitude();
                lat = LocationUtil.getLastCoordinate().getLatitude();
            }

            // Records whether the caller already selected the late-night sale filter, recognised
            // by the same filter ID that this method builds further down.
            boolean hasLateNightSaleSelected = false;
            List<HotelCommonFilterItem> filterItems = new ArrayList<>();
            if (filterRoot != null) {
                for (FilterNode selectedLeafNode : filterRoot.getSelectedLeafNodes()) {
                    if ("29|33".equals(selectedLeafNode.getCharacterCode())) {
                        hasLateNightSaleSelected = true;
                    }
                    if (selectedLeafNode != null && (selectedLeafNode.getData() instanceof HotelCommonFilterItem)) {
                        filterItems.add((HotelCommonFilterItem) selectedLeafNode.getData());
                    }
                }
            }

            // From hour 16 of PubFun.getServerTime() on, the late-night sale item is added unless
            // one is already selected. At 15:40 hours is 15 and the list is sent unchanged; at
            // 16:10 hours is 16 and the item is appended. It is never added twice, because a
            // selected one sets hasLateNightSaleSelected.
            int hours = PubFun.getServerTime().getHours();
            if (hours >= 16 && !hasLateNightSaleSelected) {
                // The built item carries only its data block; the item's other fields keep their
                // defaults.
                HotelCommonFilterItem hotelCommonFilterItem = new HotelCommonFilterItem();
                HotelCommonFilterData data = new HotelCommonFilterData();
                data.filterID = "29|33";
                data.type = "29";
                data.title = "今夜甩卖";
                data.subType = "3";
                data.value = "33";
                hotelCommonFilterItem.data = data;
                filterItems.add(hotelCommonFilterItem);
            }
            // Same keys as the chain list, with isLoading always false and the location from
            // LocationUtil and ZTConfig.
            encode = URLEncoder.encode(JsonUtil.packToJsonObject("query", query,
                    "isLoading", false, "filterItems", filterItems, "hotelKeyWordModel",
                    hotelKeyWordModel != null ? hotelKeyWordModel.getData() : null, "hotelLocationCityId", ZTConfig.hotelLocationCityId, "hotelLocationLongitude", lon, "hotelLocationLatitude", lat).toString(), "utf-8");
            // Opens the same Flutter page as openHotelListFlutter, which tells the two apart only
            // by the data sent.
            Intent intent = TripFlutterActivity.withTripFlutterURL(TripFlutterURL.create("/trip_flutter?flutterName=flutter_hotel_list&script_data=" + (!TextUtils.isEmpty(encode) ? encode.replaceAll("\\+", "%20") : encode), null)).build(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(194135);
    }

    /**
     * 打开 国内异地城市选择
     *
     * @param activity  上下文
     * @param query     查询条件
     * @param openType  打开类型
     */
    public static void startStationSelect(Activity activity, HotelQueryModel query, int openType) {
        if (PatchProxy.proxy(new Object[]{activity, query, new Integer(openType)}, null, changeQuickRedirect, true, 30979, new Class[]{Activity.class, HotelQueryModel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194097);
        // The picked city comes back to the activity under STATION_SELECT_REQUEST_CODE.
        Intent intent = new Intent(activity, HotelStationSelectActivity.class);
        intent.putExtra("queryModel", query);
        intent.putExtra("openType", openType);
        activity.startActivityForResult(intent, STATION_SELECT_REQUEST_CODE);
        AppMethodBeat.o(194097);
    }

    /**
     * 打开 国内异地城市选择
     *
     * @param activity    上下文
     * @param query       查询条件
     * @param openType    打开类型
     * @param requestCode requestCode
     */
    public static void startStationSelectForResult(Activity activity, HotelQueryModel query, int openType, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, query, new Integer(openType), new Integer(requestCode)},
                null, changeQuickRedirect, true, 30980, new Class[]{Activity.class, HotelQueryModel.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194102);
        // Same intent as startStationSelect, except the caller chooses the request code; its
        // onActivityResult must check that code, not STATION_SELECT_REQUEST_CODE.
        Intent intent = new Intent(activity, HotelStationSelectActivity.class);
        intent.putExtra("queryModel", query);
        intent.putExtra("openType", openType);
        activity.startActivityForResult(intent, requestCode);
        AppMethodBeat.o(194102);
    }

    /**
     * 打开 待出行城市选择
     *
     * @param activity  上下文
     * @param query     查询条件
     * @param model     model
     */
    public static void startStationSelectForTravelCity(Activity activity, HotelQueryModel query, HotelWaitTravelCity model) {
        if (PatchProxy.proxy(new Object[]{activity, query, model}, null, changeQuickRedirect, true, 30978, new Class[]{Activity.class, HotelQueryModel.class, HotelWaitTravelCity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194096);
        Intent intent = new Intent(activity, HotelStationSelectActivity.class);
        intent.putExtra("queryModel", query);
        // travelQueryModel is a new query holding only the travel city's ID, name and dates, while
        // the caller's query is sent unchanged as queryModel. Without a model the extra is absent.
        if (model != null) {
            HotelQueryModel queryModel = new HotelQueryModel();
            queryModel.setCityId(model.getCityId());
            queryModel.setCityName(model.getCityName());
            queryModel.setCheckInDate(model.getCheckInDate());
            queryModel.setCheckOutDate(model.getCheckOutDate());
            intent.putExtra("travelQueryModel", queryModel);
        }
        activity.startActivityForResult(intent, STATION_SELECT_REQUEST_CODE);
        AppMethodBeat.o(194096);
    }

    /**
     * 打开主页Tab
     *
     * @param context          上下文
     * @param type             Tab Type
     * @param homeFragmentType Tab Type
     * @param params           参数
     * @param needHotSplashAd  smoothScroll 参数
     */
    public static void openMainTab(Context context, int type, String homeFragmentType, Object params, boolean needHotSplashAd) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(type), homeFragmentType, params, new Byte(needHotSplashAd ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30991, new Class[]{Context.class, Integer.TYPE, String.class, Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194145);
        // Null params become an empty string; any other object is inserted as its toString() text.
        String paramDic = "";
        if (params != null) {
            paramDic = params.toString();
        }
        // %s prints the int and boolean as text, and a null homeFragmentType prints as "null". For
        // example type 2, tag "x", null params and true give
        // "main_tab_select_position=2&main_tab_child_select_tag=x&params=&smoothScroll=true".
        URIUtil.openURI(context, String.format("/app/main?main_tab_select_position=%s&main_tab_child_select_tag=%s&params=%s&smoothScroll=%s", type, homeFragmentType, paramDic, needHotSplashAd));
        AppMethodBeat.o(194145);
    }

    /**
     * 打开登录页面
     *
     * @param context
     */
    public static void openLogin(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30993, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194153);
        // A null context makes the call a no-op.
        if (context == null) {
            AppMethodBeat.o(194153);
            return;
        }
        // A FragmentActivity goes to the helper overload that takes it with two empty strings and
        // null; any other context uses the plain overload.
        if (context instanceof FragmentActivity) {
            BaseActivityHelper.switchToLoginTyActivity((FragmentActivity) context, "", "", null);
        } else {
            BaseActivityHelper.switchToLoginTyActivity(context);
        }
        AppMethodBeat.o(194153);
    }

    // ---- the native hotel pages (com.zt.hotel): list -> detail -> booking -> order ----

    /** Opens the hotel's native detail page for the query, with the list's room filters and place remark. */
    public static void openHotelDetail(Context context, HotelQueryModel query, HotelModel hotel, List<HotelFilterItemModel> filterItems,
                                       String posRem, int positionRemarkType) {
        // Six arguments with a List of HotelFilterItemModel select this native route over the
        // seven-argument Flutter openHotelDetail; it forwards unchanged and has no login check.
        switchToHotelDetail(context, query, hotel, filterItems, posRem, positionRemarkType);
    }

    public static void switchToHotelDetail(Context context, HotelQueryModel query, HotelModel hotel, List<HotelFilterItemModel> filterItems,
                                           String posRem, int positionRemarkType) {
        Intent intent = new Intent(context, HotelDetailActivity.class);
        intent.putExtra("hotel", hotel);
        intent.putExtra("query", query);
        intent.putExtra("posrem", posRem);
        intent.putExtra("positionRemarkType", positionRemarkType);
        // The filters are copied into a new ArrayList so they can be put as Serializable; a null
        // list leaves the filter extra out.
        if (filterItems != null) {
            intent.putExtra("filter", new ArrayList<>(filterItems));
        }
        context.startActivity(intent);
    }

    /** Opens the order form for the room's rate. */
    public static void switchToHotelBooking(Activity activity, HotelRoomDetailItemModel room, HotelQueryModel query, HotelModel hotel,
                                            HotelDetailModel hotelDetail) {
        // Started without a request code, so the order form sends nothing back to this activity.
        Intent intent = new Intent(activity, HotelOrderInputActivity.class);
        intent.putExtra("hotel", hotel);
        intent.putExtra("room", room);
        intent.putExtra("queryModel", query);
        intent.putExtra("hotelDetailModel", hotelDetail);
        activity.startActivity(intent);
    }

    /**
     * Books the hotel of an order again: its detail page for the order's dates. The order's city is
     * not known, so the query has only the dates.
     */
    public static void openHotelBooking(Activity activity, HotelOrderModel order) {
        HotelModel hotel = new HotelModel();
        hotel.setHotelId(order.getHotelId());
        hotel.setName(order.getHotelName());
        hotel.setAddress(order.getAddress());
        hotel.setGeoList(order.getGeoList());
        HotelQueryModel query = new HotelQueryModel();
        query.setCheckInDate(order.getCheckInDate());
        query.setCheckOutDate(order.getCheckOutDate());
        // Null filters, an empty remark and type 0 open the native detail page with no filter
        // extra.
        switchToHotelDetail(activity, query, hotel, null, "", 0);
    }

    /** Picks a date (yyyy-MM-dd) from the date given; the page answers "currentDate" under requestCode. */
    public static void switchToDatePicker(Activity activity, String date, @Nullable Calendar minDate, boolean todayLocked, int requestCode) {
        Intent intent = new Intent();
        // The activity is named by a class-name string, so it is resolved only at run time; if
        // that class is not in the app, starting it throws ActivityNotFoundException.
        intent.setClassName(activity, "com.app.base.activity.DatePickActivity");
        intent.putExtra("selectedDate", date);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The hotel on the map. */
    public static void openHotelMap(Context context, HotelModel hotel) {
        // Uses position remark type 0. The map page gets null dates and a null poiName, and no
        // poiGeoList extra.
        openHotelMap(context, hotel, 0, null, null, null, null);
    }

    public static void openMap(Context context, HotelModel hotel) {
        // Same as openHotelMap(Context, HotelModel).
        openHotelMap(context, hotel);
    }

    /** The hotels of a list on the map. */
    public static void openHotelMap(Activity activity, HotelQueryModel query, List<HotelQueryTypeModel> selectedFilters,
                                    @Nullable HotelKeyWordModel keyWord, @Nullable HotelQueryResultModel result,
                                    ArrayList<HotelQueryTypeModel> listFilters, ArrayList<HotelQueryTypeModel> mapFilters) {
        // Opens the list's result map with activity type 0 and a null filter root, which clears
        // any filter root held in HotelListCache.
        openHotelQueryResultMap(activity, query, result, null, 0);
    }

    /**
     * Opens the keyword page for the list; the page answers a FilterNode, which is handed to the
     * list as a HotelKeyWordModel ("hotelKeyWordModel", and the city as "cityId") under
     * KEYWORD_REQUEST_CODE.
     */
    public static void openKeyWordSearch(final Activity activity, HotelQueryModel query, @Nullable HotelKeyWordModel keyWord,
                                         @Nullable List<HotelKeyWordGroup> keywordGroups) {
        Intent intent = new Intent(activity, HotelKeyWordActivity.class);
        intent.putExtra("queryModel", query);
        // The page gets a fresh keyword node built from the display name alone; a null keyword
        // puts null.
        intent.putExtra("hotelKeyWordModel", keyWord == null ? null : FilterUtils.createKeyWordNode(keyWord.getDisPlayName()));
        ArrayList<HotelKeyWordGroup> list = new ArrayList<>();
        if (keywordGroups != null) {
            list.addAll(keywordGroups);
        }
        intent.putExtra("keyWords", list);
        // The listener gets the page's result code and data, rebuilds an answer in the native
        // list's form and hands it to the caller's onActivityResult under KEYWORD_REQUEST_CODE.
        ActivityResultManager.startActivityForResult(activity, intent, new ActivityResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // Answers reach only a ZTBaseActivity; for any other activity the result is
                // dropped.
                if (!(activity instanceof ZTBaseActivity)) {
                    return;
                }
                // The answer is delivered even when data is null, in which case it has no extras.
                // The page's result code is passed through unchanged, so the caller must check it.
                Intent answer = new Intent();
                if (data != null) {
                    FilterNode node = (FilterNode) data.getSerializableExtra("hotelKeyWordModel");
                    if (node != null) {
                        HotelQueryTypeModel condition = new HotelQueryTypeModel();
                        try {
                            // The filter type text becomes the item type: "2" gives 2, while null,
                            // "" or "a" throw NumberFormatException and give 0.
                            condition.setItemType(Integer.parseInt(node.getCommonFilterDataFilterType()));
                        } catch (NumberFormatException e) {
                            condition.setItemType(0);
                        }
                        // Value and name come straight from the node; the same display name also
                        // becomes the model's display name.
                        condition.setItemValue(node.getCommonFilterDataFilterValue());
                        condition.setItemName(node.getDisplayName());
                        HotelKeyWordModel model = new HotelKeyWordModel();
                        model.setDisPlayName(node.getDisplayName());
                        model.setQueryTypeModel(condition);
                        answer.putExtra("hotelKeyWordModel", model);
                    }
                    HotelQueryModel answerQuery = (HotelQueryModel) data.getSerializableExtra("queryModel");
                    // Only an all-digit city ID is forwarded, as an int: "2" becomes 2, while
                    // null, "" or "abc" leave cityId out.
                    if (answerQuery != null && answerQuery.getCityId() != null && answerQuery.getCityId().matches("\\d+")) {
                        answer.putExtra("cityId", Integer.parseInt(answerQuery.getCityId()));
                    }
                }
                ((ZTBaseActivity) activity).onActivityResult(KEYWORD_REQUEST_CODE, resultCode, answer);
            }
        });
    }

    /** The native order detail page of the order. */
    public static void openOrderDetail(Context context, String orderNumber) {
        // Uses HotelOrderDetailActivity.OPEN_TYPE_BASE as the from value; this two-argument
        // overload goes to the native page, not to the CRN openOrderDetail above.
        openOrderDetail(context, orderNumber, HotelOrderDetailActivity.OPEN_TYPE_BASE);
    }

    /** As openOrderDetail, saying where it is opened from ("from": OPEN_TYPE_FROM_HOME makes back open the hotel home). */
    public static void openOrderDetail(Context context, String orderNumber, int from) {
        Intent intent = new Intent(context, HotelOrderDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /** How the order went ("state"). */
    public static void openOrderProgress(Context context, HotelOrderStateChangeInfo stateChangeInfo) {
        Intent intent = new Intent(context, HotelOrderProgressActivity.class);
        intent.putExtra("state", stateChangeInfo);
        context.startActivity(intent);
    }

    /** The hotel card of the home page. */
    public static void openHotelHome(Context context, int openType) {
        URIUtil.openURI(context, "/home/hotel");
    }

    /** Picks up to limit guests from the user's passengers, the names given already picked; the names come back as "result". */
    public static void openPersonPicker(Activity activity, List<String> names, int limit, int requestCode) {
        // The names are copied into a new list, or an empty one when null, and sent as the
        // already-picked guests.
        Intent intent = new Intent(activity, HotelPassengerSelectorActivity.class);
        intent.putStringArrayListExtra("selected", names == null ? new ArrayList<String>() : new ArrayList<>(names));
        intent.putExtra("limit", limit);
        // The tip text embeds the limit, so a limit of 3 ends the text in 最多3位.
        intent.putExtra("limitTip", "每间房只需填写1位入住人，最多" + limit + "位");
        activity.startActivityForResult(intent, requestCode);
    }

    /** Picks the special requests of the order from those the hotel takes; they come back as "result" under REQUEST_CODE_805. */
    public static void openRequirementPicker(Activity activity, List<HotelInputRequirementModel> requirements,
                                             List<HotelInputRequirementItemModel> selected) {
        Intent intent = new Intent(activity, HotelRequirementActivity.class);
        // Null lists are sent as empty lists, so the page always finds both requirement and
        // selected.
        intent.putExtra("requirement", requirements == null ? new ArrayList<HotelInputRequirementModel>() : new ArrayList<>(requirements));
        intent.putExtra("selected", selected == null ? new ArrayList<HotelInputRequirementItemModel>() : new ArrayList<>(selected));
        activity.startActivityForResult(intent, REQUEST_CODE_805);
    }

    /** The invoice form of an order (REQUEST_CODE_804) is not part of this program: nothing opens and the order goes without an invoice. */
    public static void openInvoice(Activity activity, HotelInvoiceModel invoice) {
    }

    /**
     * This takes the title before the URL while openBrowserUrl takes the URL first, so the call
     * swaps them.
     */
    public static void openWebPage(Context context, String title, String url) {
        openBrowserUrl(context, url, title);
    }
}
