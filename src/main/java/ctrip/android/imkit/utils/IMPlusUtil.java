/*
 * Static helpers that classify IM conversations by business-type code, given as an int or a
 * String, and derive behavior from it: whether the code counts as IM+, push muting, chat jump
 * type, ToB group or private chat, member invite/remove and access to person details. Several
 * answers combine hard-coded codes and Constants sets with remote settings from SpecialJumpConfig,
 * the mobile config helper, the common config and values stored in SharedPreferences. The two
 * location helpers share the static lastCoo and lastCity caches, which each call refreshes from
 * CTLocationUtil, and use them to build either a profile JSON string or a RobotParam.Coordinate.
 * needRemoveBlanks and mediaDirectToAI read their config lazily and keep the result in static
 * Boolean fields, while needTransAction changes only when setNeedTransAction is called.
 */
package ctrip.android.imkit.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;
import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.mbconfig.SpecialJumpConfig;
import ctrip.android.imkit.viewmodel.UIMessageParams;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.imlib.sdk.implus.ai.RobotParam;
import ctrip.android.imlib.sdk.manager.IMCoreConfigManager;
import ctrip.android.imlib.sdk.utils.APPUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.kit.utils.IMLocaleUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.jivesoftware.smack.packet.id.StanzaIdUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMPlusUtil {

    /**
     * Public and mutable, so other code can change it at runtime; it starts as true.
     */
    public static boolean enableEmojiNew = true;//默认开启新表情

    /**
     * Starts as true and is overwritten only by setNeedTransAction, when the stored switch JSON
     * has a switchOn key; it is read through isNeedTransAction.
     */
    private static boolean needTransAction = true;//默认需要显示IM+翻译

    /**
     * Shared by addCoordinateToProfile and getCooForRobotParam. Each call replaces it only with a
     * non-null cached coordinate, so the last known position survives when the location cache is
     * empty.
     */
    private static CTCoordinate2D lastCoo;//缓存的上一个经纬度
    /**
     * Holds the first entry of the cached city list and is updated under the same rule as lastCoo.
     */
    private static CTCtripCity.CityEntity lastCity;//缓存城市
    /**
     * Null means no remote value is cached. It stays null when the config is missing, cannot be
     * parsed or lacks isOpen, so needRemoveBlanks reads the config again on the next call.
     */
    private static Boolean needRemoveBlanks;//是否需要处理空白字符
    /**
     * Null only before the first mediaDirectToAI call; that method assigns false before reading
     * config, so the value is cached from then on.
     */
    private static Boolean mediaDirectToAI;//媒体消息是否直接转AI


    /**
     * 判断是否为IM+的业务
     *
     * @param bizType 业务线
     * @return
     */
    public static boolean isBaseIMPlus(int bizType) {
        // Both bounds are inclusive: 1300 and 4000 return true, while 1299 and 4001 return false.
        // 1110 is the only code outside the range that counts.
        return (bizType >= 1300 && bizType <= 4000) ||
                bizType == 1110;
    }

    /**
     * 判断是否需要调用startChat
     *
     * @param bizType 业务线ID
     * @return true: bizType大于0且不为5
     */
    public static boolean needCallStartChat(int bizType) {
        // Example: 0, any negative value and 5 return false; 1, 6 or 1302 return true.
        return bizType > 0 && bizType != 5;
    }

    /**
     * 判断IM+是否需要消息免打扰功能
     *
     * @param bizType
     * @return
     */
    public static boolean isIMPlusNeedUnlimitPush(int bizType) {
        if (isBaseIMPlus(bizType)) {
            // Inside the IM+ range, muting is offered unless the code is in the pre-sale, applying
            // or EBK tour sets or equals 1115; for example, 1115 returns false.
            return !(Constants.CONVERSATION_BIZ_TYPE_PRE_SALE.contains(bizType)
                    || Constants.CONVERSATION_BIZ_TYPE_APPLYING.contains(bizType)
                    || bizType == 1115
                    || Constants.CONVERSATION_BIZ_TYPE_EBK_TOUR.contains(bizType));
        } else if (bizType == 1003) {
            // Codes 1003 and 1105 lie outside the IM+ range yet still return true; every other
            // code outside the range returns false.
            return true;
        } else if (bizType == 1105) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isVacCustomChat(int bizType) {
        return bizType == 1708;
    }

    /**
     * 根据规则获取聊天跳转类型
     *
     * @param bizType        业务类型
     * @param options        聊天参数
     * @param imPlusJumpType 聊天跳转类型
     * @return ChatActivity.Options
     */
    public static ChatActivity.Options generateJumpType(int bizType, ChatActivity.Options options, int imPlusJumpType) {
        if (options == null) {
            return null;
        }
        options.imPlusJumpType = imPlusJumpType;
        // The remote special-jump entry for this code wins whenever its jumpType is positive. A
        // missing entry, or a zero or negative jumpType, falls back to the local rules, which
        // return the caller's imPlusJumpType when nothing matches. The options object is modified
        // in place and returned.
        SpecialJumpConfig.SpecialJumpModel specialJumpModel = SpecialJumpConfig.checkJumpUrl(bizType);
        if (specialJumpModel != null && specialJumpModel.jumpType > 0) {
            options.imPlusJumpType = specialJumpModel.jumpType;
        } else {
            options.imPlusJumpType = getLocalDefaultJumpType(bizType, imPlusJumpType);
        }
        return options;
    }

    /**
     * 获取本地默认的跳转类型
     *
     * @param bizType        业务类型
     * @param imPlusJumpType 聊天跳转类型
     * @return 跳转类型，无匹配时返回传入的imPlusJumpType
     */
    private static int getLocalDefaultJumpType(int bizType, int imPlusJumpType) {
        // 机票
        if (Constants.CONVERSATION_BIZ_TYPE_FLIGHT.contains(bizType)) {
            // The checks run in this order and the first match decides, so a code found in several
            // Constants sets gets the value of the earliest one. For example, a flight code yields
            // 1 even if it also sits in a later set.
            return 1;
        } else // 酒店AI
        if (Constants.CONVERSATION_BIZ_TYPE_HOTEL_AI.contains(bizType) ||
                Constants.CONVERSATION_BIZ_TYPE_HOTEL_PAGE_AI.contains(bizType)) {
            return 2;
        }
        // 其他AI类
        else if (Constants.CONVERSATION_BIZ_TYPE_COMMON_AI.contains(bizType)) {
            return 3;
        }
        // 售前、EBK景点及1115业务线
        else if (Constants.CONVERSATION_BIZ_TYPE_PRE_SALE.contains(bizType) ||
                Constants.CONVERSATION_BIZ_TYPE_EBK_SPOT.contains(bizType) ||
                bizType == 1115 ) {
            return 4;
        }
        // APPLYING业务线
        else if (Constants.CONVERSATION_BIZ_TYPE_APPLYING.contains(bizType)) {
            return 5;
        }
        // 业务线：1302
        else if (1302 == bizType) {
            // 1302 reaches this check only if none of the sets above contain it.
            return 6;
        }
        // 业务线：1105
        else if (1105 == bizType) {
            return 7;
        }
        // EBK旅游业务线
        else if (Constants.CONVERSATION_BIZ_TYPE_EBK_TOUR.contains(bizType)) {
            return 8;
        }
        // 国内巴士业务线
        else if (Constants.CONVERSATION_BIZ_TYPE_DOMESTI_BUS.contains(bizType)) {
            return 9;
        }
        // 其余IM+业务线
        else if (isBaseIMPlus(bizType)) {
            // Any remaining code in the IM+ range, such as one between 1300 and 4000 that is in
            // none of the sets above, maps to Integer.MAX_VALUE. Codes outside the range, such as
            // 900, return the imPlusJumpType passed in.
            return Integer.MAX_VALUE;
        }
        return imPlusJumpType;
    }

    /**
     * 判断是否IM+C2C聊天
     *
     * @param bizType 会话ID
     */
    public static boolean isC2CSingleChat(String bizType) {
        // equalsIgnoreCase returns false for null, so a null bizType is not treated as a C2C chat;
        // only the exact text "323" matches.
        return String.valueOf(323).equalsIgnoreCase(bizType);
    }

    /**
     * 判断是否为B2B群聊接口
     *
     * @param bizType 会话ID
     * @return true: B2B 群聊会话  false: 不匹配
     */
    public static boolean isGroupChatToB(String bizType) {

        // The fixed spot and live group checks run first; the remote config is consulted only when
        // neither matches.
        if (isSpotGroupChat(bizType)) {
            //景点ToB
            return true;

        } else if (isLiveGroupChat(bizType)) {
            //直播ToB
            return true;
        } else {
            // The string is converted with -1 as the fallback for null or non-numeric input before
            // the lookup. A config entry counts as a ToB group chat only when its jumpTypeV2 is
            // 100.
            SpecialJumpConfig.SpecialJumpModel specialJumpModel = SpecialJumpConfig.checkJumpUrl(StringUtil.toInt(bizType, -1));
            if (specialJumpModel != null && specialJumpModel.jumpTypeV2 == 100) {//动态下发
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为B2B私聊接口
     *
     * @param bizType 会话ID
     * @return true: B2B 私聊会话  false: 不匹配
     */
    public static boolean isPrivateChatToB(String bizType) {

        if (isSpotPrivateChat(bizType)) {
            //景点ToB
            return true;
        } else if (isLivePrivateChat(bizType)) {
            //直播ToB
            return true;
        } else {
            // Same lookup as in isGroupChatToB, but here jumpTypeV2 must be 101.
            SpecialJumpConfig.SpecialJumpModel specialJumpModel = SpecialJumpConfig.checkJumpUrl(StringUtil.toInt(bizType, -1));
            if (specialJumpModel != null && specialJumpModel.jumpTypeV2 == 101) {//动态下发
                return true;
            }

        }
        return false;
    }

    /**
     * 判断是否为ToC直播模块私聊接口，暂未支持
     *
     * @param bizType 会话ID
     * @return 始终为false
     */
    private static boolean isLivePrivateChat(String bizType) {
        // Returns false for every input, so isPrivateChatToB depends only on the spot code and the
        // remote config.
        return false;
    }

    /**
     * 判断是否为Toc直播模块接口
     *
     * @param bizType 会话ID
     * @return true: ToC直播模块的群聊会话  false: 不匹配
     */
    public static boolean isLiveGroupChat(String bizType) {
        // Null or empty input returns false before the list lookup.
        if (TextUtils.isEmpty(bizType)) {
            return false;
        }
        // Only these four exact strings match; for example, "1207" or " 1203" with a leading space
        // returns false.
        List<String> list = Arrays.asList(new String[]{"1203", "1204", "1205", "1206"});
        return list.contains(bizType);
    }

    /**
     * 判断是否为景点私聊接口
     *
     * @param bizType 会话ID
     * @return true: 景点的私聊会话  false: 不匹配
     */
    private static boolean isSpotPrivateChat(String bizType) {
        // Only "1202" matches here; "1201" is the spot group code checked by isSpotGroupChat.
        return String.valueOf(1202).equalsIgnoreCase(bizType);
    }

    /**
     * 判断是否为景点群聊接口
     *
     * @param bizType 会话ID
     * @return true: 景点的群聊用户会话  false: 不匹配
     */
    private static boolean isSpotGroupChat(String bizType) {
        return String.valueOf(1201).equalsIgnoreCase(bizType);
    }

    public static boolean isPrivateChatToBEBK(int bizType) {
        // The int is boxed so that contains compares it against the set's Integer elements.
        return Constants.CONVERSATION_BIZ_TYPE_EBK_SPOT.contains(new Integer(bizType));
    }

    /**
     * 判断是否可以查看个人详情
     *
     * @param bizType 会话ID
     * @return true: 需要  false: 不需要进行该操作
     */
    public static boolean checkCanGotoPersonDetail(String bizType) {
        // A 1118 chat with invite/remove enabled and any ToB private chat both block the
        // person-detail view; all other codes allow it.
        if (checkNeedInviteAndRemove(bizType)) {
            return false;
        } else if (isPrivateChatToB(bizType)) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否需要展示Master标签
     *
     * @param bizType 会话ID
     * @return true: 需要展示  false: 不需要
     */

    public static boolean checkCanShowMasterTag(String bizType) {

        // Master tags follow exactly the ToB group chat rule, including remote entries whose
        // jumpTypeV2 is 100.
        return isGroupChatToB(bizType);

    }

    /**
     * 判断是否需要进行有人加入和被踢出群聊
     *
     * @param bizType 会话ID
     * @return true: 可以  false: 不可以
     */
    public static boolean checkNeedInviteAndRemove(String bizType) {
        // Both conditions must hold. A 1118 chat returns false if the remote config disables
        // invites, and any other code returns false whatever the config says.
        return String.valueOf(1118).equalsIgnoreCase(bizType) && couldInviteAndRemoveInConfig();
    }

    /**
     * 获取网络配置，是否开启群聊有人加入和被踢出IM+群聊
     *
     * @return true: 需要进行有人加入和被踢出IM+群聊  false: 不需要进行有人加入和被踢出IM+群聊
     */
    private static boolean couldInviteAndRemoveInConfig() {
        // Defaults to true, so a missing config model, a missing key or any parse or lookup
        // exception leaves invite/remove enabled.
        boolean needInvite = true;
        try {
            ConfigModel configModel = CTIMHelperHolder.getMobileConfigHelper().getMobileConfigModelByCategory("IM_Group_Member_Invite");
            if (configModel != null) {
                JSONObject object = new JSONObject(configModel.configContent);//{"needInvite":false}
                // Only an explicit needInvite value in the config content can turn the feature
                // off; an absent key keeps true.
                needInvite = object.optBoolean("needInvite", true);
            }
        } catch (Exception e) {
        }
        return needInvite;
    }

    /**
     * 获取订单列表页面的URL
     *
     * @return url
     */
    public static String getOrderListUrl() {
        // Delegates to the URL helper; getOrderListUrlOld returns a fixed relative path instead.
        return CTIMHelperHolder.getUrlHelper().getAllOrderUrl();
    }

    /**
     * 旧版订单列表页面的URL
     *
     * @return /myctrip/index.html#orders/allorders
     */
    public static String getOrderListUrlOld() {
        return "/myctrip/index.html#orders/allorders";
    }

    /**
     * 功能测试函数
     *
     * @param presenter
     */
    public static void functionTest(ChatDetailContact.IPresenter presenter) {
        // Each sample message is built in its own try block, so a JSON failure in one still lets
        // the others be added.
        try {
            String customStr = "由于您的隐私设置，您无法发送消息，需要去隐私设置";
            String sysCustomInfo = "NBZ07";
            JSONObject jsonObject = new JSONObject("{\"title\":\"由于您的隐私设置，您无法发送消息，需要去<mark>隐私设置</mark>\"}");
            // Adds a system notice whose JSON title wraps part of the text in a mark tag.
            presenter.addUICustomSysMessage(customStr, sysCustomInfo, jsonObject.toString(), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // The progress card data comes from FakeDataUtil. The params mark the card as sent by
            // the bot id rather than by the user, with a fresh stanza id as its localId.
            JSONObject jsonProgress = new JSONObject(FakeDataUtil.getFakeProcessStr());
            String customStrProcess = "自助服务进度";
            String sysCustomInfoProcess = "CBZ62";
            UIMessageParams uiMessageParams = new UIMessageParams(customStrProcess, sysCustomInfoProcess, jsonProgress);
            uiMessageParams.isSelf = false;
            uiMessageParams.senderID = "_imbot123456789";
            uiMessageParams.localId = StanzaIdUtil.newStanzaId();
            uiMessageParams.replaceToBottom = false;
            uiMessageParams.refresh = true;
            uiMessageParams.hideAvatar = false;
            presenter.addUICustomMessage(uiMessageParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //*******************add robot message*******************************
        try {
            String jsonString = "{\"answer\":\"[Picture]\",\"decorates\":[{\"attrs\":{\"src\":\"http://img.example/images/Z809170000012b38a19D4.jpg\",\"alt\":\"\"},\"idx\":0,\"tag\":\"img\",\"type\":1}],"
                    + "\"type\":\"comic\",\"leisure\":true,\"hasCopy\":true,\"isEdit\":false,\"sesseionid\":\"400000089480946\",\"expressid\":0,\"answerid\":\"\",\"qid\":\"\"}";
            JSONObject jsonObject = new JSONObject(jsonString);
            String customStrRobot = "测试订单自助";
            String sysCustomInfoRobot = "CBZ10";
            // Adds a robot message whose answer is a single image decorate, using the same bot
            // sender id and a new stanza id.
            presenter.addUICustomMessage(customStrRobot, sysCustomInfoRobot, false, "_imbot123456789", StanzaIdUtil.newStanzaId(), jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //*******************End of robot message*******************************

        //*******************add robot message*******************************
        try {
            // A second robot sample with text, image and blank decorates plus empty question and
            // action lists, added the same way as the first.
            String jsonString = "{\"answer\":\"您好。如提示“受疫情影响，本产品不可订”则表示该目的地暂未开放。\\n根据文化和旅游部办公厅关于\\\"推进旅游企业扩大复工复业\\\"有关事项的通知,旅行社及在线旅游企业经营出境及入境旅游业务暂不恢复，何时恢复待文化和旅游部通知。https://img.example/images/0300w120008nj3tanC40A.png \",\"decorates\":[{\"idx\":0,\"number\":0,\"type\":0,\"text\":\"您好。如提示“受疫情影响，本产品不可订”则表示该目的地暂未开放。\\n根据文化和旅游部办公厅关于\\\"推进旅游企业扩大复工复业\\\"有关事项的通知,旅行社及在线旅游企业经营出境及入境旅游业务暂不恢复，何时恢复待文化和旅游部通知。\"},{\"idx\":1,\"number\":0,\"type\":1,\"text\":\"https://img.example/images/0300w120008nj3tanC40A.png\",\"tag\":\"img\",\"attrs\":{\"src\":\"https://img.example/images/0300w120008nj3tanC40A.png\"}},{\"idx\":2,\"number\":0,\"type\":0,\"text\":\" \"}],\"question\":{\"title\":\"\",\"questions\":[],\"questionList\":[],\"qguids\":[]},\"actionList\":[],\"middleBodyActionList\":[],\"imActionList\":[],\"swithHumanAgent\":false,\"suggest\":0,\"broadcastFixContent\":\"\",\"broadcastUrl\":\"\",\"broadcastContent\":\"\",\"toManualReason\":\"{\\\"aitoken\\\":\\\"9549ed0c-8efd-4e86-b632-06b667d0a7c2\\\",\\\"reason\\\":\\\"\\\",\\\"words_type\\\":\\\"\\\",\\\"sent_words\\\":\\\"\\\",\\\"words_attr\\\":\\\"\\\"}\",\"aiToken\":\"{\\\"customerLevel\\\":\\\"\\\"}\",\"thirdPartytoken\":\"9549ed0c-8efd-4e86-b632-06b667d0a7c2\",\"leisure\":false,\"hasRecommendation\":false,\"guessType\":\"relationGuess\",\"recRequest\":\"{\\\"url\\\":\\\"http://api.example/restapi/soa2/13500/json/soaRouteService\\\"}\",\"extraCardsList\":[],\"qNumberControl\":{\"relQ\":4,\"guessQ\":4,\"faq\":7,\"faqOrder\":7}}";
            JSONObject jsonObject = new JSONObject(jsonString);
            String customStrRobot = "测试订单自助";
            String sysCustomInfoRobot = "CBZ10";
            presenter.addUICustomMessage(customStrRobot, sysCustomInfoRobot, false, "_imbot123456789", StanzaIdUtil.newStanzaId(), jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //*******************End of robot message*******************************
    }

    /**
     * 下划加经纬度
     *
     * @param extraStr
     * @param agentId
     * @param pageFrom
     * @return
     */
    public static String addCoordinateToProfile(String extraStr, String agentId, String pageFrom, String channel) {
        // Short form that sends needSendUserMessage as false.
        return addCoordinateToProfile(extraStr, agentId, pageFrom, channel, false);
    }

    /**
     * 获取当前经纬度，并加到profile字段里
     *
     * @param extraStr 可能控原有的内容
     * @return
     */
    public static String addCoordinateToProfile(String extraStr, String agentId, String pageFrom, String channel, boolean needSendUserMessage) {
        // Only a non-null cached coordinate replaces lastCoo, so an empty location cache keeps the
        // previous value.
        CTCoordinate2D mlocation = CTLocationUtil.getCachedCoordinate();
        if (mlocation != null) {
            lastCoo = mlocation;
        }
        CTCtripCity cachedCtripCity = CTLocationUtil.getCachedCtripCity();
        // Guards against a null city object, an empty entity list and a null first entry before
        // caching.
        if (cachedCtripCity != null && !Utils.emptyList(cachedCtripCity.CityEntities) && cachedCtripCity.CityEntities.get(0) != null) {
            lastCity = cachedCtripCity.CityEntities.get(0);
        }
        com.alibaba.fastjson.JSONObject infoJson = new com.alibaba.fastjson.JSONObject();
        // A null or empty extraStr starts from a fresh object. Otherwise the existing keys are
        // kept, and the keys below are added or overwritten.
        if (!TextUtils.isEmpty(extraStr)) {
            infoJson = JSON.parseObject(extraStr);
        }
        if (infoJson == null) {
            // If fastjson returns null for the text, the original string comes back unchanged. A
            // parse exception is not caught here and reaches the caller.
            return extraStr;
        }
        // The location fields are put even when no location is known, with null values. fastjson
        // leaves null entries out of toString by default, so those keys are then absent from the
        // result.
        infoJson.put("longitude", lastCoo != null ? String.valueOf(lastCoo.longitude) : null);
        infoJson.put("latitude", lastCoo != null ? String.valueOf(lastCoo.latitude) : null);
        infoJson.put("coordinate", lastCoo != null ? String.valueOf(lastCoo.coordinateType.getValue()) : null);
        infoJson.put("cityId", lastCity != null ? lastCity.CityID : null);
        infoJson.put("cityName", lastCity != null ? lastCity.CityName : null);
        infoJson.put("appVersion", CTIMHelperHolder.getAppInfoHelper().getVersionName(BaseContextUtil.getApplicationContext()));
        infoJson.put("thirdPartytoken", agentId);
        infoJson.put("pageFrom", pageFrom);
        // Written as 1 or 0 rather than as a boolean.
        infoJson.put("needSendUserMessage", needSendUserMessage ? 1 : 0);
        // PageId repeats pageFrom; it and Locale are added only when APPUtil.isIBUAPP() is true.
        if (APPUtil.isIBUAPP()) {
            infoJson.put("PageId", pageFrom);
            infoJson.put("Locale", IMLocaleUtil.getLocale());
        }
        // Channel is omitted when null or empty.
        if (!TextUtils.isEmpty(channel)) {
            infoJson.put("Channel", channel);
        }
        return infoJson.toString();
    }

    /**
     * 获取经纬度
     *
     * @return
     */
    public static RobotParam.Coordinate getCooForRobotParam() {
        CTCoordinate2D mlocation = CTLocationUtil.getCachedCoordinate();
        if (mlocation != null) {
            lastCoo = mlocation;
        }
        CTCtripCity cachedCtripCity = CTLocationUtil.getCachedCtripCity();
        if (cachedCtripCity != null && !Utils.emptyList(cachedCtripCity.CityEntities) && cachedCtripCity.CityEntities.get(0) != null) {
            lastCity = cachedCtripCity.CityEntities.get(0);
        }
        // Returns null only when neither a city nor a coordinate has ever been cached; otherwise
        // the missing half is filled with nulls.
        if (lastCity == null && lastCoo == null) {
            return null;
        }
        RobotParam.Coordinate coordinate = new RobotParam.Coordinate();
        coordinate.cityId = lastCity != null ? lastCity.CityID : null;
        coordinate.cityName = lastCity != null ? lastCity.CityName : null;
        coordinate.longitude = lastCoo != null ? String.valueOf(lastCoo.longitude) : null;
        coordinate.latitude = lastCoo != null ? String.valueOf(lastCoo.latitude) : null;
        // The coordinate type is stored as the string form of its getValue() result.
        coordinate.coordinateType = lastCoo != null ? String.valueOf(lastCoo.coordinateType.getValue()) : null;
        return coordinate;
    }

    /**
     * 获取需要翻译的业务线及渠道
     *
     * @return 业务线
     */
    public static HashMap<String, ArrayList<String>> getTranslateBizType() {
        return parseTranslateConfig("biztypes");
    }

    /**
     * 获取需要单条翻译的业务线及渠道
     *
     * @return 业务线
     */
    public static HashMap<String, ArrayList<String>> getSingleTranslateBizType() {
        return parseTranslateConfig("singleBiztypes");
    }

    /**
     * 解析翻译的业务线及渠道
     *
     * @return 业务线
     */
    private static HashMap<String, ArrayList<String>> parseTranslateConfig(String key) {
        // Both translate getters read this one stored JSON string, each taking a different
        // top-level array. For example, {"biztypes":[{"biztype":"1302","black_channel":["a"]}]}
        // yields {"1302":["a"]} for the key "biztypes".
        String data = (String) SharedPreferencesUtil.get(BaseContextUtil.getApplicationContext(), "key_save_im_translate_biztype", "");
        HashMap<String, ArrayList<String>> transMap = new HashMap<>();
        try {
            // An empty stored string makes this constructor throw; the exception is caught below
            // and an empty map is returned.
            JSONObject jsonObject = new JSONObject(data);
            JSONArray bizTypeArray = jsonObject.optJSONArray(key);
            if (bizTypeArray != null) {
                for (int i = 0; i < bizTypeArray.length(); i++) {
                    // getJSONObject throws on a non-object element, which ends the loop; entries
                    // added before it remain in the returned map.
                    JSONObject object = bizTypeArray.getJSONObject(i);
                    if (object != null) {
                        String biztype = object.optString("biztype");
                        if (TextUtils.isEmpty(biztype)) {
                            // Entries without a biztype are skipped.
                            continue;
                        }
                        ArrayList<String> list = new ArrayList<>();

                        JSONArray channelArray = object.optJSONArray("black_channel");
                        if (channelArray != null) {
                            for (int j = 0; j < channelArray.length(); j++) {
                                // Channels keep their array order, and an entry with no
                                // black_channel array maps to an empty list.
                                list.add(channelArray.optString(j));
                            }
                        }

                        // A repeated biztype replaces the list stored for the earlier entry.
                        transMap.put(biztype, list);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return transMap;
    }

    /**
     * 从本地存储的开关配置中更新IM+是否支持翻译
     */

    public static synchronized void setNeedTransAction() {
        // A missing or empty stored switch leaves needTransAction at its current value.
        String ishow = (String) SharedPreferencesUtil.get(BaseContextUtil.getApplicationContext(), "key_save_im_plus_trans_switch", "");
        if (TextUtils.isEmpty(ishow)) {
            return;
        }
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(ishow);
            if (jsonObject == null) {
                return;
            }

            if (jsonObject.containsKey("switchOn")) {
                // Only a present switchOn key changes the flag; a parsed object without that key
                // leaves it as it was.
                needTransAction = jsonObject.getBooleanValue("switchOn");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNeedTransAction() {
        return needTransAction;
    }

    public static boolean showSwitchBiz() {
        // Only the main app shows the business switch.
        return APPUtil.isMainAPP();
    }


    /**
     * 是否需要进行去掉空白字符处理
     *
     * @return false:不需要处理、true:需要处理
     */
    public static boolean needRemoveBlanks() {
        // Returns the cached value once a config containing isOpen has been read.
        if (needRemoveBlanks != null) {
            return needRemoveBlanks;
        }
        // A null config model makes the next line throw; the exception is caught and the method
        // returns true without caching anything.
        ConfigModel configModel = CTIMHelperHolder.getMobileConfigHelper().getMobileConfigModelByCategory("IM_Remove_Blanks_For_Text");
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(configModel.configContent);
            if (jsonObject == null) {
                // When no JSON object is parsed, the default true is returned and nothing is
                // cached.
                return true;
            }

            if (jsonObject.containsKey("isOpen")) {
                needRemoveBlanks = jsonObject.getBooleanValue("isOpen");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // True unless the config explicitly set isOpen to false.
        return needRemoveBlanks == null || needRemoveBlanks;
    }

    /**
     * 媒体消息是否直接转AI，读取通用配置，默认false
     *
     * @return
     */
    public static boolean mediaDirectToAI() {
        // After the first call, this returns the cached value even if the common config changes
        // later.
        if (mediaDirectToAI != null) {
            return mediaDirectToAI;
        }

        // Caching false before reading means a missing config, a parse error or a missing key
        // still fixes the answer at false for later calls.
        mediaDirectToAI = false;
        ConfigModel configModel = IMCoreConfigManager.instance().getCommonConfig();
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(configModel.configContent);
            if (jsonObject != null && jsonObject.containsKey("mediaMsgDirectToAI")) {
                mediaDirectToAI = jsonObject.getBooleanValue("mediaMsgDirectToAI");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the cached value, which is true only when mediaMsgDirectToAI was present and
        // true.
        return mediaDirectToAI == null || mediaDirectToAI;
    }
}
