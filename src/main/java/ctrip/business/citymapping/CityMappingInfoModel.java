/*
 * Holds a business line's city as plain key-value maps, with no checks and no copies: each setter
 * keeps the reference it is given and each getter returns that same object, so a change made
 * through either side shows in the model. Only cityMapping is filled by CTCityMappingUtils; the
 * other fields stay null until set.
 */
package ctrip.business.citymapping;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The city a business line currently shows, with the destination and hotel views of it and the
 * recommended cities.
 */
public class CityMappingInfoModel implements Serializable {
    /**
     * Keys written by CTCityMappingUtils.setCityMappingV2: globalId and geoCategoryId as boxed
     * ints, sourceType as a string.
     */
    private HashMap<String, Object> cityMapping;
    private HashMap<String, Object> gsCurrentCity;
    private HashMap<String, Object> htlCurrentCity;
    /**
     * Java serialization of the model works only when these lists, and every map value, are
     * serializable themselves.
     */
    private List<HashMap<String, Object>> recommendList;
    private List<HashMap<String, Object>> recommendMapList;

    public HashMap<String, Object> getCityMapping() {
        return cityMapping;
    }

    public void setCityMapping(HashMap<String, Object> cityMapping) {
        this.cityMapping = cityMapping;
    }

    public HashMap<String, Object> getGsCurrentCity() {
        return gsCurrentCity;
    }

    public void setGsCurrentCity(HashMap<String, Object> gsCurrentCity) {
        this.gsCurrentCity = gsCurrentCity;
    }

    public HashMap<String, Object> getHtlCurrentCity() {
        return htlCurrentCity;
    }

    public void setHtlCurrentCity(HashMap<String, Object> htlCurrentCity) {
        this.htlCurrentCity = htlCurrentCity;
    }

    public List<HashMap<String, Object>> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<HashMap<String, Object>> recommendList) {
        this.recommendList = recommendList;
    }

    public List<HashMap<String, Object>> getRecommendMapList() {
        return recommendMapList;
    }

    public void setRecommendMapList(List<HashMap<String, Object>> recommendMapList) {
        this.recommendMapList = recommendMapList;
    }
}
