/*
 * Serializable data holders for a list of flight monitor orders, filled from JSON by
 * FlightService.grabOrderList. FlightMonitorListBean carries a count and the orders. Each Order
 * holds city, price, flag and status fields, plus one SegmentInfo with flight times and airports
 * and one FlightMonitorSpeed with rates, share texts and a speed code. The only logic is
 * FlightMonitorSpeed.getDescSpeed, which turns a one-letter speed code into a display label.
 */
package com.app.flight.common.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;

public class FlightMonitorListBean implements Serializable {
    /**
     * Set independently of orders; nothing here keeps it equal to orders.size().
     */
    public int count;
    public List<Order> orders;

    /**
     * Times and durations stay as strings, so no parsing or time-zone handling happens in this
     * class.
     */
    public static class SegmentInfo implements Serializable {
        public String arrivalAirportDesc;
        public String arrivalTime;
        public String costTimeDesc;
        public String departureAirportDesc;
        public String departureTime;
        public String flightNumber;
    }

    public static class FlightMonitorSpeed implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double nextRate;
        public String nextSpeed;
        public double rate;
        public String shareText1;
        public String shareText2;
        public String shareToken;
        public String speed;
        public List<String> subtitles;
        public String title;

        /**
         * Maps a one-letter speed code to its display label. Any other code, including "", returns
         * "". speedCode must not be null, since speedCode.hashCode() is called on it first.
         */
        public String getDescSpeed(String speedCode) {
            String desc;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{speedCode}, this, changeQuickRedirect, false, 25805, new Class[]{String.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            AppMethodBeat.i(56201);
            speedCode.hashCode();
            // 65535, the largest char value, marks "no match"; any code outside the five cases
            // leaves it unchanged and ends in the empty label.
            char index = 65535;
            // A one-character string's hashCode equals its character code, so "F" hashes to 70 and
            // "U" to 85; the equals check inside each case confirms the match for any other string
            // with the same hash.
            switch (speedCode.hashCode()) {
                case 70:
                    if (speedCode.equals("F")) {
                        index = 0;
                        break;
                    }
                    break;
                case 72:
                    if (speedCode.equals("H")) {
                        index = 1;
                        break;
                    }
                    break;
                case 76:
                    if (speedCode.equals("L")) {
                        index = 2;
                        break;
                    }
                    break;
                case 77:
                    if (speedCode.equals("M")) {
                        index = 3;
                        break;
                    }
                    break;
                case 85:
                    if (speedCode.equals("U")) {
                        index = 4;
                        break;
                    }
                    break;
            }
            // Trace: "L" hashes to 76, equals passes, index becomes 2 and the label is "光速"; "X"
            // leaves index at 65535 and returns "".
            if (index == 0) {
                desc = "快速";
            } else if (index == 1) {
                desc = "高速";
            } else if (index == 2) {
                desc = "光速";
            } else if (index == 3) {
                desc = "中速";
            } else {
                desc = index != 4 ? "" : "极速";
            }
            AppMethodBeat.o(56201);
            return desc;
        }
    }

    public static class Order implements Serializable {
        public String arrivalCityCode;
        public String arrivalCityName;
        public String buttonText;
        public boolean cancelFlag;
        public String cardPreferences;
        public String cardPriceTag;
        public String createTime;
        public boolean deleteFlag;
        public String departureCityCode;
        public String departureCityName;
        public String lastPayTime;
        public double lowestPrice;
        public String orderNumber;
        public int orderType;
        public String orderTypeTag;
        public String preferences;
        public int priceIconType;
        public String priceTag;
        public String relatedOrderNumber;
        public SegmentInfo segmentInfo;
        public boolean shareFlag;
        public FlightMonitorSpeed speedInfo;
        public int status;
        public String statusDesc;
        public String tripDesc;
    }
}
