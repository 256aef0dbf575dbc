/*
 * Wraps a nested Data holder with two strings, groups and timestamp; the outer getter returns null
 * until setData is called.
 */
package com.app.base.model.location;

import java.io.Serializable;

/**
 * The grouped international cities as one JSON text, with the version timestamp to send next.
 */
public class IntlListGroupedCityResponse implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Kept as raw text, so the caller must parse it; this class does no decoding.
         */
        private String groups;
        private String timestamp;

        public String getGroups() {
            return groups;
        }

        public void setGroups(String groups) {
            this.groups = groups;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
