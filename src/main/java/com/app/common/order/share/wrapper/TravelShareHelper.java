/*
 * Builds the JSON payload for sharing selected trip items. buildSharingJson walks each travel, its
 * orders and each order's train and hotel entries, and keeps an entry only if isInSelectedList
 * finds that exact instance wrapped in the shared-items list. Each kept entry becomes a map of
 * display fields, with nulls replaced by empty strings, grouped per travel under
 * sharingTravelOrder; travels with no kept entry are dropped. The nested maps and lists then
 * become a JSONObject holding a single travels array. Both methods first let a Robust patch take
 * over, then bracket their bodies with Matrix AppMethodBeat calls.
 */
package com.app.common.order.share.wrapper;

import android.text.TextUtils;

import com.app.common.order.model.GetWaitTravelOrdersData;
import com.app.common.order.model.Order;
import com.app.common.order.model.PassengerInfo;
import com.app.common.order.model.TicketHotel;
import com.app.common.order.model.TrainFlight;
import com.app.common.order.model.Travel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelShareHelper {
    /**
     * Redirect passed to both PatchProxy.proxy calls below, so a loaded Robust patch can replace
     * these static methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static JSONObject buildSharingJson(GetWaitTravelOrdersData data, ArrayList<Object> sharedItems, boolean isNeedPassengers) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch argument array, while the
        // declared parameter type stays boolean.class; the null target reflects a static method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, sharedItems, new Byte(isNeedPassengers ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 22612,
                new Class[]{GetWaitTravelOrdersData.class, ArrayList.class, boolean.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Every return after this point must first call AppMethodBeat.o with the same id, so the
        // trace enter and exit stay paired.
        AppMethodBeat.i(89118);
        ArrayList<Map<String, Object>> travelsList = new ArrayList<>();
        // data.getTravels(), each travel's orders and each order's train and hotel lists must be
        // non-null, because their sizes are read without checks.
        for (int i = 0; i < data.getTravels().size(); i++) {
            Travel travelItem = data.getTravels().get(i);
            // Per-travel map: it always gets sharingTravelOrder, but gets departureDateDesc only
            // once an entry from this travel is selected.
            Map<String, Object> travels = new HashMap<>();
            List<Map<String, Object>> sharingTravelOrder = new ArrayList<>();

            for (int j = 0; j < travelItem.getOrders().size(); j++) {
                Order orderItem = travelItem.getOrders().get(j);

                // 火车
                if (orderItem.getTrainFlights().size() > 0) {
                    // Within one order, all selected trains are appended before any selected
                    // hotel, so output order is travel, then order, then trains before hotels.
                    for (int k = 0; k < orderItem.getTrainFlights().size(); k++) {
                        TrainFlight t = orderItem.getTrainFlights().get(k);

                        // Only entries whose type is exactly train are considered here, and
                        // getType must be non-null because equals is called on it.
                        if (t.getType().equals("train") && isInSelectedList(t, sharedItems)) {
                            // Each selected train or hotel gets its own map, which is added to the list.
                            Map<String, Object> sharingTravelOrderItem = new HashMap<>();
                            Map<String, Object> trainOrder = new HashMap<>();

                            trainOrder.put("showFromTime", t.getShowFromTime() != null ? t.getShowFromTime() : "");
                            trainOrder.put("showToTime", t.getShowToTime() != null ? t.getShowToTime() : "");
                            trainOrder.put("fromTime", t.getFromTime() != null ? t.getFromTime() : "");

                            trainOrder.put("fromStation", t.getFromStation() != null ? t.getFromStation() : "");
                            trainOrder.put("toStation", t.getToStation() != null ? t.getToStation() : "");
                            trainOrder.put("trafficNo", t.getTrafficNo() != null ? t.getTrafficNo() : "");

                            trainOrder.put("checkInDesc", t.getCheckInDesc() != null ? t.getCheckInDesc() : "");

                            // With a null or empty passenger list, trainOrder gets no seat keys
                            // and no passengerInfos at all.
                            if (t.getPassengerInfos() != null && t.getPassengerInfos().size() > 0) {
                                // Seat, carriage and seat category of the first passenger are
                                // copied to the top level of trainOrder, in addition to the
                                // per-passenger list.
                                PassengerInfo p = t.getPassengerInfos().get(0);

                                trainOrder.put("seatNo", p.getSeatNo() != null ? p.getSeatNo() : "");
                                trainOrder.put("carriageNo", p.getCarriageNo() != null ? p.getCarriageNo() : "");
                                trainOrder.put("seatCategory", p.getSeatCategory() != null ? p.getSeatCategory() : "");

                                List<HashMap<String, Object>> passengerInfos = new ArrayList<>();

                                for (PassengerInfo passenger: t.getPassengerInfos()) {
                                    HashMap<String, Object> passengerInfo = new HashMap<>();

                                    passengerInfo.put("name", passenger.getName() != null ? passenger.getName() : "");
                                    passengerInfo.put("seatCategory", passenger.getSeatCategory() != null ? passenger.getSeatCategory() : "");
                                    passengerInfo.put("carriageNo", passenger.getCarriageNo() != null ? passenger.getCarriageNo() : "");
                                    passengerInfo.put("seatNo", passenger.getSeatNo() != null ? passenger.getSeatNo() : "");
                                    passengerInfo.put("passengerType", passenger.getPassengerType() != null ? passenger.getPassengerType() : "");
                                    passengerInfo.put("location", passenger.getLocation() != null ? passenger.getLocation() : "");

                                    passengerInfos.add(passengerInfo);
                                }

                                // The passenger list is built for every selected train, and this
                                // flag only decides whether it is attached.
                                if (isNeedPassengers)
                                    trainOrder.put("passengerInfos", passengerInfos);
                            }

                            sharingTravelOrderItem.put("trainOrder", trainOrder);
                            sharingTravelOrderItem.put("orderNum", orderItem.getOrderNum() != null ? orderItem.getOrderNum() : "");
                            // Type code 1 marks a train entry here and 2 marks a hotel entry in
                            // the hotel branch.
                            sharingTravelOrderItem.put("type", "1");
                            // TextUtils.isEmpty maps both null and an empty string to an empty
                            // string, matching the null checks used elsewhere.
                            sharingTravelOrderItem.put("fromTime", TextUtils.isEmpty(t.getFromTime()) ? "" : t.getFromTime());
                            sharingTravelOrderItem.put("toTime", TextUtils.isEmpty(t.getToTime()) ? "" : t.getToTime());
                            sharingTravelOrderItem.put("fromCityName", orderItem.getFromCityName() != null ? orderItem.getFromCityName() : "");
                            sharingTravelOrderItem.put("toCityName", orderItem.getToCityName() != null ? orderItem.getToCityName() : "");
                            sharingTravelOrderItem.put("toCityId", String.valueOf(travelItem.getToCityId()));

                            // Written once per selected entry with the same value, so later writes
                            // repeat it; the value is never null because a null is replaced by an
                            // empty string.
                            travels.put("departureDateDesc", travelItem.getDepartureDateDesc() != null ? travelItem.getDepartureDateDesc() : "");
                            sharingTravelOrder.add(sharingTravelOrderItem);
                        }
                    }
                }

                // 酒店
                if (orderItem.getTicketHotels().size() > 0) {
                    for (int k = 0; k < orderItem.getTicketHotels().size(); k++) {
                        TicketHotel h = orderItem.getTicketHotels().get(k);

                        // Hotels follow the train path: only entries whose type is exactly hotel
                        // and that appear in sharedItems are kept, and getType must be non-null.
                        if (h.getType().equals("hotel") && isInSelectedList(h, sharedItems)) {
                            // Each selected train or hotel gets its own map, which is added to the list.
                            Map<String, Object> sharingTravelOrderItem = new HashMap<>();
                            Map<String, Object> hotelOrder = new HashMap<>();

                            // Hotel fields go under hotelOrder, and the item's fromTime and toTime
                            // below reuse checkIn and checkOut.
                            hotelOrder.put("hotelName", h.getName() != null ? h.getName() : "");
                            hotelOrder.put("address", h.getAddress() != null ? h.getAddress() : "");
                            hotelOrder.put("image", h.getImage() != null ? h.getImage() : "");
                            hotelOrder.put("checkInTime", h.getCheckInTime() != null ? h.getCheckInTime() : "");
                            hotelOrder.put("duration", h.getDuration() != null ? h.getDuration() : "");
                            hotelOrder.put("checkOutTime", h.getCheckOutTime() != null ? h.getCheckOutTime() : "");
                            hotelOrder.put("hotelId", h.getHotelId() != null ? h.getHotelId() : "");
                            hotelOrder.put("checkIn", h.getCheckIn() != null ? h.getCheckIn() : "");
                            hotelOrder.put("checkOut", h.getCheckOut() != null ? h.getCheckOut() : "");

                            sharingTravelOrderItem.put("hotelOrder", hotelOrder);
                            sharingTravelOrderItem.put("orderNum", orderItem.getOrderNum() != null ? orderItem.getOrderNum() : "");
                            sharingTravelOrderItem.put("type", "2");
                            sharingTravelOrderItem.put("fromCityName", orderItem.getFromCityName() != null ? orderItem.getFromCityName() : "");
                            sharingTravelOrderItem.put("toCityName", orderItem.getToCityName() != null ? orderItem.getToCityName() : "");
                            sharingTravelOrderItem.put("toCityId", String.valueOf(travelItem.getToCityId()));
                            sharingTravelOrderItem.put("fromTime", TextUtils.isEmpty(h.getCheckIn()) ? "" : h.getCheckIn());
                            sharingTravelOrderItem.put("toTime", TextUtils.isEmpty(h.getCheckOut()) ? "" : h.getCheckOut());

                            travels.put("departureDateDesc", travelItem.getDepartureDateDesc() != null ? travelItem.getDepartureDateDesc() : "");
                            sharingTravelOrder.add(sharingTravelOrderItem);
                        }
                    }
                }
            }

            travels.put("sharingTravelOrder", sharingTravelOrder);

            // departureDateDesc is set only when an entry is selected, and never to null, so this
            // keeps exactly the travels with at least one selected item. Example: a travel whose
            // two orders hold one selected hotel yields one travel map whose sharingTravelOrder
            // has one element, while a travel with nothing selected is skipped.
            if (travels.get("departureDateDesc") != null) {
                travelsList.add(travels);
            }
        }

        JSONObject sharingJson = new JSONObject();
        try {
            // On Android, the JSONArray constructor wraps each nested Map and List into JSONObject
            // and JSONArray values.
            sharingJson.put("travels", new JSONArray(travelsList));
        } catch (JSONException e) {
            // If put throws, only the stack trace is printed, and the returned object has no
            // travels key.
            e.printStackTrace();
        }
        AppMethodBeat.o(89118);
        return sharingJson;
    }

    /**
     * Matches by reference identity, not equals: o counts as selected only if some
     * TicketHotelWrapper or TrainFlightWrapper in sharedItems wraps that very instance.
     * sharedItems must be non-null; an empty list returns false, and elements of other types are
     * ignored. Example: if sharedItems holds a TrainFlightWrapper for t1 and then a
     * TicketHotelWrapper for h2, passing t1 returns true on the first element, while passing a
     * different object with equal content returns false.
     */
    public static boolean isInSelectedList(Object o, ArrayList<Object> sharedItems) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o, sharedItems}, null, changeQuickRedirect, true, 22613,
                new Class[]{Object.class, ArrayList.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(89132);
        for (int i=0; i<sharedItems.size(); i++) {
            Object item = sharedItems.get(i);

            // Both checks run for each element, and an element that wraps neither kind is skipped.
            if (item instanceof TicketHotelWrapper) {
                TicketHotelWrapper hotelWrapper = (TicketHotelWrapper)item;

                if (hotelWrapper.getTicketHotel() == o) {
                    AppMethodBeat.o(89132);
                    return true;
                }
            }

            if (item instanceof TrainFlightWrapper) {
                TrainFlightWrapper trainWrapper = (TrainFlightWrapper)item;

                if (trainWrapper.getTrainFlight() == o) {
                    AppMethodBeat.o(89132);
                    return true;
                }
            }
        }

        AppMethodBeat.o(89132);
        return false;
    }

}
