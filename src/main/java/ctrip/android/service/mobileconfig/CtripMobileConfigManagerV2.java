/*
 * Defines the body sent to the 18088/GetAppConfig.json path and the shape its reply is parsed
 * into: the request carries app id, platform and priority level, and the reply carries a result
 * code, deleted categories and config models.
 */
package ctrip.android.service.mobileconfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;

import java.util.List;

@ProguardKeep
public class CtripMobileConfigManagerV2 {

    @ProguardKeep
    public static class GetMobileConfigRequest {


        String appId = "99999999";
        int platform = 2;
        boolean includingPublic;
        String prioritLevel = "1";

        public GetMobileConfigRequest() {
            AppMethodBeat.i(81160);
            // The field initializer is overwritten here, so the app id that is sent always comes
            // from AppInfoConfig rather than the default literal.
            appId = AppInfoConfig.getAppId();
            platform = 2;
            prioritLevel = "1";
            AppMethodBeat.o(81160);
        }

        public void setIncludingPublic(boolean includingPublic) {
            this.includingPublic = includingPublic;
        }



        public void setPrioritLevel(String prioritLevel) {
            this.prioritLevel = prioritLevel;
        }

        /**
         * Stays null unless the caller sets it; the reply has fields with the same names.
         */
        public String lastCver;
        public String maxAppConfigTime;

        public String getPath() {
            return "18088/GetAppConfig.json";
        }
    }

    @ProguardKeep
    public static class GetMobileConfigRespone {
        public int resultCode;
        public String maxAppConfigTime;
        public String lastCver;
        public int actualSize;
        public List<String> delCategoryList;
        public List<CtripMobileConfigManager.CtripMobileConfigModel> configList;
    }
}
