/*
 * Supplies canned responses so the AI customer-service screens can be exercised without a backend.
 * Most builders are gated by canGoTestCode(), which passes only in a test build and only for one
 * specific logged-in account. When the gate fails, builders either return null, return nothing, or
 * hand back the caller's own object untouched. Payloads are built in one of three ways: as
 * hand-filled model objects, as fixed JSON text parsed with fastjson or org.json, or as raw JSON
 * strings returned for the caller to parse. The class keeps no state beyond the cached environment
 * flag.
 */
package ctrip.android.imlib.sdk.implus.ai;

import com.alibaba.fastjson.JSON;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.login.IMLoginService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper with no instance state; every method can be called from any thread, since
 * none writes shared fields.
 */
public class FakeDataUtil {

    /**
     * Read once when the class is initialised, so a later change in what IMSDK.isTest() reports is
     * not seen by this first check.
     */
    private static final boolean testFlag = IMSDK.isTest();

    // Fake data is only served in the test environment and for the dedicated test account
    public static boolean canGoTestCode() {
        // Returns early in non-test builds, so the login service is never queried there.
        if (!testFlag) {
            return false;
        }
        // The account is fetched only after the environment check passes; its value may be null if
        // nobody is logged in.
        String account = IMSDK.getService(IMLoginService.class).currentAccount();
        // The literal is the receiver of equalsIgnoreCase, so a null account just yields false
        // instead of throwing; IMSDK.isTest() is checked live here on top of the cached flag.
        if (IMSDK.isTest() && "m100000001".equalsIgnoreCase(account)) {
            return true;
        }
        return false;
    }

    /**
     * Same environment gate as canGoTestCode() but with no account check, so any user of a test
     * build passes.
     */
    public static boolean canGoTestCodeIgnoreUID() {
        if (!testFlag) {
            return false;
        }
        // Both the cached flag and the live IMSDK.isTest() value must be true for this to return
        // true.
        if (IMSDK.isTest()) {
            return true;
        }
        return false;
    }

    /**
     * Not gated: it always parses and returns a one-entry bulletin list, so the caller must decide
     * whether fake data is allowed.
     */
    public static AIAnnouncementAPI.GetServiceBulletinResponse makeAnnounces() {
        String fakeStr = "{\"status\":{\"code\":0,\"msg\":\"\"},\"serviceBulletinList\":[{\"id\":412,\"bizType\":\"1325\",\"title\":\"民航最新通知\",\"content\":\"根据中国民航局8月3日通知，2021年8月4日0时前已购买乘机日期在8月4日至8月31日的国内机票，自8月4日0时起至航班起飞前提出退票申请的，航空公司及其航空销售代理人不得收取费用。8月4日0时前已申请退票的旅客，不适用本通知。航空公司可根据通知制定具体的实施细则。\\n目前携程已开启自助退改通道，推荐您根据订单实际情况按上述通知通过携程App自助申请，减少等待时间。\",\"contentNew\":\"<p>根据中国民航局8月3日通知，2021年8月4日0时前已购买乘机日期在8月4日至8月31日的国内机票，自8月4日0时起至航班起飞前提出退票申请的，航空公司及其航空销售代理人不得收取费用。8月4日0时前已申请退票的旅客，不适用本通知。航空公司可根据通知制定具体的实施细则。</p><p>目前携程已开启自助退改通道，推荐您根据订单实际情况按上述通知通过携程App自助申请，减少等待时间。</p>\",\"effectiveTime\":1628006400000,\"expireTime\":1628179200000,\"status\":1,\"language\":\"0\"}]}";
        // fastjson maps the JSON keys onto the response class by name; the single bulletin carries
        // both a plain-text body with a newline and an HTML body.
        return JSON.parseObject(fakeStr, AIAnnouncementAPI.GetServiceBulletinResponse.class);
    }

    /**
     * Returns null when the gate fails, so callers must treat null as "no fake data, use the real
     * response".
     */
    public static AIQuickInputAPI.AIQuickInputResponse makeFAkeQuickInput() {
        if (!canGoTestCode()) {
            return null;
        }
        AIQuickInputAPI.AIQuickInputResponse resp = new AIQuickInputAPI.AIQuickInputResponse();
        resp.actionList = new ArrayList<>();
        // Builds exactly six actions, titled with the suffix 0 through 5, for example the last
        // title ends in "5".
        for (int i=0; i<6; i++) {
            AIQuickInput.QuickAction q = new AIQuickInput.QuickAction();
            q.title = "常用问题" + i;
            // aiInfo is created before its relationGuid is set; without it the assignment below
            // would throw a NullPointerException.
            q.aiInfo = new AIQuickInput.AIQ();
            q.aiInfo.relationGuid = "AI";
            // Every generated action gets type 2 and the same relationGuid, so the entries differ
            // only by title.
            q.type = 2;
            resp.actionList.add(q);
        }
        return resp;
    }

