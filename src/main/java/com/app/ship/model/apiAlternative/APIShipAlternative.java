package com.app.ship.model.apiAlternative;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The alternative sailing periods offered for a sold-out ship.
 */
public class APIShipAlternative implements Serializable {

    public ArrayList<AlternativePeriod> periods = new ArrayList<>();
}
