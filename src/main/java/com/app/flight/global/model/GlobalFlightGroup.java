package com.app.flight.global.model;

import java.io.Serializable;
import java.util.List;

/**
 * One bookable choice of the international flight list: its flights (one a leg) and the price policy that
 * sells them together.
 */
public class GlobalFlightGroup implements Serializable {

    private PolicyInfo policyInfo;
    private List<FlightItem> flightList;

    public PolicyInfo getPolicyInfo() {
        return policyInfo;
    }

    public void setPolicyInfo(PolicyInfo policyInfo) {
        this.policyInfo = policyInfo;
    }

    public List<FlightItem> getFlightList() {
        return flightList;
    }

    public void setFlightList(List<FlightItem> flightList) {
        this.flightList = flightList;
    }

    /** The price of the group: sale price and tax shown, the search token it came from, and its credit tag. */
    public static class PolicyInfo implements Serializable {

        private String routeSearchToken;
        private double showSalePrice;
        private double showTax;
        private String creditTag;

        public String getRouteSearchToken() {
            return routeSearchToken;
        }

        public void setRouteSearchToken(String routeSearchToken) {
            this.routeSearchToken = routeSearchToken;
        }

        public double getShowSalePrice() {
            return showSalePrice;
        }

        public void setShowSalePrice(double showSalePrice) {
            this.showSalePrice = showSalePrice;
        }

        public double getShowTax() {
            return showTax;
        }

        public void setShowTax(double showTax) {
            this.showTax = showTax;
        }

        public String getCreditTag() {
            return creditTag;
        }

        public void setCreditTag(String creditTag) {
            this.creditTag = creditTag;
        }
    }

    /** One flight of the group. */
    public static class FlightItem implements Serializable {

        private BasicInfo basicInfo;

        public BasicInfo getBasicInfo() {
            return basicInfo;
        }

        public void setBasicInfo(BasicInfo basicInfo) {
            this.basicInfo = basicInfo;
        }
    }

    /** The flight's number. */
    public static class BasicInfo implements Serializable {

        private String flightNo;

        public String getFlightNo() {
            return flightNo;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }
    }
}
