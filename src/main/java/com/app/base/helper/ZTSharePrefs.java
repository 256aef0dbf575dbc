package com.app.base.helper;

import android.text.TextUtils;

import com.app.base.utils.JsonTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.storage.CTKVStorage;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.Map;

import vendor.codec.core.util.encoding.ByteCodec;
import vendor.codec.core.util.encoding.KeyCodec;

public class ZTSharePrefs {
    /**
     * Storage key names used with the methods below, all within one shared domain; changing a
     * constant's string value makes data already saved under the old string unreachable through
     * that constant.
     */
    public static final String AB_CODE_CLIENT = "ab_code_client";
    public static final String APP_BOOT_PROXY = "app_boot_proxy";
    public static final String BOTH_ENGINE_QUERY = "both_engine_query";
    public static final String CLOSE_HOTEL_COUPON_DIALOG_SHOW_LIMIT = "close_hotel_coupon_dialog_show_limit";
    public static final String CONFIG_BIND_CARD_CONFIG = "config_bind_card_config";
    public static final String CONFIG_VIP_VERSION = "config_vip_version";
    public static final String CONTACT_NUMBERS_INSERTED = "contact_numbers_inserted";
    public static final String CTRIP_LOGIN_NAME = "ctrip_login_name_secret";
    public static final String CTRIP_LOGIN_NAME_OLD = "ctrip_login_name";
    public static final String DEBUG_CLOSE_UPGRADE_CHANNEL_VERIFY = "debug_close_upgrade_channel_verify";
    public static final String DEBUG_NEW_WEB_VIEW = "debug_new_web_view";
    public static final String DEBUG_PRE_SOURCE_ID = "debug_pre_source_id";
    public static final String DEBUG_RN = "debug_rn";
    public static final String DEBUG_SHOW_DEV_TOOLS = "debug_show_dev_tools";
    public static final String DEBUG_SHOW_DOKIT = "debug_show_dokit";
    public static final String DEBUG_SHOW_FPS = "debug_show_fps";
    public static final String DEBUG_SHOW_TRACE_WARNING = "debug_show_trace_warning";
    public static final String DEBUG_SUB_CHANNEL = "debug_sub_channel";
    public static final String DEVICE_UUID = "key_device_client_id";
    public static final String FLAG_PERSONAL_TAILOR_TIP = "key_personal_tailor_tip";
    public static final String FLAG_ZT_OLD_USER = "key_i_am_old_user";
    public static final String GETUI_DEVICE_TOKEN = "key_getui_device_token";
    public static final String HAVEN_SHOW_SEARCH_GUIDE = "haven_show_search_guide";
    public static final String HOME_NEW_GUEST_HAS_NOT_CLICK_BANNER = "home_new_guest_has_not_click_banner";
    public static final String HOME_SHOW_ONCE_MARKETING_ICON_LIST = "home_show_once_marketing_icon_list";
    public static final String HTTP_DECRYPT = "debugHttpDecrypt";
    public static final String IGNORE_DOMAIN = "https_ignore_domain";
    public static final String IGNORE_HTTPS = "debug_ignore_https";
    public static final String IS_FIRST_PERSONAL_CENTER_GUIDE = "is_first_personal_center_guide";
    public static final String IS_FIRST_QUERY_RESULT_GUIDE = "is_first_query_result_guide";
    public static final String IS_FIRST_ROB_GUIDE = "is_first_rob_guide";
    public static final String IS_FIRST_TRAIN_BOOK_GUIDE = "is_first_train_book_guide";
    public static final String IS_NEED_SHOW_MESSAGE_HINT = "is_need_show_message_hint";
    public static final String IS_NEED_SHOW_MONITOR_HINT = "is_need_show_monitor_hint";
    public static final String IS_SELECTED_HOME_ROUTE_PLAN = "is_selected_home_route_plan";
    public static final String KEY_AGREE_USER_PROTOCOL = "key_agree_user_protocol";
    public static final String KEY_APP_RELEASE_VERSION = "key_app_release_version";
    public static final String KEY_AUTO_TEST_PHONE = "AUTO_TEST_PHONE";
    public static final String KEY_AUTO_TEST_PWD = "AUTO_TEST_PWD";
    public static final String KEY_DAILY_TICKET_TIPS_SHOWN = "key_daily_ticket_tips_shown";
    public static final String KEY_GRAB_ORDER_LIST_MICRO_BLOG_SHARE = "grabOrderListMicroBlogShare";
    public static final String KEY_GRAB_TICKET_CALENDAR = "key_grab_ticket_calendar";
    public static final String KEY_HIDE_AD_BY_CHANNEL = "channels_of_hide_ad";
    public static final String KEY_HOMEPAGE_GLOBAL_MAIL = "key_homepage_global_mail";
    public static final String KEY_HOMEPAGE_RIGHT_GIFT = "key_homepage_right_gift";
    public static final String KEY_HOME_CLIPBOARD_ACTIVITY = "KEY_HOME_CLIPBOARD_ACTIVITY";
    public static final String KEY_HOME_FLIGHT_WELFARE_DIALOG = "KEY_HOME_WELFARE_DIALOG_";
    public static final String KEY_HOME_MANUAL_NOTIFY = "key_home_manual_notify";
    public static final String KEY_HOME_MANUAL_NOTIFY_WHEN_BACK = "key_home_manual_notify_when_back";
    public static final String KEY_HOME_NEW_USER_DIALOG = "KEY_HOME_NEW_USER_DIALOG";
    public static final String KEY_HOME_POTENTIAL = "key_home_potential";
    public static final String KEY_HOME_RIGHTS_UPDATE = "key_home_rights_update";
    public static final String KEY_HOME_WELFARE_ANIM = "key_home_welfare_anim";
    public static final String KEY_HUAWEI_PUSH_TOKEN = "sp_huawei_push_token";
    public static final String KEY_IS_CONFIG_ORIGIN_SPLASH_AD = "key_is_config_origin_splash_ad";
    public static final String KEY_MOCK_PROXY_CASE_ID = "sp_mock_proxy_case_id";
    public static final String KEY_MOCK_PROXY_FAT_SWITCH = "sp_mock_proxy_fat_switch";
    public static final String KEY_MOCK_PROXY_MOCK_SWITCH = "sp_mock_proxy_mock_switch";
    public static final String KEY_MOCK_PROXY_RECORD_SWITCH = "sp_mock_proxy_record_switch";
    public static final String KEY_MOCK_PROXY_REPLAY_SWITCH = "sp_mock_proxy_replay_switch";
    public static final String KEY_MOCK_PROXY_SWITCH = "sp_mock_proxy_switch";
    public static final String KEY_MOCK_SWITCH = "sp_mock_switch";
    public static final String KEY_MOCK_WANDERING_SWITCH = "sp_mock_wandering_switch";
    public static final String KEY_MOCK_WORKSPACE = "sp_mock_workspace";
    public static final String KEY_MONITOR_BANNER_CLOSED = "key_monitor_banner_closed";
    public static final String KEY_MY_CENTER_WALLET_RED_POINT = "key_my_center_wallet_red_point";
    public static final String KEY_NEAR_FLIGHT_CITY_CODE = "key_near_flight_city_code";
    public static final String KEY_NEW_DESIGN_VIDEO_SHOWN = "new_design_video_shown";
    public static final String KEY_OPEN_MINI_PROGRAM_VERSION = "key_open_mini_program_version";
    public static final String KEY_ORDER_SPOOR_COVER_SHOW = "key_order_spoor_cover_show";
    public static final String KEY_SMART_SEARCH_HISTORY = "key_smart_search_history_v2";
    public static final String KEY_SMART_USER_REBATE_BANNER = "KEY_SMART_USER_REBATE_BANNER";
    public static final String KEY_SMART_USER_REBATE_DIALOG = "KEY_SMART_USER_REBATE_DIALOG";
    public static final String KEY_STUDENT_GIFT_NO_SHOW = "key_student_gift_no_show";
    public static final String KEY_THIRD_BANNER_AD = "key_third_banner_ad";
    public static final String KEY_THIRD_BANNER_AD_INDEX = "key_third_banner_ad_index";
    public static final String KEY_THIRD_SPLASH_AD = "key_third_splash_ad";
    public static final String KEY_THIRD_SPLASH_AD_INDEX = "key_third_splash_ad_index";
    public static final String KEY_TIME_OF_CLOSE_REPAIR_TICKET_TIPS = "key_time_of_close_repair_ticket_tips";
    public static final String KEY_TRAFFIC_RECOMMEND_TIPS = "KEY_TRAFFIC_RECOMMEND_TIPS";
    public static final String LAST_APP_VERSION = "last_app_version";
    public static final String LAST_PAY_TYPE = "last_pay_type";
    public static final String LOAD_LOCAL_SCRIPT = "load_local_script";
    public static final String LOCAL_SCRIPT_VERSION = "local_script_version";
    public static final String MAIN_PAGE_NOT_SHOW_DIALOG_ROB_LIST = "main_page_not_show_dialog_rob_list";
    public static final String MERGE_ROB_INPUT_TIP = "merge_rob_input_tip";
    public static final String MERGE_ROB_TRAIN_COUNT = "merge_rob_train_count";
    public static final String MONITOR_CLOCK_TIMES = "monitor_clock_times";
    public static final String MONITOR_CLOCK_TIMES_ADDED = "monitor_clock_times_added";
    public static final String MONITOR_LIST = "monitor_list";
    public static final String MONITOR_PHONE_NUMBER = "monitor_phone_number";
    public static final String MONITOR_RESULT_LIST = "monitor_result_list";
    public static final String MONITOR_STATUS_CHANGE_COUNT = "monitor_status_change_count";
    public static final String MONITOR_WHITE_LIST_GUIDE = "monitor_white_list_guide";
    public static final String MONTOR_QUERY_TYPE = "monitor_query_type_v1";
    public static final String NEED_SHOW_MEMBER_RIGHT_MIGRATE = "need_show_member_right_migrate";
    public static final String PERSONAL_CENTER_WX_ENTRANCE_CLOSED = "personal_center_wx_entrance_closed";
    public static final String PERSONAL_MEMBER_INFO = "personal_member_info";
    public static final String PERSONAL_VIP_GRADE_INFO = "personal_vip_grade_info";
    public static final String PUBLIC_NOTICE_TITLE = "public_notice_title";
    public static final String REQUEST_PERMISSION_OF_CONTACT_REFUSED = "request_permission_of_contact_refused";
    public static final String SAVE_FOR_AIR_PORT = "save_for_air_port";
    public static final String SAVE_FOR_TRAVEL_HISTORY = "save_for_travel_history";
    public static final String SCRIPT_TEST = "script_test";
    public static final String SHOW_X_ENGINES = "SHOW_X_ENGINES";
    public static final String SP_KEY_MODULE_TEST = "sp_key_module_test";
    public static final String SUPPORT_MOCK_LOCATION = "SUPPORT_MOCK_LOCATION";
    public static final String T6_USER_LIST = "t6_user_list";
    public static final String TEST_TYPE_CODE = "test_type_code";
    public static final String TRAIN_NUM_SEARCH_HISTORY = "train_num_search_history";
    public static final String TRAIN_QUERY_NUMBER = "train_query_number";
    public static final String UMENG_AD = "debug_umeng_ad";
    public static final String UMENT_DEVICE_TOKEN = "key_Ument_device_token";
    public static final String USE_LOCAL_TIME = "use_local_time";
    public static final String VERIFY_DOMAIN = "https_verify_domain";
    public static final String VIP_DOCUMENT_DIALOG_SHOW = "vip_document_dialog_show";
    public static final String ZL_LAST_BOOK_PASSENGERS = "zl_last_book_passengers";
    public static final String ZT_ONLINE_AUDIT_CLOSED = "zt_onlineAudit_closed";
    public static final String ZT_USER_AVATR = "zt_user_avatar";
    public static final String ZX_COMPAT_CLIENT_ID = "zx_key_compat_client_id";
    /**
     * Hook object handed to PatchProxy.proxy on every method entry; when the proxy reports
     * isSupported, the method returns the proxy's result (or just returns, for void methods) and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lazily created singleton; it stays null until the first getInstance call.
     */
    private static ZTSharePrefs instance;
    /**
     * Namespace passed to every storage call, so all keys here live in one domain distinct from
     * other CTKVStorage users.
     */
    private String domain;
    private final String ENCODEKEY;
    /**
     * Shared CTKVStorage instance; each read and write in this class goes through it with the same
     * domain.
     */
    private CTKVStorage storage;