    /**
     * Not gated and random. Each call returns a differently sized list, which exercises layouts
     * for both short and long action rows.
     */
    public static AIQuickInputAPI.AIQuickInputResponse makeFakeActions() {
        AIQuickInputAPI.AIQuickInputResponse resp = new AIQuickInputAPI.AIQuickInputResponse();
        resp.actionList = new ArrayList<>();
        // Math.random() is in [0, 1), so values above 0.5 give 3 items and all others, including
        // exactly 0.5, give 7. The two sizes are about equally likely.
        int num = Math.random() > 0.5 ? 3 : 7;
        for (int i=0; i<num; i++) {
            AIQuickInput.QuickAction q = new AIQuickInput.QuickAction();
            // Only the title is set; the other fields of each action are left at their defaults,
            // and the long text tests wrapping or truncation.
            q.title = "serviceBulletinList serviceBulletinList serviceBulletinList And long long long long title";
            resp.actionList.add(q);
        }
        return resp;
    }

    /**
     * Returns null outside the test gate; otherwise returns a model whose toastList holds two
     * confirmation dialogs.
     */
    public static BizOffModel makeFakeBizOffModel() {
        if (!canGoTestCode()) {
            return null;
        }
        BizOffModel model = new BizOffModel();
        model.toastList = new ArrayList<>();
        // Both entries are identical, with the same title, button labels and url, so only the
        // count distinguishes them.
        for (int i=0; i<2; i++) {
            BizOffModel.JumpConfirm jc = new BizOffModel.JumpConfirm();
            jc.title = "是否跳转？";
            jc.enterBtn = "确认";
            jc.cancelBtn = "取消";
            jc.url = "https://m.travel.example";
            model.toastList.add(jc);
        }
        return model;
    }

    /**
     * Returns raw JSON text rather than a parsed object, leaving parsing to the caller; null means
     * the gate failed.
     */
    public static String makeFakeComFAQV2() {
        if (!canGoTestCode()) {
            return null;
        }
        // The order holds two sub-orders and five order actions. Those five actions cover a
        // two-button alert, two one-button alerts with different button actions, one action with
        // no alert, and one with clickAction 2. aiToken is itself a JSON object encoded as a
        // string, and hasHighLightCard is null with outPutMap set to an empty array string.
        String fakeData = "{\"ResponseStatus\":{\"Timestamp\":\"/Date(1557371224895+0800)/\",\"Ack\":\"Success\",\"Errors\":[],\"Build\":null,\"Version\":null,\"Extension\":[{\"Id\":\"CLOGGING_TRACE_ID\",\"Version\":null,\"ContentType\":null,\"Value\":\"7679635750858228749\"},{\"Id\":\"RootMessageId\",\"Version\":null,\"ContentType\":null,\"Value\":\"921812-0a022627-432603-29259\"}]},\"status\":{\"code\":0,\"msg\":\"\"},\"welcomeMsg\":\"欢迎使用客户端本地测试数据\",\"order\":{\"orderId\":\"123456\",\"status\":\"母状态\",\"price\":\"321\",\"currency\":\"￥\",\"orderInfoList\":[{\"title\":\"子订单title1\",\"subStatus\":\"子状态\",\"desc\":\"子订单desc1\"},{\"title\":\"子订单title2超长超长超长超长超长超长\",\"subStatus\":\"子状态\",\"desc\":\"子订单desc2超长超长超长超长超长超长\"}],\"orderActionList\":[" +
                "{\"title\":\"双框跳\",\"args\":\"跳转路径\",\"action\":\"跳转操作\",\"orderAction\":0,\"clickAction\":1,\"relationGuid\":\"45f1d7f4-0b3c-4b84-934b-2c9b981727c7\",\"questionGuid\":\"ced3b6b4-e171-41b7-bc00-0ad12e8c77b3\",\"isAutoShow\":0,\"alertInfo\":{\"content\":\"弹窗要显示的文案内容\",\"btnList\":[{\"title\":\"左发服务\",\"action\":1},{\"title\":\"右无服务\",\"action\":0}]}}," +
                "{\"title\":\"单框跳\",\"args\":\"跳转路径\",\"action\":\"跳转操作\",\"orderAction\":0,\"clickAction\":1,\"relationGuid\":\"45f1d7f4-0b3c-4b84-934b-2c9b981727c7\",\"questionGuid\":\"ced3b6b4-e171-41b7-bc00-0ad12e8c77b3\",\"isAutoShow\":1,\"alertInfo\":{\"content\":\"弹窗要显示的文案内容\",\"btnList\":[{\"title\":\"单无服务\",\"action\":0}]}}," +
                "{\"title\":\"单框跳\",\"args\":\"跳转路径\",\"action\":\"跳转操作\",\"orderAction\":0,\"clickAction\":1,\"relationGuid\":\"45f1d7f4-0b3c-4b84-934b-2c9b981727c7\",\"questionGuid\":\"ced3b6b4-e171-41b7-bc00-0ad12e8c77b3\",\"isAutoShow\":1,\"alertInfo\":{\"content\":\"弹窗要显示的文案内容\",\"btnList\":[{\"title\":\"单发服务\",\"action\":1}]}}," +
                "{\"title\":\"无框跳\",\"args\":\"https://m.travel.example\",\"action\":\"跳转操作\",\"orderAction\":0,\"clickAction\":1,\"relationGuid\":\"45f1d7f4-0b3c-4b84-934b-2c9b981727c7\",\"questionGuid\":\"ced3b6b4-e171-41b7-bc00-0ad12e8c77b3\",\"isAutoShow\":1}," +

                "{\"title\":\"AI消息\",\"args\":\"跳转路径\",\"action\":\"跳转操作\",\"orderAction\":0,\"clickAction\":2,\"relationGuid\":\"45f1d7f4-0b3c-4b84-934b-2c9b981727c7\",\"questionGuid\":\"ced3b6b4-e171-41b7-bc00-0ad12e8c77b3\",\"isAutoShow\":1}]},\"aiToken\":\"{\\\"mid\\\":\\\"57627a1c-0da2-4f58-b89e-d8b6cb1ee4ef\\\",\\\"oid\\\":\\\"null\\\",\\\"rt\\\":0,\\\"tag\\\":\\\"ctrip_train_presale_client\\\",\\\"way\\\":\\\"MHFQ\\\"}\",\"thirdPartyToken\":\"\",\"faq\":{\"categoryList\":null,\"questionList\":[{\"questionId\":\"3711\",\"questionStr\":\"预订指南\",\"relationGuid\":\"\",\"isleaf\":false,\"action\":\"question\",\"score\":0.0,\"other\":null,\"category\":\"\",\"source\":\"\"},{\"questionId\":\"3712\",\"questionStr\":\"抢票指南\",\"relationGuid\":\"\",\"isleaf\":false,\"action\":\"question\",\"score\":0.0,\"other\":null,\"category\":\"\",\"source\":\"\"},{\"questionId\":\"3713\",\"questionStr\":\"儿童票指南\",\"relationGuid\":\"\",\"isleaf\":false,\"action\":\"question\",\"score\":0.0,\"other\":null,\"category\":\"\",\"source\":\"\"},{\"questionId\":\"3714\",\"questionStr\":\"学生票指南\",\"relationGuid\":\"\",\"isleaf\":false,\"action\":\"question\",\"score\":0.0,\"other\":null,\"category\":\"\",\"source\":\"\"},{\"questionId\":\"3715\",\"questionStr\":\"在线选座/配送指南\",\"relationGuid\":\"\",\"isleaf\":false,\"action\":\"question\",\"score\":0.0,\"other\":null,\"category\":\"\",\"source\":\"\"},{\"questionId\":\"3716\",\"questionStr\":\"退票改签问题\",\"relationGuid\":\"\",\"isleaf\":false,\"action\":\"question\",\"score\":0.0,\"other\":null,\"category\":\"\",\"source\":\"\"},{\"questionId\":\"3717\",\"questionStr\":\"火车票费用问题点这里\",\"relationGuid\":\"\",\"isleaf\":false,\"action\":\"question\",\"score\":0.0,\"other\":null,\"category\":\"\",\"source\":\"\"},{\"questionId\":\"3718\",\"questionStr\":\"乘车指南\",\"relationGuid\":\"\",\"isleaf\":false,\"action\":\"question\",\"score\":0.0,\"other\":null,\"category\":\"\",\"source\":\"\"},{\"questionId\":\"3719\",\"questionStr\":\"报销凭证\",\"relationGuid\":\"\",\"isleaf\":false,\"action\":\"question\",\"score\":0.0,\"other\":null,\"category\":\"\",\"source\":\"\"},{\"questionId\":\"3720\",\"questionStr\":\"其他\",\"relationGuid\":\"\",\"isleaf\":false,\"action\":\"question\",\"score\":0.0,\"other\":null,\"category\":\"\",\"source\":\"\"}],\"agentButton\":true,\"orderButton\":true},\"hasHighLightCard\":null,\"outPutMap\":\"[]\"}";
        // The string is returned as built, with no validation of its JSON.
        return fakeData;
    }

