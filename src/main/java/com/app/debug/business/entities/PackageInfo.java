/*
 * Serializable holder of package metadata (ids, versions, flags, URL, size, product names), each
 * value kept in a private field with a plain getter and setter. Setters store whatever they
 * receive without checks, so nulls, negatives and zeros pass through unchanged. Only toString does
 * more: it may hand the call to the patch proxy, and otherwise builds one line listing every field
 * between trace markers.
 */
package com.app.debug.business.entities;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * The stream version id is computed from the class structure, so adding, removing or retyping a
 * field changes it and makes older serialized instances fail to deserialize with
 * InvalidClassException.
 */
public class PackageInfo implements Serializable {
    /**
     * Static, so it belongs to the class and is never written into a serialized instance; toString
     * passes it to the patch proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appVersionCode;
    private int baseDataVersion;
    /**
     * Declared int, while hybridPackageInfoID and targetHybridPackageInfoID are long, so values
     * above 2147483647 fit those two but not this one; its setter takes an int as well.
     */
    private int baseHybridPackageInfoID;
    private String buildID;
    private String conditions;
    private String crAppId;
    /**
     * Stored as raw longs; the class neither converts nor validates them, and toString prints the
     * bare numbers.
     */
    private long dataChange_CreateTime;
    private long dataChange_LastTime;
    private String dataChange_LastUser;
    private long dataVersion;
    private int edition;
    private long hybridPackageInfoID;
    private int increFlag;
    /**
     * Exposed through isEnabled and setEnabled, so under JavaBeans naming the property is enabled,
     * not isEnabled; isForce maps to force in the same way.
     */
    private boolean isEnabled;
    private boolean isForce;
    /**
     * Accessed through getmD5Code and setmD5Code, which under JavaBeans naming give a property
     * named mD5Code, matching the field.
     */
    private String mD5Code;
    private int masterBranchTag;
    private String mobileAppID;
    private String packageID;
    private String packageType;
    private String pkgURL;
    private int platform;
    /**
     * The name is used as it stands by its getter, its setter and its toString label.
     */
    private int priorityLeve;
    private String productCode;
    private int productId;
    private String productName;
    private String productNameEN;
    private String signCode;
    private long size;
    private long targetHybridPackageInfoID;
    /**
     * Unlike isEnabled and isForce, this field's name already matches its bean property, which is
     * read through isV5Version.
     */
    private boolean v5Version;
    private int versionTag;

    public String getAppVersionCode() {
        return this.appVersionCode;
    }

    public int getBaseDataVersion() {
        return this.baseDataVersion;
    }

    public int getBaseHybridPackageInfoID() {
        return this.baseHybridPackageInfoID;
    }

    public String getBuildID() {
        return this.buildID;
    }

    public String getConditions() {
        return this.conditions;
    }

    public String getCrAppId() {
        return this.crAppId;
    }

    public long getDataChange_CreateTime() {
        return this.dataChange_CreateTime;
    }

    public long getDataChange_LastTime() {
        return this.dataChange_LastTime;
    }

    public String getDataChange_LastUser() {
        return this.dataChange_LastUser;
    }

    public long getDataVersion() {
        return this.dataVersion;
    }

    public int getEdition() {
        return this.edition;
    }

    public long getHybridPackageInfoID() {
        return this.hybridPackageInfoID;
    }

    public int getIncreFlag() {
        return this.increFlag;
    }

    public int getMasterBranchTag() {
        return this.masterBranchTag;
    }

    public String getMobileAppID() {
        return this.mobileAppID;
    }

    public String getPackageID() {
        return this.packageID;
    }

    public String getPackageType() {
        return this.packageType;
    }

    public String getPkgURL() {
        return this.pkgURL;
    }

    public int getPlatform() {
        return this.platform;
    }

