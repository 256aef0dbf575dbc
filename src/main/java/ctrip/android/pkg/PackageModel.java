package ctrip.android.pkg;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A downloaded hybrid package: its product, where it came from, its kind and build id.
 */
public class PackageModel implements Serializable {
    public String productCode = "";
    public String productName = "";
    public String pkgURL = "";
    public String packageType = "";
    private String pkgId = "";

    public PackageModel() {
    }

    /**
     * A row of the download history (pkgURL, productName, pkgType, pkgId).
     */
    public PackageModel(HashMap<String, Object> row) {
        pkgURL = text(row.get("pkgURL"));
        productName = text(row.get("productName"));
        productCode = productName;
        packageType = text(row.get("pkgType"));
        pkgId = text(row.get("pkgId"));
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public String getPkgId() {
        return pkgId;
    }

    public void setPkgId(String pkgId) {
        this.pkgId = pkgId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * The package as log fields: product, build id, kind and URL.
     */
    public JSONObject toLogMetaInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("productName", productName);
            info.put("pkgId", pkgId);
            info.put("pkgType", packageType);
            info.put("pkgURL", pkgURL);
        } catch (Exception ignored) {
        }
        return info;
    }
}
