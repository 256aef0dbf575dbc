package com.app.ship.model.apiShipLine;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A line of the line list: its index letter and weight (larger first), its name and tag.
 */
public class ShipLineModel implements Serializable {

    public String indexKey;
    public int weight;
    /** The line as shown ("from-to"); a name starting with "-" is a section header. */
    public String from_2_to_name;
    public String tag;
    /** The hot lines of a hot-group row. */
    public ArrayList<ShipLineModel> hotLines;
}