    public int getPriorityLeve() {
        return this.priorityLeve;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public int getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getProductNameEN() {
        return this.productNameEN;
    }

    public String getSignCode() {
        return this.signCode;
    }

    /**
     * Raw value with no unit conversion; it is zero until set.
     */
    public long getSize() {
        return this.size;
    }

    public long getTargetHybridPackageInfoID() {
        return this.targetHybridPackageInfoID;
    }

    public int getVersionTag() {
        return this.versionTag;
    }

    /**
     * Returns false until setEnabled is called with true, because boolean fields default to false.
     */
    public boolean isEnabled() {
        return this.isEnabled;
    }

    public boolean isForce() {
        return this.isForce;
    }

    public boolean isV5Version() {
        return this.v5Version;
    }

    public String getmD5Code() {
        return this.mD5Code;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setBaseDataVersion(int baseDataVersion) {
        this.baseDataVersion = baseDataVersion;
    }

    /**
     * Narrower than setHybridPackageInfoID, which takes a long; passing a long here needs an
     * explicit cast that drops the high bits, so 4294967297L becomes 1.
     */
    public void setBaseHybridPackageInfoID(int baseHybridPackageInfoID) {
        this.baseHybridPackageInfoID = baseHybridPackageInfoID;
    }

    public void setBuildID(String buildID) {
        this.buildID = buildID;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public void setCrAppId(String crAppId) {
        this.crAppId = crAppId;
    }

    public void setDataChange_CreateTime(long dataChange_CreateTime) {
        this.dataChange_CreateTime = dataChange_CreateTime;
    }

    public void setDataChange_LastTime(long dataChange_LastTime) {
        this.dataChange_LastTime = dataChange_LastTime;
    }

    public void setDataChange_LastUser(String dataChange_LastUser) {
        this.dataChange_LastUser = dataChange_LastUser;
    }

    public void setDataVersion(long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setEdition(int edition) {
        this.edition = edition;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setForce(boolean isForce) {
        this.isForce = isForce;
    }

    public void setHybridPackageInfoID(long hybridPackageInfoID) {
        this.hybridPackageInfoID = hybridPackageInfoID;
    }

    public void setIncreFlag(int increFlag) {
        this.increFlag = increFlag;
    }

    public void setMasterBranchTag(int masterBranchTag) {
        this.masterBranchTag = masterBranchTag;
    }

    public void setMobileAppID(String mobileAppID) {
        this.mobileAppID = mobileAppID;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPkgURL(String pkgURL) {
        this.pkgURL = pkgURL;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPriorityLeve(int priorityLeve) {
        this.priorityLeve = priorityLeve;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNameEN(String productNameEN) {
        this.productNameEN = productNameEN;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTargetHybridPackageInfoID(long targetHybridPackageInfoID) {
        this.targetHybridPackageInfoID = targetHybridPackageInfoID;
    }

    public void setV5Version(boolean v5Version) {
        this.v5Version = v5Version;
    }

    public void setVersionTag(int versionTag) {
        this.versionTag = versionTag;
    }

    /**
     * Stores the reference as given; a null makes toString print mD5Code='null'.
     */
    public void setmD5Code(String mD5Code) {
        this.mD5Code = mD5Code;
    }

    /**
     * Builds a single-line summary of every field, or returns whatever the patch proxy supplies.
     */
    @Override
    public String toString() {
        // When the proxy handles the call, its result is cast to String and returned before any
        // trace marker is written.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24109, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(126527);
        // Strings are wrapped in single quotes while numbers and booleans are not, so a null
        // buildID prints buildID='null' and a size of 2048 prints size=2048; a new field appears
        // only if it is added here by hand.
        String text = "PackageInfo{appVersionCode='" + this.appVersionCode + '\'' + ", baseDataVersion=" + this.baseDataVersion + ", baseHybridPackageInfoID=" + this.baseHybridPackageInfoID + ", buildID='" + this.buildID + '\'' + ", conditions='" + this.conditions + '\'' + ", crAppId='" + this.crAppId + '\'' + ", dataChange_CreateTime=" + this.dataChange_CreateTime + ", dataChange_LastTime=" + this.dataChange_LastTime + ", dataChange_LastUser='" + this.dataChange_LastUser + '\'' + ", dataVersion=" + this.dataVersion + ", edition=" + this.edition + ", hybridPackageInfoID=" + this.hybridPackageInfoID + ", increFlag=" + this.increFlag + ", isEnabled=" + this.isEnabled + ", isForce=" + this.isForce + ", mD5Code='" + this.mD5Code + '\'' + ", masterBranchTag=" + this.masterBranchTag + ", mobileAppID='" + this.mobileAppID + '\'' + ", packageID='" + this.packageID + '\'' + ", packageType='" + this.packageType + '\'' + ", pkgURL='" + this.pkgURL + '\'' + ", platform=" + this.platform + ", priorityLeve=" + this.priorityLeve + ", productCode='" + this.productCode + '\'' + ", productId=" + this.productId + ", productName='" + this.productName + '\'' + ", productNameEN='" + this.productNameEN + '\'' + ", signCode='" + this.signCode + '\'' + ", size=" + this.size + ", targetHybridPackageInfoID=" + this.targetHybridPackageInfoID + ", v5Version=" + this.v5Version + ", versionTag=" + this.versionTag + '}';
        // Closes the marker opened above before returning, which keeps the pair balanced.
        AppMethodBeat.o(126527);
        return text;
    }
}
