/*
 * Mutable data holder for a set of package metadata fields: identifiers, version numbers, product
 * names, a download location, a checksum, a signature, a size and several flags. Every field has
 * exactly one getter and one setter. Nothing checks or links the fields: each value goes in
 * through its setter and comes out through its getter unchanged. The only method with logic is
 * toString. It first lets a Robust patch answer for it, and otherwise writes every field into one
 * line between Matrix trace enter and exit markers.
 */
package app.devtools.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PackageInfo2 {
    /**
     * Public and static, so all instances share it. toString passes it to PatchProxy.proxy, and an
     * installed patch can then take over that method for every object of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as a String, so toString prints it exactly as given, inside single quotes.
     */
    private String appVersionCode;
    /**
     * An int, while dataVersion is a long. Values set here are limited to the int range.
     */
    private int baseDataVersion;
    /**
     * Also an int, while hybridPackageInfoID and targetHybridPackageInfoID are longs. An ID above
     * Integer.MAX_VALUE cannot be held here.
     */
    private int baseHybridPackageInfoID;
    private String buildID;
    private String conditions;
    private String crAppId;

    /**
     * 数据创建时间
     */
    private long dataChangeCreateTime;
    /**
     * A raw long. toString prints it as a plain number with no date formatting, for example
     * dataChange_LastTime=0 on a fresh object.
     */
    private long dataChangeLastTime;
    /**
     * A String that is printed quoted, under the label dataChange_LastUser rather than the field
     * name.
     */
    private String dataChangeLastUser;

    /**
     * 数据版本
     */
    private long dataVersion;

    /**
     * 版本
     */
    private int edition;

    /**
     * Hybrid包信息ID
     */
    private long hybridPackageInfoID;

    /**
     * 是否增量包
     */
    private int increFlag;

    /**
     * 是否可用
     */
    private boolean enabled;

    /**
     * 是否强制更新
     */
    private boolean force;

    /**
     * 包MD5
     */
    private String md5Code;

    /**
     * An int flag with no checks; unset it stays 0.
     */
    private int masterBranchTag;
    private String mobileAppID;

    /**
     * 包id
     */
    private String packageID;

    private String packageType;

    /**
     * 文件下载地址
     */
    private String pkgURL;

    /**
     * A numeric code stored as given. The class has no list of allowed values and applies none.
     */
    private int platform;

    /**
     * 优先级
     */
    private int priorityLevel;

    /**
     * productCode
     */
    private String productCode;

    /**
     * productId
     */
    private int productId;

    /**
     * productName
     */
    private String productName;

    /**
     * productNameEN
     */
    private String productNameEN;

    /**
     * signCode
     */
    private String signCode;

    /**
     * 包大小
     */
    private long size;

    /**
     * 目标Hybrid包信息ID
     */
    private long targetHybridPackageInfoID;
    /**
     * Read through isV5Version, following the is-prefix used for all three boolean fields.
     */
    private boolean v5Version;
    private int versionTag;

    /**
     * The accessors below return fields directly. Null strings, zeros and negative numbers pass
     * through unchanged.
     */
    public long getTargetHybridPackageInfoID() {
        return this.targetHybridPackageInfoID;
    }

    public int getVersionTag() {
        return this.versionTag;
    }

    public String getMd5Code() {
        return this.md5Code;
    }

    /**
     * Boolean fields use is-prefixed getters (isEnabled, isForce, isV5Version), not get-prefixed
     * ones.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isForce() {
        return this.force;
    }

    public boolean isV5Version() {
        return this.v5Version;
    }

    /**
     * Setters assign the argument and nothing else. No setter updates or checks any other field,
     * so each field can be set in any order.
     */
    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setBaseDataVersion(int baseDataVersion) {
        this.baseDataVersion = baseDataVersion;
    }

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

    public void setDataChangeCreateTime(long dataChangeCreateTime) {
        this.dataChangeCreateTime = dataChangeCreateTime;
    }

    public void setDataChangeLastTime(long dataChangeLastTime) {
        this.dataChangeLastTime = dataChangeLastTime;
    }

    public void setDataChangeLastUser(String dataChangeLastUser) {
        this.dataChangeLastUser = dataChangeLastUser;
    }

    public void setDataVersion(long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setEdition(int edition) {
        this.edition = edition;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setForce(boolean force) {
        this.force = force;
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

    public String getAppVersionCode() {
        return this.appVersionCode;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getBaseDataVersion() {
        return this.baseDataVersion;
    }

    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public int getBaseHybridPackageInfoID() {
        return this.baseHybridPackageInfoID;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getBuildID() {
        return this.buildID;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getConditions() {
        return this.conditions;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCrAppId() {
        return this.crAppId;
    }

    public void setProductNameEN(String productNameEN) {
        this.productNameEN = productNameEN;
    }

    public long getDataChangeCreateTime() {
        return this.dataChangeCreateTime;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public long getDataChangeLastTime() {
        return this.dataChangeLastTime;
    }

    /**
     * Accepts any long, including negatives. The value is stored and printed without change.
     */
    public void setSize(long size) {
        this.size = size;
    }

    public String getDataChangeLastUser() {
        return this.dataChangeLastUser;
    }

    public void setTargetHybridPackageInfoID(long targetHybridPackageInfoID) {
        this.targetHybridPackageInfoID = targetHybridPackageInfoID;
    }

    public long getDataVersion() {
        return this.dataVersion;
    }

    public void setV5Version(boolean v5Version) {
        this.v5Version = v5Version;
    }

    public int getEdition() {
        return this.edition;
    }

    public void setVersionTag(int versionTag) {
        this.versionTag = versionTag;
    }

    public long getHybridPackageInfoID() {
        return this.hybridPackageInfoID;
    }

    public void setMd5Code(String md5Code) {
        this.md5Code = md5Code;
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

    public int getPriorityLevel() {
        return this.priorityLevel;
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

    public long getSize() {
        return this.size;
    }

    @Override
    public String toString() {
        // Robust hot-patch hook. The call receives this instance, the shared redirect field and
        // the String return type. If the result reports isSupported, the patched result is
        // returned and nothing below runs, including the trace markers.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33145, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Matrix trace enter marker. It must be matched by AppMethodBeat.o with the same id on
        // every path that returns after it.
        AppMethodBeat.i(130876);
        // The prefix reads PackageInfo, not the class name, so log lines from this type start with
        // PackageInfo{.
        StringBuilder sb = new StringBuilder("PackageInfo{");
        sb.append("appVersionCode='");
        sb.append(this.appVersionCode);
        // String fields are wrapped in single quotes. StringBuilder appends a null String as the
        // text null, so an unset field prints as appVersionCode='null'.
        sb.append('\'');
        sb.append(", baseDataVersion=");
        sb.append(this.baseDataVersion);
        sb.append(", baseHybridPackageInfoID=");
        sb.append(this.baseHybridPackageInfoID);
        sb.append(", buildID='");
        sb.append(this.buildID);
        sb.append('\'');
        sb.append(", conditions='");
        sb.append(this.conditions);
        sb.append('\'');
        sb.append(", crAppId='");
        sb.append(this.crAppId);
        sb.append('\'');
        // From here several labels differ from the field names: dataChange_CreateTime,
        // dataChange_LastTime, dataChange_LastUser, isEnabled, isForce and mD5Code. Searches over
        // logs must use the printed labels.
        sb.append(", dataChange_CreateTime=");
        sb.append(this.dataChangeCreateTime);
        sb.append(", dataChange_LastTime=");
        sb.append(this.dataChangeLastTime);
        sb.append(", dataChange_LastUser='");
        sb.append(this.dataChangeLastUser);
        sb.append('\'');
        sb.append(", dataVersion=");
        sb.append(this.dataVersion);
        sb.append(", edition=");
        sb.append(this.edition);
        sb.append(", hybridPackageInfoID=");
        sb.append(this.hybridPackageInfoID);
        sb.append(", increFlag=");
        sb.append(this.increFlag);
        // Booleans are appended as true or false, with no quotes.
        sb.append(", isEnabled=");
        sb.append(this.enabled);
        sb.append(", isForce=");
        sb.append(this.force);
        sb.append(", mD5Code='");
        sb.append(this.md5Code);
        sb.append('\'');
        sb.append(", masterBranchTag=");
        sb.append(this.masterBranchTag);
        sb.append(", mobileAppID='");
        sb.append(this.mobileAppID);
        sb.append('\'');
        sb.append(", packageID='");
        sb.append(this.packageID);
        sb.append('\'');
        sb.append(", packageType='");
        sb.append(this.packageType);
        sb.append('\'');
        sb.append(", pkgURL='");
        sb.append(this.pkgURL);
        sb.append('\'');
        sb.append(", platform=");
        sb.append(this.platform);
        sb.append(", priorityLeve=");
        sb.append(this.priorityLevel);
        sb.append(", productCode='");
        sb.append(this.productCode);
        sb.append('\'');
        sb.append(", productId=");
        sb.append(this.productId);
        sb.append(", productName='");
        sb.append(this.productName);
        sb.append('\'');
        sb.append(", productNameEN='");
        sb.append(this.productNameEN);
        sb.append('\'');
        sb.append(", signCode='");
        sb.append(this.signCode);
        sb.append('\'');
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", targetHybridPackageInfoID=");
        sb.append(this.targetHybridPackageInfoID);
        sb.append(", v5Version=");
        sb.append(this.v5Version);
        sb.append(", versionTag=");
        sb.append(this.versionTag);
        // A fresh object prints as PackageInfo{appVersionCode='null', baseDataVersion=0, … ,
        // v5Version=false, versionTag=0}, with fields in this fixed order.
        sb.append('}');
        String sb2 = sb.toString();
        // The exit marker comes after the string is built and just before the return, pairing with
        // the enter marker above.
        AppMethodBeat.o(130876);
        return sb2;
    }
}
