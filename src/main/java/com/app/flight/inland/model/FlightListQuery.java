package com.app.flight.inland.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A flight list search as a page passes it on in JSON: its legs, each with the departure and
 * arrival city names and codes and the departure date (yyyy-MM-dd).
 */
public class FlightListQuery implements Serializable {

    private List<Segment> segments = new ArrayList<>();

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    /** One leg of the search. */
    public static class Segment implements Serializable {
        private String dptCityName;
        private String dptCode;
        private String arrCityName;
        private String arrCode;
        private String dptDate;

        public String getDptCityName() {
            return dptCityName;
        }

        public void setDptCityName(String dptCityName) {
            this.dptCityName = dptCityName;
        }

        public String getDptCode() {
            return dptCode;
        }

        public void setDptCode(String dptCode) {
            this.dptCode = dptCode;
        }

        public String getArrCityName() {
            return arrCityName;
        }

        public void setArrCityName(String arrCityName) {
            this.arrCityName = arrCityName;
        }

        public String getArrCode() {
            return arrCode;
        }

        public void setArrCode(String arrCode) {
            this.arrCode = arrCode;
        }

        public String getDptDate() {
            return dptDate;
        }

        public void setDptDate(String dptDate) {
            this.dptDate = dptDate;
        }
    }
}
