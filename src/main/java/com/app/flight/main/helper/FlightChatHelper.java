package com.app.flight.main.helper;

import android.content.Context;

import com.app.base.config.ZTConfig;
import com.app.base.utils.AppUtil;
import com.app.base.utils.uri.URIUtil;
import com.app.flight.api.FlightConstants;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FlightChatHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 开启在线咨询
     */
    public static void openOnlineChat(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 28980, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(22269);
        // IM is the default path; it runs unless flight_config sets flight_online_chat_use_im to
        // false.
        if (ZTConfig.getBoolean("flight_config", "flight_online_chat_use_im", true)) {
            ChatLauncher chatLauncher = new ChatLauncher(context);
            // This is the only difference from openPreSaleChat: "0" marks the chat as not
            // pre-sale.
            chatLauncher.setIsPreSale("0");
            chatLauncher.setSceneCode("0");
            chatLauncher.setBizType(AppUtil.isZXApp() ? "1476" : "1473");
            chatLauncher.setPageId(AppUtil.isZXApp() ? "10650029947" : "10650029949");
            chatLauncher.open();
        } else {
            // The web fallback uses the configured pre-sale counsel URL, or LIVE_CHAT_URL when
            // none is set, so both entry points land on the same page.
            FlightActivityHelper.openWebPage(context, "在线咨询", ZTConfig.getString("flight_config", "flight_pre_sale_counsel_url", FlightConstants.H5Urls.LIVE_CHAT_URL));
        }
        AppMethodBeat.o(22269);
    }

    /**
     * 开启售前咨询
     */
    public static void openPreSaleChat(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 28979, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(22254);
        if (ZTConfig.getBoolean("flight_config", "flight_online_chat_use_im", true)) {
            // 跳转IM页面
            ChatLauncher chatLauncher = new ChatLauncher(context);
            // "1" marks the chat as pre-sale; every other setting matches openOnlineChat.
            chatLauncher.setIsPreSale("1");
            chatLauncher.setSceneCode("0");
            chatLauncher.setBizType(AppUtil.isZXApp() ? "1476" : "1473");
            chatLauncher.setPageId(AppUtil.isZXApp() ? "10650029947" : "10650029949");
            chatLauncher.open();
        } else {
            FlightActivityHelper.openWebPage(context, "在线咨询", ZTConfig.getString("flight_config", "flight_pre_sale_counsel_url", FlightConstants.H5Urls.LIVE_CHAT_URL));
        }
        AppMethodBeat.o(22254);
    }

    public static class ChatLauncher {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Context context;

        private String isPreSale = ""; // 是否售前
        private String sceneCode = "";
        private String bizType = "";
        private String pageId = "";
        private String extBase64 = "";
        private String thirdPartyToken = "";
        private String toManualReasonBase64 = "";
        private String groupId = "";

        /**
         * open fills each {name} placeholder by plain text replacement, so a field that was never
         * set keeps its parameter with an empty value, for example ext= followed by the next &.
         */
        private String urlTemplate = "ctrip://wireless/chat_customerServiceChat?isPreSale={isPreSale}&sceneCode={sceneCode}&bizType={bizType}&pageId={pageId}&ext={extBase64}&thirdPartytoken={thirdPartytoken}&toManualReason={toManualReasonBase64}&groupId={groupId}";

        public ChatLauncher(Context context) {
            this.context = context;
        }

        public void open() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28981, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(66150);
            try {
                // Values go in exactly as stored, so a caller must pass text that is already valid
                // inside a query string.
                String uri = urlTemplate.replace("{isPreSale}", isPreSale).replace("{sceneCode}", sceneCode).replace("{bizType}", bizType).replace("{pageId}", pageId).replace("{extBase64}", extBase64).replace("{thirdPartytoken}", thirdPartyToken).replace("{toManualReasonBase64}", toManualReasonBase64).replace("{groupId}", groupId);
                // Any exception from building or opening the URI is caught and ignored, so the
                // caller gets no sign that the open failed.
                URIUtil.openURI(context, uri);
            } catch (Exception e) {
            }
            AppMethodBeat.o(66150);
        }

        public void setIsPreSale(String isPreSale) {
            this.isPreSale = isPreSale;
        }

        public void setSceneCode(String sceneCode) {
            this.sceneCode = sceneCode;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        /**
         * Neither entry point above sets the ext, third-party token, manual reason or group id
         * values, so they stay empty unless a caller sets them.
         */
        public void setExtBase64(String extBase64) {
            this.extBase64 = extBase64;
        }

        public void setThirdPartyToken(String thirdPartyToken) {
            this.thirdPartyToken = thirdPartyToken;
        }

        public void setToManualReasonBase64(String toManualReasonBase64) {
            this.toManualReasonBase64 = toManualReasonBase64;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

    }

}
