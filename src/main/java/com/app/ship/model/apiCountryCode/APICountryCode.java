package com.app.ship.model.apiCountryCode;

import java.io.Serializable;

public class APICountryCode implements Serializable {

    public static class CountryCode implements Serializable {

        public String indexKey;
        public int heat;
    }
}
