package com.app.flight.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * The hot cities of the city picker's international tab, each with its city code, name and tag.
 */
public class FlightHotCitiesResponse implements Serializable {

    private List<HotCity> dataList;

    public List<HotCity> getDataList() {
        return dataList;
    }

    public void setDataList(List<HotCity> dataList) {
        this.dataList = dataList;
    }

    /** True when the server sent no city. */
    public boolean isEmpty() {
        return dataList == null || dataList.isEmpty();
    }

    public static class HotCity implements Serializable {

        private String code;
        private String name;
        private String tag;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
