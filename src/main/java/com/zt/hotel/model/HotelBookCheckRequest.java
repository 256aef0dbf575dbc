/*
 * Gathers what the user picked for one room rate into a mutable bean that the booking check is
 * asked with: the search, the hotel, the rate, the counts, the special requests and the arrival
 * option. Each field has one getter and one setter that store and return the value as given, with
 * no checks, so nulls and zero counts pass through unchanged.
 */
package com.zt.hotel.model;

import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelQueryModel;
import java.io.Serializable;
import java.util.List;

/**
 * The booking check of a room: the stay, the hotel, the rate, rooms and guests, the special
 * requests and the arrival time chosen.
 */
public class HotelBookCheckRequest implements Serializable {

    private int guestCount;
    private int quantity;
    /**
     * Holds the caller's list itself, not a copy, so later edits to that list show here; its items
     * count as equal when their codes match.
     */
    private List<HotelInputRequirementItemModel> specialList;
    private HotelQueryModel queryModel;
    private HotelModel hotelModel;
    private HotelRoomDetailItemModel hotelRoomDetailItemModel;
    /**
     * The arrival option chosen; it compares equal to any option with the same title, whatever its
     * price.
     */
    private HotelGuaranteeTypeModel guaranteeTypeModel;

    public int getGuestCount() {
        return guestCount;
    }

    public void setGuestCount(int guestCount) {
        this.guestCount = guestCount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<HotelInputRequirementItemModel> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<HotelInputRequirementItemModel> specialList) {
        this.specialList = specialList;
    }

    public HotelQueryModel getQueryModel() {
        return queryModel;
    }

    public void setQueryModel(HotelQueryModel queryModel) {
        this.queryModel = queryModel;
    }

    public HotelModel getHotelModel() {
        return hotelModel;
    }

    public void setHotelModel(HotelModel hotelModel) {
        this.hotelModel = hotelModel;
    }

    public HotelRoomDetailItemModel getHotelRoomDetailItemModel() {
        return hotelRoomDetailItemModel;
    }

    public void setHotelRoomDetailItemModel(HotelRoomDetailItemModel hotelRoomDetailItemModel) {
        this.hotelRoomDetailItemModel = hotelRoomDetailItemModel;
    }

    public HotelGuaranteeTypeModel getGuaranteeTypeModel() {
        return guaranteeTypeModel;
    }

    public void setGuaranteeTypeModel(HotelGuaranteeTypeModel guaranteeTypeModel) {
        this.guaranteeTypeModel = guaranteeTypeModel;
    }
}
