package com.app.ship.model;

import com.app.ship.model.apiShipInfo.ShipDetail;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a ship booking sends: the ship, the sailing date, the passengers and the contact.
 */
public class OrderInputModel implements Serializable {

    public ShipDetail shipDetail;
    public String from_date;
    public ArrayList<UploadPassengerModel> passengers = new ArrayList<>();
    public String contact_name;
    public String contact_phone;
}
