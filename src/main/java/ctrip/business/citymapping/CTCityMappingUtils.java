package ctrip.business.citymapping;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The current city of each business line (by its biz type), as the pages set it.
 */
public class CTCityMappingUtils {

    private static final Map<String, CityMappingInfoModel> MAPPINGS = new ConcurrentHashMap<>();

    /** The biz type's current city, or null when none was set. */
    public static CityMappingInfoModel getCurrentCityMappingInfo(String bizType) {
        return bizType == null ? null : MAPPINGS.get(bizType);
    }

    /** Sets the biz type's current city: its global id and geo category, and where it came from. */
    public static void setCityMappingV2(int globalId, int geoCategoryId, String sourceType, String bizType) {
        if (bizType == null) {
            return;
        }
        HashMap<String, Object> city = new HashMap<>();
        city.put("globalId", globalId);
        city.put("geoCategoryId", geoCategoryId);
        city.put("sourceType", sourceType);
        CityMappingInfoModel model = new CityMappingInfoModel();
        model.setCityMapping(city);
        MAPPINGS.put(bizType, model);
    }
}