    /**
     * Writes into the JSONObject passed in rather than returning a new one, so the caller keeps
     * using its own reference.
     */
    public static void makeFakeHighLight(JSONObject orginal) {
        if (!canGoTestCode()) {
            return;
        }
        if (orginal == null) {
            orginal = new JSONObject();
        }
        // org.json declares JSONException as a checked exception on put, so the try block is
        // required by the compiler.
        try {
            // Overwrites any existing value for this key with true.
            orginal.put("hasHighLightCard", true);
            // outPutMap is stored as a string, not a nested JSONArray, so consumers must parse it
            // again. Inside it, outputData is a further string, so three levels of escaping apply.
            // For example, a backslash-backslash-backslash-quote in the Java source becomes
            // backslash-quote in the stored text, which in turn becomes a bare quote once
            // outputData is parsed. The two cards have type 10 and type 11.
            orginal.put("outPutMap", "[{\"outputData\":\"[{\\\"type\\\":10,\\\"product\\\":{\\\"reasonForStay\\\":\\\"亮点理由亮点理由亮点，亮点理由亮点理由亮点，亮点理由亮点理由亮点，亮点理由亮点理由亮点，亮点理由亮点理由亮点。\\\",\\\"mianReason\\\":\\\"入选上海网红酒店\\\"}},{\\\"type\\\":11,\\\"product\\\":{\\\"title\\\":\\\"提到这家酒店的文章\\\",\\\"picUrl\\\":\\\"http://www.pptbz.com/pptpic/UploadFiles_6909/201306/2013062320262198.jpg\\\",\\\"articleUrl\\\":\\\"https://m.travel.example\\\"}}]\",\"outputType\":\"card\"}]");
        } catch (JSONException e) {
            // A failed put is only logged; the object may then be left with hasHighLightCard set
            // but outPutMap unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Raw JSON for a message-centre payload, or null outside the gate.
     */
    public static String makeFakeNotifyData() {
        if (!canGoTestCode()) {
            return null;
        }
        // ServiceMessages is a single object while NonServiceMessages is an array of two groups,
        // with TypeID 2 and 4. The five service items repeat identical content, including the same
        // MsgID, and UnreadCount is 8 regardless of the item count.
        String fakeStr = "{\"ServiceMessages\":{\"TypeID\":0,\"Title\":\"服务通知\",\"Icon\":\"\",\"NonUnreadText\":\"订单状态及信息变动\",\"UnreadCount\":8,\"Items\":[{\"MsgID\":456789,\"MsgServiceID\":32,\"BizType\":\"ALL\",\"Title\":\"测试环境Title一个超长超长超长超长超长超长的测试的消息\",\"PostTime\":\"\",\"Content\":\"测试环境Content一个超长超长超长超长超长超长的测试的消息\",\"Icon\":\"\",\"BatchCode\":\"\",\"MsgType\":\"\",\"RedirectUrl\":\"\"},{\"MsgID\":456789,\"MsgServiceID\":32,\"BizType\":\"ALL\",\"Title\":\"测试环境Title一个超长超长超长超长超长超长的测试的消息\",\"PostTime\":\"\",\"Content\":\"测试环境Content一个超长超长超长超长超长超长的测试的消息\",\"Icon\":\"\",\"BatchCode\":\"\",\"MsgType\":\"\",\"RedirectUrl\":\"\"},{\"MsgID\":456789,\"MsgServiceID\":32,\"BizType\":\"ALL\",\"Title\":\"测试环境Title一个超长超长超长超长超长超长的测试的消息\",\"PostTime\":\"\",\"Content\":\"测试环境Content一个超长超长超长超长超长超长的测试的消息\",\"Icon\":\"\",\"BatchCode\":\"\",\"MsgType\":\"\",\"RedirectUrl\":\"\"},{\"MsgID\":456789,\"MsgServiceID\":32,\"BizType\":\"ALL\",\"Title\":\"测试环境Title一个超长超长超长超长超长超长的测试的消息\",\"PostTime\":\"\",\"Content\":\"测试环境Content一个超长超长超长超长超长超长的测试的消息\",\"Icon\":\"\",\"BatchCode\":\"\",\"MsgType\":\"\",\"RedirectUrl\":\"\"},{\"MsgID\":456789,\"MsgServiceID\":32,\"BizType\":\"ALL\",\"Title\":\"测试环境Title一个超长超长超长超长超长超长的测试的消息\",\"PostTime\":\"\",\"Content\":\"测试环境Content一个超长超长超长超长超长超长的测试的消息\",\"Icon\":\"\",\"BatchCode\":\"\",\"MsgType\":\"\",\"RedirectUrl\":\"\"}]},\"NonServiceMessages\":[{\"TypeID\":2,\"Title\":\"互动消息\",\"Icon\":\"\",\"UnreadCount\":0,\"Items\":[{\"MsgID\":456789,\"MsgServiceID\":32,\"BizType\":\"ALL\",\"Title\":\"测试环境Title一个超长超长超长超长超长超长的测试的消息\",\"PostTime\":\"\",\"Content\":\"测试环境Content一个超长超长超长超长超长超长的测试的消息\",\"Icon\":\"\",\"BatchCode\":\"\",\"MsgType\":\"\",\"RedirectUrl\":\"\"}]},{\"TypeID\":4,\"Title\":\"出行助手\",\"Icon\":\"\",\"UnreadCount\":0,\"Items\":[{\"MsgID\":456789,\"MsgServiceID\":32,\"BizType\":\"ALL\",\"Title\":\"测试环境Title一个超长超长超长超长超长超长的测试的消息\",\"PostTime\":\"\",\"Content\":\"测试环境Content一个超长超长超长超长超长超长的测试的消息\",\"Icon\":\"\",\"BatchCode\":\"\",\"MsgType\":\"\",\"RedirectUrl\":\"\"}]}],\"LastMessage\":{\"PostTime\":\"000\",\"MsgID\":222}}";
        return fakeStr;
    }

    /**
     * Acts as a pass-through: outside the gate the caller's response comes back unchanged, and
     * inside it the argument is ignored and replaced.
     */
    public static ActionMenuAPI.OrderActionResponse makeFakeOrderAction(ActionMenuAPI.OrderActionResponse orderActionResponse) {
        if (!canGoTestCode()) {
            return orderActionResponse;
        }
        // orderInfo repeats the same five action variants used in the FAQ payload's
        // orderActionList, and the top level sets isAutoShow to 1 with a display title.
        String fakeStr = "{\"isAutoShow\":1,\"displayTitle\":\"浮层顶部显示的标题内容\",\"orderInfo\":[{\"title\":\"双框跳\",\"args\":\"跳转路径\",\"action\":\"跳转操作\",\"orderAction\":0,\"clickAction\":1,\"relationGuid\":\"45f1d7f4-0b3c-4b84-934b-2c9b981727c7\",\"questionGuid\":\"ced3b6b4-e171-41b7-bc00-0ad12e8c77b3\",\"isAutoShow\":0,\"alertInfo\":{\"content\":\"弹窗要显示的文案内容\",\"btnList\":[{\"title\":\"左发服务\",\"action\":1},{\"title\":\"右无服务\",\"action\":0}]}},{\"title\":\"单框跳\",\"args\":\"跳转路径\",\"action\":\"跳转操作\",\"orderAction\":0,\"clickAction\":1,\"relationGuid\":\"45f1d7f4-0b3c-4b84-934b-2c9b981727c7\",\"questionGuid\":\"ced3b6b4-e171-41b7-bc00-0ad12e8c77b3\",\"isAutoShow\":1,\"alertInfo\":{\"content\":\"弹窗要显示的文案内容\",\"btnList\":[{\"title\":\"单无服务\",\"action\":0}]}},{\"title\":\"单框跳\",\"args\":\"跳转路径\",\"action\":\"跳转操作\",\"orderAction\":0,\"clickAction\":1,\"relationGuid\":\"45f1d7f4-0b3c-4b84-934b-2c9b981727c7\",\"questionGuid\":\"ced3b6b4-e171-41b7-bc00-0ad12e8c77b3\",\"isAutoShow\":1,\"alertInfo\":{\"content\":\"弹窗要显示的文案内容\",\"btnList\":[{\"title\":\"单发服务\",\"action\":1}]}},{\"title\":\"无框跳\",\"args\":\"https://m.travel.example\",\"action\":\"跳转操作\",\"orderAction\":0,\"clickAction\":1,\"relationGuid\":\"45f1d7f4-0b3c-4b84-934b-2c9b981727c7\",\"questionGuid\":\"ced3b6b4-e171-41b7-bc00-0ad12e8c77b3\",\"isAutoShow\":1},{\"title\":\"AI消息\",\"args\":\"跳转路径\",\"action\":\"跳转操作\",\"orderAction\":0,\"clickAction\":2,\"relationGuid\":\"45f1d7f4-0b3c-4b84-934b-2c9b981727c7\",\"questionGuid\":\"ced3b6b4-e171-41b7-bc00-0ad12e8c77b3\",\"isAutoShow\":1}]}";
        // fastjson builds a fresh OrderActionResponse from the text, so nothing from the argument
        // survives.
        return JSON.parseObject(fakeStr, ActionMenuAPI.OrderActionResponse.class);
    }

    /**
     * Like makeFakeHighLight, this mutates the passed object and returns nothing.
     */
    public static void makeFakeRecData(JSONObject orginal) {
        if (!canGoTestCode()) {
            return;
        }
        if (orginal == null) {
            orginal = new JSONObject();
        }
        try {
            // responseJsonBody is stored as a string holding the whole response, and each outputs
            // entry's outputData is yet another string. Cards of type 3 carry hotel details, and
            // cards of type 12 carry a content field that is itself a JSON array encoded as a
            // string, so that field sits four parses deep. Two of the type 3 cards are duplicates.
            orginal.put("responseJsonBody", "{\"outputs\":[{\"outputType\":\"cards\",\"outputData\":\"{\\\"product\\\":{\\\"reason\\\":\\\"距离当前酒店直线1.18公里\\\",\\\"score\\\":4.7,\\\"star\\\":4,\\\"imageUrl300300\\\":\\\"https://img.travel.example/images/hotel/65000/64164/1684EC16-8A01-4B39-814C-C4C4537CF790_C_300_300.jpg_.webp\\\",\\\"price\\\":950,\\\"imageUrl\\\":\\\"https://img.travel.example/images/hotel/65000/64164/1684EC16-8A01-4B39-814C-C4C4537CF790.jpg\\\",\\\"name\\\":\\\"上海辉盛庭国际公寓\\\",\\\"id\\\":439749,\\\"detailUrl\\\":\\\"ctrip://wireless/InlandHotel?hotelId=439749&cityId=2&hotelDataType=1&checkInDate=20181217&checkOutDate=20181218&starLevel=4\\\",\\\"imageUrl600300\\\":\\\"https://img.travel.example/images/hotel/65000/64164/1684EC16-8A01-4B39-814C-C4C4537CF790_C_600_300.jpg_.webp\\\"},\\\"type\\\":3}\"},{\"outputType\":\"cards\",\"outputData\":\"{\\\"product\\\":{\\\"reason\\\":\\\"距离当前酒店直线3.18公里\\\",\\\"score\\\":4.7,\\\"star\\\":4,\\\"imageUrl300300\\\":\\\"https://img.travel.example/images/hotel/1000/634/2a64c0ee313240dba434abd1942c91e1_C_300_300.jpg_.webp\\\",\\\"price\\\":550,\\\"imageUrl\\\":\\\"https://img.travel.example/images/hotel/1000/634/2a64c0ee313240dba434abd1942c91e1.jpg\\\",\\\"name\\\":\\\"上海远洋宾馆\\\",\\\"id\\\":393916,\\\"detailUrl\\\":\\\"ctrip://wireless/InlandHotel?hotelId=393916&cityId=2&hotelDataType=1&checkInDate=20181217&checkOutDate=20181218&starLevel=4\\\",\\\"imageUrl600300\\\":\\\"https://img.travel.example/images/hotel/1000/634/2a64c0ee313240dba434abd1942c91e1_C_600_300.jpg_.webp\\\"},\\\"type\\\":3}\"},{\"outputType\":\"cards\",\"outputData\":\"{\\\"product\\\":{\\\"reason\\\":\\\"距离当前酒店直线3.33公里\\\",\\\"score\\\":4.5,\\\"star\\\":4,\\\"imageUrl300300\\\":\\\"https://img.travel.example/images/hotel/1000/643/22AE64E1815B4CEF966DFAABDAF1F762_C_300_300.Jpg_.webp\\\",\\\"price\\\":528,\\\"imageUrl\\\":\\\"https://img.travel.example/images/hotel/1000/643/22AE64E1815B4CEF966DFAABDAF1F762.Jpg\\\",\\\"name\\\":\\\"上海城市酒店\\\",\\\"id\\\":375568,\\\"detailUrl\\\":\\\"ctrip://wireless/InlandHotel?hotelId=375568&cityId=2&hotelDataType=1&checkInDate=20181217&checkOutDate=20181218&starLevel=4\\\",\\\"imageUrl600300\\\":\\\"https://img.travel.example/images/hotel/1000/643/22AE64E1815B4CEF966DFAABDAF1F762_C_600_300.Jpg_.webp\\\"},\\\"type\\\":3}\"},{\"outputType\":\"cards\",\"outputData\":\"{\\\"product\\\":{\\\"reason\\\":\\\"距离当前酒店直线3.33公里\\\",\\\"score\\\":4.5,\\\"star\\\":4,\\\"imageUrl300300\\\":\\\"https://img.travel.example/images/hotel/1000/643/22AE64E1815B4CEF966DFAABDAF1F762_C_300_300.Jpg_.webp\\\",\\\"price\\\":528,\\\"imageUrl\\\":\\\"https://img.travel.example/images/hotel/1000/643/22AE64E1815B4CEF966DFAABDAF1F762.Jpg\\\",\\\"name\\\":\\\"上海城市酒店\\\",\\\"id\\\":375568,\\\"detailUrl\\\":\\\"ctrip://wireless/InlandHotel?hotelId=375568&cityId=2&hotelDataType=1&checkInDate=20181217&checkOutDate=20181218&starLevel=4\\\",\\\"imageUrl600300\\\":\\\"https://img.travel.example/images/hotel/1000/643/22AE64E1815B4CEF966DFAABDAF1F762_C_600_300.Jpg_.webp\\\"},\\\"type\\\":3}\"},{\"outputType\":\"cards\",\"outputData\":\"{\\\"product\\\":{\\\"uid\\\":\\\"M1234567\\\",\\\"nickName\\\":\\\"\\\",\\\"title\\\":\\\"全季酒店(南京火车站店)\\\",\\\"content\\\":\\\"[{\\\\\\\"words\\\\\\\":\\\\\\\"您好，您的当前行程: \\\\\\\"},{\\\\\\\"words\\\\\\\":\\\\\\\"上海-北京\\\\\\\",\\\\\\\"attr\\\\\\\":{\\\\\\\"mark\\\\\\\":\\\\\\\"1\\\\\\\"}},{\\\\\\\"words\\\\\\\":\\\\\\\"行李额度是：\\\\\\\"},{\\\\\\\"words\\\\\\\":\\\\\\\"xx KG\\\\\\\",\\\\\\\"attr\\\\\\\":{\\\\\\\"mark\\\\\\\":\\\\\\\"1\\\\\\\"}},{\\\\\\\"words\\\\\\\":\\\\\\\"免费托运行李额\\\\\\\"}]\\\",\\\"avatarImageUrl\\\":\\\"http://img.travel.example/images/200c0w000000k85qa8DCB_C_600_300.jpg_.webp\\\"},\\\"type\\\":12}\"},{\"outputType\":\"cards\",\"outputData\":\"{\\\"product\\\":{\\\"uid\\\":\\\"M1234567\\\",\\\"nickName\\\":\\\"小小小小\\\",\\\"title\\\":\\\"全季酒店(南京火车站店)\\\",\\\"content\\\":\\\"[{\\\\\\\"words\\\\\\\":\\\\\\\"您好，您的当前行程: \\\\\\\"},{\\\\\\\"words\\\\\\\":\\\\\\\"上海-北京\\\\\\\",\\\\\\\"attr\\\\\\\":{\\\\\\\"mark\\\\\\\":\\\\\\\"1\\\\\\\"}},{\\\\\\\"words\\\\\\\":\\\\\\\"行李额度是：\\\\\\\"},{\\\\\\\"words\\\\\\\":\\\\\\\"xx KG\\\\\\\",\\\\\\\"attr\\\\\\\":{\\\\\\\"mark\\\\\\\":\\\\\\\"1\\\\\\\"}},{\\\\\\\"words\\\\\\\":\\\\\\\"免费托运行李额\\\\\\\"}]\\\",\\\"avatarImageUrl\\\":\\\"http://img.travel.example/images/200c0w000000k85qa8DCB_C_600_300.jpg_.webp\\\"},\\\"type\\\":12}\"},{\"outputType\":\"cards\",\"outputData\":\"{\\\"product\\\":{\\\"uid\\\":\\\"M1234567\\\",\\\"nickName\\\":\\\"小大\\\",\\\"title\\\":\\\"全季酒店(南京火车站店)\\\",\\\"content\\\":\\\"[{\\\\\\\"words\\\\\\\":\\\\\\\"您好，您的当前行程: \\\\\\\"},{\\\\\\\"words\\\\\\\":\\\\\\\"上海-北京\\\\\\\",\\\\\\\"attr\\\\\\\":{\\\\\\\"mark\\\\\\\":\\\\\\\"1\\\\\\\"}},{\\\\\\\"words\\\\\\\":\\\\\\\"行李额度是：\\\\\\\"},{\\\\\\\"words\\\\\\\":\\\\\\\"xx KG\\\\\\\",\\\\\\\"attr\\\\\\\":{\\\\\\\"mark\\\\\\\":\\\\\\\"1\\\\\\\"}},{\\\\\\\"words\\\\\\\":\\\\\\\"免费托运行李额\\\\\\\"}]\\\",\\\"avatarImageUrl\\\":\\\"http://img.travel.example/images/200c0w000000k85qa8DCB_C_600_300.jpg_.webp\\\"},\\\"type\\\":12}\"}],\"outputTitle\":\"有“游泳池” 的附近同类酒店\",\"hasNext\":false,\"ResponseStatus\":{\"Timestamp\":\"/Date(1554362533504+0800)/\",\"Ack\":\"Success\",\"Errors\":[{\"ErrorCode\":\"\",\"ErrorFields\":[]}],\"Extension\":[]}}");
        } catch (JSONException e) {
            // On failure the key is simply not written and the error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Unlike makeFakeRecData, this returns the result instead of mutating its argument, so callers
     * must use the return value.
     */
    public static JSONObject makeFakeRecDataV2(JSONObject originJson) {
        if (!canGoTestCode()) {
            // Outside the gate the original object is returned as is, possibly null.
            return originJson;
        }

        // The top level holds a status object and responseJsonBody, which is again a JSON string.
        // Inside it are three type 3 hotel cards and a title, plus a ResponseStatus with one empty
        // error entry.
        String recStrV2 = "{\"status\":{\"code\":0,\"msg\":\"\"},\"responseJsonBody\":\"{\\\"outputs\\\":[{\\\"outputType\\\":\\\"cards\\\",\\\"outputData\\\":\\\"{\\\\\\\"product\\\\\\\":{\\\\\\\"reason\\\\\\\":\\\\\\\"瘦西湖畔的温泉酒店，在主题餐厅尽享美味佳肴，更有亲子房任你选\\\\\\\",\\\\\\\"score\\\\\\\":4.7,\\\\\\\"star\\\\\\\":5,\\\\\\\"imageUrl300300\\\\\\\":\\\\\\\"https://img.travel.example/images/20061e000001fsfhg71B4_C_300_300.jpg_.webp\\\\\\\",\\\\\\\"price\\\\\\\":708.0,\\\\\\\"imageUrl\\\\\\\":\\\\\\\"https://img.travel.example/images/20061e000001fsfhg71B4.jpg\\\\\\\",\\\\\\\"name\\\\\\\":\\\\\\\"扬州迎宾馆\\\\\\\",\\\\\\\"id\\\\\\\":485097,\\\\\\\"detailUrl\\\\\\\":\\\\\\\"ctrip://wireless/InlandHotel?hotelId=485097&cityId=15&hotelDataType=1&checkInDate=20211018&checkOutDate=20211019&starLevel=5\\\\\\\",\\\\\\\"imageUrl600300\\\\\\\":\\\\\\\"https://img.travel.example/images/20061e000001fsfhg71B4_C_600_300.jpg_.webp\\\\\\\"},\\\\\\\"type\\\\\\\":3}\\\"},{\\\"outputType\\\":\\\"cards\\\",\\\"outputData\\\":\\\"{\\\\\\\"product\\\\\\\":{\\\\\\\"reason\\\\\\\":\\\\\\\"距离当前酒店直线4.21公里\\\\\\\",\\\\\\\"score\\\\\\\":4.7,\\\\\\\"star\\\\\\\":5,\\\\\\\"imageUrl300300\\\\\\\":\\\\\\\"https://img.travel.example/images/200v180000014700m0957_C_300_300.jpg_.webp\\\\\\\",\\\\\\\"price\\\\\\\":537.0,\\\\\\\"imageUrl\\\\\\\":\\\\\\\"https://img.travel.example/images/200v180000014700m0957.jpg\\\\\\\",\\\\\\\"name\\\\\\\":\\\\\\\"扬州三盛希尔顿逸林酒店\\\\\\\",\\\\\\\"id\\\\\\\":45904380,\\\\\\\"detailUrl\\\\\\\":\\\\\\\"ctrip://wireless/InlandHotel?hotelId=45904380&cityId=15&hotelDataType=1&checkInDate=20211018&checkOutDate=20211019&starLevel=5\\\\\\\",\\\\\\\"imageUrl600300\\\\\\\":\\\\\\\"https://img.travel.example/images/200v180000014700m0957_C_600_300.jpg_.webp\\\\\\\"},\\\\\\\"type\\\\\\\":3}\\\"},{\\\"outputType\\\":\\\"cards\\\",\\\"outputData\\\":\\\"{\\\\\\\"product\\\\\\\":{\\\\\\\"reason\\\\\\\":\\\\\\\"距离当前酒店直线2.45公里\\\\\\\",\\\\\\\"score\\\\\\\":4.6,\\\\\\\"star\\\\\\\":2,\\\\\\\"imageUrl300300\\\\\\\":\\\\\\\"https://img.travel.example/images/200s1b000001ato7376AF_C_300_300.jpg_.webp\\\\\\\",\\\\\\\"price\\\\\\\":559.0,\\\\\\\"imageUrl\\\\\\\":\\\\\\\"https://img.travel.example/images/200s1b000001ato7376AF.jpg\\\\\\\",\\\\\\\"name\\\\\\\":\\\\\\\"扬州兔子兔子兔子蹦客栈\\\\\\\",\\\\\\\"id\\\\\\\":53491622,\\\\\\\"detailUrl\\\\\\\":\\\\\\\"ctrip://wireless/InlandHotel?hotelId=53491622&cityId=15&hotelDataType=1&checkInDate=20211018&checkOutDate=20211019&starLevel=2\\\\\\\",\\\\\\\"imageUrl600300\\\\\\\":\\\\\\\"https://img.travel.example/images/200s1b000001ato7376AF_C_600_300.jpg_.webp\\\\\\\"},\\\\\\\"type\\\\\\\":3}\\\"}],\\\"outputTitle\\\":\\\"有“室内游泳池” 的附近同类酒店\\\",\\\"hasNext\\\":false,\\\"recRequest\\\":null,\\\"ResponseStatus\\\":{\\\"Timestamp\\\":\\\"/Date(1634546650311+0800)/\\\",\\\"Ack\\\":\\\"Success\\\",\\\"Errors\\\":[{\\\"Message\\\":null,\\\"ErrorCode\\\":\\\"\\\",\\\"StackTrace\\\":null,\\\"SeverityCode\\\":null,\\\"ErrorFields\\\":[],\\\"ErrorClassification\\\":null}],\\\"Build\\\":null,\\\"Version\\\":null,\\\"Extension\\\":[]}}\"}";
        try {
            // The constructor parses the whole text; only on success does originJson point to the
            // fake object.
            originJson = new JSONObject(recStrV2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If parsing threw, this is still the caller's original object, so a bad fake string
        // degrades to real data rather than to null.
        return originJson;
    }

    /**
     * Fills the given response in place; outside the gate the response is left untouched.
     */
    public static void makeFakeWaiting(EvaluateWatingAPI.EvaluateWatingResponse resp) {
        if (!canGoTestCode()) {
            return;
        }
        if (resp == null) {
            resp = new EvaluateWatingAPI.EvaluateWatingResponse();
        }
        // These fields fake a state where the service is working and the queue has two people
        // ahead.
        resp.isWorking = true;
        // A new Status replaces any existing one, so a non-zero code from the real response is
        // discarded in favour of 0.
        resp.status = new Status();
        resp.status.code = 0;
        resp.waitingHumanNumber = 2;
        // The value is set as a plain integer; no conversion to the minutes shown in the message
        // happens here.
        resp.waitingTime = 181;
        // The ${qct} and ${ewt} placeholders are left unreplaced, so whatever renders the message
        // is expected to substitute them.
        resp.message = "测试：您前面有${qct}位排队，预计需要等待${ewt}分钟";
    }

    /**
     * Not gated: it always returns the same JSON text, so callers must check the gate themselves
     * if needed.
     */
    public static String getFakeProcessStr() {
        // The three progress entries use lastStepStatus 0, 1 and 2. The first has no
        // processJumpTitle or ext, so consumers must tolerate both being missing.
        // estimatedCompletionDesc contains a %s format placeholder, meant to be filled from
        // estimatedCompletionTime by the consumer.
        return "{\"title\":\"杭州花间民宿杭州花间民宿杭州杭州花间民宿杭州花间民宿杭州\",\"desc\":\"02月28日—03-10 10晚\",\"iconUrl\":\"http://photocdn.sohu.com/20110527/Img308708801.jpg\",\"progressInfoList\":[{\"eventType\":\"Fake退款\",\"eventStatus\":\"未处理\",\"lastStepTitle\":\"客服核实相关信息\",\"lastStepTime\":1658391949085,\"lastStepStatus\":0},{\"eventType\":\"Fake纠纷\",\"eventStatus\":\"处理中\",\"lastStepTitle\":\"客服核实相关信息\",\"processJumpTitle\":\"申请客服介入\",\"lastStepStatus\":1,\"lastStepTime\":1658391949085,\"ext\":{\"estimatedCompletionTime\":1658391949085,\"estimatedCompletionDesc\":\"预计%s\"}},{\"eventType\":\"Fake理赔账单\",\"eventStatus\":\"已完成\",\"lastStepTitle\":\"客服核实相关信息\",\"processJumpTitle\":\"申请客服介入\",\"lastStepTime\":1689927949000,\"ext\":{\"estimatedCompletionTime\":1689927949000,\"estimatedCompletionDesc\":\"预计%s\"},\"lastStepStatus\":2}]}";
    }
}
