/*
 * Queries package-service endpoints and manages locally installed hybrid packages for a developer
 * tool. getHostUrl maps an integer host (1 prod, 2 uat, anything else fat) to the base URL that
 * both previewPackage and fetchInitConfigWithVersion build on. fetchInitConfigWithVersion gathers
 * the package names bundled in assets, from file names under webapp and from webapp/pkgs.json, and
 * sends them with the app id and a version. PackageListCallback filters, deduplicates and sorts
 * the JSON array that comes back, then hands it to the caller's lambda. clearPackage stands apart:
 * it removes a product's cached response, its files and its stored download record.
 */
package app.devtools.request

import android.net.Uri
import app.devtools.model.PackageInfo2
import com.google.gson.Gson
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.devtools.pkg.PackageDevUtil
import ctrip.android.devtools.url.PackagePreViewManager
import ctrip.android.pkg.PackageDBUtil
import ctrip.android.pkg.PackageManager
import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.util.PackageUtil
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.config.AppInfoConfig
import ctrip.foundation.util.FileUtil
import ctrip.foundation.util.StringUtil
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object PackageApi {

    private const val UAT_HOST = "m.uat.qa-env.example/restapi/soa2/"
    private const val FAT_HOST = "m.fat.qa-env.example/restapi/soa2/"
    private const val PROD_HOST = "m.prod-env.example/restapi/soa2/"
    private const val INIT_CONFIG_PATH = "12378/json/getInitConfig"
    private const val PREVIEW_DATA_PATH = "15766/getMcdPublishPreviewData"

    /**
     * Returns the empty string when the key is absent or getString throws, so callers only need an
     * emptiness check.
     */
    private fun getJsonString(jsonObj: JSONObject, key: String): String {
        var result = ""
        if (jsonObj.has(key)) {
            try {
                result = jsonObj.getString(key)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Steps run in order: drop the cached response, delete the module directory and the
     * rename-back directory when they exist, then save a model that carries only the product name,
     * with URL and id blanked, to the package database.
     */
    fun clearPackage(productName: String) {
        PackageManager.removeCachedResponseForProduct(productName)
        val moduleDirectoryPath = PackageUtil.getHybridModuleDirectoryPath(productName)
        val folder = File(moduleDirectoryPath)
        if (folder.exists()) {
            FileUtil.deleteFolderAndFile(folder)
        }
        val renamePath = PackageUtil.toBeRenamedBackPathForPackage(productName)
        File(renamePath).let {
            if (it.exists()) {
                FileUtil.deleteFolderAndFile(it)
            }
        }
        val packageDesc = PackageModel()
        packageDesc.pkgURL = ""
        packageDesc.setPkgId("")
        packageDesc.productName = productName
        PackageDBUtil.saveDownloadedHybridPackageModel(packageDesc)
    }

    /**
     * The url parameter is the whole preview-data request, passed through Uri.encode so its ? and
     * & are not read as parameters of the outer link. Example: host 2, packageID 42, packageType
     * ReactNative and productCode rn_x give an inner query
     * envId=42&type=ReactNative&env=uat&channel=rn_x, followed by outer
     * _scanPlatform=ReactNative&_moduleName=rn_x. The env value uses the same 1, 2, other mapping
     * as getHostUrl.
     */
    fun previewPackage(host: Int, model: PackageInfo2) {
        PackagePreViewManager.previewPacakge(
            "app-dev://wireless/newMCD?url=" +
                    Uri.encode(
                        getHostUrl(host) +
                                PREVIEW_DATA_PATH +
                                "?envId=" +
                                model.packageID +
                                "&type=" +
                                model.packageType +
                                "&env=" +
                                (if (host == 1) "prod" else if (host == 2) "uat" else "fat") +
                                "&channel=" +
                                model.productCode
                    ) +
                    "&_scanPlatform=" +
                    model.packageType +
                    "&_moduleName=" +
                    model.productCode
        )
    }

    /**
     * Any value other than 1 or 2, including 0 or a negative number, falls back to the fat host;
     * the scheme is always plain http.
     */
    fun getHostUrl(host: Int): String {
        val url = when (host) {
            1 -> PROD_HOST
            2 -> UAT_HOST
            else -> FAT_HOST
        }
        return "http://$url"
    }

    fun fetchInitConfigWithVersion(
        host: Int,
        version: String?,
        callback: (List<PackageInfo2>) -> Unit
    ) {
        // When StringUtil.isEmpty reports the version empty, the app's inner version code is sent
        // instead; otherwise version!! requires it to be non-null.
        val ver = if (StringUtil.isEmpty(version)) {
            AppInfoConfig.getAppInnerVersionCode()
        } else {
            version!!
        }
        val requestUrl = getHostUrl(host) + INIT_CONFIG_PATH
        val packageNames = getLocalPackageNames()
        val requestMap = HashMap<String, Any>()
        requestMap["appId"] = AppInfoConfig.getAppId()
        // The channel list may hold duplicates, because asset file names and pkgs.json names are
        // merged without deduplication.
        requestMap["channels"] = packageNames
        requestMap["version"] = ver
        PackageDevUtil.doRequest(
            requestUrl,
            requestMap,
            -1L,
            PackageListCallback(callback),
            true
        )
    }

    /**
     * Same request, sent with the app's own version.
     */
    fun fetchInitConfig(host: Int, callback: (List<PackageInfo2>) -> Unit) {
        fetchInitConfigWithVersion(host, null, callback)
    }

    fun getLocalPackageNames(): List<String> {
        val packageNames: MutableList<String> = ArrayList()
        val assetManager = FoundationContextHolder.context.assets
        // An IOException while listing assets loses only the names taken from file names; names
        // from pkgs.json are still appended.
        try {
            val assetsPkgList = assetManager.list("webapp")
            if (assetsPkgList != null) {
                for (name in assetsPkgList) {
                    // Strips .7z and .zip wherever they occur, splits on hyphens and keeps the
                    // first part only when there are at least two parts: rn_home-1234.7z gives
                    // rn_home, while foo.zip yields a single part and is skipped.
                    val realName =
                        name.replace(".7z", "").replace(".zip", "").split("-").toTypedArray()
                    if (realName.size >= 2) {
                        val pkgName = realName[0]
                        if (!StringUtil.emptyOrNull(pkgName)) {
                            packageNames.add(pkgName)
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val pkgNamesFromJson = readPackageNamesFromJson()
        if (pkgNamesFromJson.isNotEmpty()) {
            packageNames.addAll(pkgNamesFromJson)
        }
        return packageNames
    }

    /**
     * Expects webapp/pkgs.json to be a JSON array of objects with a pkgName field, and skips
     * entries where that field is missing or empty. A JSONException stops parsing but keeps the
     * names gathered before it.
     */
    fun readPackageNamesFromJson(): List<String> {
        val pkgs: MutableList<String> = ArrayList()
        val asset = readAssetText("webapp/pkgs.json")
        try {
            val jsonArray = JSONArray(asset)
            val length = jsonArray.length()
            for (i in 0 until length) {
                val jsonObject = jsonArray[i] as JSONObject
                val pkgName = getJsonString(jsonObject, "pkgName")
                if (!StringUtil.emptyOrNull(pkgName)) {
                    pkgs.add(pkgName)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return pkgs
    }

    /**
     * Lines are joined without separators, so line breaks are dropped, which leaves JSON content
     * intact. Any exception, for example a missing asset, yields the empty string.
     */
    fun readAssetText(path: String): String {
        if (StringUtil.emptyOrNull(path)) {
            return ""
        }
        var ret = ""
        var inputStream: InputStream? = null
        var inputStreamReader: InputStreamReader? = null
        val assets = FoundationContextHolder.context.assets
        try {
            inputStream = assets.open(path)
            inputStreamReader = InputStreamReader(inputStream)
            val stringBuilder = StringBuilder()
            val bufferedReader = BufferedReader(inputStreamReader)
            var line = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
            ret = stringBuilder.toString()
            inputStream.close()
            inputStreamReader.close()
            bufferedReader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    /**
     * Turns the service's JSON array into the list given to the caller. An entry survives only if
     * its packageType is ReactNative and its pkgURL does not contain ios in any letter case; each
     * survivor is parsed with Gson into a PackageInfo2.
     */
    class PackageListCallback(private val callback: (List<PackageInfo2>) -> Unit) :
        PackageDevUtil.SOACallBack {
        override fun onBack(code: Int, array: JSONArray?) {
            try {
                val packageMap: MutableList<PackageInfo2> = ArrayList()
                var packageInfo: PackageInfo2
                // A null array throws here, and this or any other exception lands in the catch,
                // which shows a toast and never invokes the callback.
                val length = array!!.length()
                for (i in 0 until length) {
                    val jsonObject = array.getJSONObject(i)
                    val packageType = "packageType"
                    if (jsonObject.has(packageType)
                        && jsonObject.optString(packageType) == "ReactNative"
                    ) {
                        val pkgUrl = "pkgURL"
                        val url = jsonObject.optString(pkgUrl)
                        val lowerCaseUrl = url.lowercase(Locale.getDefault())
                        if (!lowerCaseUrl.contains("ios")) {
                            packageInfo = Gson().fromJson(
                                jsonObject.toString(),
                                PackageInfo2::class.java
                            )
                            // keep only the newest entry per product
                            var set: PackageInfo2? = packageInfo
                            var remove: PackageInfo2? = null
                            for (p in packageMap) {
                                val equals = p.productCode.equals(
                                    packageInfo.productCode,
                                    true
                                )
                                // Invariant: packageMap holds at most one entry per productCode,
                                // compared case-insensitively, so stopping at the first match is
                                // enough. Example: a stored entry with time 100 is replaced by a
                                // new one with 200, while a new one with 100 or less is dropped,
                                // so ties keep the earlier entry.
                                if (equals) {
                                    val v0 = p.dataChangeCreateTime
                                    val v1 = packageInfo.dataChangeCreateTime
                                    if (v0 < v1) {
                                        remove = p
                                    } else {
                                        set = null
                                    }
                                    break
                                }
                            }
                            remove?.let(packageMap::remove)
                            set?.let(packageMap::add)
                        }
                    }
                }
                // Sorting happens after deduplication, so the caller receives one entry per
                // product with the highest buildID first.
                packageMap.sortWith(VersionComparator)
                callback.invoke(packageMap)
            } catch (e: Exception) {
                CommonUtil.showToastOnUiThread("拉取数据失败")
            }
        }
    }

    /**
     * The arguments are swapped in compareTo, which gives descending buildID order.
     */
    object VersionComparator : Comparator<PackageInfo2> {
        override fun compare(it1: PackageInfo2, it2: PackageInfo2): Int {
            return it2.buildID.compareTo(it1.buildID)
        }
    }
}
