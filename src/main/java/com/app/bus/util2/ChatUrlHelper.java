/*
 * Builds chat page URLs by appending query parameters to a fixed base address that ends in the
 * group-code parameter. buildChatUrlByType chooses between two pre-sale groups by type, and
 * buildChatUrl chooses between two order groups by source page; getChatUrl and getBusChatUrl are
 * shortcuts to these. Both builders call loadUserInfo first, which refreshes the shared busUid and
 * busPhone fields from the login model. Values are joined by plain string concatenation with no
 * URL encoding, so the caller must pass text that is already safe for a query string. getInstance
 * lazily creates one shared instance.
 */
package com.app.bus.util2;

import com.app.base.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

/**
 * description: 聊天Url工具
 */
public class ChatUrlHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ends with the group-code parameter name, so the group code is appended directly after it.
     */
    private final String chatUrlBase = "https://m.ctrip.com/webapp/livechath5/chat?GroupCode=";
    //拜访原始组
    private final String prebusGroup1 = "prebus1";
    //拜访全资组
    private final String prebusGroup2 = "prebus2";
    //登陆类型
    private final String loginTypeDefault = "2";
    /**
     * Returned by getLoginType when AppUtil.isZXApp is true and isTYApp is false.
     */
    private final String loginTypeZx = "3";
    private final String originTy = "12304";
    private final String originZx = "13305";
    /**
     * Empty until loadUserInfo finds a login model; if the model is later missing, the previous
     * values are kept.
     */
    private String busPhone = "";
    private String busUid = "";
    private static ChatUrlHelper instance;

    public static ChatUrlHelper getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15401, new Class[0], ChatUrlHelper.class);
        if (proxy.isSupported) {
            return (ChatUrlHelper) proxy.result;
        }
        AppMethodBeat.i(147259);
        // Checked again inside the lock so two threads that both saw null create only one
        // instance.
        if (instance==null){
            synchronized (ChatUrlHelper.class){
                if(instance==null){
                    instance = new ChatUrlHelper();
                }
            }
        }
        ChatUrlHelper helper = instance;
        AppMethodBeat.o(147259);
        return helper;
    }

    public ChatUrlHelper(){}


    /**
     * 不带订单号的原始组聊天链接
     */
    public String getChatUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15404, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(147293);
        // Empty arguments take the non-pointBus branch: group afterbus1, platform 3, and an empty
        // orderid value.
        String url = buildChatUrl("", "");
        AppMethodBeat.o(147293);
        return url;

    }

    /**
     * 原始组聊天链接
     */
    public String getBusChatUrl(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15402, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(147271);
        String url = buildChatUrlByType(1);
        AppMethodBeat.o(147271);
        return url;
    }

    /**
     *
     * @param type 1 原始组，2 全资组
     */
    public String buildChatUrlByType(int type){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 15403, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(147283);
        loadUserInfo();
        String groupCode;
        String origin;
        String at = "3";
        String version = "3.1";
        String platform;
        String logintype;
        String busuid = busUid;
        String busphone = busPhone;
        // Only 2 selects the second group; 1 and any other value, such as 0 or 3, fall through to
        // the first.
        if(type == 2){
            groupCode = prebusGroup2;
            // In the second group, origin and login type depend on which app is running; the first
            // group uses fixed values.
            origin = getOrigin();
            platform = "1";
            logintype = getLoginType();
        }else{
            groupCode = prebusGroup1;
            origin = "32104";
            platform = "3";
            logintype = loginTypeDefault;
        }
        // Example: type 1 with uid "u1" and no phone yields the base followed by
        // prebus1&origin=32104&at=3&version=3.1&platform=3&logintype=2&isInApp=3&busuid=u1&busphone=
        // with an empty final value.
        String url = chatUrlBase+groupCode+
                "&origin="+origin+
                "&at="+at+
                "&version="+version+
                "&platform="+platform+
                "&logintype="+logintype+
                "&isInApp="+3+
                "&busuid="+busuid+//nullable
                "&busphone="+busphone;//nullable
        AppMethodBeat.o(147283);
        return url;
    }

    public String buildChatUrl(String orderId,String fromSource) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{orderId, fromSource}, this, changeQuickRedirect, false, 15405, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(147302);

        loadUserInfo();
        String groupCode;
        String origin = "1232";
        String at = "2";
        String cases = "-1";
        String platform;
        String version = "3.1";

        // Unlike origin, which is fixed here, the login type depends on the app.
        String logintype = getLoginType();
        String isInApp = "3";
        String busuid = busUid;
        String busphone = busPhone;


        // equalsIgnoreCase returns false for null, so a null fromSource takes the afterbus1
        // branch; any casing of pointBus selects afterbus2.
        if ("pointBus".equalsIgnoreCase(fromSource)) {//fromSource，通过点位搜索列表进的
            groupCode = "afterbus2";
            platform = "1";
        } else {
            groupCode = "afterbus1";
            platform = "3";
        }
        // String concatenation turns a null orderId, uid or phone into the text "null" in the URL.
        String url = chatUrlBase + groupCode +
                "&origin=" + origin +
                "&at=" + at +
                "&case=" + cases +
                "&orderid=" + orderId +//nullable
                "&version=" + version +
                "&platform=" + platform +
                "&logintype=" + logintype +
                "&isInApp=" + isInApp +
                "&busuid=" + busuid +//nullable
                "&busphone=" + busphone;//nullable
        AppMethodBeat.o(147302);
        return url;

    }

    /**
     *
     * @return 2 原始 3 全资
     */
    private String getLoginType(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15408, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(147320);
        // TY is checked first, so if both checks were true the default type would win; an app that
        // matches neither also gets the default.
        if(AppUtil.isTYApp()){
            AppMethodBeat.o(147320);
            return loginTypeDefault;
        }else if(AppUtil.isZXApp()){
            AppMethodBeat.o(147320);
            return loginTypeZx;
        }
        AppMethodBeat.o(147320);
        return loginTypeDefault;
    }

    /**
     *
     * @return 12304 原始 13305 全资
     */
    private String getOrigin(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15407, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(147314);
        // Same order and fallback as getLoginType: TY first, and originTy when neither app
        // matches.
        if(AppUtil.isTYApp()){
            AppMethodBeat.o(147314);
            return originTy;
        }else if(AppUtil.isZXApp()){
            AppMethodBeat.o(147314);
            return originZx;
        }
        AppMethodBeat.o(147314);
        return originTy;
    }

    private void loadUserInfo(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(147310);
        LoginUserInfoViewModel model = LoginManager.getUserModel();
        // With no logged-in model, the fields keep their earlier values instead of being cleared.
        if (model != null) {
            busUid = model.userID;
            busPhone = model.mobilephone;
        }
        AppMethodBeat.o(147310);
    }
}
