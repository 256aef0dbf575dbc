package ctrip.android.imbridge.model.map;

/**
 * A place picked on the map: its position, title and address.
 */
public class MapModel {
    public CTIMLatLng position;
    public String title;
    public String address;
}
