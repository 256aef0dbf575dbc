/*
 * Builds the request state shared by the ship API classes. The constructor fills the inherited
 * params with an order channel, the app version fields, a vest flag and a JSON basic_params block
 * describing the client, choosing each value from Config.clientType and the app's channel readers.
 * Subclasses such as the coupon and date APIs then set their own url and add their own parameters
 * to the same params before posting. isTestEnv and getBaseUrl choose between a test gateway and
 * fixed production URLs; as written, isTestEnv returns false, so callers take the production
 * branch.
 */
package com.app.ship.api2;

import com.app.base.BaseApplication;
import com.app.base.api.BaseAPI;
import com.app.base.config.Config;
import com.app.base.helper.SharedPreferencesHelper;
import com.app.base.model.BusVersionModel;
import com.app.base.utils.AppUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.meituan.android.walle.WalleChannelReader;

public class ShipBaseAPI extends BaseAPI {

    /**
     * Sent as the fh parameter only when a subclass takes its test-environment branch.
     */
    protected final String servicePhone = "13800000000";

    public ShipBaseAPI() {
        super();
        // SHIP_GJ is tested before the AppUtil checks, so it gets stewardShip whatever those
        // checks return. An exception from the checks leaves orderChannel unset and construction
        // continues.
        try {
            //orderChannel
            if (Config.clientType == Config.ClientType.SHIP_GJ) {
                params.put("orderChannel", "stewardShip");
            } else if (AppUtil.isBusApp()) {
                params.put("orderChannel", "freeShip");
            } else if (AppUtil.isZXApp()) {
                //智行
                params.put("orderChannel", "zxShip");
            } else {
                params.put("orderChannel", "tyShip");
            }
        } catch (Exception e) {
        }
        // If reading the version name or code fails, that key and any after it are left unset
        // without stopping the constructor; version_code is turned into a String by concatenation.
        try {
            params.put("version", PubFun.getVersionName(BaseApplication.getContext()));
            params.put("version_code", PubFun.getVersionCode(BaseApplication.getContext()) + "");
        } catch (Exception e) {
        }

        //basic_params
        if (versionModel == null) {
            versionModel = new BusVersionModel();
        }

        versionModel.operat_system = "android";
        versionModel.big_client_type = "app";

        //small_client_type
        versionModel.small_client_type = AppUtil.getUMChannel(BaseApplication.getContext());//友盟渠道

        versionModel.client_version = "1.0.4";

        // a Walle channel, when present, replaces the Umeng channel
        String channel = WalleChannelReader.getChannel(BaseApplication.getContext());
        if (StringUtil.strIsNotEmpty(channel)) {
            versionModel.small_client_type = channel;
        }

        // Only this local copy gets the utmSource suffix, while versionModel.small_client_type
        // keeps the bare channel. For channel abc, a stored utmSource x and client type BUS,
        // small_client_type stays abc and small_channel becomes abc|x|DL.
        String small_client_type = versionModel.small_client_type;

        String utmSource = SharedPreferencesHelper.getString("utmSource", null);
        if (utmSource != null) {
            small_client_type = small_client_type + "|" + utmSource;
        }

        // Client types without a branch of their own fall through to the ZX or TY suffix,
        // depending on AppUtil.isZXApp.
        String small_channel = small_client_type;
        if (Config.clientType == Config.ClientType.BUS) {
            small_channel += "|DL";
        } else if (Config.clientType == Config.ClientType.BUS_12308) {
            small_channel += "|12308";
        } else if (Config.clientType == Config.ClientType.BUS_QUNAR) {
            small_channel += "|qunar";
        } else if (Config.clientType == Config.ClientType.BUS_KEYUN) {
            small_channel += "|ky12308";
        } else if (AppUtil.isZXApp()) {
            small_channel += "|ZX";
        } else {
            small_channel += "|TY";
        }
        versionModel.small_channel = small_channel;

        // Bus-family types share big_channel bus and train-family types share big_channel train,
        // with app naming the variant. A client type outside these branches gets no vest_flag and
        // leaves big_channel and app as the model already held them.
        if (Config.clientType == Config.ClientType.BUS) {
            params.put("vest_flag", "bus");
            versionModel.big_channel = "bus";
            versionModel.app = versionModel.big_channel;
        } else if (Config.clientType == Config.ClientType.BUS_12308) {
            params.put("vest_flag", "bus_12308");
            versionModel.big_channel = "bus";
            versionModel.app = "bus_12308";
        } else if (Config.clientType == Config.ClientType.SHIP_GJ) {
            params.put("vest_flag", "ship_gj");
            versionModel.big_channel = "bus";
            versionModel.app = "ship_gj";
        } else if (Config.clientType == Config.ClientType.BUS_GJ) {
            params.put("vest_flag", "bus_gj");
            versionModel.big_channel = "bus";
            versionModel.app = "bus_gj";
        } else if (Config.clientType == Config.ClientType.BUS_QUNAR) {
            params.put("vest_flag", "bus_qunar");
            versionModel.big_channel = "bus";
            versionModel.app = "bus_qunar";
        } else if (Config.clientType == Config.ClientType.BUS_KEYUN) {
            params.put("vest_flag", "bus_ky12308");
            versionModel.big_channel = "bus";
            versionModel.app = "ky12308";
        } else if (Config.clientType == Config.ClientType.ZX) {
            params.put("vest_flag", "zhixing");
            versionModel.big_channel = "train";
            versionModel.app = "zhixing";
        } else if (Config.clientType == Config.ClientType.ZS) {
            params.put("vest_flag", "zhushou");
            versionModel.big_channel = "train";
            versionModel.app = "zhushou";
        } else if (Config.clientType == Config.ClientType.GT) {
            params.put("vest_flag", "gaotie");
            versionModel.big_channel = "train";
            versionModel.app = "gaotie";
        } else if (Config.clientType == Config.ClientType.QP) {
            params.put("vest_flag", "qiangpiao");
            versionModel.big_channel = "train";
            versionModel.app = "qiangpiao";
        } else if (Config.clientType == Config.ClientType.TY) {
            params.put("vest_flag", "tieyou");
            versionModel.big_channel = "train";
            versionModel.app = "tieyou";
        } else if (Config.clientType == Config.ClientType.JP) {
            params.put("vest_flag", "jipin");
            versionModel.big_channel = "train";
            versionModel.app = "jipin";
        } else if (Config.clientType == Config.ClientType.ZXBUS) {
            params.put("vest_flag", "zxbus");
            versionModel.big_channel = "train";
            versionModel.app = "zxbus";
        } else if (Config.clientType == Config.ClientType.ZXJP) {
            params.put("vest_flag", "zxjp");
            versionModel.big_channel = "train";
            versionModel.app = "zxjp";
        }

        // Serialized once at the end of construction, so later changes to versionModel do not
        // reach basic_params unless it is put again.
        params.put("basic_params", JsonTools.getJsonString(versionModel));

    }

    /**
     * Private to this class and written only in the constructor.
     */
    private BusVersionModel versionModel;

    // always false in this build
    public boolean isTestEnv() {
        StringUtil.strIsNotEmpty("release");
        return false;
    }

    /**
     * In the subclasses here, it is read only in the test branch of getCouponList.
     */
    public String getBaseUrl() {
        return "https://gateway.uat.travelco.example/restapi/ship/app/index.php?";
    }


}
