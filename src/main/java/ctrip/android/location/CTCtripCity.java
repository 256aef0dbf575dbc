package ctrip.android.location;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The app's own city for a position: country and province names and the cities (with their ids)
 * it falls in.
 */
public class CTCtripCity implements Serializable {
    public String CountryName = "";
    public String ProvinceName = "";
    public ArrayList<CityEntity> CityEntities = new ArrayList<>();

    public String getProvinceName() {
        return ProvinceName;
    }

    public ArrayList<CityEntity> getCityEntities() {
        return CityEntities;
    }

    public static class CityEntity implements Serializable {
        public String CityName = "";
        public String CityID = "";
        public String CityCode = "";
        public String DistrictID = "";
        public String DistrictName = "";

        public String getCityName() {
            return CityName;
        }

        public String getCityID() {
            return CityID;
        }

        public String getCityCode() {
            return CityCode;
        }
    }
}