    private ZTSharePrefs() {
        AppMethodBeat.i(205426);
        this.domain = "";
        this.ENCODEKEY = "encodekey";
        this.storage = CTKVStorage.getInstance();
        // The real domain is the package name plus ".cache", e.g. package "com.example.app" gives
        // "com.example.app.cache"; this needs FoundationContextHolder to hold a context before the
        // first getInstance call, or getContext() cannot supply the package name.
        this.domain = FoundationContextHolder.getContext().getPackageName() + ".cache";
        AppMethodBeat.o(205426);
    }

    /**
     * Returns the single instance, building it on first use; as a static method it passes a null
     * target and true to PatchProxy.proxy, unlike the instance methods, which pass this and false.
     */
    public static ZTSharePrefs getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5610, new Class[0], ZTSharePrefs.class);
        if (proxy.isSupported) {
            return (ZTSharePrefs) proxy.result;
        }
        AppMethodBeat.i(205427);
        // Only the first call constructs; later calls reuse the same object and therefore the same
        // domain and storage.
        if (instance == null) {
            instance = new ZTSharePrefs();
        }
        ZTSharePrefs zTSharePrefs = instance;
        AppMethodBeat.o(205427);
        return zTSharePrefs;
    }

    /**
     * Appends to the string already stored under key; a missing key counts as empty, so the result
     * is just value.
     */
    public void AppendString(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 5618, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(205435);
        // Read, concatenate, then write back as one expression: with "ab" stored,
        // AppendString(key, "c") stores "abc"; the read and the write are two separate storage
        // calls.
        this.storage.setString(this.domain, key, this.storage.getString(this.domain, key, "") + value);
        AppMethodBeat.o(205435);
    }

    /**
     * Stores value with a setter chosen by its runtime type, so the matching getter must be used
     * to read it back: an Integer goes through setInt and is read with getInt, while a List or any
     * other object ends up as a JSON string read with getString.
     */
    public void commitData(String key, Object value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 5628, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(205445);
        String json;
        // The instanceof checks run in this order and the first match wins; a Double, Short or
        // Character matches none of the primitive branches and falls through to the JSON branch,
        // e.g. commitData(k, 3) stores an int, commitData(k, 3L) a long, but commitData(k, 3.0) a
        // JSON string.
        if (value instanceof Boolean) {
            this.storage.setBoolean(this.domain, key, ((Boolean) value).booleanValue());
        } else if (value instanceof String) {
            this.storage.setString(this.domain, key, (String) value);
        } else if (value instanceof Float) {
            this.storage.setFloat(this.domain, key, ((Float) value).floatValue());
        } else if (value instanceof Integer) {
            this.storage.setInt(this.domain, key, ((Integer) value).intValue());
        } else if (value instanceof Long) {
            this.storage.setLong(this.domain, key, ((Long) value).longValue());
        } else if (value instanceof List) {
            json = JsonTools.getJsonArrayString((List<?>) value);
            this.storage.setString(this.domain, key, json);
        } else {
            // Catch-all branch: any remaining object, including a null value, which fails every
            // instanceof test, is handed to JsonTools.getJsonString and the result is stored as a
            // string.
            json = JsonTools.getJsonString(value);
            this.storage.setString(this.domain, key, json);
        }
        AppMethodBeat.o(205445);
    }

    /**
     * Reports whether the storage holds an entry for key in this domain, whatever type it was
     * written with.
     */
    public boolean contains(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 5627, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(205444);
        boolean contains = this.storage.contains(this.domain, key);
        AppMethodBeat.o(205444);
        return contains;
    }

    /**
     * Returns the map produced by getAllStringValue for this domain, exposed under the wider
     * Map<String, ?> type.
     */
    public Map<String, ?> getAll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5629, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        AppMethodBeat.i(205446);
        Map<String, String> allStringValue = this.storage.getAllStringValue(this.domain);
        AppMethodBeat.o(205446);
        return allStringValue;
    }

    /**
     * Reads a boolean, returning defValue when the storage has no value for key.
     */
    public boolean getBoolean(String key, boolean defValue) {
        // The boolean default travels to the proxy boxed as a Byte, 1 for true and 0 for false,
        // while the declared parameter type stays Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Byte(defValue ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5623, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(205440);
        boolean value = this.storage.getBoolean(this.domain, key, defValue);
        AppMethodBeat.o(205440);
        return value;
    }

    /**
     * Counterpart of setEncodeString: reads the raw stored string and decodes it with KeyCodec
     * using the same fixed key the writer uses, so only values written through setEncodeString
     * round-trip correctly.
     */
    public String getEncodeString(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 5613, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(205430);
        // A missing key is read as the empty string and still passed to KeyCodec.decode; the key
        // literal here must match the one in setEncodeString.
        String decode = KeyCodec.decode("encodekey", this.storage.getString(this.domain, key, ""));
        AppMethodBeat.o(205430);
        return decode;
    }

    /**
     * Returns a boxed Float from the storage, with defValue used when key is absent.
     */
    public Float getFloat(String key, float defValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Float(defValue)}, this, changeQuickRedirect, false, 5625, new Class[]{String.class, Float.TYPE}, Float.class);
        if (proxy.isSupported) {
            return (Float) proxy.result;
        }
        AppMethodBeat.i(205442);
        Float f = this.storage.getFloat(this.domain, key, defValue);
        AppMethodBeat.o(205442);
        return f;
    }

    /**
     * Returns a boxed Integer from the storage, with defValue used when key is absent; values
     * saved by putInt or by commitData with an Integer are read here.
     */
    public Integer getInt(String key, int defValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Integer(defValue)}, this, changeQuickRedirect, false, 5619, new Class[]{String.class, Integer.TYPE}, Integer.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        AppMethodBeat.i(205436);
        Integer num = this.storage.getInt(this.domain, key, defValue);
        AppMethodBeat.o(205436);
        return num;
    }

    /**
     * Returns a boxed Long from the storage, with defValue used when key is absent; pair it with
     * putLong or commitData with a Long.
     */
    public Long getLong(String key, long defValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Long(defValue)}, this, changeQuickRedirect, false, 5621, new Class[]{String.class, Long.TYPE}, Long.class);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        AppMethodBeat.i(205438);
        Long l = this.storage.getLong(this.domain, key, defValue);
        AppMethodBeat.o(205438);
        return l;
    }

    /**
     * Rebuilds an object from a stored string: the string is decoded to bytes with ByteCodec and
     * those bytes are read back with Java serialization. The result is null both when the key is
     * missing or empty and when decoding or deserialization fails, so callers cannot tell these
     * cases apart.
     */
    public Object getObject(String key) {
        Object readObject;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 5611, new Class[]{String.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        AppMethodBeat.i(205428);
        try {
            String string = this.storage.getString(this.domain, key, "");
            // Missing and empty values return early with null, closing the AppMethodBeat bracket
            // before returning so each i call still has its matching o.
            if (TextUtils.isEmpty(string)) {
                AppMethodBeat.o(205428);
                return null;
            }
            // The stored string holds an encoded, Java-serialized object
            byte[] decode = ByteCodec.decode(string);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decode);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            readObject = objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            readObject = null;
        }
        AppMethodBeat.o(205428);
        return readObject;
    }

    /**
     * Shorthand for getString(key, "") that goes through the overload below, so a missing key
     * yields the empty string, not null.
     */
    public String getString(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 5615, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(205432);
        String string = getString(key, "");
        AppMethodBeat.o(205432);
        return string;
    }

    /**
     * Writes a boolean under key in this domain, replacing whatever was stored there; read it back
     * with getBoolean or flip it with toggle.
     */
    public void putBoolean(String key, boolean value) {
        if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5624, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(205441);
        this.storage.setBoolean(this.domain, key, value);
        AppMethodBeat.o(205441);
    }

    /**
     * Writes a float under key, read back with getFloat.
     */
    public void putFloat(String key, float value) {
        if (PatchProxy.proxy(new Object[]{key, new Float(value)}, this, changeQuickRedirect, false, 5626, new Class[]{String.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(205443);
        this.storage.setFloat(this.domain, key, value);
        AppMethodBeat.o(205443);
    }

    /**
     * Writes an int under key, read back with getInt.
     */
    public void putInt(String key, int value) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 5620, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(205437);
        this.storage.setInt(this.domain, key, value);
        AppMethodBeat.o(205437);
    }

    /**
     * Writes a long under key, read back with getLong.
     */
    public void putLong(String key, long value) {
        if (PatchProxy.proxy(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 5622, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(205439);
        this.storage.setLong(this.domain, key, value);
        AppMethodBeat.o(205439);
    }

    /**
     * Writes value as a string under key; it is the plain setter that getString, AppendString and
     * getObject read from.
     */
    public void putString(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 5617, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(205434);
        this.storage.setString(this.domain, key, value);
        AppMethodBeat.o(205434);
    }

    /**
     * Deletes key from this domain; afterwards contains reports false and the getters return their
     * defaults.
     */
    public void remove(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 5614, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(205431);
        this.storage.remove(this.domain, key);
        AppMethodBeat.o(205431);
    }

    /**
     * Stores value after encoding it with KeyCodec and the fixed key; because the encoded result
     * is a String, commitData takes its String branch and saves it with setString.
     */
    public void setEncodeString(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 5612, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(205429);
        // The key literal here must stay identical to the one in getEncodeString, or values
        // already stored can no longer be decoded.
        commitData(key, KeyCodec.encode("encodekey", value));
        AppMethodBeat.o(205429);
    }

    /**
     * Flips the boolean stored under key, treating a missing key as false, so the first call on an
     * unset key stores true.
     */
    public boolean toggle(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 5630, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(205447);
        // Read and write are separate storage calls: the stored value is read with default false
        // and negated, e.g. stored true gives newValue false.
        boolean newValue = !this.storage.getBoolean(this.domain, key, false);
        boolean stored = this.storage.setBoolean(this.domain, key, newValue);
        AppMethodBeat.o(205447);
        // Returns what storage.setBoolean returns, not newValue itself; callers wanting the
        // flipped flag should read it back with getBoolean.
        return stored;
    }

    /**
     * Reads the string under key, returning defValue when the key is absent; getString(key) calls
     * this with "" as the default.
     */
    public String getString(String key, String defValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, defValue}, this, changeQuickRedirect, false, 5616, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(205433);
        String string = this.storage.getString(this.domain, key, defValue);
        AppMethodBeat.o(205433);
        return string;
    }
}
