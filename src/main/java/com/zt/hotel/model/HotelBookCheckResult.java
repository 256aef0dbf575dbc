/*
 * Holds what the booking check sends back, for the order form to read when deciding whether and
 * how the room can be booked. The top-level fields point to the room, its nightly rates, the
 * arrival and guarantee options, the deposit and the cancel rules, and the nested RoomInfo,
 * HotelExt and HourRoomInfo beans group the smaller parts. Every field is a plain value or
 * reference set through its setter; nothing is derived or checked, so an unset int reads as 0 and
 * an unset object as null.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to a booking check: whether the room can be booked (bookingType 0: no, 3: the
 * price changed), the pay type (2: at the hotel, 3: guarantee), the room and its nightly prices,
 * the arrival times, the cancel and guarantee rules and the special requests the hotel takes.
 */
public class HotelBookCheckResult implements Serializable {

    /**
     * An unset value reads as 0, the same value documented as not bookable, so a result with no
     * bookingType set looks like a refusal.
     */
    private int bookingType;
    private int payType;
    private RoomInfo roomInfo;
    private HotelBookCheckRoomRate roomRate;
    /**
     * Lookups in this list such as contains or indexOf match on title alone, because
     * HotelGuaranteeTypeModel equality does; an option with a listed option's title but another
     * price still matches.
     */
    private List<HotelGuaranteeTypeModel> hotelGuaranteeList;
    private HotelBookCheckDeposit depositPayment;
    private HotelBookCheckCancelPolicy hotelCancelPenalty;
    private HotelExt hotelExt;
    private HourRoomInfo hourRoomInfo;

    public int getBookingType() {
        return bookingType;
    }

    public void setBookingType(int bookingType) {
        this.bookingType = bookingType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public HotelBookCheckRoomRate getRoomRate() {
        return roomRate;
    }

    public void setRoomRate(HotelBookCheckRoomRate roomRate) {
        this.roomRate = roomRate;
    }

    public List<HotelGuaranteeTypeModel> getHotelGuaranteeList() {
        return hotelGuaranteeList;
    }

    public void setHotelGuaranteeList(List<HotelGuaranteeTypeModel> hotelGuaranteeList) {
        this.hotelGuaranteeList = hotelGuaranteeList;
    }

    public HotelBookCheckDeposit getDepositPayment() {
        return depositPayment;
    }

    public void setDepositPayment(HotelBookCheckDeposit depositPayment) {
        this.depositPayment = depositPayment;
    }

    public HotelBookCheckCancelPolicy getHotelCancelPenalty() {
        return hotelCancelPenalty;
    }

    public void setHotelCancelPenalty(HotelBookCheckCancelPolicy hotelCancelPenalty) {
        this.hotelCancelPenalty = hotelCancelPenalty;
    }

    public HotelExt getHotelExt() {
        return hotelExt;
    }

    public void setHotelExt(HotelExt hotelExt) {
        this.hotelExt = hotelExt;
    }

    public HourRoomInfo getHourRoomInfo() {
        return hourRoomInfo;
    }

    public void setHourRoomInfo(HourRoomInfo hourRoomInfo) {
        this.hourRoomInfo = hourRoomInfo;
    }

    /** The room as checked: its name, price and how many can be booked at once. */
    public static class RoomInfo implements Serializable {
        private String roomName;
        /**
         * The room's price after tax as a double; the per-night prices sit in roomRate, and
         * nothing here sums them into this value.
         */
        private double amountAfterTax;
        /**
         * With maxQuantity, the bounds the room count should stay in, e.g. 1 and 5 allow one to
         * five rooms; the bean itself does not enforce them.
         */
        private int minQuantity;
        private int maxQuantity;

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public double getAmountAfterTax() {
            return amountAfterTax;
        }

        public void setAmountAfterTax(double amountAfterTax) {
            this.amountAfterTax = amountAfterTax;
        }

        public int getMinQuantity() {
            return minQuantity;
        }

        public void setMinQuantity(int minQuantity) {
            this.minQuantity = minQuantity;
        }

        public int getMaxQuantity() {
            return maxQuantity;
        }

        public void setMaxQuantity(int maxQuantity) {
            this.maxQuantity = maxQuantity;
        }
    }

    /** The special requests the hotel takes. */
    public static class HotelExt implements Serializable {
        /**
         * Each group holds its own item list, read as switches or as one choice depending on that
         * group's checkboxType.
         */
        private List<HotelInputRequirementModel> specialHotelList;

        public List<HotelInputRequirementModel> getSpecialHotelList() {
            return specialHotelList;
        }

        public void setSpecialHotelList(List<HotelInputRequirementModel> specialHotelList) {
            this.specialHotelList = specialHotelList;
        }
    }

    /** How long an hour room is kept (e.g. "4小时"). */
    public static class HourRoomInfo implements Serializable {
        private String duringTime;

        public String getDuringTime() {
            return duringTime;
        }

        public void setDuringTime(String duringTime) {
            this.duringTime = duringTime;
        }
    }
}
