package com.app.flight.main.model;

import com.app.base.model.FlightAirportModel;

import java.io.Serializable;
import java.util.List;

/**
 * The destination block of the city picker (flight_GetDestinationShowTable): tabs of destinations, shown as one
 * row of the list under its list letter.
 */
public class FlightFuzzyStationResponse implements Serializable {

    private String firstLetter;
    private List<DestinationTab> resultList;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public List<DestinationTab> getResultList() {
        return resultList;
    }

    public void setResultList(List<DestinationTab> resultList) {
        this.resultList = resultList;
    }

    /** One tab of the block and its destinations. */
    public static class DestinationTab implements Serializable {

        private List<DestinationInfo> multiDestinationInfoList;

        public List<DestinationInfo> getMultiDestinationInfoList() {
            return multiDestinationInfoList;
        }

        public void setMultiDestinationInfoList(List<DestinationInfo> multiDestinationInfoList) {
            this.multiDestinationInfoList = multiDestinationInfoList;
        }
    }

    /** A destination: a city that can be picked like any other, with the title it shows. */
    public static class DestinationInfo extends FlightAirportModel {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
