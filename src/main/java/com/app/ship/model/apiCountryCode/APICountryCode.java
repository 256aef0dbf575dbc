package com.app.ship.model.apiCountryCode;

import java.io.Serializable;

/**
 * The countries and their phone codes, as the service answers them.
 */
public class APICountryCode implements Serializable {

    /** A country code: its index letter and how often it is chosen (heat). */
    public static class CountryCode implements Serializable {

        public String indexKey;
        public int heat;
    }
}
