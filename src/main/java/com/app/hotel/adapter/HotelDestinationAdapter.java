package com.app.hotel.adapter;

public class HotelDestinationAdapter {

    private String destinationList;

    // TODO method clearDestinations()  // HotelStationSelectActivity.java:382 HotelStationSelectActivity.this.destinationAdapter.clearDestinations();

    // TODO method filterDestinations(String)  // HotelStationSelectActivity.java:372 HotelStationSelectActivity.this.destinationAdapter.filterDestinations(s.toString());

    public void setDestinationList(String destinationList) {
        this.destinationList = destinationList;
    }

    // TODO method clearDestinations()  // HotelStationSelectActivity.java:382 HotelStationSelectActivity.this.destinationAdapter.clearDestinations();

    // TODO method filterDestinations(String)  // HotelStationSelectActivity.java:372 HotelStationSelectActivity.this.destinationAdapter.filterDestinations(s.toString());

    // TODO method clearDestinations()  // HotelStationSelectActivity.java:382 HotelStationSelectActivity.this.destinationAdapter.clearDestinations();

    // TODO method filterDestinations(String)  // HotelStationSelectActivity.java:372 HotelStationSelectActivity.this.destinationAdapter.filterDestinations(s.toString());

    // TODO method clearDestinations()  // HotelStationSelectActivity.java:382 HotelStationSelectActivity.this.destinationAdapter.clearDestinations();

    // TODO method filterDestinations(String)  // HotelStationSelectActivity.java:372 HotelStationSelectActivity.this.destinationAdapter.filterDestinations(s.toString());
}
